package com.zoho.deskportalsdk.android.network;

import android.os.Build;

import c.f.c.m;

import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskUploadAttachmentResponse;
import com.zoho.deskportalsdk.android.model.DeskUserDetailsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import j.b_2;
import j.s;
import j.w.a_2;
import j.w.e_2;
import j.w.h_2;
import j.w.l;
import j.w.p;
import j.w.r;

import java.io.File;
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

import org.json.JSONObject;

/**
 * Endpoint declarations. Every path here is relative and is resolved against the base built in
 * Factory.create(), which ends in "portal/api/".
 */
@SuppressWarnings("unused")
public interface DeskArchNetworkInterface {

    @e_2("feed/installationId")
    b_2<m> getInsId(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("me")
    b_2<DeskUserDetailsResponse> getProfileInfo(@r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * This call and createGuestTicket are the only ones that take no authorization argument. Every
     * other call expects the caller to pass one.
     */
    @e_2("web/mobileapp")
    b_2<DeskConfigResponse> getConfig(@r Map<String, String> params);

    /**
     * upload and uploadAttachment share the "uploads" path and the body type. They differ only in
     * the class the response is read into.
     */
    @l("uploads")
    b_2<DeskAttachment> upload(@a_2 RequestBody requestBody, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("uploads")
    b_2<DeskUploadAttachmentResponse> uploadAttachment(@a_2 RequestBody requestBody, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityTopics")
    b_2<DeskForumResponse> addNewTopic(@a_2 m body, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityAttachments")
    b_2<DeskAttachment> uploadCommunityAttachment(@a_2 RequestBody requestBody, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.m("communityMyDraftedTopics/{topicId}/move")
    b_2<ResponseBody> moveTopic(@p("topicId") String topicId, @a_2 m body, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("tickets")
    b_2<DeskTicketsResponse> getTickets(@r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * getTicketList and getTicketDetails share "tickets/{ticketId}". The response class comes only
     * from which method is called.
     */
    @e_2("tickets/{ticketId}")
    b_2<DeskTicketResponse> getTicketList(@p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("tickets/{ticketId}/threads")
    b_2<DeskTicketThreadsResponse> getThreads(@p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("tickets/{ticketId}")
    b_2<DeskTicketDetailResponse> getTicketDetails(@p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("tickets/{ticketId}/threads/{threadId}")
    b_2<DeskTicketThreadResponse> getThread(@p("ticketId") String ticketId, @p("threadId") String threadId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityCategory")
    b_2<DeskCommunityListResponse> getCommunityList(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbCategories")
    b_2<DeskCategoryListResponse> getCategories(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbArticles")
    b_2<DeskSolutionsResponse> getSolutions(@r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * Besides authorization, a few calls take extra named values: isKeywordMetricsNeeded here,
     * featureFlags for ticket fields, and skipPlainTextConversion for conversations and comments.
     */
    @e_2("kbArticles/search")
    b_2<DeskSolutionsResponse> searchArticles(@r Map<String, String> params, @h_2("isKeywordMetricsNeeded") boolean isKeywordMetricsNeeded, @h_2("Authorization") String authorization);

    @e_2("kbArticles/{id}")
    b_2<DeskSolutionResponse> getSolution(@p("id") long solutionId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbArticles/relatedArticleSearch")
    b_2<DeskSolutionsResponse> getRelatedArticles(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("kbArticles/{solutionId}/feedbacks")
    b_2<ResponseBody> articleFeedback(@p("solutionId") long solutionId, @a_2 m feedbackData, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbArticles/{solutionId}/attachments/{attachId}/content")
    b_2<ResponseBody> downloadSolutionAttachment(@p("solutionId") long solutionId, @p("attachId") String attachId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("kbArticles/{solutionId}/like")
    b_2<ResponseBody> likeArticle(@p("solutionId") long solutionId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("kbArticles/{solutionId}/dislike")
    b_2<ResponseBody> dislikeArticle(@p("solutionId") long solutionId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityTopics")
    b_2<DeskForumsList> getForumsList(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("departments")
    b_2<DeskDepartmentsList> getDepartments(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("products")
    b_2<DeskProductsList> getProducts(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("ticketsFields")
    b_2<DeskTicketFieldList> getTicketFields(@r Map<String, String> params, @h_2("Authorization") String authorization, @h_2("featureFlags") String featureFlags);

    @j.w.m("me")
    b_2<JSONObject> updateProfileInfo(@a_2 m deviceDetailsJson, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityCategory/{categoryId}")
    b_2<DeskCommunityResponse> getSingleCommunityCategory(@p("categoryId") String categoryId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityCategoryByPermalink")
    b_2<DeskCommunityResponse> getSingleCommunityCategoryWithPermalink(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbCategory/categoriesByPermalink")
    b_2<DeskCategoryListResponse> getSingleKBCategoryWithPermalink(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbArticles/{id}/attachments")
    b_2<DeskSolutionAttachListResponse> getSolutionAttachments(@p("id") long solutionId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("kbArticles/articleByPermalink")
    b_2<DeskSolutionResponse> getSolutionWithPermaLink(@r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * Same path as getCommunityList; only the response class differs.
     */
    @e_2("communityCategory")
    b_2<DeskCommunityCategoriesList> getCommunityCategoriesList(@r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * newTicket and createTicket have identical paths, parameters and response type.
     */
    @l("tickets")
    b_2<DeskTicketResponse> newTicket(@a_2 m requestBody, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("tickets/{ticketId}/threads")
    b_2<DeskTicketThreadResponse> reply(@a_2 m requestBody, @p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("tickets/{ticketId}/conversations")
    b_2<ResponseBody> getConversations(@p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization, @h_2("skipPlainTextConversion") boolean skipPlainTextConversion);

    @l("tickets/{ticketId}/comments")
    b_2<DeskTicketCommentResponse> addComment(@a_2 m requestBody, @p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization, @h_2("skipPlainTextConversion") boolean skipPlainTextConversion);

    @j.w.b_2("tickets/{ticketId}/comments/{commentId}")
    b_2<ResponseBody> deleteComment(@p("ticketId") String ticketId, @p("commentId") String commentId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.m("tickets/{ticketId}/comments/{commentId}")
    b_2<DeskTicketCommentResponse> updateComment(@a_2 m requestBody, @p("ticketId") String ticketId, @p("commentId") String commentId, @r Map<String, String> params, @h_2("Authorization") String authorization, @h_2("skipPlainTextConversion") boolean skipPlainTextConversion);

    @j.w.m("tickets/{ticketId}/threads/{threadId}")
    b_2<DeskTicketThreadResponse> updateThread(@a_2 m requestBody, @p("ticketId") String ticketId, @p("threadId") String threadId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * Ticket and thread ids are longs here but Strings in getThread and updateThread, so callers
     * holding Strings must convert them first.
     */
    @e_2("tickets/{ticketId}/threads/{threadId}/attachments/{attachId}/content")
    b_2<ResponseBody> downloadTicketThreadAttachment(@p("ticketId") long ticketId, @p("threadId") long threadId, @p("attachId") String attachId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("tickets/{ticketId}/comments/{commentId}/attachments/{attachId}/content")
    b_2<ResponseBody> downloadTicketCommentAttachment(@p("ticketId") long ticketId, @p("commentId") long commentId, @p("attachId") String attachId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("createTickets")
    b_2<DeskTicketResponse> createGuestTicket(@a_2 m jsonObject, @r Map<String, String> params);

    @l("tickets")
    b_2<DeskTicketResponse> createTicket(@a_2 m requestBody, @r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * forumId is a long here, while getSingleTopic fills the same communityTopics/{...} segment
     * from a String.
     */
    @e_2("communityTopics/{forumId}")
    b_2<DeskForumResponse> getForum(@p("forumId") long forumId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.m("communityTopics/{topicId}")
    b_2<DeskForumResponse> updateTopic(@p("topicId") String topicId, @a_2 m requestData, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.b_2("communityTopics/{topicId}")
    b_2<ResponseBody> deleteTopic(@p("topicId") String topicId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityTopics/{forumId}/comments")
    b_2<List<DeskForumCommentResponse>> getForumComments(@p("forumId") long forumId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityTopics/{topicId}/comments")
    b_2<DeskForumCommentResponse> addCommunityComment(@a_2 m requestBody, @p("topicId") String topicId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityTopics/{topicId}/comments/{commentId}/replies")
    b_2<DeskForumCommentResponse> addCommunityCommentReply(@a_2 m requestBody, @p("topicId") String topicId, @p("commentId") String commentId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityTopics/search")
    b_2<DeskForumsList> searchTopics(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("mostDiscussedCommunityTopics")
    b_2<DeskTopicsList> getMostDiscussedTopics(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("mostPopularCommunityTopics")
    b_2<DeskTopicsList> getMostPopularTopics(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.m("communityTopics/{topicId}/comments/{commentId}")
    b_2<DeskForumCommentResponse> editCommunityComment(@a_2 m requestData, @p("topicId") String topicId, @p("commentId") String commentId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.m("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    b_2<DeskForumCommentResponse> editCommunityCommentReply(@a_2 m requestData, @p("topicId") String topicId, @p("commentId") String commentId, @p("replyId") String replyId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.b_2("communityTopics/{topicId}/comments/{commentId}")
    b_2<ResponseBody> deleteTopicComment(@p("topicId") String topicId, @p("commentId") String commentId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.b_2("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    b_2<ResponseBody> deleteTopicCommentReply(@p("topicId") String topicId, @p("commentId") String commentId, @p("replyId") String replyId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @j.w.m("tickets/{ticketId}")
    b_2<ResponseBody> updateTicket(@a_2 m requestBody, @p("ticketId") String ticketId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityTopics/{topicId}/like")
    b_2<ResponseBody> voteTopic(@p("topicId") String topicId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityTopics/{topicId}/follow")
    b_2<ResponseBody> followTopic(@p("topicId") String topicId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityTopics/{topicId}/unFollow")
    b_2<ResponseBody> unFollowTopic(@p("topicId") String topicId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityTopics/{topicId}/attachments/{attachId}/content")
    b_2<ResponseBody> downloadTopicAttachment(@p("topicId") long topicId, @p("attachId") String attachId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityTopics/{topicId}/comments/{commentId}/attachments/{attachId}/content")
    b_2<ResponseBody> downloadTopicCommentAttachment(@p("topicId") long topicId, @p("commentId") long commentId, @p("attachId") String attachId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityPreferences")
    b_2<DeskCommunityPreference> getCommunityPreferences(@r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityTopics/{topicId}")
    b_2<DeskForumResponse> getSingleTopic(@p("topicId") String topicId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @e_2("communityMyDraftedTopics")
    b_2<DeskCommunityTopicDraftListResponse> getDraftList(@r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * unregister and register share "feed/register". Both take isRegister from the caller, so its
     * value is not tied to which method is used.
     */
    @j.w.b_2("feed/register")
    b_2<ResponseBody> unregister(@r Map<String, String> params, @h_2("isRegister") boolean isRegister, @h_2("Authorization") String authorization);

    @l("feed/register")
    b_2<ResponseBody> register(@r Map<String, String> params, @h_2("isRegister") boolean isRegister, @h_2("Authorization") String authorization);

    @l("communityCategory/{categoryId}/follow")
    b_2<ResponseBody> followCategory(@p("categoryId") String categoryId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    @l("communityCategory/{categoryId}/unFollow")
    b_2<ResponseBody> unFollowCategory(@p("categoryId") String categoryId, @r Map<String, String> params, @h_2("Authorization") String authorization);

    /**
     * create() builds a new client and proxy each time it is called; nothing is kept between
     * calls.
     */
    class Factory {

        /**
         * Cache, timeouts, interceptors and the optional socket factory must all be set on the
         * builder before build(). The built client cannot be changed afterwards.
         */
        public static DeskArchNetworkInterface create() {

            // Messages go through DeskUtil.checkAndLogMessage rather than straight to output.
            okhttp3.b.a_2 logging = new okhttp3.b.a_2(new okhttp3.b.a_2.b_2() {
                @Override
                public void log(String message) {
                    DeskUtil.checkAndLogMessage(message);
                }
            });
            logging.a(okhttp3.b.a_2.a_3.BASIC);
            File httpCacheDirectory = DeskFileHandler.getNetworkCacheDir();
            // 5 * 1024 * 1024 = 5,242,880 bytes of on-disk response cache.
            int cacheSize = 5 * 1024 * 1024; // 5 MiB
            Cache cache = new Cache(httpCacheDirectory, cacheSize);
            // Read, connect and write each allow 2 minutes. Each limit applies on its own, not as
            // a total for the request.
            final OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES).writeTimeout(2, TimeUnit.MINUTES).cache(cache);
            // Interceptors run in the order added, so this one sees each request before the
            // user-agent and referer values below are attached.
            okHttpClient.addInterceptor(logging);
            okHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) {
                    Request.Builder builder = chain.request().newBuilder();
                    // Both values are attached to every request made through this client.
                    try {
                        builder.addHeader("user-agent", DeskUtil.getUserAgentToSend());
                        builder.addHeader("referer", DeskUtil.getReferer());
                    } catch (IllegalArgumentException e) {
                        // OkHttp rejects some header values with IllegalArgumentException. The
                        // request still goes out, and if user-agent is the one rejected, referer
                        // is never attached.
                        e.printStackTrace();
                    }
                    if (ZohoDeskPortalSDK.Logger.isLogsEnabled())
                        okHttpClient.addInterceptor(logging);
                    // The rebuilt request, not the original, continues down the chain, which is
                    // what makes the added headers take effect.
                    return chain.proceed(builder.build());
                }
            });

            // Only below API 22 is a custom socket factory installed; newer versions keep the
            // platform default.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                // If the factory cannot be created, the exception is dropped and the default
                // socket factory stays in place.
                try {
                    ZohoDeskSSLSocketFactory factory = new ZohoDeskSSLSocketFactory();

                    okHttpClient.sslSocketFactory(factory, factory.getTrustManagerFactory());
                } catch (KeyManagementException e) {
                } catch (NoSuchAlgorithmException e) {
                } catch (KeyStoreException e) {
                }
            }
            OkHttpClient client = okHttpClient.build();
            s.b_2 builder = new s.b_2();
            // getDomain() must end with "/" for this join to read ".../portal/api/". The trailing
            // slash after api keeps relative paths like "tickets" under api instead of replacing
            // that segment.
            builder.a(ZohoDeskPortalSDK.getDomain() + "portal/api/");
            builder.a(j.v.a.a_2.a());
            builder.a(client);
            s retrofit = builder.a();
            return retrofit.a(DeskArchNetworkInterface.class);
        }
    }
}
