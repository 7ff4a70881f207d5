package com.zoho.deskportalsdk.android.repository;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import c.f.c.e_2;
import c.f.c.m;

import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskUploadAttachmentResponse;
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

import j.b_2;
import j.d_2;
import j.r;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DeskAPIProviderRepository extends DeskAPIBaseRepository {

    private static DeskAPIProviderRepository instance;

    private DeskAPIProviderRepository(Context context) {
        super(context);
    }

    /**
     * Wraps only the message of the stored error model. Any other fields of the model do not reach
     * the callback.
     */
    private DeskCallback.DeskException convertErrorModelToException(DeskErrorModel errorModel) {
        return new DeskCallback.DeskException(errorModel.getErrorMsg());
    }

    /**
     * Lazily creates the single shared repository. Only the Context from the first call is kept.
     * Later calls return the same instance and ignore their argument. mContext, fileHandler and
     * mNetworkInterface are set once, right after construction. The check is not synchronized, so
     * concurrent first calls can each build an instance.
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
     * Sends the topics request with a fully built query map. The public overload above does the
     * category checks first and then calls this. An empty result maps to the generic "Server
     * Exception".
     */
    private void getMostDiscussedTopics(Map<String, String> data, DeskCallback.DeskCommunityTopicsListCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                b_2<DeskTopicsList> call = mNetworkInterface.getMostDiscussedTopics(data, oAuthToken);
                call.a(new d_2<DeskTopicsList>() {
                    @Override
                    public void onResponse(b_2<DeskTopicsList> call, r<DeskTopicsList> response) {
                        if (response != null && response.a() != null) {
                            callback.onTopicsListCompleted(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTopicsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Counterpart of the private getMostDiscussedTopics for the popular list. It only sends the
     * request and reports the outcome.
     */
    private void getMostPopularTopics(Map<String, String> data, DeskCallback.DeskCommunityTopicsListCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                b_2<DeskTopicsList> call = mNetworkInterface.getMostPopularTopics(data, oAuthToken);
                call.a(new d_2<DeskTopicsList>() {
                    @Override
                    public void onResponse(b_2<DeskTopicsList> call, r<DeskTopicsList> response) {
                        if (response != null && response.a() != null) {
                            callback.onTopicsListCompleted(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTopicsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    public void addGuestTicket(final m reqPayload, final DeskCallback.DeskAddGuestTicketCallback callback) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                // A stored error model stops the request before any network call. The callback
                // gets that error, and the server is never contacted. The map built above is
                // simply discarded.
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                b_2<DeskTicketResponse> call = mNetworkInterface.createGuestTicket(reqPayload, data);
                call.a(new d_2<DeskTicketResponse>() {
                    @Override
                    public void onResponse(b_2<DeskTicketResponse> call, r<DeskTicketResponse> response) {
                        // Unlike most handlers here, response is not checked for null before it is
                        // used.
                        if (response.a() != null) {
                            // The guest flow reports success without passing the created ticket
                            // back. addTicket, by contrast, hands over the response.
                            callback.onTicketAdded();
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Uses sendAPI, not sendAPIWithoutAuthorisation, so this request goes through the authorised
     * path in the base class. Guest tickets use the other path.
     */
    public void addTicket(final m reqPayload, final DeskCallback.DeskAddTicketCallback callback) {
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);

                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                b_2<DeskTicketResponse> call = mNetworkInterface.newTicket(reqPayload, data, oAuthToken);
                call.a(new d_2<DeskTicketResponse>() {
                    @Override
                    public void onResponse(b_2<DeskTicketResponse> call, r<DeskTicketResponse> response) {
                        DeskTicketResponse ticketResponse = response.a();
                        if (ticketResponse != null) {
                            callback.onTicketAdded(ticketResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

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
                // When a forum category is configured, only that one category is fetched. The
                // result is wrapped into a one-element list, so callers get the same list type in
                // both branches.
                if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                    b_2<DeskCommunityResponse> call = mNetworkInterface.getSingleCommunityCategory(fileHandler.getForumCategoryId(), data, oAuthToken);

                    call.a(new d_2<DeskCommunityResponse>() {
                        @Override
                        public void onResponse(b_2<DeskCommunityResponse> call, r<DeskCommunityResponse> response) {
                            if (response != null && response.a() != null) {
                                DeskCommunityCategoriesList communityCategoriesList = new DeskCommunityCategoriesList();

                                // A local list named data shadows the outer query map. Inside this
                                // handler, data refers to the list and not to the parameters.
                                ArrayList data = new ArrayList<>();
                                data.add(response.a());
                                communityCategoriesList.setData(data);

                                callback.onCommunityCategoriesCompleted(communityCategoriesList);
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(b_2<DeskCommunityResponse> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });

                } else {
                    b_2<DeskCommunityCategoriesList> call = mNetworkInterface.getCommunityCategoriesList(data, oAuthToken);

                    call.a(new d_2<DeskCommunityCategoriesList>() {
                        @Override
                        public void onResponse(b_2<DeskCommunityCategoriesList> call, r<DeskCommunityCategoriesList> response) {
                            if (response != null && response.a() != null) {
                                callback.onCommunityCategoriesCompleted(response.a());
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(b_2<DeskCommunityCategoriesList> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });
                }
            }
        });
    }

    /**
     * The permalink goes into the query map next to portalId. A null permalink is put into the map
     * as is.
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
                b_2<DeskCommunityResponse> call = mNetworkInterface.getSingleCommunityCategoryWithPermalink(data, oAuthToken);

                call.a(new d_2<DeskCommunityResponse>() {
                    @Override
                    public void onResponse(b_2<DeskCommunityResponse> call, r<DeskCommunityResponse> response) {
                        if (response != null && response.a() != null) {
                            callback.onCommunityCategoryCompleted(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskCommunityResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Loads the departments without the authorised path. Both a missing result and a transport
     * failure give "Server Exception".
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
                b_2<DeskDepartmentsList> call = mNetworkInterface.getDepartments(data, oAuthToken);
                call.a(new d_2<DeskDepartmentsList>() {
                    @Override
                    public void onResponse(b_2<DeskDepartmentsList> call, r<DeskDepartmentsList> response) {
                        if (response != null && response.a() != null) {
                            callback.onDepartmentsLoaded(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskDepartmentsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * from and limit are sent as decimal strings, e.g. from 0 and limit 10 give "0" and "10".
     * includeCount becomes "true" or "false". An empty or null topicType leaves out the type
     * parameter.
     */
    public void getMostDiscussedTopics(final DeskCallback.DeskCommunityTopicsListCallback callback, final long categoryId, final String topicType, final int from, final int limit, final boolean includeCount) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("portalId", appSecretId);
                data.put("from", String.valueOf(from));
                data.put("limit", String.valueOf(limit));
                data.put("includeCount", String.valueOf(includeCount));

                // TextUtils.isEmpty treats null and "" alike, so either one leaves out the type
                // filter.
                if (!TextUtils.isEmpty(topicType)) {
                    data.put("type", topicType);
                }
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // When no category is requested but a forum category is configured, the configured
                // one is sent as categoryId. The topic list is then scoped to that category and
                // never to the whole portal.
                if (categoryId <= 0 && !TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                    data.put("categoryId", fileHandler.getForumCategoryId());
                    getMostDiscussedTopics(data, callback);
                    return;
                } else if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())
                        && (!TextUtils.isEmpty(fileHandler.getForumCategoryId()) && Long.valueOf(fileHandler.getForumCategoryId()) != categoryId)) {
                    // The requested category must be a child of the configured forum category
                    Map<String, String> data1 = new HashMap<>();
                    data1.put("portalId", appSecretId);
                    b_2<DeskCommunityResponse> call1 = mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), data1, oAuthToken);

                    call1.a(new d_2<DeskCommunityResponse>() {
                        @Override
                        public void onResponse(b_2<DeskCommunityResponse> call, r<DeskCommunityResponse> response) {
                            if (response != null && response.a() != null) {
                                // The configured id is parsed from its stored string on each
                                // check. A stored value that is not a whole number throws
                                // NumberFormatException here, inside the response handler.
                                if (Long.valueOf(fileHandler.getForumCategoryId()).longValue() == response.a().getParentCategoryId()) {
                                    // The caller's categoryId is added to the map built in the
                                    // outer run, so the topic request keeps from, limit,
                                    // includeCount and type.
                                    data.put("categoryId", String.valueOf(categoryId));
                                    getMostDiscussedTopics(data, callback);
                                } else {
                                    // A category outside the configured parent is rejected with
                                    // its own message. This keeps it apart from the plain server
                                    // errors.
                                    callback.onException(new DeskCallback.DeskException("Server Exception. Trying to access the category which is not configured"));
                                }
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(b_2<DeskCommunityResponse> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });
                    // Returns so the unscoped request below is not also sent while the lookup is
                    // still in flight. Without it the callback could fire twice.
                    return;
                } else {
                    // Reached when no forum category is configured, or when the requested id
                    // equals the configured one. Zero or a negative id means "no filter", so
                    // categoryId is left out.
                    if (categoryId > 0) {
                        data.put("categoryId", String.valueOf(categoryId));
                    }
                }
                getMostDiscussedTopics(data, callback);
            }
        });
    }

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
                // Same scoping rules as getMostDiscussedTopics. Keep the two methods in step when
                // changing one of them.
                if (categoryId <= 0 && !TextUtils.isEmpty(fileHandler.getForumCategoryId())) {
                    data.put("categoryId", fileHandler.getForumCategoryId());
                    getMostPopularTopics(data, callback);
                    return;
                } else if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())
                        && (!TextUtils.isEmpty(fileHandler.getForumCategoryId()) && Long.valueOf(fileHandler.getForumCategoryId()) != categoryId)) {
                    // The requested category must be a child of the configured forum category
                    Map<String, String> data1 = new HashMap<>();
                    data1.put("portalId", appSecretId);
                    b_2<DeskCommunityResponse> call1 = mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), data1, oAuthToken);

                    call1.a(new d_2<DeskCommunityResponse>() {
                        @Override
                        public void onResponse(b_2<DeskCommunityResponse> call, r<DeskCommunityResponse> response) {
                            if (response != null && response.a() != null) {
                                if (Long.valueOf(fileHandler.getForumCategoryId()).longValue() == response.a().getParentCategoryId()) {
                                    // This return only leaves the handler early. The else branch
                                    // already ends it, so it adds nothing to the flow.
                                    data.put("categoryId", String.valueOf(categoryId));
                                    getMostPopularTopics(data, callback);
                                    return;
                                } else {
                                    callback.onException(new DeskCallback.DeskException("Server Exception. Trying to access the category which is not configured"));
                                }
                            } else {
                                callback.onException(new DeskCallback.DeskException("Server Exception"));
                            }
                        }

                        @Override
                        public void onFailure(b_2<DeskCommunityResponse> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception", t));
                        }
                    });
                    // Prevents the fallback request below from being sent as well while the parent
                    // check is still pending.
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
     * deptId, from and limit are always sent, even when zero or negative. There is no local range
     * check.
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
                b_2<DeskProductsList> call=mNetworkInterface.getProducts(data,oAuthToken);
                call.a(new d_2<DeskProductsList>() {
                    @Override
                    public void onResponse(b_2<DeskProductsList> call, r<DeskProductsList> response) {
                        if (response != null && response.a() != null) {
                            callback.onProductsCompleted(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskProductsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Fetches a single thread through the authorised path. ticketId and threadId are passed on
     * without checks.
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
                b_2<DeskTicketThreadResponse> call = mNetworkInterface.getThread(ticketId, threadId, data, oAuthToken);
                call.a(new d_2<DeskTicketThreadResponse>() {
                    @Override
                    public void onResponse(b_2<DeskTicketThreadResponse> call, r<DeskTicketThreadResponse> response) {
                        DeskTicketThreadResponse threadResponse = response.a();
                        if (threadResponse != null) {
                            callback.onTicketThreadCompleted(threadResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketThreadResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Pages through a ticket's threads. from and limit are passed on without range checks.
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
                b_2<DeskTicketThreadsResponse> call = mNetworkInterface.getThreads(ticketId, data, oAuthToken);
                call.a(new d_2<DeskTicketThreadsResponse>() {
                    @Override
                    public void onResponse(b_2<DeskTicketThreadsResponse> call, r<DeskTicketThreadsResponse> response) {
                        DeskTicketThreadsResponse threadsResponse = response.a();
                        if (threadsResponse != null) {
                            callback.onTicketThreadsCompleted(threadsResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketThreadsResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Fetches ticket details through the authorised path. As in addGuestTicket, response is used
     * without a null check.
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
                b_2<DeskTicketDetailResponse> call = mNetworkInterface.getTicketDetails(ticketId, data, oAuthToken);
                call.a(new d_2<DeskTicketDetailResponse>() {
                    @Override
                    public void onResponse(b_2<DeskTicketDetailResponse> call, r<DeskTicketDetailResponse> response) {
                        if (response.a() != null) {
                            callback.onTicketDetailsCompleted(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketDetailResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * Lists tickets through the authorised path. Failures here say "Server Error", not "Server
     * Exception", so anything matching on the message must handle both texts.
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
                b_2<DeskTicketsResponse> call = mNetworkInterface.getTickets(data, oAuthToken);
                call.a(new d_2<DeskTicketsResponse>() {
                    @Override
                    public void onResponse(b_2<DeskTicketsResponse> call, r<DeskTicketsResponse> response) {
                        DeskTicketsResponse ticketsResponse = response.a();
                        if (ticketsResponse != null) {
                            callback.onTicketsListCompleted(ticketsResponse);
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Error"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketsResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Error", t));
                    }
                });
            }
        });
    }

    /**
     * The fixed "apiName" argument is passed with every ticket fields request. The department id
     * is always sent, even when zero.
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
                b_2<DeskTicketFieldList> call = mNetworkInterface.getTicketFields(data, oAuthToken, "apiName");
                call.a(new d_2<DeskTicketFieldList>() {
                    @Override
                    public void onResponse(b_2<DeskTicketFieldList> call, r<DeskTicketFieldList> response) {
                        if (response != null && response.a() != null) {
                            callback.onTicketsFieldsLoaded(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskTicketFieldList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * The input map is serialised to a JSON string and parsed back into the request body type, so
     * the body carries exactly the input's key/value pairs. With an empty map, that means an empty
     * object.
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
                e_2 mapper = new e_2();
                String requestJsonString = mapper.a(inputData);

                m changeInfoReqBody = mapper.a(requestJsonString, m.class);

                b_2<JSONObject> call = mNetworkInterface.updateProfileInfo(changeInfoReqBody, data, oAuthToken);

                call.a(new d_2<JSONObject>() {
                    @Override
                    public void onResponse(b_2<JSONObject> call, r<JSONObject> response) {
                        if (response != null && response.a() != null) {
                            callback.onProfileUpdated(response.a());
                        } else {
                            // On a failed update, the error body text, if any, is added to the
                            // message so callers can see the server's reason. A read failure or a
                            // missing body leaves just "Server Exception " with its trailing
                            // space.
                            String errorJsonStr = "";
                            if (response != null && response.c() != null) {
                                try {
                                    errorJsonStr = response.c().string();
                                } catch (IOException e) {
                                    errorJsonStr = "";
                                }
                            }
                            callback.onException(new DeskCallback.DeskException("Server Exception " + errorJsonStr));
                        }
                    }

                    @Override
                    public void onFailure(b_2<JSONObject> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }

    /**
     * The MIME type is guessed from the file name extension. The multipart part is named "file"
     * and keeps the original file name.
     */
    public void uploadAttachment(final DeskCallback.DeskUploadAttachmentCallback callback, final File file) {
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("portalId", appSecretId);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // Without a dot, lastIndexOf gives -1, so substring(0) takes the whole name as the
                // extension. For example, "README" is looked up as "readme". For "photo.JPG", the
                // extension becomes "jpg".
                int linkPos = file.getName().lastIndexOf('.');
                String ext = file.getName().substring(linkPos + 1).toLowerCase();
                String type = "";
                // substring never returns null, so this check always passes. The null that matters
                // is the lookup result handled next.
                if (ext != null) {
                    type = mimeTypeMap.getMimeTypeFromExtension(ext);
                }
                // An unknown extension yields null from MimeTypeMap. It is replaced with "" before
                // it reaches MediaType.parse.
                if (type == null) {
                    type = "";
                }
                MultipartBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                        .build();
                // The error model is checked only after the multipart body is built. On error, the
                // built body is discarded unsent.
                if (getErrorModel() != null) {
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                b_2<DeskUploadAttachmentResponse> call = mNetworkInterface.uploadAttachment(requestBody, data, oAuthToken);
                call.a(new d_2<DeskUploadAttachmentResponse>() {
                    @Override
                    public void onResponse(b_2<DeskUploadAttachmentResponse> call, r<DeskUploadAttachmentResponse> response) {
                        // The response is used without a null check. An empty result is reported
                        // as a server exception.
                        if (response.a() != null) {
                            callback.onUploadSuccess(response.a());
                        } else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));
                        }
                    }

                    @Override
                    public void onFailure(b_2<DeskUploadAttachmentResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception", t));
                    }
                });
            }
        });
    }
}
