/*
 * Base activity for the portal screens. It applies the SDK theme and locale before the activity is
 * created and removes cut and copy from text selection menus when the clipboard is disabled. It
 * infers keyboard visibility from height changes of the reply layout. It asks for storage or
 * camera permission through an explanatory dialog and routes the grant result to overridable
 * hooks. It also turns picked files into attachments on a background task and shows errors either
 * as toasts or inside an error layout. Subclasses customise it by overriding the empty hooks:
 * onShowKeyboard, onHideKeyboard, onCameraPermissionSuccess, onStoragePermissionSuccess,
 * checkAndAddAttachments and retry.
 */
package com.zoho.deskportalsdk.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DeskBaseActivity extends AppCompatActivity {
    /**
     * Request code for the CAMERA permission; onRequestPermissionsResult maps it straight to
     * onCameraPermissionSuccess.
     */
    protected static final int PERMISSIONS_REQUEST_CAMERA = 2;
    /**
     * Request code for the storage permission, shared by openCamera and openFileChooser;
     * isCameraOption tells the result handler which of them asked.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;
    public final static int FILE_CHOOSE_REQUEST = 101;
    public final static int CAMERA_REQUEST = 102;

    private DeskUtil deskUtil;
    private ViewGroup rootLayout;
    private ViewGroup contentLayout;
    /**
     * Keyboard state kept between layout passes by keyboardLayoutListener; prevContentHeight
     * starts at 0, so the first measured height is recorded without reporting a keyboard.
     */
    private boolean isKeyboardShown = false;
    private int prevContentHeight = 0;
    /**
     * Subclass override for the server error toast; -1 means use the general server error string.
     */
    protected int serverErrorMsgRes = -1;
    /**
     * Set in the storage-permission dialog so a later grant is routed to the camera hook (true) or
     * the storage hook (false).
     */
    private boolean isCameraOption = false;
    /**
     * Container used by handleError(.., false); while it is null, non-toast errors are not shown
     * at all.
     */
    protected View mErrorLayout;
    /**
     * Subclass overrides for the no-data and server-error texts in the error layout; -1 selects
     * the general defaults.
     */
    protected int emptyMsgResource = -1, serverMsgResource = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate so that resources and views created
        // during creation use the SDK's choices.
        deskUtil = DeskUtil.getInstance(getApplicationContext());
        deskUtil.checkAndSetTheme(this);
        Locale.setDefault(DeskUtil.getInstance(getApplicationContext()).getLocale());
        Configuration newConfig = getResources().getConfiguration();
        // Configuration.setLocale exists only from API 17; older versions set the public locale
        // field instead.
        if (Build.VERSION.SDK_INT >= 17) {
            newConfig.setLocale(DeskUtil.getInstance(getApplicationContext()).getLocale());
        } else {
            newConfig.locale = DeskUtil.getInstance(getApplicationContext()).getLocale();
        }
        // Pushes the modified configuration into this activity's resources so later getString
        // calls resolve in the SDK locale.
        getResources().updateConfiguration(newConfig, getApplicationContext().getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Only when the SDK disables the clipboard are copy-related entries stripped from the
        // selection menu.
        if (DeskUtil.getInstance(getApplicationContext()).isClipboardDisabled()) {
            final Menu menu = mode.getMenu();
            // The shareText item exists only from API 23, so it is removed by id only there.
            if (Build.VERSION.SDK_INT >= 23) {
                menu.removeItem(android.R.id.shareText);
            }
            // Items are matched by title against the localized cut and copy strings. After a
            // removal the index is not advanced, because later items shift down. For example, with
            // [Cut, Copy, Paste]: i=0 removes Cut, leaving size 2; i=0 removes Copy, leaving size
            // 1; Paste then advances i to 1 and the loop ends.
            int size = menu.size();
            int i = 0;
            while (i < size) {
                String text = (String) menu.getItem(i).getTitle();
                if (text.equals(getString(android.R.string.cut)) || text.equals(getString(android.R.string.copy))) {
                    menu.removeItem(menu.getItem(i).getItemId());
                    size--;
                } else {
                    i++;
                }
            }
        }

    }

    /**
     * Enables JavaScript and wide viewport, and paints the background from the theme's layout
     * colour, falling back to the light theme background.
     */
    protected void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setBackgroundColor(DeskUtil.getThemeColor(this, R.attr.deskLayoutColor, R.color.desk_light_theme_background));
    }

    protected void loadScriptToWebView(WebView webView, String scriptStr) {
        // evaluateJavascript is available from API 19. Below that, loadUrl treats scriptStr as a
        // URL, so it runs only when the string is a javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(scriptStr, null);
        } else {
            webView.loadUrl(scriptStr);
        }
    }

    /**
     * The flag makes this idempotent, so the listener is added only once. The current layout must
     * already contain desk_sdk_reply_layout.
     */
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = (ViewGroup) findViewById(R.id.desk_sdk_reply_layout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }


    /**
   * Implement this event to do when keyboard is displayed
   */
    protected void onShowKeyboard(int keyBoardHeight) {
    }

    /**
   * Implement this event to do when keyboard is hidden
   */
    protected void onHideKeyboard() {
    }

    protected void checkAndHideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }


    // Detects the keyboard being shown or hidden from changes in the reply layout height
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            // A shrink of the reply layout relative to the previous pass is taken as the keyboard
            // opening, and a growth while shown as it closing. The reported height is the root
            // view height minus the layout height; for example, a root of 2000 and a content
            // height of 1200 give 800.
            contentLayout = (ViewGroup) findViewById(R.id.desk_sdk_reply_layout);

            int heightDiff = 0;
            int currentContentHeight = contentLayout.getHeight();
            int contentHeight = contentLayout.getRootView().getHeight();

            // A height of 0 means the layout is not measured yet, so such passes are ignored and
            // do not overwrite prevContentHeight.
            if (currentContentHeight > 0) {
                if (!isKeyboardShown) {
                    if (currentContentHeight < prevContentHeight) {
                        isKeyboardShown = true;
                        heightDiff = contentHeight - currentContentHeight;
                        onShowKeyboard(heightDiff);
                    }
                } else {
                    if (currentContentHeight > prevContentHeight) {
                        isKeyboardShown = false;
                        // onHideKeyboard is delivered 200 ms after the growth is seen, while
                        // onShowKeyboard fires at once.
                        contentLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onHideKeyboard();
                            }
                        }, 200);
                    }
                }
                prevContentHeight = currentContentHeight;
            }
        }
    };
    private boolean keyboardListenersAttached = false;

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed only if attachKeyboardListeners added it, since rootLayout is
        // set only there.
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    public void openCamera(MenuItem item)
    {
        // This camera entry point checks WRITE_EXTERNAL_STORAGE, not CAMERA. When it is granted,
        // onCameraPermissionSuccess runs at once; otherwise an explanation dialog is shown first.
        if (ContextCompat.checkSelfPermission(DeskBaseActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            {
                androidx.appcompat.app.AlertDialog.Builder builder;
                // Dark-themed apps get the dark dialog style; the same choice is repeated for each
                // dialog built in this class.
                if (DeskUtil.isDarkTheme(this)) {
                    builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
                } else {
                    builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                }

                builder.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg));

                builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Must be set before the request, because
                                // onRequestPermissionsResult reads it to pick the camera hook.
                                isCameraOption = true;
                                ActivityCompat.requestPermissions(DeskBaseActivity.this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        PERMISSIONS_REQUEST_READ_EXTERNAL);

                            }
                        });

                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

        }
        else
        {
            onCameraPermissionSuccess();
        }
    }


    /**
     * Hook run once storage permission is available via openCamera, or once CAMERA is granted
     * through requestForCamera.
     */
    protected void onCameraPermissionSuccess() {

    }

    /**
     * Hook run once storage permission is available via openFileChooser.
     */
    protected void onStoragePermissionSuccess() {

    }

    /**
     * Same flow as openCamera, but a grant leads to onStoragePermissionSuccess.
     */
    public void openFileChooser(MenuItem item)
    {
        if (ContextCompat.checkSelfPermission(DeskBaseActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            {
                androidx.appcompat.app.AlertDialog.Builder builder;
                if (DeskUtil.isDarkTheme(this)) {
                    builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
                } else {
                    builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                }

                builder.setMessage(getString(R.string.DeskPortal_Label_storage_permission_msg));

                builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                isCameraOption = false;
                                ActivityCompat.requestPermissions(DeskBaseActivity.this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        PERMISSIONS_REQUEST_READ_EXTERNAL);
                            }
                        });

                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
        else
        {
            onStoragePermissionSuccess();
       }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since each request here asks for a single
        // permission. A denial, or a cancelled request with empty arrays, calls no hook.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Both storage entry points share one request code, so the flag set in the
                    // dialog decides which hook runs.
                    if(isCameraOption) {
                        onCameraPermissionSuccess();
                    } else {
                        onStoragePermissionSuccess();
                    }

                }
                return;
            }

            case PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionSuccess();
                }
                return;
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Not every layout has the powered-by view, hence the null check before hiding it when the
        // SDK turns it off.
        View poweredBy = findViewById(R.id.desk_powered_by);
        if(!DeskUtil.showPoweredBy() && poweredBy!=null){
            poweredBy.setVisibility(View.GONE);
        }
    }

    /**
     * Requests CAMERA after an explanation dialog. When the permission is already held, this
     * method returns without calling any hook.
     */
    public void requestForCamera(){
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            {
                androidx.appcompat.app.AlertDialog.Builder builder;
                if (DeskUtil.isDarkTheme(this)) {
                    builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
                } else {
                    builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                }

                builder.setMessage(getString(R.string.DeskPortal_Label_camera_permission_msg));

                builder.setPositiveButton(getString(R.string.DeskPortal_Options_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ActivityCompat.requestPermissions(DeskBaseActivity.this,
                                        new String[]{android.Manifest.permission.CAMERA},
                                        PERMISSIONS_REQUEST_CAMERA);
                            }
                        });

                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

        }
    }

    /**
     * Shows a blocking progress dialog, builds attachments off the main thread, then passes each
     * one to checkAndAddAttachments. A non-null uri takes precedence over the intent's contents.
     */
    protected class GetAttachmentDataTask extends AsyncTask<String, Void, ArrayList<DeskLocalAttachment>>
    {
        Context context;
        AlertDialog prog;
        Intent data;
        Uri uri;

        public GetAttachmentDataTask(Context context, Intent data, Uri uri)
        {
            super();
            this.data=data;
            this.context=context;
            this.uri = uri;
        }

        /**
         * For file: URIs, the name, size and MIME type come from the file and its extension. For
         * other schemes, the type comes from the content resolver and the name and size from
         * DeskUtil.readNameAndSize.
         */
        private DeskLocalAttachment covertURIToAttachment(Uri uri) {
            DeskLocalAttachment mAttachment = new DeskLocalAttachment();
            mAttachment.setDataUri(uri);
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                mAttachment.setName(file.getName());
                mAttachment.setSize(file.length());

                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                if (extension != null) {
                    mAttachment.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                }

            } else {
                mAttachment.setMimeType(getContentResolver().getType(uri));
                DeskUtil.getInstance(DeskBaseActivity.this).readNameAndSize(uri, mAttachment);
            }

            return mAttachment;
        }

        @Override
        protected void onPreExecute() {
            AlertDialog.Builder progBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.layout_progress_dialog, null);
            // Not cancelable, so the user cannot dismiss the progress dialog while attachments are
            // still being read.
            progBuilder.setCancelable(false);
            progBuilder.setView(dialogView);
            prog = progBuilder.create();
            prog.show();

        }

        protected ArrayList<DeskLocalAttachment> doInBackground(String... params) {
            ArrayList<DeskLocalAttachment> contentList= new ArrayList<DeskLocalAttachment>();
            // With no explicit uri, a multi-selection in ClipData is preferred over the single
            // data URI; if neither is present the list stays empty.
            if(uri==null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int count = 0; count < clipData.getItemCount(); count++) {
                        final DeskLocalAttachment mAttachment = covertURIToAttachment(clipData.getItemAt(count).getUri());
                        contentList.add(mAttachment);
                    }
                } else if (data.getData() != null) {
                    Uri _uri = data.getData();
                    final DeskLocalAttachment mAttachment = covertURIToAttachment(_uri);

                    contentList.add(mAttachment);
                }
            }else{
                final DeskLocalAttachment mAttachment = covertURIToAttachment(uri);
                contentList.add(mAttachment);
            }

            return contentList;

        }

        @Override
        protected void onPostExecute(ArrayList<DeskLocalAttachment> attachments)
        {
            // onPostExecute runs on the main thread, so checkAndAddAttachments may update views.
            for(DeskLocalAttachment attachment: attachments) {
                checkAndAddAttachments(attachment);
            }

            // Dismissing can throw IllegalArgumentException if the dialog's window is no longer
            // attached; the reference is cleared in any case.
            try {
                if (prog != null && prog.isShowing()) {
                    prog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                prog = null;
            }
        }
    }

    /**
     * Hook that receives each attachment read by GetAttachmentDataTask, in selection order.
     */
    protected void checkAndAddAttachments(DeskLocalAttachment attachment) {

    }

    public void handleError(DeskErrorModel mErrorObject) {

        // Code 101 shows the no-internet toast and 102 the server error toast, using
        // serverErrorMsgRes when set. Other codes show nothing.
        if (101 == mErrorObject.getErrorCode()) {
            Toast.makeText(this, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();
        } else if (102 == mErrorObject.getErrorCode()) {
            final int msgRes = (-1 != serverErrorMsgRes) ? serverErrorMsgRes : R.string.DeskPortal_Errormsg_server_error_general;
            Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).show();
        }
    }

    protected void retry() {

    }

    /**
     * With isToast false the error is drawn into mErrorLayout. The retry button is hidden first
     * and made visible only for code 101.
     */
    public void handleError(DeskErrorModel mErrorObject, boolean isToast) {
        if (isToast) {
            handleError(mErrorObject);
        } else {
            if (mErrorLayout == null) {
                return;
            }
            final ImageView emptyImage = mErrorLayout.findViewById(R.id.desk_community_error_img);
            final TextView emptyText = mErrorLayout.findViewById(R.id.desk_community_error_msg);
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.GONE);
            // Tapping retry delegates to the subclass's retry hook.
            mErrorLayout.findViewById(R.id.desk_community_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });

            if (101 == mErrorObject.getErrorCode()) {
                emptyImage.setImageResource(R.drawable.ic_desk_no_network_connection);
                emptyText.setText(R.string.DeskPortal_Error_message_noInternet);
                mErrorLayout.findViewById(R.id.desk_community_retry).setVisibility(View.VISIBLE);
            } else if (103 == mErrorObject.getErrorCode()) {
                emptyImage.setImageResource(R.drawable.ic_desk_no_data);
                final int msgRes = (-1 != this.emptyMsgResource) ? this.emptyMsgResource : R.string.DeskPortal_Nodatamsg_general;
                emptyText.setText(msgRes);
            } else {
                emptyImage.setImageResource(R.drawable.ic_desk_error);
                final int msgRes = (-1 != this.serverMsgResource) ? this.serverMsgResource : R.string.DeskPortal_Errormsg_server_error_general;
                emptyText.setText(msgRes);
            }
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void triggerAnEvent(ZDeskEvents.ScreenName scrnName, ZDeskEvents.Event event, ZDeskEvents.SourceOfTheEvent source, ZDeskEvents.ActionName actionName, String triggeredName, String description) {
        // Forwards the event details to the SDK singleton, which decides whether to dispatch it.
        ZohoDeskPortalSDK.getInstance(getApplication()).checkAndTriggerEvent(scrnName, event, source, actionName, triggeredName, description);
    }

    protected void showDialogOnBackPress(final ZDeskEvents.ScreenName screenName, final ZDeskEvents.SourceOfTheEvent SOURCE, final ZDeskEvents.ActionName actionName) {
        androidx.appcompat.app.AlertDialog.Builder builder;
        if (DeskUtil.isDarkTheme(this)) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.desk_AlertDialog_Dark);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        }

        builder.setMessage(R.string.DeskPortal_Label_back_press_alert_msg);
        // Not cancelable, so only the two buttons close it. Cancel just closes the dialog; OK
        // closes the screen and then reports a CLICK event with no triggered name or description.
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.DeskPortal_Options_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                        triggerAnEvent(screenName, ZDeskEvents.Event.CLICK, SOURCE, actionName, null, null);
                    }
                });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

}
