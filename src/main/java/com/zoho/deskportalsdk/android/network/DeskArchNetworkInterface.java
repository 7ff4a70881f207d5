/*
 * Declares the portal's REST endpoints as Retrofit methods and builds the client that serves them.
 * Each method names a path relative to the base URL set in Factory.create and takes its query
 * parameters as a map. Every endpoint except getConfig and createGuestTicket also takes the
 * Authorization header value as an argument, so callers must pass the token on each call.
 * Factory.create puts together an OkHttp client with a disk cache, timeouts, logging and a
 * header-adding interceptor, and on older Android releases a custom SSL socket factory. It hands
 * that client to Retrofit with Gson conversion. A returned Call sends nothing until the caller
 * executes or enqueues it.
 */
package com.zoho.deskportalsdk.android.network;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskUserDetailsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Retrofit builds the implementation of this interface at runtime from its annotations. Each
 * method's return type picks the model Gson parses the body into, while ResponseBody leaves the
 * raw bytes unparsed for the caller.
 */
@SuppressWarnings("unused")
public interface DeskArchNetworkInterface {

    /**
     * The body is parsed into a generic JsonObject rather than a typed model, so callers read its
     * fields by key.
     */
    @GET("feed/installationId")
    Call<JsonObject> getInsId(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Profile details are fetched with POST on the same "me" path that updateProfileInfo writes to
     * with PUT.
     */
    @POST("me")
    Call<DeskUserDetailsResponse> getProfileInfo(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * This and createGuestTicket are the only endpoints here that send no Authorization header.
     */
    @GET("web/mobileapp")
    Call<DeskConfigResponse> getConfig(@QueryMap Map<String, String> params);

    /**
     * upload and uploadAttachment declare the same POST to "uploads" with the same parameters. The
     * RequestBody is sent as given, so the caller sets its content and media type.
     */
    @POST("uploads")
    Call<DeskAttachment> upload(@Body RequestBody requestBody, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("uploads")
    Call<DeskAttachment> uploadAttachment(@Body RequestBody requestBody, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Gson serializes the JsonObject as the request body as it stands; no model class shapes it.
     */
    @POST("communityTopics")
    Call<DeskForumResponse> addNewTopic(@Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityAttachments")
    Call<DeskAttachment> uploadCommunityAttachment(@Body RequestBody requestBody, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("communityMyDraftedTopics/{topicId}/move")
    Call<ResponseBody> moveTopic(@Path("topicId") String topicId, @Body JsonObject body, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets")
    Call<DeskTicketsResponse> getTickets(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * getTicketList and getTicketDetails send the same GET on tickets/{ticketId} but parse the
     * reply into different models, DeskTicketResponse here and DeskTicketDetailResponse below.
     */
    @GET("tickets/{ticketId}")
    Call<DeskTicketResponse> getTicketList(@Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/threads")
    Call<DeskTicketThreadsResponse> getThreads(@Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}")
    Call<DeskTicketDetailResponse> getTicketDetails(@Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/threads/{threadId}")
    Call<DeskTicketThreadResponse> getThread(@Path("ticketId") String ticketId, @Path("threadId") String threadId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * getCommunityList and getCommunityCategoriesList both GET "communityCategory" and differ only
     * in the model the reply is parsed into.
     */
    @GET("communityCategory")
    Call<DeskCommunityListResponse> getCommunityList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbCategories")
    Call<DeskCategoryListResponse> getCategories(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles")
    Call<DeskSolutionsResponse> getSolutions(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Retrofit sends the boolean header as the text "true" or "false".
     */
    @GET("kbArticles/search")
    Call<DeskSolutionsResponse> searchArticles(@QueryMap Map<String, String> params, @Header("isKeywordMetricsNeeded") boolean isKeywordMetricsNeeded, @Header("Authorization") String authorization);

    /**
     * A long path value is written as its decimal digits, for example 42 gives kbArticles/42.
     */
    @GET("kbArticles/{id}")
    Call<DeskSolutionResponse> getSolution(@Path("id") long solutionId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/relatedArticleSearch")
    Call<DeskSolutionsResponse> getRelatedArticles(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("kbArticles/{solutionId}/feedbacks")
    Call<ResponseBody> articleFeedback(@Path("solutionId") long solutionId, @Body JsonObject feedbackData, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The returned ResponseBody streams the file content; the caller must read and close it, or
     * the connection is not released.
     */
    @GET("kbArticles/{solutionId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadSolutionAttachment(@Path("solutionId") long solutionId, @Path("attachId") String attachId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Like and dislike send no request body; the article id in the path and the query map carry
     * all the input.
     */
    @POST("kbArticles/{solutionId}/like")
    Call<ResponseBody> likeArticle(@Path("solutionId") long solutionId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("kbArticles/{solutionId}/dislike")
    Call<ResponseBody> dislikeArticle(@Path("solutionId") long solutionId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics")
    Call<DeskForumsList> getForumsList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("departments")
    Call<DeskDepartmentsList> getDepartments(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("products")
    Call<DeskProductsList> getProducts(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Retrofit leaves out a header whose argument is null, so passing null for featureFlags sends
     * the request without that header.
     */
    @GET("ticketsFields")
    Call<DeskTicketFieldList> getTicketFields(@QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("featureFlags") String featureFlags);

    @PUT("me")
    Call<JSONObject> updateProfileInfo(@Body JsonObject deviceDetailsJson, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityCategory/{categoryId}")
    Call<DeskCommunityResponse> getSingleCommunityCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The permalink lookups carry the permalink in the query map rather than in the path.
     */
    @GET("communityCategoryByPermalink")
    Call<DeskCommunityResponse> getSingleCommunityCategoryWithPermalink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbCategory/categoriesByPermalink")
    Call<DeskCategoryListResponse> getSingleKBCategoryWithPermalink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/{id}/attachments")
    Call<DeskSolutionAttachListResponse> getSolutionAttachments(@Path("id") long solutionId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("kbArticles/articleByPermalink")
    Call<DeskSolutionResponse> getSolutionWithPermaLink(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityCategory")
    Call<DeskCommunityCategoriesList> getCommunityCategoriesList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * newTicket and createTicket declare the same POST to "tickets" with the same parameters and
     * result type.
     */
    @POST("tickets")
    Call<DeskTicketResponse> newTicket(@Body JsonObject requestBody, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Parameter order does not matter to Retrofit; the annotations alone decide where the body,
     * path id and header go.
     */
    @POST("tickets/{ticketId}/threads")
    Call<DeskTicketThreadResponse> reply(@Body JsonObject requestBody, @Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The conversation list comes back as a raw ResponseBody, which the caller parses itself.
     */
    @GET("tickets/{ticketId}/conversations")
    Call<ResponseBody> getConversations(@Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("skipPlainTextConversion") boolean skipPlainTextConversion);

    @POST("tickets/{ticketId}/comments")
    Call<DeskTicketCommentResponse> addComment(@Body JsonObject requestBody, @Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("skipPlainTextConversion") boolean skipPlainTextConversion);

    @DELETE("tickets/{ticketId}/comments/{commentId}")
    Call<ResponseBody> deleteComment(@Path("ticketId") String ticketId, @Path("commentId") String commentId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("tickets/{ticketId}/comments/{commentId}")
    Call<DeskTicketCommentResponse> updateComment(@Body JsonObject requestBody, @Path("ticketId") String ticketId, @Path("commentId") String commentId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization, @Header("skipPlainTextConversion") boolean skipPlainTextConversion);

    @PUT("tickets/{ticketId}/threads/{threadId}")
    Call<DeskTicketThreadResponse> updateThread(@Body JsonObject requestBody, @Path("ticketId") String ticketId, @Path("threadId") String threadId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Ticket and thread ids are typed long here, while most other ticket endpoints take them as
     * String; both are put into the path the same way.
     */
    @GET("tickets/{ticketId}/threads/{threadId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketThreadAttachment(@Path("ticketId") long ticketId, @Path("threadId") long threadId, @Path("attachId") String attachId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("tickets/{ticketId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketCommentAttachment(@Path("ticketId") long ticketId, @Path("commentId") long commentId, @Path("attachId") String attachId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Guest tickets go to "createTickets" rather than "tickets" and carry no Authorization header.
     */
    @POST("createTickets")
    Call<DeskTicketResponse> createGuestTicket(@Body JsonObject jsonObject, @QueryMap Map<String, String> params);

    @POST("tickets")
    Call<DeskTicketResponse> createTicket(@Body JsonObject requestBody, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{forumId}")
    Call<DeskForumResponse> getForum(@Path("forumId") long forumId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("communityTopics/{topicId}")
    Call<DeskForumResponse> updateTopic(@Path("topicId") String topicId, @Body JsonObject requestData, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @DELETE("communityTopics/{topicId}")
    Call<ResponseBody> deleteTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * The reply is parsed as a top-level JSON array into a list, not as an object that wraps one.
     */
    @GET("communityTopics/{forumId}/comments")
    Call<List<DeskForumCommentResponse>> getForumComments(@Path("forumId") long forumId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/comments")
    Call<DeskForumCommentResponse> addCommunityComment(@Body JsonObject requestBody, @Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/comments/{commentId}/replies")
    Call<DeskForumCommentResponse> addCommunityCommentReply(@Body JsonObject requestBody, @Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/search")
    Call<DeskForumsList> searchTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("mostDiscussedCommunityTopics")
    Call<DeskTopicsList> getMostDiscussedTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("mostPopularCommunityTopics")
    Call<DeskTopicsList> getMostPopularTopics(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("communityTopics/{topicId}/comments/{commentId}")
    Call<DeskForumCommentResponse> editCommunityComment(@Body JsonObject requestData, @Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<DeskForumCommentResponse> editCommunityCommentReply(@Body JsonObject requestData, @Path("topicId") String topicId, @Path("commentId") String commentId, @Path("replyId") String replyId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @DELETE("communityTopics/{topicId}/comments/{commentId}")
    Call<ResponseBody> deleteTopicComment(@Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @DELETE("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<ResponseBody> deleteTopicCommentReply(@Path("topicId") String topicId, @Path("commentId") String commentId, @Path("replyId") String replyId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @PUT("tickets/{ticketId}")
    Call<ResponseBody> updateTicket(@Body JsonObject requestBody, @Path("ticketId") String ticketId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/like")
    Call<ResponseBody> voteTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/follow")
    Call<ResponseBody> followTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityTopics/{topicId}/unFollow")
    Call<ResponseBody> unFollowTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{topicId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicAttachment(@Path("topicId") long topicId, @Path("attachId") String attachId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{topicId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicCommentAttachment(@Path("topicId") long topicId, @Path("commentId") long commentId, @Path("attachId") String attachId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityPreferences")
    Call<DeskCommunityPreference> getCommunityPreferences(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityTopics/{topicId}")
    Call<DeskForumResponse> getSingleTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @GET("communityMyDraftedTopics")
    Call<DeskCommunityTopicDraftListResponse> getDraftList(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * register and unregister share the "feed/register" path and the isRegister header, and differ
     * only in the HTTP method, POST or DELETE.
     */
    @DELETE("feed/register")
    Call<ResponseBody> unregister(@QueryMap Map<String, String> params, @Header("isRegister") boolean isRegister, @Header("Authorization") String authorization);

    @POST("feed/register")
    Call<ResponseBody> register(@QueryMap Map<String, String> params, @Header("isRegister") boolean isRegister, @Header("Authorization") String authorization);

    @POST("communityCategory/{categoryId}/follow")
    Call<ResponseBody> followCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    @POST("communityCategory/{categoryId}/unFollow")
    Call<ResponseBody> unFollowCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params, @Header("Authorization") String authorization);

    /**
     * Each call to create builds a new OkHttp client, cache and Retrofit instance; nothing is kept
     * between calls.
     */
    class Factory {

        public static DeskArchNetworkInterface create() {

            // Log lines are routed through DeskUtil.checkAndLogMessage instead of being printed
            // directly.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    DeskUtil.checkAndLogMessage(message);
                }
            });
            // BASIC level logs only the request line and the response code, time and size, with no
            // headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            File httpCacheDirectory = DeskFileHandler.getNetworkCacheDir();
            // 5 * 1024 * 1024 is 5,242,880 bytes. OkHttp stores only responses that HTTP caching
            // rules allow, and evicts the oldest once the directory passes this size.
            int cacheSize = 5 * 1024 * 1024; // 5 MiB
            Cache cache = new Cache(httpCacheDirectory, cacheSize);
            // Connect, read and write each get their own two-minute limit rather than one shared
            // budget for the whole call.
            final OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).cache(cache);
            // Application interceptors run in the order they are added, so the logger sees each
            // request before the header interceptor below changes it.
            okHttpClient.addInterceptor(logging);
            okHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // newBuilder copies the incoming request, so the headers are added to a new
                    // request and the original is left unchanged.
                    Request.Builder builder = chain.request().newBuilder();
                    // OkHttp throws IllegalArgumentException for a header value with characters
                    // not allowed in headers. If the user-agent value fails, the referer is
                    // skipped too, and the request still goes out without them.
                    try {
                        builder.addHeader("user-agent", DeskUtil.getUserAgentToSend());
                        builder.addHeader("referer", DeskUtil.getReferer());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    if (ZohoDeskPortalSDK.Logger.isLogsEnabled())
                        okHttpClient.addInterceptor(logging);
                    // proceed passes the rebuilt request to the next interceptor and then to the
                    // network, and returns its response.
                    return chain.proceed(builder.build());
                }
            });

            // LOLLIPOP_MR1 is API level 22, so only devices on API 21 or lower get the custom
            // socket factory. If building it throws, the exception is swallowed and the client
            // keeps OkHttp's default factory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    ZohoDeskSSLSocketFactory factory = new ZohoDeskSSLSocketFactory();

                    // This overload of sslSocketFactory takes the trust manager alongside the
                    // factory, so OkHttp can check certificate chains with it.
                    okHttpClient.sslSocketFactory(factory, factory.getTrustManagerFactory());
                } catch (KeyManagementException e) {
                } catch (NoSuchAlgorithmException e) {
                } catch (KeyStoreException e) {
                }
            }
            // The builder is turned into a client here; changes made to the builder after this
            // point do not reach the built client.
            OkHttpClient client = okHttpClient.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit requires the base URL to end with a slash, and endpoint paths without a
            // leading slash resolve under it. A domain ending in a slash plus "portal/api/"
            // therefore turns "tickets" into that domain's portal/api/tickets.
            builder.baseUrl(ZohoDeskPortalSDK.getDomain() + "portal/api/");
            // GsonConverterFactory.create uses a default Gson, which ignores @Expose. Every
            // non-transient model field is read and written under its field name or
            // @SerializedName.
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(client);
            // Answers come back on the main thread, as Retrofit does on a device by default; said here
            // so that any host does the same, because the callbacks set LiveData values.
            final Handler mainThread = new Handler(Looper.getMainLooper());
            // A method reference to post serves as the Executor, so each callback is queued as a
            // Runnable on the main looper.
            builder.callbackExecutor(mainThread::post);
            Retrofit retrofit = builder.build();
            // create returns a dynamic proxy that turns each call on an interface method into a
            // Call built from that method's annotations.
            return retrofit.create(DeskArchNetworkInterface.class);
        }
    }
}
