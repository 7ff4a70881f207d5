/*
 * Shared base for the SDK's network repositories. A request first gets a portal key, either from
 * storage or from the config API, then may fetch an OAuth token, and then runs a DeskNetworkCall
 * with the key, token or error model filled in. getInstance must run before any request, because
 * it sets the static context, file handler and Retrofit interface that every method reads.
 * Subclasses of DeskNetworkCall send their own request in run(), after calling super.run() and
 * checking getErrorModel(). When fetching the config fails, the database and stored keys are
 * wiped.
 */
package com.zoho.deskportalsdk.android.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.model.DeskUserDetailsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class DeskAPIBaseRepository {
  /**
   * Static, so instances made by subclasses share the interface, context and file handler that
   * getInstance sets up once.
   */
  protected static DeskArchNetworkInterface mNetworkInterface;
  protected static Context mContext;
  protected static DeskFileHandler fileHandler;
  protected DeskPortalSDKDatabase mDeskPortalSDKDB;
  private static DeskAPIBaseRepository instance;

  /**
   * Subclasses call this constructor, but it leaves the static fields unset, so getInstance must
   * already have run.
   */
  protected DeskAPIBaseRepository(Context context) {
    mDeskPortalSDKDB = DeskPortalSDKDatabase.getInMemoryDatabase(context);
  }

  /**
   * Creates the single instance on the first call. Later calls ignore their context argument and
   * return the same object.
   */
  public static DeskAPIBaseRepository getInstance(Context context) {
    if (instance == null) {
      mContext = context;
      instance = new DeskAPIBaseRepository(context);
      fileHandler = DeskFileHandler.getInstance(mContext);
      mNetworkInterface = DeskArchNetworkInterface.Factory.create();
    }
    return instance;
  }

  /**
   * Clears stored data before logging, so the clear happens even when the body is null or cannot
   * be read. Reading the body consumes it.
   */
  public void checkAndLogInitAPIErrorMessage(ResponseBody responseBody) {
    clearDataOnInitError();
    if (responseBody != null) {
      try {
        DeskUtil.checkAndLogMessage(responseBody.string());
      } catch (IOException ignored) {

      }
    }
  }
  public void clearDataOnInitError() {
    mDeskPortalSDKDB.deleteAllData();
    fileHandler.deleteKeys();
  }

  /**
   * Returns one of three types that callers tell apart with instanceof: the cached key as a
   * String, a Retrofit Call for the config endpoint that has not been enqueued yet, or a
   * DeskErrorModel with code 101 when offline.
   */
  public Object getConfigData() {

    SharedPreferences prefs;
    if (!TextUtils.isEmpty(DeskFileHandler.getDeskKey())) {
      return DeskFileHandler.getDeskKey();
    } else {
      prefs = fileHandler.getAppKeys();
      final String deskAppKeys = prefs.getString("deskAppKey", "");
      String deskAppPackage = prefs.getString("deskAppPackageName", "");
      long orgId = prefs.getLong("deskOrgId", -1);
      // Query map for the config call. A missing org id reads as -1 and is sent as the text "-1";
      // a stored 5 is sent as "5".
      Map<String, String> map = new HashMap<>();
      map.put("appId", deskAppKeys);
      map.put("orgId", orgId + "");
      map.put("ostype", "android");
      map.put("bundleName", mContext.getPackageName());
      if(DeskUtil.isConnectedToNetwork(mContext)) {
        return mNetworkInterface.getConfig(map);
      }else{
        DeskUtil.checkAndLogMessage("noNetworkConnection");
        return new DeskErrorModel(101, "noNetworkConnection");
      }
    }
  }

  /**
   * Fetches the user's profile through sendAPI, which requires authentication. A signed-out user
   * or a failed token fetch therefore reaches run() as an error model.
   */
  public void getProfileInfo(final DeskCallback.DeskSetUserCallback callback) {
    sendAPI(new DeskNetworkCall() {
      @Override
      public void run() {
        super.run();
        // Added after super.run(), so it sits next to the portalId already placed in options.
        options.put("isAutoProvision",String.valueOf(true));
        // Covers config, token and connectivity errors; in these cases the profile request is
        // never sent.
        if (getErrorModel() != null) {
          DeskUtil.checkAndLogMessage(getErrorModel().getErrorMsg());
          callback.onException(new DeskCallback.DeskException(getErrorModel().getErrorMsg()));
          return;
        }
        Call<DeskUserDetailsResponse> call;
        call = mNetworkInterface.getProfileInfo(options, oAuthToken);
        call.enqueue(new Callback<DeskUserDetailsResponse>() {
          @Override
          public void onFailure(Call<DeskUserDetailsResponse> call, Throwable t) {
            final DeskCallback.DeskException exception = new DeskCallback.DeskException("Not a Valid user");
            DeskUtil.checkAndLogMessage("Invalid user");
            callback.onException(exception);
            ZohoDeskPortalSDK.getInstance((Application) mContext.
                getApplicationContext()).removeUserPrivate();
          }

          @Override
          public void onResponse(Call<DeskUserDetailsResponse> call,
                                 Response<DeskUserDetailsResponse> response) {
            // An error response passes its raw body text as the exception message; if reading the
            // body fails, the exception keeps its default message.
            if (response.errorBody() != null) {
              final DeskCallback.DeskException e = new DeskCallback.DeskException();
              try {
                e.setMessage(response.errorBody().string());
              } catch (IOException ignored) {
              }
              DeskUtil.checkAndLogMessage("Invalid user");
              callback.onException(e);
              ZohoDeskPortalSDK.getInstance((Application) mContext.
                  getApplicationContext()).removeUserPrivate();
            } else if (response.body() != null && response.body().getUserDetails() != null) {

              // Stores the profile and sets the chat user name before reporting success.
              fileHandler.setUserPref(response.body().getUserDetails());
              ZohoDeskPortalSDK.getInstance((Application) mContext.
                  getApplicationContext()).
                  setChatUserName(response.body().getUserDetails());
              callback.onUserSetSuccess();
            }else if (response.body() != null) {
              // A body without userDetails counts as a rejection and carries the server's message.
              final DeskCallback.DeskException e = new DeskCallback.DeskException(response.body().getMessage());
              DeskUtil.checkAndLogMessage("Invalid user "+response.body().getMessage());
              callback.onException(e);
              ZohoDeskPortalSDK.getInstance((Application) mContext.
                  getApplicationContext()).removeUserPrivate();
            }
          }
        });
      }
    });
  }
  /**
   * Same flow as sendAPI, but with isAuthNeeded false, so a missing user or a failed token fetch
   * still runs the call without an error model. Config failures pass on the underlying message
   * instead of a fixed one.
   */
  protected void sendAPIWithoutAuthorisation(final DeskNetworkCall networkCall) {
    Object data= getConfigData();
    if (data instanceof String) {
      sendAPIWithOAuth((String) data, networkCall,false);
    } else if (data instanceof Call) if(DeskUtil.isConnectedToNetwork(mContext)) {
      Call<DeskConfigResponse> call = (Call<DeskConfigResponse>) data;
      call.enqueue(new Callback<DeskConfigResponse>() {
        @Override
        public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
          clearDataOnInitError();
          // Code 102 marks a config or auth failure, and 101 marks a lack of network.
          final DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
          networkCall.setErrorModel(errorModel);
          networkCall.run();
          DeskUtil.checkAndLogMessage(t.getMessage());
        }

        @Override
        public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
          if (response.body() != null) {
            // Stores the config response through the file handler, then continues with its app
            // secret id as the portal key.
            fileHandler.setDeskKey(response.body());
            sendAPIWithOAuth(response.body().getAppSecretId(), networkCall,false);
          } else {
            // The message stays empty unless the error body can be read.
            DeskErrorModel errorModel = new DeskErrorModel(102, "");
            if(response.errorBody() != null) {
              try {
                errorModel = new DeskErrorModel(102, response.errorBody().string());
              } catch (IOException ignored) {

              }
            }
            checkAndLogInitAPIErrorMessage(response.errorBody());
            networkCall.setErrorModel(errorModel);
            networkCall.run();
          }
        }
      });
    }else{
      networkCall.setErrorModel(new DeskErrorModel(101, "noNetworkConnection"));
      networkCall.run();
      return;
    }else if (data instanceof DeskErrorModel) {
      networkCall.setErrorModel((DeskErrorModel) data);
      networkCall.run();
    }
  }

  /**
   * Entry point for authenticated requests. It resolves the portal key, then hands off to
   * sendAPIWithOAuth with isAuthNeeded true. On the failure paths shown here, it still runs the
   * call, with an error model set.
   */
  protected void sendAPI(final DeskNetworkCall networkCall) {
    Object data= getConfigData();
    if (data instanceof String) {
      sendAPIWithOAuth((String) data, networkCall,true);
    } else if (data instanceof Call) {
      Call<DeskConfigResponse> call = (Call<DeskConfigResponse>) data;
      call.enqueue(new Callback<DeskConfigResponse>() {
        @Override
        public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
          clearDataOnInitError();
          // Uses a fixed message for any config failure; the throwable's own text is only logged.
          final DeskErrorModel errorModel = new DeskErrorModel(102, "Not a Valid Application");
          DeskUtil.checkAndLogMessage(t.getMessage());
          networkCall.setErrorModel(errorModel);
          networkCall.run();
        }

        @Override
        public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
          if (response.body() != null) {
            fileHandler.setDeskKey(response.body());
            sendAPIWithOAuth(response.body().getAppSecretId(), networkCall,true);
          } else {
            final DeskErrorModel errorModel = new DeskErrorModel(102, "Not a Valid Application");
            checkAndLogInitAPIErrorMessage(response.errorBody());
            networkCall.setErrorModel(errorModel);
            networkCall.run();
          }
        }
      });

    } else if (data instanceof DeskErrorModel) {
      networkCall.setErrorModel((DeskErrorModel) data);
      networkCall.run();
    }
  }

  /**
   * Asks for a token only when the SDK reports a signed-in user or an accounts user is set;
   * otherwise it runs the call at once, without a token.
   */
  private void sendAPIWithOAuth(final String appSecretKey,
                                final DeskNetworkCall runnable,boolean isAuthNeeded){

      if ((ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext())
              .isUserSignedIn()|| DeskUtil.getInstance(mContext).isAccountsUserSet())
      ){

        IAMTokenCallback tokenCallback = new IAMTokenCallback() {
          @Override
          public void onTokenFetchInitiated() {

          }

          @Override
          public void onTokenFetchComplete(IAMToken iamToken) {
            // The call runs only when a non-empty token arrives, and it then carries the portal
            // key and the prefixed token.
            if(iamToken!=null&&!TextUtils.isEmpty(iamToken.getToken())){
            runnable.setPortalId(appSecretKey);
            runnable.setOAuthtoken("Zoho-oauthtoken " + iamToken.getToken());
            runnable.run();
          }
          }

          @Override
          public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
            // When auth is not required, the call still runs, just without a token.
            if (isAuthNeeded) {
              DeskErrorModel errorModel = new DeskErrorModel(102, "Not a Valid User");
              runnable.setErrorModel(errorModel);
            }
            runnable.setPortalId(appSecretKey);
            DeskUtil.checkAndLogMessage(iamErrorCodes.getDescription());
            runnable.run();


          }
        };
        ZohoDeskPortalSDK.getInstance((Application) mContext.
                getApplicationContext()).startOuthToken(tokenCallback);
      }else{
        // Same rule as the token-failure path: an error is set only when auth is needed, and the
        // call runs either way.
        if (isAuthNeeded) {
          runnable.setErrorModel(new DeskErrorModel(102, "Not a Valid User"));
        }
        runnable.setPortalId(appSecretKey);
        runnable.run();
      }

  }

  /**
   * One request. The repository sets the portal key, token and error model, then calls run().
   * Subclasses override run(), call super.run() first, and stop if getErrorModel() is non-null.
   */
  public abstract class DeskNetworkCall implements Runnable {
    DeskErrorModel errorModel;
    protected String appSecretId;
    protected String oAuthToken;
    /**
     * Query parameters for the request. super.run() adds portalId, and subclasses add their own.
     */
    protected HashMap<String,String> options=new HashMap<>();

    protected DeskNetworkCall() {
    }

    public DeskErrorModel getErrorModel() {
      return errorModel;
    }

    @Override
    public void run(){
      // Runs before any subclass logic, so the portalId key is always present, with a null value
      // if no key was set.
      options.put("portalId",appSecretId);
      // Replaces any earlier error model with code 101 when offline, so connectivity is checked
      // when the call runs, not only when the key was resolved.
      if(!DeskUtil.isConnectedToNetwork(mContext)){
        errorModel=new DeskErrorModel(101, "noNetworkConnection");
      }
    }

    public void setErrorModel(DeskErrorModel errorModel) {
      this.errorModel = errorModel;
    }

    public void setPortalId(String appSecretId) {
      this.appSecretId = appSecretId;
    }

    void setOAuthtoken(String oAuthToken) {
      this.oAuthToken = oAuthToken;
    }
  }

  /**
   * Downloads one attachment and publishes the result on a LiveData. setAttachmentResponse,
   * setAttachmentResponseWrapper and setAttachment must all be called before run() or the
   * callback, because both use these fields directly.
   */
  public abstract class DeskAttachmentNetworkCall extends DeskNetworkCall {
    private MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse;
    private DeskModelWrapper<HashMap> attachmentResponseWrapper;
    private DeskAttachmentResponse attachment;
    /**
     * Maps each local file path to its attachment id. The map persists across responses on the
     * same instance and becomes the wrapper's data.
     */
    private HashMap<String,String> hashMap=new HashMap<>();
    /**
     * On Android, Retrofit delivers these callbacks on the main thread by default, which is why
     * setValue can be used here.
     */
    public Callback<ResponseBody> callback =
        new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.errorBody() != null) {
              final DeskErrorModel errorModel = new DeskErrorModel(102, "");
              try {
                errorModel.setErrorMsg(response.errorBody().string());
              } catch (IOException ignored) {

              }
              attachmentResponseWrapper.setErrorModel(errorModel);
            } else {

              // The file is written only when a body exists, but the path is recorded either way.
              if (response.body() != null) {
                fileHandler.writeFile(fileHandler.getAttachmentFileName(attachment.getId(), attachment.getName()),
                    response.body());
              }

              // For example, attachment id 7 named a.png adds the entry mapping the file handler's
              // path for 7 and a.png to the value 7.
              String path = fileHandler.getAttachmentPath(attachment.getId(), attachment.getName());
              hashMap.put(path, attachment.getId());
              attachmentResponseWrapper.setData(hashMap);
            }
            attachmentResponse.setValue(attachmentResponseWrapper);
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            final DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
            attachmentResponseWrapper.setErrorModel(errorModel);
            attachmentResponse.setValue(attachmentResponseWrapper);
          }
        };

    protected DeskAttachmentNetworkCall() {
      super();
    }

    @Override
    public void run() {
      super.run();
      // Uses postValue, which may be called from any thread, unlike the setValue used in the
      // Retrofit callbacks.
      if (getErrorModel() != null) {
        attachmentResponseWrapper.setErrorModel(getErrorModel());
        attachmentResponse.postValue(attachmentResponseWrapper);
        return;
      }
    }

    protected void setAttachmentResponse(
        MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse) {
      this.attachmentResponse = attachmentResponse;
    }

    protected void setAttachmentResponseWrapper(DeskModelWrapper<HashMap> attachmentResponseWrapper) {
      this.attachmentResponseWrapper = attachmentResponseWrapper;
    }

    public void setAttachment(DeskAttachmentResponse attachment) {
      this.attachment = attachment;
    }
  }
}
