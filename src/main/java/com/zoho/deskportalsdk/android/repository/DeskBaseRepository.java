/*
 * Connects the portal screens' view models to the help desk server and to the local database. Most
 * network methods create a MutableLiveData, hand an anonymous DeskNetworkCall to sendAPI
 * (signed-in path) or sendAPIWithoutAuthorisation, and in run() send a Retrofit request through
 * mNetworkInterface after super.run(). Results usually arrive wrapped in DeskModelWrapper, holding
 * either data or a DeskErrorModel. Code 102 covers transport failures and HTTP error bodies, and
 * code 103 with "noData" marks a list that ends up empty. Many reads publish what mDeskPortalSDKDB
 * already holds first, often flagged as a background refresh, then sync the database from the
 * reply and republish the stored view. The context, file handler, network interface and database
 * are inherited static state that getInstance sets up once, and some LiveData fields are shared
 * across calls, so later calls return and update the same object.
 */
package com.zoho.deskportalsdk.android.repository;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskFollowedCategory;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryListResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftListResponse;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskForumsList;
import com.zoho.deskportalsdk.android.network.DeskProductResponse;
import com.zoho.deskportalsdk.android.network.DeskProductsList;
import com.zoho.deskportalsdk.android.network.DeskSolutionAttachListResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationParser;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldList;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The DeskBaseRepository class extends {@link DeskAPIBaseRepository} and acts as an interface between the LiveData model :{@link androidx.lifecycle.LiveData} of respective model class view models :{@link androidx.lifecycle.ViewModel} and the
 * data source in this case it is retrofit. The DeskBaseRepository class will be accessed by view model :{@link androidx.lifecycle.ViewModel} classes to get the required data.
 * The DeskBaseRepository class will be called by the view model :{@link androidx.lifecycle.ViewModel} at the time of initiating the data request.
 * The DeskBaseRepository class includes classes that provide retrofit api calls to get the data.
 */

public class DeskBaseRepository extends DeskAPIBaseRepository {
    /**
     * Created by the first getInstance call; every later call returns this same object whatever
     * context it passes.
     */
    private static DeskBaseRepository instance;
    private MutableLiveData<DeskModelWrapper<HashMap>> mDeskDeparmentsData = new MutableLiveData<>();
    /**
     * Department cache. getDepartmentsList returns this object without a request once it holds
     * data. An error result leaves the data null, so the next call fetches again.
     */
    private MutableLiveData<DeskModelWrapper<ArrayList<DeskDepartment>>> mDeskDepartmentsList = new MutableLiveData<>();
    /**
     * Shared by every getCommunityList(boolean) call, so a refresh publishes into the one LiveData
     * that earlier callers already hold rather than into a new one.
     */
    private MutableLiveData<DeskModelWrapper<DeskCommunityListResponse>> mCommunityList = new MutableLiveData<>();
    /**
     * Followed community category ids. getFollowingCategoriesList loads them once from the
     * database, and followCategory then edits the list in place so observers see follow changes
     * without a reload.
     */
    private MutableLiveData<DeskModelWrapper<List<Long>>> followingCategoryIdsList = new MutableLiveData<>();

    /**
     * Private constructor of the DeskBaseRepository class which has the context as param. Instances are obtained through {@link #getInstance(Context)}.
     *
     * @param context Context:{@link Context} of the current activity.
     */
    private DeskBaseRepository(Context context) {
        super(context);
    }

    /**
     * Private method to show a toast when there is no network connection.
     */
    private void alertNetworkDisconnectivity() {
        // Uses the shared mContext stored by the first getInstance call. The methods that call
        // this return their LiveData without ever setting a value, so an offline caller sees only
        // the toast.
        Toast.makeText(mContext, mContext.getString(R.string.DeskPortal_Error_message_noInternet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Private method to compare the stored app key and org id with the given ones, clearing the local data when they differ.
     *
     * @param sp    {@link SharedPreferences} instance to fetch App Keys.
     * @param orgId Long Organisation ID of the users organizatiob.
     * @param key   String App Key of the application.
     */
    private void checkAppKeys(SharedPreferences sp, long orgId, String key) {
        // An empty key and -1 are the defaults read when no app data has been saved yet.
        String localAppKey = sp.getString("deskAppKey", "");
        long localOrgId = sp.getLong("deskOrgId", -1);
        // Local data is wiped only when a stored value exists and differs from the given one.
        // Example: stored key "K1" with org 5, then a call with "K2" and org 5, is a mismatch, so
        // the database and saved keys are cleared and the new pair is saved. A second call with
        // "K2" and 5 then changes nothing.
        if ((!localAppKey.equals("") && !localAppKey.equals(key)) || (localOrgId != -1 && localOrgId != orgId)) {
            mDeskPortalSDKDB.deleteAllData();
            fileHandler.deleteKeys();
            fileHandler.saveAppData(orgId, key);
        }

        // First run: nothing is stored, so the pair is saved without clearing anything.
        // localAppKey was read before the block above, so this check still sees the old empty
        // value even if that block already saved.
        if (localAppKey.equals(""))
            fileHandler.saveAppData(orgId, key);

    }


    /**
     * Helper method to form following category list.
     *
     * @param followedCategories ArrayList of followedCategories.
     * @return ArrayList of HelpCenter Ids.
     */
    private ArrayList<String> formFollowedCategoryIds(ArrayList<DeskFollowedCategory> followedCategories) {

        // Keeps the input order. An empty input gives an empty list.
        ArrayList<String> followedCategoryIds = new ArrayList<>();
        for (DeskFollowedCategory followedCategory : followedCategories) {
            followedCategoryIds.add(followedCategory.getId());
        }
        return followedCategoryIds;

    }

    /**
     * Private method to get required data.
     * Checks for corresponding requirement and feature.
     * Calls corresponding api's in case of authorisation or public access.
     */
    private void getData() {
        // Departments are only needed for live chat, so they are prefetched only when chat was
        // started and DeskUtil reports chat as allowed.
        if (fileHandler.isLiveChatInitiated() && DeskUtil.getInstance(mContext).isChatAllowed()) {
            getDepartmentsList();
        }

        // Knowledge base and community content are prefetched only when the help center is public
        // or the user is signed in. Each section then has its own visibility flag.
        if (fileHandler.isHelpCenterPublic() || ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).isUserSignedIn()) {
            if (fileHandler.isKBVisisble()) {
                // -1 selects the top-level category fetch. returnIfDBHasVal true skips the request
                // when categories are already stored, so this prefetch only fills an empty
                // database.
                getCategoryAndSolution(-1, false, true);
            }
            if (fileHandler.isForumVisible() && DeskUtil.getInstance(mContext).isShowCommunity()) {
                // Passing true skips the request when community categories are already stored
                // locally.
                getCommunityList(true);
            }

        }

    }

    /**
     * Public static method to get instance of DeskBaseRepository.
     *
     * @param context Context:{@link Context} of the current activity.
     * @return DeskBaseRepository Instance of the same.
     */
    public static DeskBaseRepository getInstance(Context context) {
        // Only the first call builds the instance and sets the inherited static context, file
        // handler and network interface. A context passed later is ignored, so the first caller's
        // context is used for toasts and resources from then on.
        if (instance == null) {
            mContext = context;
            instance = new DeskBaseRepository(mContext);
            fileHandler = DeskFileHandler.getInstance(context);
            mNetworkInterface = DeskArchNetworkInterface.Factory.create();
        }
        return instance;
    }

    /**
     * Public method to add a comment to the provided ticket.
     *
     * @param ticketId   The unique ID of the ticket to which the comment must be added.
     * @param jsonObject The comment to be added to the ticket.
     * @return MutableLiveData of {@link DeskTicketCommentResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> addComment(String ticketId, JsonObject jsonObject) {
        // A fresh LiveData per call, so each caller observes only its own comment request.
        MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> mAddCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketCommentResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                // super.run() runs first. getErrorModel(), options and oAuthToken are read only
                // after it, and a non-null error model ends the call here without a request.
                super.run();

                if (getErrorModel() != null) {
                    // postValue can be called from any thread. The Retrofit callbacks below use
                    // setValue, which works because Retrofit on Android delivers callbacks on the
                    // main thread.
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddCommentResponse.postValue(responseWrapper);
                } else {

                    mNetworkInterface.addComment(jsonObject, ticketId, options, oAuthToken, true).enqueue(new Callback<DeskTicketCommentResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketCommentResponse> call, Throwable t) {
                            // onFailure covers transport and conversion errors. They are reported
                            // as code 102 carrying the exception message.
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mAddCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketCommentResponse> call, retrofit2.Response<DeskTicketCommentResponse> response) {
                            // Retrofit calls onResponse for every HTTP reply, including error
                            // statuses, which arrive with errorBody set. The error body text
                            // becomes the message, and if reading it throws an IOException the
                            // message stays empty.
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                DeskTicketCommentResponse deskTicketCommentResponse = response.body();
                                // ticketId must hold a decimal number because Long.valueOf parses
                                // it. The ticket id and the "comment" type tag are set on the
                                // reply before the insert, so the stored row is linked to its
                                // ticket.
                                deskTicketCommentResponse.setTicketId(Long.valueOf(ticketId));
                                deskTicketCommentResponse.setType("comment");
                                mDeskPortalSDKDB.deskTicketCommentDAO().insertTicketComment(deskTicketCommentResponse);
                                responseWrapper.setData(response.body());
                            }

                            // Published in every onResponse case. With neither an error body nor a
                            // body, the wrapper goes out holding no data and no error.
                            mAddCommentResponse.setValue(responseWrapper);
                        }
                    });
                }

            }
        });

        return mAddCommentResponse;
    }

    /**
     * Public method to add, edit a comment or reply to a forum topic.
     *
     * @param forumId         The unique ID of the forum topic to which the comment must be added, edited or replied.
     * @param commentId       The unique ID of the comment which must be replied or edited.
     * @param replyId         The unique ID of the reply which must be edited.
     * @param commentJsonBody The comment content.
     * @param type            The Type of request.
     * @return MutableLiveData of {@link DeskForumCommentResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> addEditCommunityComment(long forumId, long commentId, long replyId, JsonObject commentJsonBody, int type) {
        MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> mAddCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumCommentResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddCommentResponse.postValue(responseWrapper);
                } else {
                    Call<DeskForumCommentResponse> call = null;
                    // The order of these branches picks the endpoint. Examples: replyId 9 with
                    // type 1 edits reply 9 under commentId. commentId 7, replyId 0, type 0 adds a
                    // reply to comment 7. commentId 7, replyId 0, type 1 edits comment 7.
                    // commentId 0 and replyId 0 add a new top-level comment whatever the type.
                    if (replyId > 0 && type == 1)
                        call = mNetworkInterface.editCommunityCommentReply(commentJsonBody, String.valueOf(forumId), String.valueOf(commentId), String.valueOf(replyId), options, oAuthToken);
                    else if (commentId > 0 && type == 0)
                        call = mNetworkInterface.addCommunityCommentReply(commentJsonBody, String.valueOf(forumId), String.valueOf(commentId), options, oAuthToken);
                    else if (commentId > 0)
                        call = mNetworkInterface.editCommunityComment(commentJsonBody, String.valueOf(forumId), String.valueOf(commentId), options, oAuthToken);
                    else
                        call = mNetworkInterface.addCommunityComment(commentJsonBody, String.valueOf(forumId), options, oAuthToken);
                    // The chosen call shares one callback, so every branch reports the same way.
                    call.enqueue(new Callback<DeskForumCommentResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumCommentResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mAddCommentResponse.postValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumCommentResponse> call, retrofit2.Response<DeskForumCommentResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(response.body());
                            } else {
                                // A reply with no error body and no body is reported as a 102
                                // error here, unlike most methods in this class, which publish an
                                // empty wrapper in that case.
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                responseWrapper.setErrorModel(deskErrorModel);
                            }
                            mAddCommentResponse.postValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mAddCommentResponse;
    }

    /**
     * Public method to add a new forum topic.
     *
     * @param forumJsonBody The topic content which must be added.
     * @return MutableLiveData of {@link DeskForumResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> addNewTopic(JsonObject forumJsonBody) {
        MutableLiveData<DeskModelWrapper<DeskForumResponse>> mAddTopoicResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddTopoicResponse.postValue(responseWrapper);
                } else {
                    // Asks the server to return the new topic with its attachments included.
                    options.put("include", "attachments");
                    mNetworkInterface.addNewTopic(forumJsonBody, options, oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            // Nothing is stored locally; the reply is only handed to the observer.
                            mAddTopoicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(response.body());
                            }
                            mAddTopoicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });

        return mAddTopoicResponse;
    }

    /**
     * Public method to add the search string value to the local db.
     *
     * @param keyWord The search string which must be added to the local db.
     */
    public void addSearchSuggestion(String keyWord) {
        // Runs the insert synchronously on the caller's thread. The current time in milliseconds
        // is stored as its decimal string.
        DeskSearchHistoryEntity searchHistorymodel = new DeskSearchHistoryEntity();
        searchHistorymodel.setValue(keyWord);
        searchHistorymodel.setTime(String.valueOf(System.currentTimeMillis()));
        mDeskPortalSDKDB.deskSearchHistoryDAO().insertSearchHistory(searchHistorymodel);
    }

    /**
     * Public method article feedback.
     *
     * @param solutionId       The unqiue id for the articl solution.
     * @param jsonBodyFeedback The content of the feedback.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> articleFeedback(long solutionId, JsonObject jsonBodyFeedback) {
        MutableLiveData<DeskModelWrapper<Boolean>> feedbackResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        // Goes through the unauthorised path, so feedback works without sign-in, unlike the ticket
        // methods that use sendAPI.
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    feedbackResponse.postValue(responseWrapper);
                } else {
                    mNetworkInterface.articleFeedback(solutionId, jsonBodyFeedback, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            feedbackResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else {
                                // Any reply without an error body counts as success, even with an
                                // empty body, because the endpoint is read as a raw ResponseBody.
                                responseWrapper.setData(true);
                            }
                            feedbackResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });

        return feedbackResponse;

    }

    /**
     * Public method to close the ticket.
     *
     * @param ticketId The unique id of the ticket.
     * @param status   The status name stored locally once the ticket is closed.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> closeTicket(String ticketId, String status) {
        MutableLiveData<DeskModelWrapper<Boolean>> closeTicketResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();

        // Connectivity is checked before queueing. Offline, only a toast is shown and the returned
        // LiveData never receives a value.
        if (DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPI(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();

                    // The server is always sent the status "Closed". The database is later updated
                    // with the caller's status string, which lets the local label differ from the
                    // value sent.
                    JsonObject input = new JsonObject();
                    input.addProperty("status", "Closed");

                    mNetworkInterface.updateTicket(input, ticketId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            closeTicketResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                // The stored ticket status changes only after the server accepts
                                // the update and returns a body.
                                mDeskPortalSDKDB.updateTicketStatus(ticketId, status);
                                responseWrapper.setData(true);
                            }
                            closeTicketResponse.setValue(responseWrapper);
                        }
                    });

                }
            });
        } else {
            alertNetworkDisconnectivity();
        }


        return closeTicketResponse;

    }

    /**
     * Public method to create a new ticket.
     *
     * @param ticketInputJson The details of the ticket to be created.
     * @return MutableLiveData of {@link DeskTicketResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketResponse>> createNewTicket(JsonObject ticketInputJson, boolean isAuthtoken) {
        MutableLiveData<DeskModelWrapper<DeskTicketResponse>> newTicketResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketResponse> responseWrapper = new DeskModelWrapper<>();
        // Built once and dispatched below. isAuthtoken picks both the endpoint and whether the
        // request goes through sendAPI or sendAPIWithoutAuthorisation, so the two choices always
        // match.
        DeskNetworkCall deskNetworkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    newTicketResponse.postValue(responseWrapper);
                } else {
                    Call<DeskTicketResponse> ticketResponseCall;
                    // Signed-in users create the ticket with the OAuth header. Guests use a
                    // separate endpoint that takes no token.
                    if (isAuthtoken) {
                        ticketResponseCall = mNetworkInterface.createTicket(ticketInputJson, options, oAuthToken);
                    } else {
                        ticketResponseCall = mNetworkInterface.createGuestTicket(ticketInputJson, options);
                    }
                    ticketResponseCall.enqueue(new Callback<DeskTicketResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            newTicketResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketResponse> call, retrofit2.Response<DeskTicketResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(response.body());
                            }
                            newTicketResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };

        if (isAuthtoken) {
            sendAPI(deskNetworkCall);
        } else {
            sendAPIWithoutAuthorisation(deskNetworkCall);
        }
        return newTicketResponse;
    }

    /**
     * Public method to delete the provided comment.
     *
     * @param ticketId  The ticket id to which the request is related to.
     * @param commentId The unique id of the comments.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String commentId) {
        MutableLiveData<DeskModelWrapper<Boolean>> deleteCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    deleteCommentResponse.postValue(responseWrapper);
                } else {
                    mNetworkInterface.deleteComment(ticketId, commentId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            // A transport failure publishes data false without an error model, so
                            // observers of this method must check the Boolean and not only
                            // getErrorModel().
                            responseWrapper.setData(false);
                            deleteCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                // The stored comment is removed only after the server confirms
                                // with a body. commentId must parse as a long.
                                responseWrapper.setData(true);
                                mDeskPortalSDKDB.deskTicketCommentDAO().deleteTicketComment(Long.valueOf(commentId));
                            }
                            deleteCommentResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return deleteCommentResponse;

    }

    /**
     * Public method to delete topic.
     *
     * @param topicId The topics unique id which needs to be deleted.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopic(String topicId) {
        MutableLiveData<DeskModelWrapper<Boolean>> deleteTopicResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    deleteTopicResponse.postValue(responseWrapper);
                } else {
                    mNetworkInterface.deleteTopic(topicId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            deleteTopicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                // Success needs a non-null body. With neither a body nor an error
                                // body the wrapper carries no data and no error.
                                responseWrapper.setData(true);
                            }
                            deleteTopicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return deleteTopicResponse;

    }

    /**
     * Public method to delete topic comments or reply.
     *
     * @param forumId   The eresponding forum topic id.
     * @param commentId The comment id which needs to be deleted.
     * @param replyId   The reply id which needs be deleted.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopicComment(long forumId, long commentId, long replyId) {
        MutableLiveData<DeskModelWrapper<Boolean>> deleteTopicResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    deleteTopicResponse.postValue(responseWrapper);
                } else {
                    Call<ResponseBody> call = null;
                    // A positive replyId deletes that reply under commentId; otherwise commentId
                    // itself is deleted. Example: forum 3, comment 7, reply 0 deletes comment 7,
                    // and forum 3, comment 7, reply 2 deletes only reply 2.
                    if (replyId > 0)
                        call = mNetworkInterface.deleteTopicCommentReply(String.valueOf(forumId), String.valueOf(commentId), String.valueOf(replyId), options, oAuthToken);
                    else
                        call = mNetworkInterface.deleteTopicComment(String.valueOf(forumId), String.valueOf(commentId), options, oAuthToken);

                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            deleteTopicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(true);
                            }
                            deleteTopicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return deleteTopicResponse;

    }

    /**
     * Public api call to follow or unfollow a category.
     *
     * @param categoryId  The unique id of the category which needs to be followed or unfollowed.
     * @param isFollowing Bool value which indicates either following or unfollowing action.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> followCategory(long categoryId, boolean isFollowing) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    // handleFailure runs on every failure path before the error is published,
                    // undoing the list change for this category.
                    handleFailure();
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {

                    Call<ResponseBody> call = null;
                    // isFollowing is the current state, so true calls the unfollow endpoint and
                    // false calls the follow endpoint.
                    if (isFollowing)
                        call = mNetworkInterface.unFollowCategory(String.valueOf(categoryId), options, oAuthToken);
                    else
                        call = mNetworkInterface.followCategory(String.valueOf(categoryId), options, oAuthToken);

                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            handleFailure();
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            followResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                handleFailure();
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                                followResponse.setValue(responseWrapper);
                            } else {
                                // Edits the list inside the shared followingCategoryIdsList in
                                // place and republishes it, so screens observing following ids
                                // update without a database read. Nothing changes here if that
                                // list was never loaded.
                                DeskModelWrapper<List<Long>> responseRecieved = followingCategoryIdsList.getValue();
                                if (null != responseRecieved && null != responseRecieved.getData()) {
                                    List<Long> relatedCategoryIds = responseRecieved.getData();
                                    if (!isFollowing) {
                                        relatedCategoryIds.add(categoryId);
                                    } else {
                                        // categoryId is a long, so it boxes to Long and
                                        // remove(Object) removes the id by value instead of
                                        // treating it as an index.
                                        relatedCategoryIds.remove(categoryId);
                                    }
                                    responseRecieved.setData(relatedCategoryIds);
                                    DeskBaseRepository.this.followingCategoryIdsList.setValue(responseRecieved);
                                }
                                // The stored category's following flag is set to the new state,
                                // the inverse of isFollowing, whether or not the in-memory list
                                // was loaded.
                                mDeskPortalSDKDB.updateCommunityCategoryIsFollowing(categoryId, !isFollowing);
                                responseWrapper.setData(true);
                                followResponse.setValue(responseWrapper);
                            }
                        }
                    });
                }
            }

            /**
             * Reverts the locally toggled follow state of the category.
             */
            private void handleFailure() {
                // Applies the inverse of the success edit. After a failed follow (isFollowing
                // false) the id is removed; after a failed unfollow it is added. Example:
                // following ids [4, 8] and a failed follow of 6 leave [4, 8], while a failed
                // unfollow of 8 adds 8 to the list.
                DeskModelWrapper<List<Long>> responseRecieved = followingCategoryIdsList.getValue();
                if (null != responseRecieved && null != responseRecieved.getData()) {
                    List<Long> relatedCategoryIds = responseRecieved.getData();
                    if (!isFollowing) {
                        relatedCategoryIds.remove(categoryId);
                    } else {
                        relatedCategoryIds.add(categoryId);
                    }
                    responseRecieved.setData(relatedCategoryIds);
                    DeskBaseRepository.this.followingCategoryIdsList.setValue(responseRecieved);
                }
            }

        });
        return followResponse;
    }

    /**
     * Public api call to follow or unfollow a forum topic.
     *
     * @param forumId     The unique id of the forum topic which needs to be followed or unfollowed.
     * @param isFollowing Bool value which indicates either following or unfollowing action.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> followTopic(long forumId, boolean isFollowing) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {
                    Call<ResponseBody> call = null;
                    // As with categories, true means currently following, so it unfollows. No
                    // local state changes on success; only true is published.
                    if (isFollowing)
                        call = mNetworkInterface.unFollowTopic(String.valueOf(forumId), options, oAuthToken);
                    else
                        call = mNetworkInterface.followTopic(String.valueOf(forumId), options, oAuthToken);

                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            followResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else {
                                responseWrapper.setData(true);
                            }
                            followResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return followResponse;
    }


    /**
     * Public method to fetch the category and its subcategories or the solutions of the provided category.
     *
     * @param categoryId       The category id which needs to be fetched.
     * @param isPullToRefresh  Currently unused.
     * @param returnIfDBHasVal The boolean value which indicates if the db is not empty then no need to go for Network fetch call.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getCategoryAndSolution(long categoryId, boolean isPullToRefresh, boolean returnIfDBHasVal) {
        MutableLiveData<DeskModelWrapper<HashMap>> mDeskSubCategoryAndSolution = new MutableLiveData<>();
        // The stored categories and solutions for categoryId are read first. This map is shown at
        // once and is reused as the fallback data if the request fails.
        HashMap kbObject = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
        DeskModelWrapper<HashMap> resultResponse = new DeskModelWrapper<>();
        if (!kbObject.isEmpty()) {
            resultResponse.setData(kbObject);
            // isBgRunning true tells observers this cached map may still be replaced by a network
            // refresh; later paths set it false. The put comes after setData but on the same map,
            // so the published wrapper already carries the flag.
            kbObject.put("isBgRunning", true);
            mDeskSubCategoryAndSolution.setValue(resultResponse);
            // With returnIfDBHasVal, stored data ends the call, and the network is used only when
            // nothing is stored.
            if (returnIfDBHasVal) {
                return mDeskSubCategoryAndSolution;
            }
        }
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    // Keeps the cached map visible but marks the refresh as finished before the
                    // error is attached.
                    if (resultResponse.getData() != null) {
                        HashMap kbObject = resultResponse.getData();
                        kbObject.put("isBgRunning", false);
                        resultResponse.setData(kbObject);
                    }
                    resultResponse.setErrorModel(getErrorModel());
                    mDeskSubCategoryAndSolution.postValue(resultResponse);
                } else {
                    // -1 means the top-level category list. Any other id loads that category's
                    // solutions through getSolutions, which publishes into this same LiveData.
                    if (categoryId == -1) {
                        mNetworkInterface.getCategories(options, oAuthToken).enqueue(new Callback<DeskCategoryListResponse>() {
                            @Override
                            public void onFailure(Call<DeskCategoryListResponse> call, Throwable t) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                                resultResponse.setData(kbObject);
                                resultResponse.setErrorModel(deskErrorModel);
                                mDeskSubCategoryAndSolution.setValue(resultResponse);
                            }

                            @Override
                            public void onResponse(Call<DeskCategoryListResponse> call, retrofit2.Response<DeskCategoryListResponse> response) {
                                if (response.errorBody() != null) {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                    try {
                                        deskErrorModel.setErrorMsg(response.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    // On an HTTP error the stored categories are deleted, and the
                                    // database view read right after is sent with the error.
                                    mDeskPortalSDKDB.deskKBDAO().deleteKBCategories();
                                    resultResponse.setData(mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId));
                                    resultResponse.setErrorModel(deskErrorModel);
                                } else {
                                    if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                        ArrayList<DeskCategoryResponse> deskCategories = new ArrayList<>();
                                        // Decides which categories are kept. A positive department
                                        // id with no KB category id keeps none. A set KB category
                                        // id keeps only the first category whose id matches it.
                                        // Otherwise all are kept. Example: KB category id "12"
                                        // with reply ids 10, 12 and 15 keeps only 12. The
                                        // department id must parse as a long.
                                        if ((!TextUtils.isEmpty(fileHandler.getDepartmentId()) && Long.valueOf(fileHandler.getDepartmentId()) > 0) && TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                                            deskCategories = new ArrayList<>();
                                        } else if (!TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                                            for (DeskCategoryResponse deskCategory : response.body().getData()) {
                                                if (fileHandler.getKbCategoryId().equals(String.valueOf(deskCategory.getCategoryId()))) {
                                                    deskCategories.add(deskCategory);
                                                    break;
                                                }
                                            }
                                        } else {
                                            deskCategories = response.body().getData();
                                        }

                                        // The database is synced to the kept list and then read
                                        // back, so the published map always reflects stored state
                                        // rather than the raw reply.
                                        mDeskPortalSDKDB.syncKBCategories(deskCategories);
                                    } else {
                                        mDeskPortalSDKDB.deskKBDAO().deleteKBCategories();
                                    }

                                    HashMap kbObject = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
                                    // An empty map after the sync is reported as 103 "noData", but
                                    // the empty map is still sent as data.
                                    if (kbObject.isEmpty()) {
                                        DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                        resultResponse.setErrorModel(deskErrorModel);
                                    }
                                    resultResponse.setData(kbObject);
                                }
                                mDeskSubCategoryAndSolution.setValue(resultResponse);
                            }
                        });
                    }
                    if (categoryId != -1) {
                        // Starts at page 1, which makes getSolutions replace the stored articles
                        // of this category rather than add to them.
                        getSolutions(categoryId, 1, mDeskSubCategoryAndSolution);
                    }
                }

            }
        });
        return mDeskSubCategoryAndSolution;

    }

    /**
     * Public method to fetch the community category details.
     *
     * @param categoryId The category id which needs to be fetched.
     * @return MutableLiveData of {@link DeskCommunityResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskCommunityResponse>> getCommunityCategoryDetails(long categoryId) {

        MutableLiveData<DeskModelWrapper<DeskCommunityResponse>> communityCategorySingle = new MutableLiveData<>();
        final DeskModelWrapper<DeskCommunityResponse> responseWrapper = new DeskModelWrapper<>();

        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    communityCategorySingle.postValue(responseWrapper);
                } else {
                    // Fetched straight from the server, with no database read or write.
                    mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), options, oAuthToken).enqueue(new Callback<DeskCommunityResponse>() {
                        @Override
                        public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            communityCategorySingle.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskCommunityResponse> call, retrofit2.Response<DeskCommunityResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(response.body());
                            }
                            communityCategorySingle.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return communityCategorySingle;
    }

    /**
     * Public method to local db fetch communityList.
     *
     * @param parentCategoryId The parentCategoryId for which the fetch call must be done.
     * @return MutableLiveData of {@link DeskCommunityResponse} list instance that holds the respective function response.
     */
    public MutableLiveData<List<DeskCommunityResponse>> getCommunityList(long parentCategoryId) {
        MutableLiveData<List<DeskCommunityResponse>> communityList = new MutableLiveData<>();
        // Synchronous database read on the caller's thread. -1 is the parent value that
        // getCommunityList(boolean) uses for its top-level list.
        communityList.setValue(mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(parentCategoryId));
        return communityList;
    }

    /**
     * Public method to for network fetch call.
     *
     * @param isPullToRefresh When true and local data exists, the network fetch is skipped.
     * @return MutableLiveData of {@link DeskCommunityListResponse} list instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskCommunityListResponse>> getCommunityList(boolean isPullToRefresh) {
        // Stored top-level categories (parent -1) are published first, flagged as refreshing in
        // the background.
        List<DeskCommunityResponse> deskCommunityResponse = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1);
        DeskModelWrapper<DeskCommunityListResponse> resultResponse = new DeskModelWrapper<>();
        if (deskCommunityResponse != null && !deskCommunityResponse.isEmpty()) {
            DeskCommunityListResponse communityListResponse = new DeskCommunityListResponse();
            communityListResponse.isBGRefreshing(true);
            communityListResponse.setData(deskCommunityResponse);
            resultResponse.setData(communityListResponse);
            mCommunityList.setValue(resultResponse);
            // When stored data exists and isPullToRefresh is true, the shared LiveData is returned
            // without a request.
            if (isPullToRefresh) {
                return mCommunityList;
            }
        }
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    resultResponse.setErrorModel(getErrorModel());
                    mCommunityList.postValue(resultResponse);
                } else {

                    mNetworkInterface.getCommunityList(options, oAuthToken).enqueue(new Callback<DeskCommunityListResponse>() {
                        @Override
                        public void onFailure(Call<DeskCommunityListResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            resultResponse.setErrorModel(deskErrorModel);
                            mCommunityList.setValue(resultResponse);
                        }

                        @Override
                        public void onResponse(Call<DeskCommunityListResponse> call, retrofit2.Response<DeskCommunityListResponse> response) {
                            if (response.errorBody() != null) {
                                // An HTTP error deletes the stored categories first, so the list
                                // read back below is that cleared view and goes out together with
                                // the error.
                                mDeskPortalSDKDB.deskCommunityCategoryDAO().deleteCommunityCategories();
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                List<DeskCommunityResponse> communityCategoryEntityList = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1);
                                DeskCommunityListResponse deskCommunityListResponse = new DeskCommunityListResponse();
                                deskCommunityListResponse.setData(communityCategoryEntityList);
                                resultResponse.setData(deskCommunityListResponse);
                                resultResponse.setErrorModel(deskErrorModel);
                            } else {
                                if (response.body() != null) {
                                    // The sync is given the configured forum category id and
                                    // department id, and the published list is then read back from
                                    // the database rather than taken from the reply.
                                    mDeskPortalSDKDB.syncCommunityCategories(response.body().getData(), fileHandler.getForumCategoryId(), fileHandler.getDepartmentId());

                                } else {
                                    mDeskPortalSDKDB.deskCommunityCategoryDAO().deleteCommunityCategories();
                                }
                                List<DeskCommunityResponse> communityCategoryEntityList = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1);
                                // An empty stored list after the sync is flagged 103 "noData"
                                // while the empty list is still sent.
                                if (communityCategoryEntityList.isEmpty()) {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                    resultResponse.setErrorModel(deskErrorModel);
                                }
                                DeskCommunityListResponse deskCommunityListResponse = new DeskCommunityListResponse();
                                deskCommunityListResponse.setData(communityCategoryEntityList);
                                resultResponse.setData(deskCommunityListResponse);
                            }
                            mCommunityList.setValue(resultResponse);
                        }
                    });
                }
            }
        });
        return mCommunityList;
    }

    /**
     * Public method to community preferences.
     *
     * @return MutableLiveData of {@link DeskCommunityPreference} instance that holds the respective function response.
     */
    public MutableLiveData<DeskCommunityPreference> getCommunityPreference() {
        MutableLiveData<DeskCommunityPreference> communityPreferenceMutableLiveData = new MutableLiveData<>();

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // No error-model check and no wrapper. Failures are only printed, and a null body
                // leaves the LiveData unset, so observers get a value only on success.
                mNetworkInterface.getCommunityPreferences(options, oAuthToken).enqueue(new Callback<DeskCommunityPreference>() {
                    @Override
                    public void onFailure(Call<DeskCommunityPreference> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<DeskCommunityPreference> call, retrofit2.Response<DeskCommunityPreference> response) {
                        DeskCommunityPreference deskCommunityPreference = response.body();
                        if (deskCommunityPreference != null) {
                            communityPreferenceMutableLiveData.setValue(deskCommunityPreference);
                        }
                    }
                });
            }
        });

        return communityPreferenceMutableLiveData;
    }

    /**
     * Public method to fetch the conversations for the corresponding ticketId.
     *
     * @param ticketId The ticketId which needs to be fetched.
     * @param from     The pagination value.
     * @return MutableLiveData of {@link DeskTicketConversationsResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketConversationsResponse>> getConversations(String ticketId, int from) {
        MutableLiveData<DeskModelWrapper<DeskTicketConversationsResponse>> mConversationList = new MutableLiveData<>();
        DeskModelWrapper<DeskTicketConversationsResponse> responseWraper = new DeskModelWrapper<>();

        // Only the first page shows stored conversations at once, flagged as fetching. Later pages
        // wait for the network.
        if (from == 1) {
            DeskTicketConversationsResponse conversationsResponseOfflines = mDeskPortalSDKDB.getTicketConversations(Long.valueOf(ticketId));
            if (!conversationsResponseOfflines.getData().isEmpty()) {
                conversationsResponseOfflines.isFetching(true);
                responseWraper.setData(conversationsResponseOfflines);
                mConversationList.setValue(responseWraper);
            }
        }

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWraper.setErrorModel(getErrorModel());
                    // On a pre-request error the last published conversations are kept with the
                    // fetching flag cleared, so the screen keeps its data while showing the error.
                    if (mConversationList.getValue() != null && mConversationList.getValue().getData() != null)
                        mConversationList.getValue().getData().isFetching(false);
                    responseWraper.setData((mConversationList.getValue() != null) ? mConversationList.getValue().getData() : null);
                    mConversationList.postValue(responseWraper);
                } else {
                    // Pages hold 20 conversations starting at from.
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(20));
                    mNetworkInterface.getConversations(ticketId, options, oAuthToken, true).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            responseWraper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            mConversationList.setValue(responseWraper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWraper.setErrorModel(deskErrorModel);
                                mConversationList.setValue(responseWraper);
                            } else if (response.body() != null) {
                                // The body is read as raw text and parsed by
                                // DeskTicketConversationParser instead of a Retrofit converter. An
                                // IOException while reading becomes code 102 with its message.
                                DeskTicketConversationParser recordParser = new DeskTicketConversationParser();
                                try {
                                    DeskTicketConversationsResponse conversationsResponse = recordParser.parse(response.body().string());
                                    // Inserts this page with its from value, then publishes the
                                    // full stored list for the ticket rather than only the new
                                    // page.
                                    mDeskPortalSDKDB.insertTicketConversations(Long.valueOf(ticketId), from, conversationsResponse.getData());
                                    DeskTicketConversationsResponse conversationsResponseLocal = mDeskPortalSDKDB.getTicketConversations(Long.valueOf(ticketId));
                                    conversationsResponseLocal.isFetching(false);
                                    // A full page means more may exist: 20 items set hasLoadMore
                                    // true, and 13 items set it false.
                                    conversationsResponseLocal.hasLoadMore((conversationsResponse.getData().size() == 20));
                                    responseWraper.setData(conversationsResponseLocal);
                                    mConversationList.setValue(responseWraper);
                                } catch (IOException e) {
                                    responseWraper.setErrorModel(new DeskErrorModel(102, e.getMessage()));
                                    mConversationList.setValue(responseWraper);
                                }
                            } else {
                                // A reply with neither an error body nor a body is reported as
                                // "Server Error".
                                responseWraper.setErrorModel(new DeskErrorModel(102, "Server Error"));
                                mConversationList.setValue(responseWraper);
                            }
                        }
                    });

                }
            }
        });
        return mConversationList;
    }

    /**
     * Public method to fetch the create topic category list.
     *
     * @return MutableLiveData of {@link DeskCommunityResponse} array list instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<DeskCommunityResponse>>> getCreateTopicCommunityList() {
        MutableLiveData<DeskModelWrapper<ArrayList<DeskCommunityResponse>>> mDeskDepartmentsData = new MutableLiveData<>();
        // Database only, no request. -1 is the same top-level parent value used by the community
        // list methods.
        ArrayList<DeskCommunityResponse> communityList = mDeskPortalSDKDB.getCreateTopicCommunityList(-1);
        DeskModelWrapper<ArrayList<DeskCommunityResponse>> response = new DeskModelWrapper<>();
        response.setData(communityList);
        mDeskDepartmentsData.setValue(response);
        return mDeskDepartmentsData;
    }

    /**
     * Public method to fetch the departments list and save it to local database.
     *
     * @return MutableLiveData of {@link DeskDepartment} array list instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<DeskDepartment>>> getDepartmentsList() {
        // Returns the cached field while it holds data. Only a missing or error result leads to a
        // new request.
        if (mDeskDepartmentsList != null && mDeskDepartmentsList.getValue() != null && mDeskDepartmentsList.getValue().getData() != null) {
            return mDeskDepartmentsList;
        }
        final DeskModelWrapper<ArrayList<DeskDepartment>> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskDepartmentsList.postValue(responseWrapper);
                } else {
                    mNetworkInterface.getDepartments(options, oAuthToken).enqueue(new Callback<DeskDepartmentsList>() {

                        @Override
                        public void onFailure(Call<DeskDepartmentsList> call, Throwable throwable) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, throwable.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mDeskDepartmentsList.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskDepartmentsList> call, retrofit2.Response<DeskDepartmentsList> response) {
                            ArrayList<DeskDepartment> requiredDepartmentDetails = new ArrayList<>();
                            if (response.errorBody() != null) {
                                // An HTTP error deletes the stored departments and publishes only
                                // the error, leaving the cache empty for the next call.
                                mDeskPortalSDKDB.deskDepartmentDAO().deleteDepartments();
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else {
                                if (response.body() != null) {
                                    List<DeskDepartment> deskDepartments = response.body().getData();
                                    // A configured department id keeps only the first department
                                    // whose id matches it; otherwise every department is kept.
                                    // Example: configured "5" with ids 3, 5 and 9 keeps department
                                    // 5 alone, and no match keeps an empty list.
                                    if (!TextUtils.isEmpty(fileHandler.getDepartmentId())) {
                                        for (DeskDepartment department : deskDepartments) {
                                            if (fileHandler.getDepartmentId().equals(String.valueOf(department.getId()))) {
                                                requiredDepartmentDetails.add(department);
                                                break;
                                            }
                                        }
                                    } else {
                                        requiredDepartmentDetails.addAll(deskDepartments);
                                    }
                                    // The stored departments are synced to the kept list, and a
                                    // null body deletes them instead.
                                    mDeskPortalSDKDB.deskDepartmentDAO().departmentsSync(requiredDepartmentDetails);

                                } else {
                                    mDeskPortalSDKDB.deskDepartmentDAO().deleteDepartments();
                                }
                                responseWrapper.setData(requiredDepartmentDetails);
                                // The same kept list is handed to the live chat setup through
                                // DeskUtil, so chat and the cache hold the same departments.
                                DeskUtil.getInstance(mContext).setDepartmentsToLiveChat(requiredDepartmentDetails);
                            }
                            mDeskDepartmentsList.setValue(responseWrapper);
                        }
                    });
                }
            }
        });

        return mDeskDepartmentsList;
    }

    /**
     * Public method to fetch the community draft list.
     *
     * @return MutableLiveData of {@link DeskCommunityTopicDraftListResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskCommunityTopicDraftListResponse> getDraftList(final int from, final int limit) {
        MutableLiveData<DeskCommunityTopicDraftListResponse> draftResponse = new MutableLiveData<>();

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();

                // from and limit are sent unchanged as paging options.
                options.put("from", String.valueOf(from));
                options.put("limit", String.valueOf(limit));

                // No wrapper. Failures are only printed, and a null body leaves the LiveData
                // unset.
                mNetworkInterface.getDraftList(options, oAuthToken).enqueue(new Callback<DeskCommunityTopicDraftListResponse>() {

                    @Override
                    public void onFailure(Call<DeskCommunityTopicDraftListResponse> call, Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<DeskCommunityTopicDraftListResponse> call, retrofit2.Response<DeskCommunityTopicDraftListResponse> response) {
                        DeskCommunityTopicDraftListResponse responseData = response.body();
                        if (responseData != null) {
                            draftResponse.setValue(responseData);
                        }
                    }
                });
            }
        });
        return draftResponse;
    }

    /**
     * Public method to fetch the community following categories list.
     *
     * @return MutableLiveData of {@link List<Long>} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<List<Long>>> getFollowingCategoriesList() {
        // Loads from the database only on the first call. Later calls return the shared LiveData,
        // whose list followCategory keeps in step.
        if (null != followingCategoryIdsList.getValue() && null != followingCategoryIdsList.getValue().getData()) {
            return followingCategoryIdsList;
        }
        DeskModelWrapper<List<Long>> modelWrapper = new DeskModelWrapper<>();
        List<Long> relatedCategoryIds = mDeskPortalSDKDB.deskCommunityCategoryDAO().getFollowingCommunityCategories();
        modelWrapper.setData(relatedCategoryIds);
        followingCategoryIdsList.setValue(modelWrapper);
        return followingCategoryIdsList;
    }

    /**
     * Public method to fetch insId based on the fcmId.
     *
     * @param fcmId unique firebase token gnerated against mobile device.
     */
    public void getInsIdAndRegister(String fcmId) {
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();

                // Two steps: fetch insId, store it through fileHandler, then register the push
                // token with it. A failure or missing body is only logged, so no registration
                // follows.
                mNetworkInterface.getInsId(options, oAuthToken).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DeskUtil.checkAndLogMessage("INSID Fetch failed " + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                        if (response.body() != null) {

                            fileHandler.setInsId(response.body().get("insId").getAsString());
                            // registerForPush is called with register true and no completion
                            // callback.
                            registerForPush(fcmId, response.body().get("insId").getAsString(), true, null);
                        } else {
                            DeskUtil.checkAndLogMessage("INSID Fetch failed ");
                        }
                    }
                });
            }
        });

    }

    /**
     * Public method to fetch the solution category details.
     *
     * @param categoryName permalink of the selected category.
     * @return MutableLiveData of {@link DeskCategoryResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskCategoryResponse>> getKBCategoryDetails(String categoryName) {
        MutableLiveData<DeskModelWrapper<DeskCategoryResponse>> categorySingle = new MutableLiveData<>();
        final DeskModelWrapper<DeskCategoryResponse> responseWrapper = new DeskModelWrapper<>();

        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    categorySingle.postValue(responseWrapper);
                } else {
                    // The category is looked up by its permalink sent as a query option, and the
                    // first entry of the returned list is used. An empty list publishes a wrapper
                    // with neither data nor error.
                    options.put("permalink", categoryName);
                    mNetworkInterface.getSingleKBCategoryWithPermalink(options, oAuthToken).enqueue(new Callback<DeskCategoryListResponse>() {
                        @Override
                        public void onFailure(Call<DeskCategoryListResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            categorySingle.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskCategoryListResponse> call, retrofit2.Response<DeskCategoryListResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                                responseWrapper.setData(response.body().getData().get(0));

                            }
                            categorySingle.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return categorySingle;
    }

    /**
     * Public method to fetch the community category with the given id from the local database.
     *
     * @param categId The id of the community category to be fetched.
     * @return MutableLiveData of {@link DeskCommunityResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskCommunityResponse> getParentId(long categId) {
        MutableLiveData<DeskCommunityResponse> parentLiveData = new MutableLiveData<>();
        // Synchronous read of the stored community category for categId, set before the LiveData
        // is returned.
        parentLiveData.setValue(mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategory(categId));
        return parentLiveData;
    }

    /**
     * Public method to fetch the products list associated to the selected department.
     *
     * @param departmentId selected departmentId.
     * @return MutableLiveData of {@link ArrayList} of {@link DeskProductResponse} instance that holds the respective function response.
     */

    public MutableLiveData<ArrayList<DeskProductResponse>> getProducts(long departmentId) {
        // Raw MutableLiveData without a wrapper. Every failure publishes null, so null is the only
        // error signal callers get.
        MutableLiveData responseLiveData = new MutableLiveData();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseLiveData.postValue(null);
                } else {
                    // Requests a single page of up to 100 products for the department; nothing
                    // beyond that page is fetched.
                    options.put("from", String.valueOf(1));
                    options.put("limit", String.valueOf(100));
                    options.put("departmentId", String.valueOf(departmentId));
                    mNetworkInterface.getProducts(options, oAuthToken).enqueue(new Callback<DeskProductsList>() {

                        @Override
                        public void onFailure(Call<DeskProductsList> call, Throwable throwable) {
                            responseLiveData.setValue(null);
                        }

                        @Override
                        public void onResponse(Call<DeskProductsList> call, retrofit2.Response<DeskProductsList> response) {
                            ArrayList<DeskProductResponse> responseList = null;
                            if (response.body() != null) {
                                responseList = response.body().getData();
                            }
                            responseLiveData.setValue(responseList);
                        }
                    });
                }
            }
        });
        return responseLiveData;
    }

    /**
     * Public method to related recommended solutions for the article.
     *
     * @param categoryList search terms used for the local lookup when the network call is not possible or fails.
     * @param solutionId   The solution id of the solution for which the related articles to be fetched.
     * @param categoryId   The category id of the solution for which the related articles to be fetched.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<HashMap> getRelatedArticles(String[] categoryList, long solutionId, long categoryId) {
        MutableLiveData<HashMap> relatedArticles = new MutableLiveData<>();
        final MutableLiveData<HashMap> relatedArticlesResponse = relatedArticles;
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // When the pre-request step reports an error, and on transport failure, results
                // come from a local lookup using categoryList and solutionId.
                if (getErrorModel() != null) {
                    relatedArticles.setValue(mDeskPortalSDKDB.getRelatedArticles(categoryList, solutionId));
                } else {
                    options.put("solutionId", String.valueOf(solutionId));
                    // The server is sent the parent category id resolved from the database, not
                    // categoryId itself.
                    options.put("categoryId", String.valueOf(mDeskPortalSDKDB.getParentCategId(categoryId)));
                    mNetworkInterface.getRelatedArticles(options, oAuthToken).enqueue(new Callback<DeskSolutionsResponse>() {
                        @Override
                        public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {
                            relatedArticles.setValue(mDeskPortalSDKDB.getRelatedArticles(categoryList, solutionId));
                        }

                        @Override
                        public void onResponse(Call<DeskSolutionsResponse> call, retrofit2.Response<DeskSolutionsResponse> response) {
                            // A reply without data gives an empty map, so observers detect "no
                            // related articles" by the missing "solutionList" key. An HTTP error
                            // also ends here as an empty map.
                            HashMap map = new HashMap();
                            if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                map = new HashMap();
                                map.put("solutionList", response.body().getData());
                            }
                            relatedArticles.setValue(map);
                        }
                    });
                }
            }
        });
        return relatedArticlesResponse;
    }

    /**
     * Public method to fetch a topic.
     *
     * @param topicId The unique id of the topic to be fetched.
     * @return DeskForumResponse MutableLive instance that holds the respective function response.
     */
    public MutableLiveData<DeskForumResponse> getSingleTopic(String topicId) {
        MutableLiveData<DeskForumResponse> mGetSingleTopic = new MutableLiveData<>();
        // Offline: a toast and no value. Online: failures are ignored, and onResponse sets the
        // body directly, which is null for an HTTP error status.
        if (DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPI(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    // Asks for the topic with its attachments included.
                    options.put("include", "attachments");
                    mNetworkInterface.getSingleTopic(topicId, options, oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> response) {

                            mGetSingleTopic.setValue(response.body());
                        }
                    });

                }
            });
        } else {
            alertNetworkDisconnectivity();
        }
        return mGetSingleTopic;

    }

    /**
     * Public method to download an attachment of the selected solution.
     *
     * @param solutionId        The unique id of the selected solution.
     * @param attachmentContent The attachment details.
     * @return HashMap<String, String>> MutableLiveData of {@link DeskAttachmentResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getSolutionAttachment(final long solutionId, final DeskAttachmentResponse attachmentContent) {
        DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();

        MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        // Attachments are cached as files whose path comes from their id and name. An existing
        // file is returned at once as a map with the file path as key and the attachment id as
        // value, and no request is made.
        String path = fileHandler.getAttachmentPath(attachmentContent.getId(), attachmentContent.getName());
        File file = new File(path);
        String attachmentId = attachmentContent.getId();
        HashMap attachmentMap = new HashMap();
        if (file.exists()) {
            attachmentMap.put(path, attachmentId);
            responseWrapper.setData(attachmentMap);
            attachmentResponse.setValue(responseWrapper);
        } else {
            // Solution attachments download through the unauthorised path.
            sendAPIWithoutAuthorisation(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    // The attachment and both result holders are given to the call object before
                    // super.run(). The download is then enqueued with its inherited callback,
                    // which handles the reply; this method only starts it when no error model is
                    // set.
                    setAttachment(attachmentContent);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();

                    if (getErrorModel() == null) {
                        mNetworkInterface.downloadSolutionAttachment(solutionId, attachmentId, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Public method to get attachments list of the selected solution.
     *
     * @param solutionId The unique id of the selected solution.
     * @return LiveData of the {@link DeskAttachmentResponse} list that holds the respective local data or response.
     */
    public LiveData<List<DeskAttachmentResponse>> getSolutionAttachments(long solutionId) {
        MutableLiveData<List<DeskAttachmentResponse>> mSolutionAttachmentResponse = new MutableLiveData<>();
        // Stored attachments are published first. A successful reply syncs the table and
        // republishes; a null body deletes the stored list for the solution without publishing;
        // failures are ignored.
        mSolutionAttachmentResponse.setValue(mDeskPortalSDKDB.deskArticleAttachmentsDAO().getArticleAttchments(solutionId));
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                mNetworkInterface.getSolutionAttachments(solutionId, options, oAuthToken).enqueue(new Callback<DeskSolutionAttachListResponse>() {
                    @Override
                    public void onFailure(Call<DeskSolutionAttachListResponse> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<DeskSolutionAttachListResponse> call, retrofit2.Response<DeskSolutionAttachListResponse> response) {

                        if (null != response.body()) {
                            mDeskPortalSDKDB.syncArticleAttachments(response.body().getData(), solutionId);
                            mSolutionAttachmentResponse.setValue(response.body().getData());
                        } else {
                            mDeskPortalSDKDB.deskArticleAttachmentsDAO().deleteArticleAttachments(solutionId);
                        }
                    }
                });
            }
        });
        return mSolutionAttachmentResponse;
    }

    /**
     * Public method to get the solution details for the provided solution id.
     *
     * @param solutionId The unique id of the solution for which details to be fetched.
     * @return LiveData of {@link DeskSolutionResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> getSolutionDetails(final long solutionId) {
        MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> mDeskSolutionDetails = new MutableLiveData<>();
        DeskModelWrapper<DeskSolutionResponse> responseWrapper = new DeskModelWrapper<>();

        DeskSolutionResponse deskSolutionDetailsDB = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(solutionId);
        // A stored article counts as cached only when its answer text is non-empty. In that case
        // no request is made.
        if (deskSolutionDetailsDB != null && !TextUtils.isEmpty(deskSolutionDetailsDB.getAnswer())) {
            responseWrapper.setData(deskSolutionDetailsDB);
            mDeskSolutionDetails.setValue(responseWrapper);
            return mDeskSolutionDetails;
        }
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskSolutionDetails.postValue(responseWrapper);
                } else {
                    mNetworkInterface.getSolution(solutionId, options, oAuthToken).enqueue(new Callback<DeskSolutionResponse>() {
                        @Override
                        public void onFailure(Call<DeskSolutionResponse> call, Throwable t) {
                            responseWrapper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskSolutionResponse> call, retrofit2.Response<DeskSolutionResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else {
                                long answerResponseSize = 0;
                                boolean isAnswerSizeMore = false;
                                if (response.body() != null) {
                                    // Size is the answer's byte length in the platform default
                                    // charset, and the limit is 1.8 × 1,024,000 = 1,843,200 bytes.
                                    // Example: 2,000,000 bytes gives about 1.95, so the article is
                                    // not stored; 1,500,000 bytes gives about 1.46, so it is.
                                    answerResponseSize = response.body().getAnswer() != null ? response.body().getAnswer().getBytes().length : 0;
                                    // Answers larger than this are not stored in the local database
                                    isAnswerSizeMore = (answerResponseSize / 1024000.0) > 1.8;
                                    if (!isAnswerSizeMore) {
                                        mDeskPortalSDKDB.updateKBArticle(response.body());
                                    }
                                }

                                DeskSolutionResponse deskSolutionResponse = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(solutionId);
                                // An oversized answer is returned straight from the reply because
                                // it was not stored. Otherwise the stored row is read back and
                                // returned.
                                deskSolutionResponse = isAnswerSizeMore ? response.body() : deskSolutionResponse;
                                responseWrapper.setData(deskSolutionResponse);
                            }
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskSolutionDetails;
    }

    /**
     * Public method to get the details of solution for which the permalink is provided.
     *
     * @param permalink The permalink of the article which used as query for fetching the details.
     * @return MutableLiveData of {@link DeskSolutionResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> getSolutionDetails(final String permalink) {
        MutableLiveData<DeskModelWrapper<DeskSolutionResponse>> mDeskSolutionDetails = new MutableLiveData<>();
        DeskModelWrapper<DeskSolutionResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskSolutionDetails.postValue(responseWrapper);
                } else {
                    options.put("permalink", permalink);
                    mNetworkInterface.getSolutionWithPermaLink(options, oAuthToken).enqueue(new Callback<DeskSolutionResponse>() {
                        @Override
                        public void onFailure(Call<DeskSolutionResponse> call, Throwable t) {
                            responseWrapper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskSolutionResponse> call, retrofit2.Response<DeskSolutionResponse> response) {
                            if (response.body() != null) {
                                long answerResponseSize = response.body().getAnswer() != null ? response.body().getAnswer().getBytes().length : 0;
                                // Same 1,843,200-byte limit as the id-based overload.
                                boolean isAnswerSizeMore = (answerResponseSize / 1024000.0) > 1.8;
                                if (!isAnswerSizeMore) {
                                    mDeskPortalSDKDB.updateKBArticle(response.body());
                                }
                                // The result is read back from the database using the id in the
                                // reply, rather than taken from the reply itself.
                                DeskSolutionResponse deskSolutionResponse = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(response.body().getId());
                                responseWrapper.setData(deskSolutionResponse);
                            } else {
                                // A null body counts as an error whether or not an error body is
                                // present. The error body text is added when there is one.
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                if (response.errorBody() != null) {
                                    try {
                                        deskErrorModel.setErrorMsg(response.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            }
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskSolutionDetails;
    }

    /**
     * Public method to get the solution list based on the category id.
     *
     * @param categoryId  The unique id of the category for which the articles to be fetched.
     * @param from        The pagination value.
     * @param resultLiveData MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public void getSolutions(final long categoryId, final int from, MutableLiveData<DeskModelWrapper<HashMap>> resultLiveData) {
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();

                // Reuses the wrapper already held by resultLiveData, so the category map shown by
                // getCategoryAndSolution is updated rather than replaced.
                DeskModelWrapper<HashMap> resultResponse = resultLiveData != null && resultLiveData.getValue() != null ? resultLiveData.getValue() : new DeskModelWrapper<>();

                if (getErrorModel() != null) {
                    if (resultResponse.getData() != null) {
                        HashMap kbObject = resultResponse.getData();
                        kbObject.put("isBgRunning", false);
                        resultResponse.setData(kbObject);
                    }
                    resultResponse.setErrorModel(getErrorModel());
                    resultLiveData.postValue(resultResponse);
                }

                else {
                    // Pages of 50 articles starting at from, with 1 as the first page.
                    options.put("categoryId", String.valueOf(categoryId));
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(50));
                    final DeskModelWrapper<HashMap> resultResponseFinal = resultResponse;
                    mNetworkInterface.getSolutions(options, oAuthToken).enqueue(new Callback<DeskSolutionsResponse>() {
                        @Override
                        public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            resultResponseFinal.setErrorModel(deskErrorModel);
                            resultLiveData.setValue(resultResponseFinal);
                        }

                        @Override
                        public void onResponse(Call<DeskSolutionsResponse> call, retrofit2.Response<DeskSolutionsResponse> response) {
                            if (response.errorBody() != null) {
                                // On an HTTP error the first page clears the category's stored
                                // articles; later pages leave them in place.
                                if (from == 1) {
                                    mDeskPortalSDKDB.deskKBArticleDAO().deleteKBArticles(categoryId);
                                }
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                if (resultResponseFinal.getData() != null) {
                                    HashMap kbObject = resultResponseFinal.getData();
                                    kbObject.put("isBgRunning", false);
                                    resultResponseFinal.setData(kbObject);
                                }
                                resultResponseFinal.setErrorModel(deskErrorModel);
                                resultLiveData.setValue(resultResponseFinal);
                            } else if (response.body() != null && response.body().getData() != null) {
                                // Page 1 syncs, and so replaces, the category's stored articles.
                                // Later pages insert, adding to them.
                                if (from == 1) {
                                    mDeskPortalSDKDB.deskKBArticleDAO().articlesSync(categoryId, response.body().getData());
                                } else {
                                    mDeskPortalSDKDB.deskKBArticleDAO().insertKBArticles(response.body().getData());
                                }
                                // Re-reads the whole category map from the database, so the
                                // published data covers every page fetched so far.
                                HashMap kbObject = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
                                if (kbObject.isEmpty()) {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                    resultResponseFinal.setErrorModel(deskErrorModel);
                                }
                                // A full page of 50 sets isLoadMoreAvail. For example, 50 returned
                                // gives true and 37 gives false.
                                kbObject.put("isLoadMoreAvail", (response.body().getData() != null && response.body().getData().size() == 50));
                                kbObject.put("isBgRunning", false);
                                resultResponseFinal.setData(kbObject);
                                resultLiveData.setValue(resultResponseFinal);

                            } else {
                                // With neither a body nor an error body, page 1 clears the stored
                                // articles and nothing is published.
                                if (from == 1) {
                                    mDeskPortalSDKDB.deskKBArticleDAO().deleteKBArticles(categoryId);
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Public method to get thread details.
     *
     * @param ticketId, threadId The unique id of the ticket for which the thread to be fetched.
     * @return MutableLiveData of {@link DeskTicketThreadResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId) {
        MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> mThreadData = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketThreadResponse> responseWrapper = new DeskModelWrapper<>();

        // threadId must parse as a long. A stored thread with non-empty content is returned
        // without a request.
        DeskTicketThreadResponse threadResponse = mDeskPortalSDKDB.deskTicketThreadDAO().getTicketThread(Long.valueOf(threadId));
        if (threadResponse != null && !TextUtils.isEmpty(threadResponse.getContent())) {
            responseWrapper.setData(threadResponse);
            mThreadData.setValue(responseWrapper);
            return mThreadData;
        }

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mThreadData.postValue(responseWrapper);
                } else {
                    mNetworkInterface.getThread(ticketId, threadId, options, oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mThreadData.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, retrofit2.Response<DeskTicketThreadResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                                mThreadData.setValue(responseWrapper);
                            } else if (response.body() != null) {
                                // Stores the fetched thread, then publishes the stored copy rather
                                // than the reply object. A reply with neither a body nor an error
                                // body publishes nothing.
                                mDeskPortalSDKDB.updateTicketThread(response.body());
                                responseWrapper.setData(mDeskPortalSDKDB.deskTicketThreadDAO().getTicketThread(Long.valueOf(threadId)));
                                mThreadData.setValue(responseWrapper);
                            }

                        }
                    });
                }
            }
        });

        return mThreadData;
    }

    /**
     * Public method to download ticket comment attachments.
     *
     * @param ticketId, commentId The unique id of the ticket;unique id of the ticket comment for which the attachment to be fetched.
     * @param attachmentContent   The attachment details.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTicketCommentAttachment(final long ticketId, final long commentId, final DeskAttachmentResponse attachmentContent) {
        DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();

        MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        // Same file cache as the other attachment downloads, keyed by attachment id and name.
        String path = fileHandler.getAttachmentPath(attachmentContent.getId(), attachmentContent.getName());
        File file = new File(path);
        String attachmentId = attachmentContent.getId();
        HashMap attachmentMap = new HashMap();
        if (file.exists()) {
            attachmentMap.put(path, attachmentId);
            responseWrapper.setData(attachmentMap);
            attachmentResponse.setValue(responseWrapper);
        } else {

            // Ticket attachments go through sendAPI, the signed-in path, unlike solution and topic
            // attachments.
            sendAPI(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachmentContent);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();

                    if (getErrorModel() == null) {
                        mNetworkInterface.downloadTicketCommentAttachment(ticketId, commentId, attachmentId, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Public method to get ticket details.
     *
     * @param ticketId The unique id of the ticket for which the details to be fetched.
     * @return LiveData of {@link DeskTicketDetailResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskTicketDetailResponse> getTicketDetails(String ticketId) {
        MutableLiveData<DeskTicketDetailResponse> mTicketDetails = new MutableLiveData<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // No wrapper. Failures are printed and leave the LiveData unset, while any HTTP
                // reply sets the body, which is null for an error status.
                mNetworkInterface.getTicketDetails(ticketId, options, oAuthToken).enqueue(new Callback<DeskTicketDetailResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketDetailResponse> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<DeskTicketDetailResponse> call, retrofit2.Response<DeskTicketDetailResponse> response) {
                        DeskTicketDetailResponse ticketDetailResponse = response.body();
                        mTicketDetails.setValue(ticketDetailResponse);
                    }
                });
            }
        });
        return mTicketDetails;
    }

    /**
     * Public method to get ticket field details.
     *
     * @param refresh Currently unused.
     * @return LiveData of {@link ArrayList<DeskTicketFieldResponse>} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> getTicketFields(final long departmentId, boolean refresh) {
        MutableLiveData<DeskModelWrapper<ArrayList<DeskTicketFieldResponse>>> ticketFielsResponse = new MutableLiveData<>();
        final DeskModelWrapper<ArrayList<DeskTicketFieldResponse>> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    ticketFielsResponse.postValue(responseWrapper);
                } else {

                    // Fields are requested per department. The literal "apiName" is passed as the
                    // call's third argument.
                    options.put("departmentId", String.valueOf(departmentId));
                    mNetworkInterface.getTicketFields(options, oAuthToken, "apiName").enqueue(new Callback<DeskTicketFieldList>() {
                        @Override
                        public void onFailure(Call<DeskTicketFieldList> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            ticketFielsResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketFieldList> call, retrofit2.Response<DeskTicketFieldList> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                // Only the field list inside the reply is published; nothing is
                                // stored locally.
                                responseWrapper.setData(response.body().getData());
                            }

                            ticketFielsResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return ticketFielsResponse;
    }

    /**
     * Public method to fetch tickets.
     *
     * @param ticketId The unique id of the ticket details which needs to be fetched.
     * @return MutableLiveData of {@link DeskTicketResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketResponse>> getTicketList(String ticketId) {
        MutableLiveData<DeskModelWrapper<DeskTicketResponse>> mTicketDetails = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketResponse> responseWraper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWraper.setErrorModel(getErrorModel());
                    mTicketDetails.postValue(responseWraper);
                } else {
                    mNetworkInterface.getTicketList(ticketId, options, oAuthToken).enqueue(new Callback<DeskTicketResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                            responseWraper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            mTicketDetails.setValue(responseWraper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketResponse> call, retrofit2.Response<DeskTicketResponse> response) {
                            DeskTicketResponse ticketDetails = response.body();
                            // A body takes priority. Otherwise an error body becomes code 102, and
                            // a reply with neither goes out empty.
                            if (ticketDetails != null) {
                                responseWraper.setData(ticketDetails);
                            } else if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWraper.setErrorModel(deskErrorModel);
                            }
                            mTicketDetails.setValue(responseWraper);
                        }
                    });
                }
            }
        });
        return mTicketDetails;
    }

    /**
     * Public method to download ticket thread attachments.
     *
     * @param ticketId, threadId The unique id of the ticket; unique id of the ticket thread for which the attachment to be fetched.
     * @param attachmentContent  The attachment details.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTicketThreadAttachment(final long ticketId, final long threadId, final DeskAttachmentResponse attachmentContent) {
        DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();

        MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String path = fileHandler.getAttachmentPath(attachmentContent.getId(), attachmentContent.getName());
        File file = new File(path);
        String attachmentId = attachmentContent.getId();
        HashMap attachmentMap = new HashMap();
        if (file.exists()) {
            attachmentMap.put(path, attachmentId);
            responseWrapper.setData(attachmentMap);
            attachmentResponse.setValue(responseWrapper);
        } else {

            // Uses sendAPI like the ticket comment download. The file-exists check above avoids
            // any request for an attachment already saved.
            sendAPI(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachmentContent);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if (getErrorModel() == null) {
                        mNetworkInterface.downloadTicketThreadAttachment(ticketId, threadId, attachmentId, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Public method to fetch tickets.
     *
     * @param from            The pagination value.
     * @param ticketsResponse LiveData of {@link DeskTicketsResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> getTickets(final int from, MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> ticketsResponse) {
        // Callers pass the LiveData from the previous page so all pages share one stream; null
        // starts a new one.
        if (ticketsResponse == null) {
            ticketsResponse = new MutableLiveData<>();
        }
        final MutableLiveData<DeskModelWrapper<DeskTicketsResponse>> ticketsList = ticketsResponse;
        DeskTicketsResponse deskTicketsResponse = new DeskTicketsResponse();
        deskTicketsResponse.setData(mDeskPortalSDKDB.deskTicketDAO().getTickets());
        // Only the first page shows stored tickets at once. They are marked as background
        // fetching, with load-more off until the reply decides it.
        if (deskTicketsResponse.getData().size() > 0 && from == 1) {
            DeskModelWrapper<DeskTicketsResponse> ticketsWraper = new DeskModelWrapper<>();
            deskTicketsResponse.setBackgroundFetching(true);
            deskTicketsResponse.hasLoadMoreData(false);
            ticketsWraper.setData(deskTicketsResponse);
            ticketsList.setValue(ticketsWraper);
        }

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                DeskModelWrapper<DeskTicketsResponse> ticketsWraper = new DeskModelWrapper<>();
                if (getErrorModel() != null) {
                    // On a pre-request error clearTickets is given the page number, then whatever
                    // remains stored is published with the error.
                    mDeskPortalSDKDB.clearTickets(from);
                    DeskTicketsResponse ticketsResponse = mDeskPortalSDKDB.getTicketsList();
                    ticketsResponse.setBackgroundFetching(false);
                    ticketsWraper.setErrorModel(getErrorModel());
                    ticketsWraper.setData(ticketsResponse);
                    ticketsList.postValue(ticketsWraper);
                } else {
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(20));
                    // Limits the list to the configured department when one is set.
                    if (!TextUtils.isEmpty(fileHandler.getDepartmentId()))
                        options.put("departmentId", fileHandler.getDepartmentId());
                    mNetworkInterface.getTickets(options, oAuthToken).enqueue(new Callback<DeskTicketsResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketsResponse> call, Throwable t) {
                            // A transport failure publishes only the error, with no ticket data.
                            ticketsWraper.setErrorModel(new DeskErrorModel(102, t.getMessage()));
                            ticketsList.setValue(ticketsWraper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketsResponse> call, retrofit2.Response<DeskTicketsResponse> response) {
                            boolean hasMoreData = false;
                            if (response.errorBody() != null) {
                                mDeskPortalSDKDB.clearTickets(from);
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                ticketsWraper.setErrorModel(deskErrorModel);

                            } else if (response.body() != null) {
                                if (from == 1) {
                                    // Page 1 syncs the stored tickets to the reply; later pages
                                    // insert. Either way the full stored list is read back and
                                    // published below.
                                    mDeskPortalSDKDB.deskTicketDAO().ticketsSync(response.body().getData());
                                } else {
                                    mDeskPortalSDKDB.deskTicketDAO().insertTicketsList(response.body().getData());
                                }
                                // hasMoreData needs a full page of 20: 20 tickets give true and 8
                                // give false. Error and body-less replies leave it false.
                                hasMoreData = (response.body().getData() != null && response.body().getData().size() == 20);

                            } else {
                                mDeskPortalSDKDB.clearTickets(from);
                            }
                            DeskTicketsResponse ticketsResponse = mDeskPortalSDKDB.getTicketsList();
                            ticketsResponse.setBackgroundFetching(false);

                            // An empty stored list is flagged 103 "noData". After an HTTP error
                            // that cleared the table, this code replaces the 102 error set above.
                            if (ticketsResponse.getData().isEmpty()) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                ticketsWraper.setErrorModel(deskErrorModel);
                            }
                            ticketsResponse.hasLoadMoreData(hasMoreData);
                            ticketsWraper.setData(ticketsResponse);
                            ticketsList.setValue(ticketsWraper);
                        }

                    });
                }
            }
        });

        return ticketsList;
    }

    /**
     * Public method to download an attachment of the selected community topic.
     *
     * @param forumId           The unique id of the selected topic.
     * @param attachmentContent The attachment details.
     * @return HashMap<String, String>> MutableLiveData of {@link DeskAttachmentResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTopicAttachment(final long forumId, final DeskAttachmentResponse attachmentContent) {
        DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();

        MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String path = fileHandler.getAttachmentPath(attachmentContent.getId(), attachmentContent.getName());
        File file = new File(path);
        String attachmentId = attachmentContent.getId();
        HashMap attachmentMap = new HashMap();
        if (file.exists()) {
            attachmentMap.put(path, attachmentId);
            responseWrapper.setData(attachmentMap);
            attachmentResponse.setValue(responseWrapper);
        } else {
            // Topic attachments download through the unauthorised path.
            sendAPIWithoutAuthorisation(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachmentContent);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if (getErrorModel() == null) {
                        mNetworkInterface.downloadTopicAttachment(forumId, attachmentId, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Public method to download topic comment attachments.
     *
     * @param forumId           The unique id of the forum to which the topic comment was added.
     * @param commentId         The unique ide of the topic comment for which the attachment to be fetched.
     * @param attachmentContent The attachment details.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> getTopicCommentAttachment(final long forumId, final long commentId, final DeskAttachmentResponse attachmentContent) {
        DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();

        MutableLiveData<DeskModelWrapper<HashMap>> attachmentResponse = new MutableLiveData<>();
        String path = fileHandler.getAttachmentPath(attachmentContent.getId(), attachmentContent.getName());
        File file = new File(path);
        String attachmentId = attachmentContent.getId();
        HashMap attachmentMap = new HashMap();
        if (file.exists()) {
            attachmentMap.put(path, attachmentId);
            responseWrapper.setData(attachmentMap);
            attachmentResponse.setValue(responseWrapper);
        } else {
            // Topic comment attachments also use the unauthorised path; forumId and commentId
            // locate the comment.
            sendAPIWithoutAuthorisation(new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachmentContent);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();

                    if (getErrorModel() == null) {
                        mNetworkInterface.downloadTopicCommentAttachment(forumId, commentId, attachmentId, options, oAuthToken).enqueue(callback);
                    }
                }
            });
        }
        return attachmentResponse;
    }

    /**
     * Public method to fetch the comments for the provided forumtopic.
     *
     * @param topicId          The forum topic id for which the comments needs to be fetched.
     * @param from             The pagination size.
     * @param limit            The limit of the response.
     * @param commentsResponse LiveData of {@link DeskForumCommentResponse} instance that holds the respective function response.
     */
    public MutableLiveData<List<DeskForumCommentResponse>> getTopicComments(long topicId, int from, int limit, MutableLiveData<List<DeskForumCommentResponse>> commentsResponse) {

        if (commentsResponse == null) {
            commentsResponse = new MutableLiveData<>();
        }

        // Pages append to the list the passed LiveData already holds; passing null starts an empty
        // one.
        final MutableLiveData<List<DeskForumCommentResponse>> liveData = commentsResponse;
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                options.put("from", from + "");
                options.put("limit", limit + "");
                // Comments are requested in descending order.
                options.put("isDescending", String.valueOf(true));
                mNetworkInterface.getForumComments(topicId, options, oAuthToken).enqueue(new Callback<List<DeskForumCommentResponse>>() {
                    @Override
                    public void onFailure(Call<List<DeskForumCommentResponse>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<List<DeskForumCommentResponse>> call, retrofit2.Response<List<DeskForumCommentResponse>> response) {
                        // Each reply is appended to the end of the existing list as returned.
                        // Failures and null bodies publish nothing.
                        if (response.body() != null) {
                            List<DeskForumCommentResponse> list = liveData.getValue();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.addAll(response.body());
                            liveData.setValue(list);
                        }
                    }
                });
            }
        });
        return commentsResponse;

    }

    /**
     * Public method to fetch the forum details for the provided forumtopic id.
     *
     * @param forumId The forum topic id for which the details needs to be fetched.
     * @return LiveData of {@link DeskForumResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> getTopicDetails(long forumId) {
        MutableLiveData<DeskModelWrapper<DeskForumResponse>> mDeskForumDetailsResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskForumDetailsResponse.postValue(responseWrapper);
                } else {
                    // Asks for attachments to be included. The result is not stored locally.
                    options.put("include", "attachments");

                    mNetworkInterface.getForum(forumId, options, oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mDeskForumDetailsResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(response.body());
                            }
                            mDeskForumDetailsResponse.setValue(responseWrapper);

                        }
                    });
                }
            }
        });
        return mDeskForumDetailsResponse;

    }

    /**
     * Public method to fetch the forums list.
     *
     * @param categoryId The unique id of the category for which the forums needs to be fetched.
     * @param limit      The limit of the response.
     * @param from       The pagination value.
     * @param type       The type used for switching between category , feed details filter.
     * @param forumsList The LiveData which holds the category details.
     * @return LiveData of {@link DeskForumsList} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> getTopicsList(long categoryId, int from, int limit, String type, MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> forumsList) {
        MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> forumsLiveData;
        DeskModelWrapper<List<DeskForumResponse>> responseWrapper;

        // A supplied LiveData and its current wrapper are reused so pages build up in one object;
        // otherwise fresh ones are made.
        if (forumsList == null) {
            forumsLiveData = new MutableLiveData<>();
            responseWrapper = new DeskModelWrapper<>();
        } else {
            forumsLiveData = forumsList;
            responseWrapper = (forumsList.getValue() != null) ? forumsList.getValue() : new DeskModelWrapper<>();
        }

        final MutableLiveData<DeskModelWrapper<List<DeskForumResponse>>> forumsLiveDataFinal = forumsLiveData;
        final DeskModelWrapper<List<DeskForumResponse>> responseWrapperFinal = responseWrapper;
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapperFinal.setErrorModel(getErrorModel());
                    forumsLiveDataFinal.postValue(responseWrapperFinal);
                } else {
                    // type is sent only when non-empty.
                    options.put("categoryId", categoryId + "");
                    options.put("limit", limit + "");
                    options.put("from", from + "");
                    if (!TextUtils.isEmpty(type)) {
                        options.put("type", type);
                    }
                    mNetworkInterface.getForumsList(options, oAuthToken).enqueue(new Callback<DeskForumsList>() {
                        @Override
                        public void onFailure(Call<DeskForumsList> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapperFinal.setErrorModel(deskErrorModel);
                            forumsLiveDataFinal.setValue(responseWrapperFinal);
                        }

                        @Override
                        public void onResponse(Call<DeskForumsList> call, retrofit2.Response<DeskForumsList> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapperFinal.setErrorModel(deskErrorModel);
                            } else {
                                List<DeskForumResponse> responseForums = null;
                                if (forumsLiveDataFinal.getValue() != null) {
                                    responseForums = forumsLiveDataFinal.getValue().getData();
                                }
                                // from 0 starts a new list, and any other value appends to the
                                // list already published. Example: from 0 with 10 topics gives 10;
                                // a following call with from 10 and 10 more topics gives 20.
                                if (responseForums == null || from == 0) {
                                    responseForums = new ArrayList<>();
                                }
                                if (response != null && response.body() != null && response.body().getData() != null) {
                                    responseForums.addAll(response.body().getData());
                                    // An empty page sets 103 "noData" while keeping the topics
                                    // from earlier pages in the data.
                                    if (response.body().getData().size() == 0) {
                                        DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                        responseWrapperFinal.setErrorModel(deskErrorModel);
                                    }
                                }
                                responseWrapperFinal.setData(responseForums);
                            }
                            forumsLiveDataFinal.setValue(responseWrapperFinal);

                        }
                    });
                }
            }
        });
        return forumsLiveData;

    }

    /**
     * Public method to move topic.
     *
     * @param topicId         The unique id of the topic which needs to be moved.
     * @param commentJsonBody The request json body.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<Boolean> moveTopic(long topicId, JsonObject commentJsonBody) {
        MutableLiveData<Boolean> moveTopicResponse = new MutableLiveData<>();
        DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    // Publishes plain Booleans: false for any error, and true only when the reply
                    // has a body.
                    moveTopicResponse.postValue(false);
                } else {
                    mNetworkInterface.moveTopic(String.valueOf(topicId), commentJsonBody, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            moveTopicResponse.setValue(false);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.body() != null) {
                                moveTopicResponse.setValue(true);
                            } else {
                                moveTopicResponse.setValue(false);
                            }
                        }
                    });
                }
            }
        });
        return moveTopicResponse;
    }

    /**
     * Public method to register for push notifications.
     *
     * @param fcmId      unique firebase token generated against mobile device.
     * @param insId      unique insId associated to the users device.
     * @param register   boolean value indicating whether to register or unregister.
     * @param setAppData Runnable Interface callback.
     */
    public void registerForPush(String fcmId, String insId, boolean register, Runnable setAppData) {
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // Without a token nothing is sent and setAppData is never run.
                if (TextUtils.isEmpty(oAuthToken)) {
                    return;
                }
                // The authtoken option gets the token without its scheme prefix, while the request
                // header keeps the full value.
                String auth = oAuthToken.replace("Zoho-oauthtoken ", "");
                // These options describe the app and device to the push endpoint: app id, channel,
                // package name, device token, OS release, device details, insId and OS code.
                options.put("appId", fileHandler.getAppId());
                options.put("nfChannel", "CNS");
                options.put("bundleId", mContext.getPackageName());
                options.put("nfId", fcmId);
                options.put("sInfo", Build.VERSION.RELEASE);
                options.put("dInfo", DeskUtil.getInstance(mContext).getDeviceDetails());
                options.put("insId", insId);
                options.put("osCode", "android");
                options.put("authtoken", auth);
                Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (setAppData != null) {
                            setAppData.run();
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        // onResponse fires for any HTTP reply, so the registered flag is recorded
                        // even for an error status. setAppData runs after both success and
                        // failure.
                        fileHandler.isPushRegistered(register);
                        if (setAppData != null) {
                            setAppData.run();
                        }
                    }
                };
                // register chooses the register or unregister endpoint, and the boolean passed
                // with it matches that choice.
                if (register) {
                    mNetworkInterface.register(options, true, oAuthToken).enqueue(callback);
                } else {
                    mNetworkInterface.unregister(options, false, oAuthToken).enqueue(callback);
                }
            }
        });
    }

    /**
     * Public method to reply to a ticket.
     *
     * @param ticketId      The ticketId that corresponds to the reply.
     * @param conversations The conversation details that needs to be added under the reply.
     * @return MutableLiveData of {@link DeskTicketThreadResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> reply(String ticketId, JsonObject conversations) {
        MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> mReplyResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketThreadResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mReplyResponse.postValue(responseWrapper);
                } else {

                    mNetworkInterface.reply(conversations, ticketId, options, oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mReplyResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, retrofit2.Response<DeskTicketThreadResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                DeskTicketThreadResponse deskTicketThreadResponse = response.body();
                                // Tagged as "thread" with the parsed ticket id before the insert,
                                // so the stored row is linked to the ticket. ticketId must parse
                                // as a long.
                                deskTicketThreadResponse.setType("thread");
                                deskTicketThreadResponse.setTicketId(Long.valueOf(ticketId));
                                mDeskPortalSDKDB.deskTicketThreadDAO().insertTicketThread(deskTicketThreadResponse);
                                responseWrapper.setData(response.body());
                            }

                            mReplyResponse.setValue(responseWrapper);
                        }

                    });
                }
            }

        });

        return mReplyResponse;

    }

    /**
     * Public method to save desk app data to local file.
     *
     * @param orgId    organisation ID of the users organization.
     * @param deskKeys app key for the users organisation.
     */
    public void saveAppKeys(final long orgId, final String deskKeys) {
        SharedPreferences sp = fileHandler.getAppKeys();

        // The key check runs first, so stored data belonging to another org or app key is cleared
        // before any config fetch.
        checkAppKeys(sp, orgId, deskKeys);
        if (!fileHandler.isInitFetchDone()) {
            // getConfigData returns Object. Only a Call result is enqueued; any other value means
            // no request is made here.
            Object call = getConfigData();
            if (call instanceof Call) {
                ((Call<DeskConfigResponse>) call).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        // A failed config fetch clears the data set up during init and logs the
                        // message.
                        clearDataOnInitError();
                        t.printStackTrace();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, retrofit2.Response<DeskConfigResponse> response) {
                        if (response.body() != null) {
                            // The config body is stored through setDeskKey. A reply without a body
                            // only has its error body logged.
                            fileHandler.setDeskKey(response.body());
                        } else {
                            checkAndLogInitAPIErrorMessage(response.errorBody());
                        }
                    }
                });
            }
        }
    }

    /**
     * Public method to fetch the search suggestions.
     *
     * @param searchString           string which needs to be searhced.
     * @param includeCategories      passed on to the local search suggestion lookup.
     * @param isKeywordMetricsNeeded passed on to the article search request.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<HashMap> search(final String searchString, boolean includeCategories, boolean isKeywordMetricsNeeded) {
        MutableLiveData<HashMap> searchList = new MutableLiveData<>();
        // Local suggestions are published at once. The network search later inserts matching
        // articles and republishes suggestions recomputed from the database, so the results keep
        // the local format.
        searchList.setValue(mDeskPortalSDKDB.searchSuggestion(searchString, includeCategories));

        if (DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPIWithoutAuthorisation(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    // Pre-request errors, transport failures and HTTP errors all keep only the
                    // local suggestions already published.
                    if (getErrorModel() != null) {
                    } else {
                        options.put("searchStr", searchString);
                        // Limits the article search to the configured KB category when one is set.
                        if (!TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                            options.put("categoryId", fileHandler.getKbCategoryId());
                        }
                        mNetworkInterface.searchArticles(options, isKeywordMetricsNeeded, oAuthToken).enqueue(new Callback<DeskSolutionsResponse>() {
                            @Override
                            public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {

                            }

                            @Override
                            public void onResponse(Call<DeskSolutionsResponse> call, retrofit2.Response<DeskSolutionsResponse> response) {
                                if (response.errorBody() != null) {
                                } else if (response.body() != null) {
                                    mDeskPortalSDKDB.deskKBArticleDAO().insertKBArticles(response.body().getData());
                                    searchList.setValue(mDeskPortalSDKDB.searchSuggestion(searchString, includeCategories));

                                }
                            }
                        });
                    }
                }
            });
        } else {
            alertNetworkDisconnectivity();
        }
        return searchList;
    }

    /**
     * Public method to search topics.
     *
     * @param searchString The search string which must be queried.
     * @param from         The pagination value.
     * @param limit        The limit of the response.
     * @return MutableLiveData of {@link HashMap} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<HashMap>> searchTopics(String searchString, int from, int limit) {
        MutableLiveData<DeskModelWrapper<HashMap>> searchList = new MutableLiveData<>();
        DeskModelWrapper<HashMap> responseWrapper = new DeskModelWrapper<>();

        HashMap<String, Object> topicsResponse = new HashMap<>();
        // Matches stored history containing the string anywhere, e.g. "pay" matches "repayment".
        // The key is added only when something matches.
        List<DeskSearchHistoryEntity> searchhistoryList = mDeskPortalSDKDB.deskSearchHistoryDAO().searchSearchHistory("%" + searchString + "%");
        if (null != searchhistoryList && searchhistoryList.size() > 0) {
            topicsResponse.put("searchHistory", searchhistoryList);
        }
        responseWrapper.setData(topicsResponse);

        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    DeskErrorModel deskErrorModel = getErrorModel();
                    // Error code 101 from the pre-request step is reported as 103, the same code
                    // used for no data.
                    if (getErrorModel().getErrorCode() == 101) {
                        deskErrorModel.setErrorCode(103);
                    }
                    responseWrapper.setErrorModel(deskErrorModel);
                    searchList.postValue(responseWrapper);
                } else {
                    options.put("searchStr", searchString);
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(limit));
                    if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                        options.put("categoryId", fileHandler.getForumCategoryId());
                    }
                    mNetworkInterface.searchTopics(options, oAuthToken).enqueue(new Callback<DeskForumsList>() {
                        @Override
                        public void onFailure(Call<DeskForumsList> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            searchList.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumsList> call, retrofit2.Response<DeskForumsList> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                HashMap<String, Object> topicsResponse = new HashMap<>();
                                // topicsList is added to the map that may already hold
                                // searchHistory, so both reach the observer together.
                                if (responseWrapper.getData() != null) {
                                    topicsResponse = responseWrapper.getData();
                                }
                                topicsResponse.put("topicsList", response.body().getData());
                                responseWrapper.setData(topicsResponse);
                                // An empty topic list is flagged 103 "noData" while the data is
                                // still sent. A missing body gets the same code.
                                if (response.body().getData().size() == 0) {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                    responseWrapper.setErrorModel(deskErrorModel);
                                }
                            } else {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(103, "noData");
                                responseWrapper.setErrorModel(deskErrorModel);
                            }
                            searchList.setValue(responseWrapper);

                        }
                    });
                }
            }
        });
        return searchList;
    }

    /**
     * Public method to update the article vote count.
     *
     * @param solutionId The unique id of the kb article for which the vote count is to be updated.
     * @param isLike Like=true Dilike=false
     * @return MutableLiveData of {@link DeskModelWrapper} array list instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper> updateArticleVote(long solutionId, boolean isLike) {
        MutableLiveData<DeskModelWrapper> responseLiveData;
        DeskModelWrapper responseWrapper = new DeskModelWrapper();
        responseLiveData = new MutableLiveData<>();
        final MutableLiveData<DeskModelWrapper> finalResponseLiveData = responseLiveData;
        // Sent without sign-in; isLike picks the like or dislike endpoint.
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    finalResponseLiveData.postValue(responseWrapper);
                } else {
                    Call<ResponseBody> call = null;
                    if (isLike) {
                        call = mNetworkInterface.likeArticle(solutionId, options, oAuthToken);
                    } else {
                        call = mNetworkInterface.dislikeArticle(solutionId, options, oAuthToken);
                    }

                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            finalResponseLiveData.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                                finalResponseLiveData.setValue(responseWrapper);
                            } else {
                                // Success publishes a wrapper with neither data nor error, and the
                                // stored vote count is updated right after.
                                finalResponseLiveData.setValue(responseWrapper);
                                mDeskPortalSDKDB.updateArticleVoteCount(solutionId, isLike);
                            }
                        }
                    });
                }
            }
        });

        return responseLiveData;
    }

    /**
     * Public method to edite a ticket comments.
     *
     * @param ticketId      The ticketId that corresponds to the comment.
     * @param commentId     The comment id which must be edited.
     * @param conversations The conversation details are used to edit.
     * @return MutableLiveData of {@link DeskTicketCommentResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> updateComment(String ticketId, String commentId, JsonObject conversations) {
        MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> mEditCommentResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketCommentResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mEditCommentResponse.postValue(responseWrapper);
                } else {
                    mNetworkInterface.updateComment(conversations, ticketId, commentId, options, oAuthToken, true).enqueue(new Callback<DeskTicketCommentResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketCommentResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mEditCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketCommentResponse> call, retrofit2.Response<DeskTicketCommentResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                DeskTicketCommentResponse deskTicketCommentResponse = response.body();
                                // ticketId must parse as a long. The stored comment is updated
                                // from the reply, tagged as a "comment" of this ticket.
                                deskTicketCommentResponse.setTicketId(Long.valueOf(ticketId));
                                deskTicketCommentResponse.setType("comment");
                                mDeskPortalSDKDB.updateTicketComment(deskTicketCommentResponse);
                                responseWrapper.setData(response.body());
                            }
                            mEditCommentResponse.setValue(responseWrapper);

                        }
                    });
                }
            }

        });
        return mEditCommentResponse;
    }

    /**
     * Public method to update the draft.
     *
     * @param ticketId      The ticketId that corresponds to the reply.
     * @param threadId      The threadId that corresponds to the reply.
     * @param conversations The conversation details that needs to be added under the reply.
     * @return MutableLiveData of {@link DeskTicketThreadResponse} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> updateDraft(String ticketId, String threadId, JsonObject conversations) {
        MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> mReplyResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskTicketThreadResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mReplyResponse.postValue(responseWrapper);
                } else {
                    mNetworkInterface.updateThread(conversations, ticketId, threadId, options, oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mReplyResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, retrofit2.Response<DeskTicketThreadResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                // The stored thread is updated from the reply, and the reply
                                // itself is published.
                                mDeskPortalSDKDB.updateTicketThread(response.body());
                                responseWrapper.setData(response.body());
                            }
                            mReplyResponse.setValue(responseWrapper);

                        }
                    });
                }
            }
        });
        return mReplyResponse;
    }

    /**
     * Public method to change the ticket priority.
     *
     * @param ticketId    The unique id of the ticket for which the priority must be updated.
     * @param newPriority the priority name to be updated.
     * @return MutableLiveData of {@link Boolean} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> updatePriority(String ticketId, String newPriority) {
        MutableLiveData<DeskModelWrapper<Boolean>> priorityLiveData = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();

        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    priorityLiveData.postValue(responseWrapper);
                } else {
                    JsonObject input = new JsonObject();
                    // Only the priority property is sent, through the same update endpoint
                    // closeTicket uses. The stored priority changes only after the server returns
                    // a body.
                    input.addProperty("priority", newPriority);

                    mNetworkInterface.updateTicket(input, ticketId, options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            priorityLiveData.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                mDeskPortalSDKDB.updateTicketPriority(ticketId, newPriority);
                                responseWrapper.setData(true);
                            }
                            priorityLiveData.setValue(responseWrapper);
                        }
                    });
                }
            }
        });

        return priorityLiveData;

    }

    /**
     * Public method to update the topic.
     *
     * @param forumId        The unique id of the topic to be updated.
     * @param forumJsonInput The input json body.
     * @return MutableLiveData of {@link DeskForumResponse}. instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> updateTopic(long forumId, JsonObject forumJsonInput) {
        MutableLiveData<DeskModelWrapper<DeskForumResponse>> mAddTopoicResponse = new MutableLiveData<>();
        final DeskModelWrapper<DeskForumResponse> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddTopoicResponse.postValue(responseWrapper);
                } else {
                    // Asks for attachments in the updated topic. Nothing is stored locally.
                    options.put("include", "attachments");
                    mNetworkInterface.updateTopic(String.valueOf(forumId), forumJsonInput, options, oAuthToken).enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            mAddTopoicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else if (response.body() != null) {
                                responseWrapper.setData(response.body());
                            }
                            mAddTopoicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mAddTopoicResponse;

    }

    /**
     * Public method to upload the attachment for the provided file.
     *
     * @param mimeType     The type of the attachment.
     * @param displayName  The name of the attachment.
     * @param fileURI      The file content uri of the attachment.
     * @param attachmentId The id of the attachment, which is used to differenciate which attachment based on position.
     * @return MutableLiveData of {@link DeskAttachment} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadAttachment(String mimeType, String displayName, Uri fileURI, int attachmentId) {
        MutableLiveData<DeskModelWrapper<DeskAttachment>> attachmentResponse = new MutableLiveData<>();
        DeskModelWrapper<DeskAttachment> responseWrapper = new DeskModelWrapper<>();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                // Resolves the content URI to a file path when possible. Otherwise the stream is
                // copied into an app file named displayName through fileHandler, and that copy is
                // uploaded.
                String realPath = DeskUtil.getFilePath(mContext, fileURI);
                File file = null;
                if (realPath != null) {
                    file = new File(realPath);
                }
                try {
                    // The first openInputStream only tests that the URI can be opened. A
                    // FileNotFoundException leaves file null.
                    if (file == null && mContext.getContentResolver().openInputStream(fileURI) != null) {
                        fileHandler.writeFile(displayName, mContext.getContentResolver().openInputStream(fileURI));
                        file = new File(fileHandler.getUploadAttachmentPath(displayName));
                    }
                } catch (FileNotFoundException e) {

                }
                if (file != null && file.exists()) {
                    // The multipart body is built before super.run(), with one form part named
                    // "file" that carries displayName and the given MIME type.
                    final MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", displayName, RequestBody.create(MediaType.parse(mimeType), file)).build();
                    // super.run() runs only when a file exists, so a URI that cannot be resolved
                    // or read goes straight to the 102 error below.
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        attachmentResponse.postValue(responseWrapper);
                    } else {
                        mNetworkInterface.upload(body, options, oAuthToken).enqueue(new Callback<DeskAttachment>() {
                            @Override
                            public void onFailure(Call<DeskAttachment> call, Throwable t) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(deskErrorModel);
                                attachmentResponse.setValue(responseWrapper);
                            }

                            @Override
                            public void onResponse(Call<DeskAttachment> call, retrofit2.Response<DeskAttachment> response) {
                                if (response.errorBody() != null) {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                    try {
                                        deskErrorModel.setErrorMsg(response.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    responseWrapper.setErrorModel(deskErrorModel);
                                } else if (response.body() != null) {
                                    DeskAttachment attachment = response.body();
                                    // setIndex stores the caller's attachmentId on the reply, so
                                    // each result can be matched to the request that started it.
                                    attachment.setIndex(attachmentId);
                                    responseWrapper.setData(attachment);

                                }
                                attachmentResponse.setValue(responseWrapper);
                            }
                        });
                    }
                } else {
                    // No usable file: reported as 102 with an empty message.
                    DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                    responseWrapper.setErrorModel(deskErrorModel);
                    attachmentResponse.postValue(responseWrapper);
                }
            }
        });
        return attachmentResponse;
    }

    /**
     * Public method to upload the attachment for the provided file.
     *
     * @param mimeType    The type of the attachment.
     * @param displayName The name of the attachment.
     * @param fileURI     The file content uri of the attachment.
     * @param attachmentId The id of the attachment, which is used to differenciate which attachment based on position.
     * @return MutableLiveData of {@link DeskAttachment} instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadCommunityAttachment(String mimeType, String displayName, Uri fileURI, int attachmentId) {
        MutableLiveData<DeskModelWrapper<DeskAttachment>> attachmentResponse = new MutableLiveData<>();
        DeskModelWrapper<DeskAttachment> responseWrapper = new DeskModelWrapper<>();
        // Same file resolution as uploadAttachment, but sent through sendAPI to the community
        // endpoint. Here a reply without a body is also a 102 error.
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                String realPath = DeskUtil.getFilePath(mContext, fileURI);
                File file = null;
                if (realPath != null) {
                    file = new File(realPath);
                }
                try {
                    if (file == null && mContext.getContentResolver().openInputStream(fileURI) != null) {
                        fileHandler.writeFile(displayName, mContext.getContentResolver().openInputStream(fileURI));
                        file = new File(fileHandler.getUploadAttachmentPath(displayName));
                    }
                } catch (FileNotFoundException e) {

                }
                if (file != null && file.exists()) {
                    final MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", displayName, RequestBody.create(MediaType.parse(mimeType), file)).build();
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        attachmentResponse.postValue(responseWrapper);
                    } else {
                        mNetworkInterface.uploadCommunityAttachment(body, options, oAuthToken).enqueue(new Callback<DeskAttachment>() {
                            @Override
                            public void onFailure(Call<DeskAttachment> call, Throwable t) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(deskErrorModel);
                                attachmentResponse.setValue(responseWrapper);
                            }

                            @Override
                            public void onResponse(Call<DeskAttachment> call, retrofit2.Response<DeskAttachment> response) {
                                if (response.errorBody() != null) {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                    try {
                                        deskErrorModel.setErrorMsg(response.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    responseWrapper.setErrorModel(deskErrorModel);
                                } else if (response.body() != null) {
                                    DeskAttachment deskAttachment = response.body();
                                    deskAttachment.setIndex(attachmentId);
                                    responseWrapper.setData(deskAttachment);
                                } else {
                                    DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                    responseWrapper.setErrorModel(deskErrorModel);
                                }
                                attachmentResponse.setValue(responseWrapper);
                            }
                        });
                    }
                } else {
                    DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                    responseWrapper.setErrorModel(deskErrorModel);
                    attachmentResponse.postValue(responseWrapper);
                }

            }
        });
        return attachmentResponse;
    }

    /**
     * Public method to vote forum topic.
     *
     * @param forumId The unique id of the topic to be voted.
     * @return MutableLiveData of {@link  Boolean}. instance that holds the respective function response.
     */
    public MutableLiveData<DeskModelWrapper<Boolean>> voteTopic(long forumId) {
        MutableLiveData<DeskModelWrapper<Boolean>> followResponse = new MutableLiveData<>();
        final DeskModelWrapper<Boolean> responseWrapper = new DeskModelWrapper<>();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {
                    // A reply without an error body counts as success, whether or not it has a
                    // body.
                    mNetworkInterface.voteTopic(String.valueOf(forumId), options, oAuthToken).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel deskErrorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(deskErrorModel);
                            followResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            if (response.errorBody() != null) {
                                DeskErrorModel deskErrorModel = new DeskErrorModel(102, "");
                                try {
                                    deskErrorModel.setErrorMsg(response.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(deskErrorModel);
                            } else {
                                responseWrapper.setData(true);
                            }
                            followResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return followResponse;
    }
}
