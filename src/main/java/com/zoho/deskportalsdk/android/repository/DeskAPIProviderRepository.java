/*
 * Wraps the portal's REST endpoints behind asynchronous methods that report through callbacks,
 * using one lazily created instance. The endpoints cover tickets, threads, community categories
 * and topics, departments, products, ticket fields, profile updates and attachment uploads. Each
 * public request method hands a DeskNetworkCall to either sendAPI or sendAPIWithoutAuthorisation;
 * its run() builds a query map holding portalId, stops through the callback when getErrorModel
 * returns a model, and otherwise enqueues a Retrofit call. A response with a body goes to the
 * callback's matching success method, while a missing body or a transport failure becomes a
 * DeskException. The constructor is private, so getInstance is the only way in, and its first call
 * sets the shared static context, file handler and network interface that every request reads.
 */
package com.zoho.deskportalsdk.android.repository;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskCommunityCategoriesList;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskProductsList;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldList;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.network.DeskTopicsList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Singleton repository whose request methods return at once and deliver results only through the
 * callback passed in; it relies on the inherited send helpers and on the appSecretId, oAuthToken,
 * fileHandler and mNetworkInterface fields.
 */
public class DeskAPIProviderRepository extends DeskAPIBaseRepository {

    /**
     * Created by the first getInstance call and kept from then on; nothing in this class clears or
     * replaces it.
     */
    private static DeskAPIProviderRepository instance;

    /**
     * Private so that getInstance is the only way to get a repository; the context goes on to the
     * base constructor.
     */
    private DeskAPIProviderRepository(Context context) {
        super(context);
    }

    /**
     * Keeps only the error message from the model; this is the exception every request method
     * hands back when getErrorModel reports an error before anything is sent.
     */
    private DeskCallback.DeskException convertErrorModelToException(DeskErrorModel errorModel) {
        return new DeskCallback.DeskException(errorModel.getErrorMsg());
    }

    /**
     * Only the first call builds the instance and assigns the static context, file handler and
     * network interface. Later calls return that same object and ignore their context argument, so
     * the first caller's context is the one kept.
     */
    public static DeskAPIProviderRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DeskAPIProviderRepository(context);
            mContext = context;
            fileHandler = DeskFileHandler.getInstance(mContext);
            mNetworkInterface = DeskArchNetworkInterface.Factory.create();
        }
        return instance;
    }

    /**
     * Helper overload that takes a fully built query map, including any resolved categoryId, and
     * sends it on the unauthorised path. The public getMostDiscussedTopics calls it, sometimes
     * from inside another request's callback, which then starts a second
     * sendAPIWithoutAuthorisation round.
     */
    private void getMostDiscussedTopics(Map<String, String> data, DeskCallback.DeskCommunityTopicsListCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                // The token is passed along even on this path; the query map arrives complete, so
                // nothing is added here.
                Call<DeskTopicsList> call = mNetworkInterface.getMostDiscussedTopics(data, oAuthToken);
                call.enqueue(new Callback<DeskTopicsList>() {
                    @Override
                    public void onResponse(Call<DeskTopicsList> call, Response<DeskTopicsList> response) {
                        // Retrofit hands a non-2xx reply to onResponse with a null body, so such a
                        // status is reported with the same generic message as an empty reply.
                        if (response != null && response.body() != null) {
                            callback.onTopicsListCompleted(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTopicsList> call, Throwable t) {
                        // Transport errors and bodies that cannot be converted arrive here; the
                        // cause is kept inside the DeskException so the caller can inspect it.
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Popular-topics twin of the discussed-topics helper. It takes a prepared query map and is
     * called by the public getMostPopularTopics once the category has been resolved.
     */
    private void getMostPopularTopics(Map<String, String> data, DeskCallback.DeskCommunityTopicsListCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Call<DeskTopicsList> call = mNetworkInterface.getMostPopularTopics(data, oAuthToken);
                call.enqueue(new Callback<DeskTopicsList>() {
                    @Override
                    public void onResponse(Call<DeskTopicsList> call, Response<DeskTopicsList> response) {
                        if (response != null && response.body() != null) {
                            callback.onTopicsListCompleted(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTopicsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Creates a ticket as a guest on the unauthorised path; onTicketAdded takes no arguments, so
     * the server's ticket body only decides success and is not handed on.
     */
    public void addGuestTicket(final JsonObject reqPayload, final DeskCallback.DeskAddGuestTicketCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                // When a model is present, its message becomes the exception and nothing is
                // enqueued; the portalId map built above then goes unused.
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The JSON payload is the request body and portalId the only query parameter; no
                // token is passed to createGuestTicket.
                Call<DeskTicketResponse> call = mNetworkInterface.createGuestTicket(reqPayload, data);
                call.enqueue(new Callback<DeskTicketResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketResponse> call, Response<DeskTicketResponse> response) {
                        // Retrofit gives onResponse a non-null response, so only the body is
                        // tested here.
                        if (response.body() != null) {
                            callback.onTicketAdded();
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Signed-in counterpart of addGuestTicket. It goes through sendAPI, sends the token with the
     * payload and hands the created ticket to the callback.
     */
    public void addTicket(final JsonObject reqPayload, final DeskCallback.DeskAddTicketCallback callback) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);

                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                Call<DeskTicketResponse> call = mNetworkInterface.newTicket(reqPayload, data, oAuthToken);
                call.enqueue(new Callback<DeskTicketResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketResponse> call, Response<DeskTicketResponse> response) {
                        // The body is read once into a local; a null body, as on a non-2xx status,
                        // becomes the generic exception.
                        DeskTicketResponse ticketResponse = response.body();
                        if (ticketResponse != null) {
                            callback.onTicketAdded(ticketResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Loads community categories. When the file handler holds a forum category id, only that one
     * category is fetched; otherwise the full list for the portal is fetched.
     */
    public void getCommunityCategories(final DeskCallback.DeskCommunityCategoriesCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // TextUtils.isEmpty treats null and "" alike. For example, a stored id "100"
                // fetches category 100 alone, while a missing id falls through to the list
                // endpoint.
                if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                    Call<DeskCommunityResponse> call = mNetworkInterface.getSingleCommunityCategory(fileHandler.getForumCategoryId(), data, oAuthToken);

                    call.enqueue(new Callback<DeskCommunityResponse>() {
                        @Override
                        public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                            if (response != null && response.body() != null) {
                                // The single category is wrapped in a one-element list, so the
                                // callback receives the same list type from both branches.
                                DeskCommunityCategoriesList communityCategoriesList = new DeskCommunityCategoriesList();

                                // This raw list shadows the outer query map, also named data,
                                // inside this callback; it holds only the fetched category.
                                ArrayList data = new ArrayList<>();
                                data.add(response.body());
                                communityCategoriesList.setData(data);

                                callback.onCommunityCategoriesCompleted(communityCategoriesList);
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });

                } else {
                    // No configured category, so every category of the portal is requested, with
                    // portalId as the only parameter.
                    Call<DeskCommunityCategoriesList> call = mNetworkInterface.getCommunityCategoriesList(data, oAuthToken);

                    call.enqueue(new Callback<DeskCommunityCategoriesList>() {
                        @Override
                        public void onResponse(Call<DeskCommunityCategoriesList> call, Response<DeskCommunityCategoriesList> response) {
                            if (response != null && response.body() != null) {
                                callback.onCommunityCategoriesCompleted(response.body());
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskCommunityCategoriesList> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches one category by its permalink, which is sent as a query parameter next to portalId.
     * Unlike getCommunityCategories, this lookup does not consult the configured forum category.
     */
    public void getCommunityCategoryWithPermalink(final DeskCallback.DeskCommunityCategoryCallback callback, final String permalink) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("portalId", appSecretId);
                data.put("permalink", permalink);

                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The permalink goes through as given; an empty or null value is not checked
                // before sending.
                Call<DeskCommunityResponse> call = mNetworkInterface.getSingleCommunityCategoryWithPermalink(data, oAuthToken);

                call.enqueue(new Callback<DeskCommunityResponse>() {
                    @Override
                    public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                        if (response != null && response.body() != null) {
                            callback.onCommunityCategoryCompleted(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Loads the portal's departments on the unauthorised path, with portalId as the only query
     * parameter.
     */
    public void getDepartments(final DeskCallback.DeskDepartmentsCallback callback) {
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("portalId", appSecretId);
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The result list goes straight to onDepartmentsLoaded; there is no filtering or
                // caching here.
                Call<DeskDepartmentsList> call = mNetworkInterface.getDepartments(data, oAuthToken);
                call.enqueue(new Callback<DeskDepartmentsList>() {
                    @Override
                    public void onResponse(Call<DeskDepartmentsList> call, Response<DeskDepartmentsList> response) {
                        if (response != null && response.body() != null) {
                            callback.onDepartmentsLoaded(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskDepartmentsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Decides which category to query, then calls the map-taking helper, so a configured forum
     * category limits the topics. With configured id "100": categoryId 0 queries 100; categoryId
     * 100 queries 100 directly; categoryId 205 first fetches category 205 and continues only if
     * its parent is 100. With no configured id, a positive categoryId is sent, and zero or a
     * negative value sends none.
     */
    public void getMostDiscussedTopics(final DeskCallback.DeskCommunityTopicsListCallback callback, final long categoryId, final String topicType, final int from, final int limit, final boolean includeCount) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                // Paging values travel as strings, so from 0 and limit 20 become "0" and "20", and
                // includeCount becomes "true" or "false".
                data.put("from", String.valueOf(from));
                data.put("limit", String.valueOf(limit));
                data.put("includeCount", String.valueOf(includeCount));

                // The type parameter is added only for a non-empty topicType; otherwise the
                // server's default applies.
                if (!TextUtils.isEmpty(topicType)) {
                    data.put("type", topicType);
                }
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // A non-positive categoryId means no category was asked for, so the configured id
                // is sent as stored, without parsing. Past this branch, the configured id must
                // parse as a long, or Long.valueOf in the next test throws NumberFormatException.
                if (categoryId <= 0 && !TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                    data.put("categoryId", fileHandler.getForumCategoryId());
                    getMostDiscussedTopics(data, callback);
                    return;
                } else if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())
                        && (!TextUtils.isEmpty(fileHandler.getForumCategoryId()) && Long.valueOf(fileHandler.getForumCategoryId()) != categoryId)) {
                    // The requested category must be a child of the configured forum category
                    Map<String, String> data1 = new HashMap<>();
                    // The lookup uses its own map with only portalId, so the paging and type
                    // parameters are not sent with the category fetch.
                    data1.put("portalId", appSecretId);
                    Call<DeskCommunityResponse> call1 = mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), data1, oAuthToken);

                    call1.enqueue(new Callback<DeskCommunityResponse>() {
                        @Override
                        public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                            if (response != null && response.body() != null) {
                                // Only a direct child passes, because the parsed configured id is
                                // compared with the fetched category's parentCategoryId; a
                                // grandchild of the configured category is refused.
                                if (Long.valueOf(fileHandler.getForumCategoryId()).longValue() == response.body().getParentCategoryId()) {
                                    // data is the outer query map captured by this callback.
                                    // categoryId is added only after the check passes, and the
                                    // helper then sends the topics request.
                                    data.put("categoryId", String.valueOf(categoryId));
                                    getMostDiscussedTopics(data, callback);
                                } else {
                                    // A category outside the configured one is reported as an
                                    // exception, and no topics request is made.
                                    callback.onException(new DeskCallback.DeskException("Server Exception. Trying to access the category which is not configured"));
                                }
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });
                    // Returns so the helper call at the end of run() does not fire while the
                    // asynchronous parent check is still pending.
                    return;
                } else {
                    // Reached when no forum category is configured, or when categoryId equals the
                    // configured one.
                    if (categoryId > 0) {
                        data.put("categoryId", String.valueOf(categoryId));
                    }
                }
                // Shared tail for the last branch only; the other two branches have already
                // returned or handed off to the callback.
                getMostDiscussedTopics(data, callback);
            }
        });
    }

    /**
     * Popular-topics version of getMostDiscussedTopics with the same category rules. It defaults
     * to the configured category, accepts another category only if it is a direct child of that
     * one, and passes a positive categoryId through when none is configured.
     */
    public void getMostPopularTopics(final DeskCallback.DeskCommunityTopicsListCallback callback, final long categoryId, final String topicType, final int from, final int limit, final boolean includeCount) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                data.put("from", String.valueOf(from));
                data.put("limit", String.valueOf(limit));
                data.put("includeCount", String.valueOf(includeCount));
                if (!TextUtils.isEmpty(topicType)) {
                    data.put("type", topicType);
                }
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // For example, categoryId -1 with configured "100" queries category 100 without
                // any lookup.
                if (categoryId <= 0 && !TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                    data.put("categoryId", fileHandler.getForumCategoryId());
                    getMostPopularTopics(data, callback);
                    return;
                } else if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())
                        && (!TextUtils.isEmpty(fileHandler.getForumCategoryId()) && Long.valueOf(fileHandler.getForumCategoryId()) != categoryId)) {
                    // The requested category must be a child of the configured forum category
                    Map<String, String> data1 = new HashMap<>();
                    data1.put("portalId", appSecretId);
                    // The requested category is fetched only to read its parent id, with only
                    // portalId as a query parameter.
                    Call<DeskCommunityResponse> call1 = mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), data1, oAuthToken);

                    call1.enqueue(new Callback<DeskCommunityResponse>() {
                        @Override
                        public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                            if (response != null && response.body() != null) {
                                if (Long.valueOf(fileHandler.getForumCategoryId()).longValue() == response.body().getParentCategoryId()) {
                                    data.put("categoryId", String.valueOf(categoryId));
                                    getMostPopularTopics(data, callback);
                                    // This return only leaves onResponse; run() has already
                                    // finished by the time the callback fires.
                                    return;
                                } else {
                                    callback.onException(new DeskCallback.DeskException("Server Exception. Trying to access the category which is not configured"));
                                }
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });
                    // Stops run() so that no topics request goes out before the parent check
                    // answers.
                    return;
                } else {
                    if (categoryId > 0) {
                        data.put("categoryId", String.valueOf(categoryId));
                    }
                }
                getMostPopularTopics(data, callback);
            }
        });
    }

    /**
     * Lists one department's products page by page; deptId, from and limit are all sent as
     * strings, and their range is not checked.
     */
    public void getProducts(final DeskCallback.DeskProductsCallback callback, final long deptId, final int from, final int limit) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("portalId", appSecretId);
                data.put("departmentId", String.valueOf(deptId));
                data.put("from", String.valueOf(from));
                data.put("limit", String.valueOf(limit));
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // Unlike most calls here, the same token-bearing interface method is used although
                // this runs on the unauthorised path.
                Call<DeskProductsList> call=mNetworkInterface.getProducts(data,oAuthToken);
                call.enqueue(new Callback<DeskProductsList>() {
                    @Override
                    public void onResponse(Call<DeskProductsList> call, Response<DeskProductsList> response) {
                        if (response != null && response.body() != null) {
                            callback.onProductsCompleted(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskProductsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Fetches a single thread of a ticket through the authorised sendAPI path; both ids go to the
     * interface as given.
     */
    public void getThread(final String ticketId, final String threadId, final DeskCallback.DeskTicketThreadCallback callback) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);

                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The ticket and thread ids are path values for the interface, and portalId is the
                // only query parameter.
                Call<DeskTicketThreadResponse> call = mNetworkInterface.getThread(ticketId, threadId, data, oAuthToken);
                call.enqueue(new Callback<DeskTicketThreadResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketThreadResponse> call, Response<DeskTicketThreadResponse> response) {
                        DeskTicketThreadResponse threadResponse = response.body();
                        if (threadResponse != null) {
                            callback.onTicketThreadCompleted(threadResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Pages through a ticket's threads via sendAPI; from and limit are query parameters next to
     * portalId.
     */
    public void getThreads(final String ticketId, final DeskCallback.DeskTicketThreadsCallback callback, final int from, final int limit) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                data.put("from", String.valueOf(from));
                data.put("limit", String.valueOf(limit));

                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The whole threads page is handed to the callback as received; paging further
                // means calling again with a larger from.
                Call<DeskTicketThreadsResponse> call = mNetworkInterface.getThreads(ticketId, data, oAuthToken);
                call.enqueue(new Callback<DeskTicketThreadsResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketThreadsResponse> call, Response<DeskTicketThreadsResponse> response) {
                        DeskTicketThreadsResponse threadsResponse = response.body();
                        if (threadsResponse != null) {
                            callback.onTicketThreadsCompleted(threadsResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketThreadsResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Fetches one ticket's details via sendAPI, with the ticket id as a path value and portalId as
     * the query.
     */
    public void getTicketDetails(final String ticketId, final DeskCallback.DeskTicketDetailsCallback callback) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                Call<DeskTicketDetailResponse> call = mNetworkInterface.getTicketDetails(ticketId, data, oAuthToken);
                call.enqueue(new Callback<DeskTicketDetailResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketDetailResponse> call, Response<DeskTicketDetailResponse> response) {
                        if (response.body() != null) {
                            callback.onTicketDetailsCompleted(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketDetailResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Lists tickets page by page through sendAPI. Its failure messages read "Server Error" rather
     * than the "Server Exception" used elsewhere, which matters to any caller matching on the
     * text.
     */
    public void getTickets(final DeskCallback.DeskTicketsListCallback callback, final int from, final int limit) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                data.put("from", String.valueOf(from));
                data.put("limit", String.valueOf(limit));
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The returned page goes whole to onTicketsListCompleted; from and limit are sent
                // exactly as passed.
                Call<DeskTicketsResponse> call = mNetworkInterface.getTickets(data, oAuthToken);
                call.enqueue(new Callback<DeskTicketsResponse>() {
                    @Override
                    public void onResponse(Call<DeskTicketsResponse> call, Response<DeskTicketsResponse> response) {
                        DeskTicketsResponse ticketsResponse = response.body();
                        if (ticketsResponse != null) {
                            callback.onTicketsListCompleted(ticketsResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Error"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketsResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Error", t));
                    }
                });
            }
        });
    }

    /**
     * Loads ticket field definitions for one department on the unauthorised path; the callback is
     * captured by the inner class as an effectively final parameter.
     */
    public void getTicketsFields(DeskCallback.DeskTicketsFieldsCallback callback, final long deptId) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("portalId", appSecretId);
                data.put("departmentId", String.valueOf(deptId));
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // "apiName" is passed as a fixed third argument to getTicketFields, in addition to
                // the query map and token.
                Call<DeskTicketFieldList> call = mNetworkInterface.getTicketFields(data, oAuthToken, "apiName");
                call.enqueue(new Callback<DeskTicketFieldList>() {
                    @Override
                    public void onResponse(Call<DeskTicketFieldList> call, Response<DeskTicketFieldList> response) {
                        if (response != null && response.body() != null) {
                            callback.onTicketsFieldsLoaded(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskTicketFieldList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Sends profile changes through sendAPI; the flat string map is turned into a Gson JsonObject,
     * the body type the interface takes.
     */
    public void updateProfileInfo(HashMap<String, String> inputData, final DeskCallback.DeskUpdateProfileCallback callback) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // Round trip through JSON text: a map holding firstName mapped to Ann becomes
                // {"firstName":"Ann"} and then a JsonObject with one string member. An empty map
                // gives an empty object.
                Gson mapper = new Gson();
                String requestJsonString = mapper.toJson(inputData);

                JsonObject changeInfoReqBody = mapper.fromJson(requestJsonString, JsonObject.class);

                // The reply is read as an org.json JSONObject and handed on unchanged to
                // onProfileUpdated.
                Call<JSONObject> call = mNetworkInterface.updateProfileInfo(changeInfoReqBody, data, oAuthToken);

                call.enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response != null && response.body() != null) {
                            callback.onProfileUpdated(response.body());
                        } else {
                            // On a missing body, the raw error body text, if any, is appended to
                            // the message. If there is no text or reading fails, the message ends
                            // with a bare trailing space; for example, an error body of {} gives
                            // "Server Exception {}".
                            String errorJsonStr = "";
                            if (response != null && response.errorBody() != null) {
                                try {
                                    errorJsonStr = response.errorBody().string();
                                } catch (IOException e) {
                                    errorJsonStr = "";
                                }
                            }
                            callback.onException(new DeskCallback.DeskException("Server Exception " + errorJsonStr));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Uploads one file as multipart form data under the part name "file", keeping its own file
     * name, on the unauthorised path; the created attachment goes to onUploadSuccess.
     */
    public void uploadAttachment(final DeskCallback.DeskUploadAttachmentCallback callback, final File file) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("portalId", appSecretId);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // For example, "Report.PDF" has its last dot at index 6, so ext is "pdf" and the
                // MIME type comes from the platform's table. A name with no dot gives -1, and
                // substring(0) makes the whole lower-cased name the extension.
                int linkPos = file.getName().lastIndexOf('.');
                String ext = file.getName().substring(linkPos + 1).toLowerCase();
                String type = "";
                if (ext != null) {
                    type = mimeTypeMap.getMimeTypeFromExtension(ext);
                }
                // An unrecognised extension gives null from MimeTypeMap; it is replaced with an
                // empty string, which MediaType.parse turns into no media type for the part.
                if (type == null) {
                    type = "";
                }
                // The body is built before the error-model check. OkHttp reads the file's bytes
                // when it writes the body, not here, so the file must still exist when the request
                // is sent.
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                        .build();
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The multipart body, the portalId map and the token are handed to the interface
                // together; a non-2xx reply leaves the body null and is reported as the generic
                // exception.
                Call<DeskAttachment> call = mNetworkInterface.uploadAttachment(requestBody, data, oAuthToken);
                call.enqueue(new Callback<DeskAttachment>() {
                    @Override
                    public void onResponse(Call<DeskAttachment> call, Response<DeskAttachment> response) {
                        if (response.body() != null) {
                            callback.onUploadSuccess(response.body());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskAttachment> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }
}
