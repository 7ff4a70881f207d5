/*
 * Keeps the SDK's configuration and user state in one private SharedPreferences file, named by the
 * desk_library_deskinit string resource, with in-memory copies held on a single shared instance.
 * It also manages an attachment folder under the app's files directory, a copy area on external
 * storage and the image and response cache folders. setDeskKey takes an initialization config
 * response, clears cached KB articles when the KB category changes, stores department data and
 * display flags, then starts live chat and sign-in through ZohoDeskPortalSDK. Most getters return
 * the in-memory field and fall back to preferences when it is empty or false, while setters write
 * both. clearPreference and deleteKeys reset fields and wipe the preferences but re-save a chosen
 * few keys.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;
import com.zoho.deskportalsdk.android.network.DeskStatusMappingResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.util.DeskConstants;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONArray;

/**
 * @Note DeskFileHandler is used to save Application-related details such as AppSecretID, AppID, default department ID, default community columns, and others, based on the organization in the SharedPreference.<br><br>
 * It also does Internal storage access for storing and retrieving files from a cache.
 *
 */
public class DeskFileHandler {

    /**
     * Folder name under which all the downloaded files will be saved
     */
    private static final String ATTACH_FOLDER = "attachmentFolder";

    /**
     * Context from the first getInstance call, used for every preferences and file access for the
     * life of the singleton.
     */
    private Context context;

    private String emailId;
    private String zuId;

    /**
     * Static app secret id taken from the last setDeskKey response; it starts as an empty string
     * and becomes null after clearPreference or deleteKeys.
     */
    private static String deskKey = "";
    private static DeskFileHandler instance = null;
    private String departmentId;
    private String kbCategoryId;
    private String forumCategoryId;
    private String chatSDKAppKey;
    private String chatSDKAccessKey;
    private String chatPortalName;
    private String appTitle;
    private String userTZ;
    private String kbArticleCSSVersion;
    private String insId;
    private String fcmToken;
    /**
     * Cached flags: a getter rereads preferences only while its flag is false, so once true a flag
     * stays true in memory until a setter, savePreferences or a reset method changes it.
     */
    private boolean isForumVisible;
    private boolean isKBVisisble;
    private boolean isHelpCenterPublic;
    private boolean canShowAgentPhoto;
    private boolean isUserSignedIn;
    private boolean isPushAllowed;
    private boolean isPushRegistered;
    private boolean isInitFetchDone;
    private boolean isLiveChatInitiated;

    /**
     * Instance Method for DeskFileHandler class, It helps to maintain single object for this class at a time
     * @param context
     * @return
     */
    public static DeskFileHandler getInstance(Context context) {
        // Lazy creation with no locking; once an instance exists, the context passed by later
        // calls is ignored.
        if (instance == null) {
            instance = new DeskFileHandler(context);
        }
        return instance;
    }

    /**
     * Constructor for DeskFileHandler class
     * @param context
     */
    private DeskFileHandler(Context context) {
        this.context = context;
    }

    /**
     * This method is used to write data to internal storage, it takes inputStream and fileName as an argument and write to internal storage
     * @param fileName
     * @param ist
     */
    public void writeFile(String fileName, InputStream ist) {
        OutputStream os = null;

        // The folder is created on demand with a single-level mkdir, which works because
        // getFilesDir already exists.
        File cacheDir = new File(context.getFilesDir(), ATTACH_FOLDER);

        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        File outputFile = new File(cacheDir, fileName);

        try {
            // Canonical-path check rejects names such as "../x" that would resolve outside the
            // folder; the thrown IOException is caught below, so nothing is written.
            if (!isInsideDir(cacheDir, outputFile)) {
                throw new IOException("File name outside attachment folder: " + fileName);
            }

            // If the file already exists this does nothing, and the FileOutputStream below
            // truncates it before writing.
            outputFile.createNewFile();
            int read = 0;
            byte[] bytes = new byte[4096];


            os = new FileOutputStream(outputFile);
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            while ((read = ist.read(bytes)) != -1) {
                os.write(bytes, 0, read);
            }
            os.flush();


        } catch (Exception exc) {
            // Every failure is only printed; the caller gets no signal, and a partly written file
            // may remain.
            exc.printStackTrace();
        } finally {
            try {
                // The caller's input stream is closed here on success and on failure, so callers
                // must not reuse it.
                ist.close();
            } catch (IOException exc) {
                exc.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException exc) {
                exc.printStackTrace();
            }
        }

    }

    /**
     * This method is used to save the Organization ID and Application Secret ID based on the Organization for next time usage
     * @param organizationId
     * @param secretID
     */
    public void saveAppData(long organizationId, String secretID) {
        // Org id and secret go under deskOrgId and deskAppKey; clearPreference reads these two
        // keys back and re-saves them after wiping the file.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putLong("deskOrgId", organizationId);
        editor.putString("deskAppKey", secretID);
        editor.apply();
    }

    /**
     * This method is used to save the App Title of helpdesk in SharedPreference
     * @param appTitle
     */
    public void saveHelpDeskTitle(String appTitle) {
        // The title is kept in memory and persisted, so getAppTiltle can return it without a
        // preferences read.
        this.appTitle = appTitle;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putString("appTitle", appTitle);
        editor.apply();
    }

    /**
     * This method is used to write the data to internal storage, it takes fileName and AttachmentBody as arguments and write to internal storage
     * @param fileName
     * @param body
     */
    public void writeFile(String fileName, ResponseBody body) {
        File cacheDir = new File(context.getFilesDir(), ATTACH_FOLDER);

        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // Same target location as the InputStream overload, so both writers and getAttachmentPath
        // agree on where files live.
        File outputFile = new File(cacheDir, fileName);

        body.contentType();

        InputStream is = null;
        OutputStream os = null;
        try {
            if (!isInsideDir(cacheDir, outputFile)) {
                throw new IOException("File name outside attachment folder: " + fileName);
            }
            // Returns false when the file already exists; the output stream below then overwrites
            // its contents.
            outputFile.createNewFile();
            int read = 0;
            byte[] bytes = new byte[4096];
            is = body.byteStream();

            URLConnection.guessContentTypeFromStream(is);

            os = new FileOutputStream(outputFile);
            while ((read = is.read(bytes)) != -1) {
                os.write(bytes, 0, read);
            }
            os.flush();

        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            try {
                // is stays null when the exception happens before byteStream is reached, hence the
                // null check.
                if (is != null) {
                    is.close();
                }
            } catch (IOException exc) {
                exc.printStackTrace();
            }

            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ex) {

                ex.printStackTrace();
            }
        }
    }

    /**
     * This method is used to get the attachment Path from the internal storage, it returns the full attachment path for given fileName and attachmentId
     * @param fileName
     * @param attachmentId
     * @return
     */
    public String getAttachmentPath(String fileName, String attachmentId) {
        // Built from the same pieces writeFile uses, so a file written under
        // getAttachmentFileName(name, id) is found here; for "report.pdf" and "42" this gives
        // <filesDir>/attachmentFolder/report.pdf_42.
        return context.getFilesDir() + File.separator + ATTACH_FOLDER + File.separator + getAttachmentFileName(fileName, attachmentId);
    }

    /**
     * This method is used to get the attachmentFileName , which is the appended with the attachmentId and fileName
     * @param fileName
     * @param attachmentId
     * @return
     */
    public String getAttachmentFileName(String fileName, String attachmentId) {
        // The id goes after the name, so "report.pdf" with id "42" becomes "report.pdf_42", which
        // keeps same-named attachments apart.
        return fileName + "_" + attachmentId;
    }


    /**
     * This method is used to return the Application SecondaryKey
     * @return
     */
    public String getAppId() {
        // Returns the secret saved by saveAppData, or an empty string when none has been saved.
        return context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("deskAppKey", "");
    }

    /**
     * This method is used to save the department ID, KB category ID and forum category ID in shared preference
     * @param deskConfigResponse
     */
    private void saveSingleDepartmentData(DeskConfigResponse deskConfigResponse) {
        // Updates the in-memory ids and the stored keys together; setDeskKey may call this twice
        // with the same response.
        this.departmentId = deskConfigResponse.getDepartmentId();
        this.kbCategoryId = deskConfigResponse.getKbCategoryId();
        this.forumCategoryId = deskConfigResponse.getForumCategoryId();

        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();

        editor.putString("departmentId", departmentId);
        editor.putString("kbCategoryId", kbCategoryId);
        editor.putString("forumCategoryId", forumCategoryId);

        editor.apply();
    }

    /**
     * This method is used to check whether or not the image can be displayed for agent
     * @return
     */
    public boolean canShowAgentPhoto() {
        // Lazy read: a false value is rechecked against preferences, defaulting to false when the
        // key is absent.
        if (!canShowAgentPhoto) {
            canShowAgentPhoto = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("canShowAgentPhoto", false);
        }
        return canShowAgentPhoto;
    }

    public void clearDiskCache() {
        // Removes the image cache, then the attachment folder, then the response cache; deleteDir
        // stops at the first failure within each folder.
        clearPicassoCache();
        deleteDir(new File(context.getFilesDir(), ATTACH_FOLDER));

        // getNetworkCacheDir recreates the folder when missing and returns null only when no
        // instance exists, so the check mainly guards that null.
        if (getNetworkCacheDir() != null && getNetworkCacheDir().exists())
            deleteDir(getNetworkCacheDir());

    }

    private boolean clearPicassoCache() {
        // The image cache lives under the app cache dir in "picasso-cache"; it returns false when
        // that folder is absent.
        File picassoCacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (picassoCacheDir.exists() && picassoCacheDir.isDirectory()) {
            return deleteDir(picassoCacheDir);
        }
        return false;
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty; returns false
     * at the first child that fails, leaving the remaining entries in place.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Full reset: clears every in-memory field including sign-in and push state, then wipes the
     * preferences file except for the org id and app key.
     */
    public void clearPreference() {
        deskKey = null;
        departmentId = null;
        kbCategoryId = null;
        forumCategoryId = null;
        isLiveChatInitiated = false;
        isForumVisible = false;
        isKBVisisble = false;
        isHelpCenterPublic = false;
        chatSDKAppKey = null;
        chatSDKAccessKey = null;
        chatPortalName = null;
        canShowAgentPhoto = false;
        appTitle = null;
        kbArticleCSSVersion = null;
        this.userTZ = null;
        this.zuId = null;
        this.emailId = null;
        this.zuId = null;
        this.emailId = null;
        isUserSignedIn = false;
        fcmToken = null;
        insId = null;
        isPushRegistered = false;
        isPushAllowed = false;
        isInitFetchDone = false;


        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE);
        // Read before the clear so they survive it; when nothing was stored, 0 and an empty string
        // are saved back.
        long orgId = preferences.getLong("deskOrgId", 0);
        String appKey = preferences.getString("deskAppKey", "");

        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();

        // apply updates the in-memory preferences immediately, so this re-save takes effect after
        // the preceding clear.
        saveAppData(orgId, appKey);

    }

    /**
     * Lighter reset than clearPreference: the preferences file is wiped, but the install id and
     * push token are written back, and the sign-in and push flags in memory are left as they are.
     */
    public void deleteKeys() {
        deskKey = null;
        departmentId = null;
        kbCategoryId = null;
        forumCategoryId = null;
        isLiveChatInitiated = false;
        isForumVisible = false;
        isKBVisisble = false;
        isHelpCenterPublic = false;
        chatSDKAppKey = null;
        chatSDKAccessKey = null;
        chatPortalName = null;
        canShowAgentPhoto = false;
        appTitle = null;
        this.userTZ = null;
        this.zuId = null;
        this.emailId = null;
        kbArticleCSSVersion = null;
        isInitFetchDone = false;

        // Read before the clear; the getters fall back to preferences when the fields are empty,
        // so stored values are captured too.
        insId = getInsId();
        fcmToken = getFcmToken();

        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        // Written back through the setters so both memory and the fresh preferences hold them.
        setInsId(insId);
        setFcmToken(fcmToken);

    }

    /**
     * This method is used to set the Desk key
     *
     * @param helpdeskInitializeResponse
     */
    public void setDeskKey(final DeskConfigResponse helpdeskInitializeResponse) {
        // Entry point after a config fetch; the order matters because the KB check reads the
        // stored category before saveSingleDepartmentData overwrites it.
        deskKey = helpdeskInitializeResponse.getAppSecretId();

        // The saved id defaults to "", so the first non-null category also counts as a change; for
        // example, a saved "100" and an incoming "200" delete the cached KB articles.
        if (helpdeskInitializeResponse.getKbCategoryId() != null && !getSavedKBCategoryId().equals(helpdeskInitializeResponse.getKbCategoryId())) {
            DeskPortalSDKDatabase.getInMemoryDatabase(context).deskKBArticleDAO().deleteKBArticles();
        }
        saveSingleDepartmentData(helpdeskInitializeResponse);
        savePreferences(helpdeskInitializeResponse);

        DeskUtil.getInstance(context).setBusinessHoursPref(helpdeskInitializeResponse);

        // Live chat is started with the chat keys and portal name from the same response that
        // savePreferences just stored.
        ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).initLiveChat(
                helpdeskInitializeResponse.getChatSDKAppKey(),
                helpdeskInitializeResponse.getChatSDKAccessKey(),
                helpdeskInitializeResponse.getPortalName()
        );

        // initIAMSDK reports whether a user is already signed in; when it is, department data,
        // preferences and business hours are saved again from the same response.
        boolean isCurrentUserSignedIn = ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).initIAMSDK(helpdeskInitializeResponse.getClientId(),
                helpdeskInitializeResponse.getClientSecretId(),
                helpdeskInitializeResponse.getPortalId());

        if (isCurrentUserSignedIn) {
            saveSingleDepartmentData(helpdeskInitializeResponse);
            savePreferences(helpdeskInitializeResponse);
            DeskUtil.getInstance(context).setBusinessHoursPref(helpdeskInitializeResponse);
        }

    }

    /**
     * Reads the persisted KB category directly, defaulting to "", rather than the in-memory field.
     */
    private String getSavedKBCategoryId() {
        return context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("kbCategoryId", "");
    }

    /**
     * This method is used to get the deskKey
     *
     * @return
     */
    public static String getDeskKey() {
        // Static, so callers need no instance; it returns "" before the first setDeskKey and null
        // after a reset.
        return deskKey;
    }

    /**
     * Lazily backed by the "isForumVisible" key; the stored keys for the neighbouring flags differ
     * in spelling ("isKbVisible", "isHelpcenterPublic"), and savePreferences writes these exact
     * keys.
     */
    public boolean isForumVisible() {
        if (!isForumVisible) {
            isForumVisible = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isForumVisible", false);
        }
        return isForumVisible;
    }

    public boolean isKBVisisble() {
        if (!isKBVisisble) {
            isKBVisisble = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isKbVisible", false);
        }
        return isKBVisisble;
    }

    public boolean isHelpCenterPublic() {
        if (!isHelpCenterPublic) {
            isHelpCenterPublic = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isHelpcenterPublic", false);
        }
        return isHelpCenterPublic;
    }

    public String getChatSDKAppKey() {
        // String getters reread preferences while the field is null or empty; an absent key yields
        // null here.
        if (TextUtils.isEmpty(chatSDKAppKey)) {
            chatSDKAppKey = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("chatAppKey", null);
        }
        return chatSDKAppKey;
    }

    public String getChatSDKAccessKey() {
        if (TextUtils.isEmpty(chatSDKAccessKey)) {
            chatSDKAccessKey = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("chatAccessKey", null);
        }
        return chatSDKAccessKey;
    }

    public String getChatPortalName() {
        if (TextUtils.isEmpty(chatPortalName)) {
            chatPortalName = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("chatPortalName", null);
        }
        return chatPortalName;
    }

    /**
     * This method is used to get the ForumCategory ID
     *
     * @return
     */
    public String getForumCategoryId() {
        // Returns only the in-memory value with no preferences fallback, so it is null in a new
        // process until setDeskKey runs.
        return forumCategoryId;
    }

    /**
     * This method is used to get the KB category ID
     *
     * @return
     */
    public String getKbCategoryId() {
        // Same as the forum id: memory only, set by saveSingleDepartmentData.
        return kbCategoryId;
    }

    /**
     * This method is used to get the customer deparmentID
     *
     * @return
     */
    public String getDepartmentId() {
        if (TextUtils.isEmpty(departmentId)) {
            // Falls back to the stored department id, or an empty string when none was saved.
            departmentId = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("departmentId", "");

        }
        return departmentId;
    }

    public String getKbArticleCSSVersion() {
        if (TextUtils.isEmpty(kbArticleCSSVersion)) {
            // Defaults to "v1" when no version has been stored.
            kbArticleCSSVersion = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("kbArticleCSSVersion", "v1");
        }
        return kbArticleCSSVersion;
    }

    /**
     * This method is used to get the current user's email ID
     *
     * @return
     */
    public String getCurrentUserEmailID() {
        if (TextUtils.isEmpty(emailId)) {
            // Falls back to the address saved by setUserPref, or an empty string.
            emailId = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("emailAddress", "");
        }
        return emailId;
    }


    /**
     * Exposes the same preferences file for callers that read keys directly.
     */
    public SharedPreferences getAppKeys() {
        return context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE);
    }


    public String getAppTiltle() {
        if (TextUtils.isEmpty(appTitle))
            this.appTitle = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("appTitle", appTitle);
        return appTitle;
    }

    /**
     * This method is used to get the attachmentPath for whole file name
     *
     * @param fileName
     * @return
     */
    public String getUploadAttachmentPath(String fileName) {
        // Unlike getAttachmentPath, the name is used as given, with no attachment id suffix.
        return context.getFilesDir() + File.separator + ATTACH_FOLDER + File.separator + fileName;
    }

    /**
     * Creates the base external directory and its "Attachments" subfolder when missing, and
     * returns the path with a trailing slash so callers can append a file name.
     */
    private String getExternalFileDirectory() {
        File dir = new File(DeskConstants.DESK_EXTERNAL_DIRECTORY);
        if (!dir.exists())
            dir.mkdirs();

        String externalPath = DeskConstants.DESK_EXTERNAL_DIRECTORY + "/Attachments";
        File directory = new File(externalPath);
        if (!directory.exists()) {
            directory.mkdir();
        }
        return directory.getAbsolutePath() + "/";
    }

    /**
     * Copies a local file into the external Attachments folder under a name not already used
     * there.
     */
    public void copyFileToExternalDirectory(String srcFile, String dstFile) {
        String filePath = getExternalFileDirectory();
        File directory = new File(filePath);
        // When listing fails, for example because the folder could not be created, nothing is
        // copied.
        if (directory.list() != null) {
            String[] filesInFolder = directory.list();
            Vector dirFiles = new Vector(Arrays.asList(filesInFolder));

            // extn is where the suffix goes; a name with no dot gets it at the end.
            int extn = dstFile.lastIndexOf('.');
            if (extn == -1) {
                extn = dstFile.length();
            }

            String newFileName = dstFile;

            // Append or bump a "-N" suffix before the extension until the name is free
            int i = 0;
            // Example: with "photo.jpg" taken the first pass gives "photo-1.jpg"; if that is also
            // taken, "-1" is replaced to give "photo-2.jpg".
            while (dirFiles.contains(newFileName)) {
                i++;
                int prev = i - 1;
                if (prev == 0) {
                    StringBuffer sb = new StringBuffer(dstFile);
                    sb.insert(extn, "-" + i);
                    newFileName = sb.toString();

                } else {
                    newFileName = newFileName.replace("-" + prev, "-" + i);
                }
            }

            File targetFile = new File(filePath + newFileName);
            // The copy runs only when the resolved target stays inside the Attachments folder.
            if (isInsideDir(directory, targetFile)) {
                copyFile(new File(srcFile), targetFile);
            }
            DeskUtil.getMimeType(newFileName);

        }

    }

    /**
     * Static helper returning "response-cache" under the app cache dir, creating it when missing;
     * returns null before any getInstance call.
     */
    public static File getNetworkCacheDir() {
        if (instance != null) {
            File cacheDir = new File(instance.context.getApplicationContext().getCacheDir(), "response-cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            return cacheDir;
        }
        return null;
    }

    /**
     * The separator is appended so a sibling such as "attachmentFolderX" does not pass the prefix
     * test; canonical paths resolve ".." and links, and an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies in 1024-byte chunks; failures are only printed.
     */
    private void copyFile(File sourceLocation, File targetLocation) {
        try {

            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy read of the flag that savePreferences sets to true after a config fetch.
     */
    public boolean isInitFetchDone() {
        if (!isInitFetchDone) {
            isInitFetchDone = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isInitFetchDone", false);
        }
        return isInitFetchDone;
    }

    /**
     * Setter form of the flag, updating memory and preferences together.
     */
    public void isInitFetchDone(boolean isInitFetchDone) {
        this.isInitFetchDone = isInitFetchDone;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putBoolean("isInitFetchDone", isInitFetchDone);
        editor.apply();
    }

    /**
     * Held in memory only, never persisted; savePreferences resets it to false on each config
     * save.
     */
    public void isLiveChatInitiated(boolean isLiveChatInitiated) {
        this.isLiveChatInitiated = isLiveChatInitiated;
    }

    public boolean isLiveChatInitiated() {
        return isLiveChatInitiated;
    }

    /**
     * Returns the default topic type saved by setCommunityPreferences, or an empty string.
     */
    public String getCommunityDefaultType() {
        return context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("defaultType", "");
    }

    /**
     * Parses the string stored by setCommunityPreferences back into a Gson JsonArray.
     */
    public JsonArray getCommunityTypes() {
        String typesArray = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("allowedTypes", "");
        Gson converter = new Gson();
        return converter.fromJson(typesArray, JsonArray.class);
    }

    public void setCommunityPreferences(DeskCommunityPreference communityPreference) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();

        // The allowed types are stored as the array's string form so getCommunityTypes can parse
        // them back.
        editor.putString("defaultType", communityPreference.getDefaultTopicType());
        editor.putString("allowedTypes", communityPreference.getTopicTypesArray().toString());

        editor.apply();
    }

    /**
     * Stores the signed-in user's id, time zone and email in memory and in preferences, and marks
     * the user signed in.
     */
    public void setUserPref(DeskProfileResponse deskProfileResponse) {
        zuId = deskProfileResponse.getId();
        this.userTZ = deskProfileResponse.getTimeZone();
        zuId = deskProfileResponse.getId();
        emailId = deskProfileResponse.getEmailId();
        isUserSignedIn = true;

        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putString("userTimezone", deskProfileResponse.getTimeZone());
        editor.putString("userId", deskProfileResponse.getId());
        editor.putString("emailAddress", deskProfileResponse.getEmailId());
        editor.putBoolean("isUserSignedIn", true);
        editor.apply();
    }

    /**
     * The flag is updated both in memory and in storage.
     */
    public void setUserSignedIn(boolean isSignedIn) {
        isUserSignedIn = isSignedIn;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putBoolean("isUserSignedIn", isSignedIn);
        editor.apply();
    }

    public boolean isUserSignedIn() {
        // Lazy read; a stored true is picked up after a restart, and false is rechecked on every
        // call.
        if (!isUserSignedIn) {
            isUserSignedIn = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isUserSignedIn", false);
        }
        return isUserSignedIn;
    }

    /**
     * Setter form: updates the push-registration flag in memory and preferences.
     */
    public void isPushRegistered(boolean isPushRegistered) {
        this.isPushRegistered = isPushRegistered;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putBoolean("isPushRegistered", isPushRegistered);
        editor.apply();
    }

    public boolean isPushRegistered() {
        if (!isPushRegistered) {
            isPushRegistered = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isPushRegistered", false);
        }
        return isPushRegistered;
    }

    /**
     * Install id is kept across deleteKeys, which re-saves it through this setter.
     */
    public void setInsId(String insId) {
        this.insId = insId;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putString("insId", insId);
        editor.apply();
    }

    public String getInsId() {
        if (TextUtils.isEmpty(insId)) {
            // Falls back to the stored id, or an empty string.
            insId = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("insId", "");
        }
        return insId;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();
        editor.putString("fcmToken", fcmToken);
        editor.apply();
    }

    public String getFcmToken() {
        if (TextUtils.isEmpty(fcmToken)) {
            // Falls back to the stored token, or an empty string; deleteKeys keeps it.
            fcmToken = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("fcmToken", "");
        }
        return fcmToken;
    }

    public String getCurrentUserID() {
        if (TextUtils.isEmpty(this.zuId)) {
            // Falls back to the stored user id, defaulting to "0" when no user was saved.
            zuId = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("userId", "0");
        }
        return zuId;
    }

    /**
     * Copies display, chat and push settings from the config into memory and preferences; it marks
     * the init fetch done and resets the live-chat started flag.
     */
    private void savePreferences(final DeskConfigResponse deskConfigResponse) {
        isInitFetchDone = true;
        isLiveChatInitiated = false;
        this.isForumVisible = deskConfigResponse.isForumsVisible();
        this.isKBVisisble = deskConfigResponse.isKBVisisble();
        this.isHelpCenterPublic = deskConfigResponse.isHelpCenterPublic();
        this.chatSDKAppKey = deskConfigResponse.getChatSDKAppKey();
        this.chatSDKAccessKey = deskConfigResponse.getChatSDKAccessKey();
        this.chatPortalName = deskConfigResponse.getPortalName();
        this.canShowAgentPhoto = deskConfigResponse.canShowAgentPhoto();
        this.kbArticleCSSVersion = deskConfigResponse.getKbArticleCSSVersion();
        this.isPushAllowed = deskConfigResponse.isPushNotifAllowed();

        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).edit();

        editor.putBoolean("isForumVisible", deskConfigResponse.isForumsVisible());
        editor.putBoolean("isKbVisible", deskConfigResponse.isKBVisisble());
        editor.putBoolean("isHelpcenterPublic", deskConfigResponse.isHelpCenterPublic());
        // Persisted only: true just when both chat keys are non-empty, so an app key with an empty
        // access key stores false.
        editor.putBoolean("isLiveChatEnabled", !TextUtils.isEmpty(deskConfigResponse.getChatSDKAppKey()) && !TextUtils.isEmpty(deskConfigResponse.getChatSDKAccessKey()));
        editor.putString("chatAppKey", deskConfigResponse.getChatSDKAppKey());
        editor.putString("chatAccessKey", deskConfigResponse.getChatSDKAccessKey());
        editor.putString("chatPortalName", deskConfigResponse.getPortalName());
        editor.putBoolean("canShowAgentPhoto", deskConfigResponse.canShowAgentPhoto());
        editor.putString("kbArticleCSSVersion", deskConfigResponse.getKbArticleCSSVersion());
        editor.putBoolean("isPushAllowed", deskConfigResponse.isPushNotifAllowed());
        editor.putBoolean("isInitFetchDone", true);

        editor.apply();
    }

    /**
     * This method is used to save the status mapping of the ticket fields in shared preference
     *
     * @param fieldsArrayList
     */
    public void saveStatusMapping(ArrayList<DeskTicketFieldResponse> fieldsArrayList) {
        // Every field with a non-empty mapping writes the same "statusMapping" key, so the last
        // such field in the list wins; commit writes synchronously.
        for (int i = 0; i < fieldsArrayList.size(); i++) {
            DeskTicketFieldResponse ticketFieldResponse = fieldsArrayList.get(i);
            if (ticketFieldResponse.getStatusMapping().size() > 0) {
                ArrayList<DeskStatusMappingResponse> statusMappingResponses = (ArrayList<DeskStatusMappingResponse>) ticketFieldResponse.getStatusMapping();

                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE);
                String mappingArray = new Gson().toJson(statusMappingResponses);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("statusMapping", mappingArray);
                editor.commit();
            }
        }
    }

    public JSONArray getStatusMapping() {
        // "noValue" marks an absent key; null is returned when the key is absent or its JSON
        // cannot be parsed.
        String mappingString = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("statusMapping", "noValue");
        if (!mappingString.equals("noValue")) {
            try {
                JSONArray mappingArray = new JSONArray(mappingString);
                return mappingArray;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isPushAllowed() {
        if (!isPushAllowed) {
            // Lazy read of the push permission that savePreferences stores from the config.
            isPushAllowed = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getBoolean("isPushAllowed", false);
        }
        return isPushAllowed;
    }

    public String getUserTimeZone() {
        if (TextUtils.isEmpty(this.userTZ)) {
            // The default passed is the current empty or null field, so an absent key leaves it
            // unchanged.
            userTZ = context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE).getString("userTimezone", this.userTZ);
        }
        return userTZ;
    }
}
