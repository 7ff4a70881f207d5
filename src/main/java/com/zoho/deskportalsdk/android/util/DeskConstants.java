/*
 * Collects shared constants: string key names, two base URLs, local directory paths, topic type
 * values, attachment and module codes, notification identifiers and thresholds. Every String and
 * int here except DESK_EXTERNAL_DIRECTORY is a compile-time constant that Java inlines into
 * callers, so changing one means callers must be recompiled.
 */
package com.zoho.deskportalsdk.android.util;

import android.os.Environment;

public class DeskConstants {

    /**
     * The value is a name string, not a key itself.
     */
    public static final String API_KEY = "deskApiKey";
    public static final String APP_KEY = "deskAppKey";
    public static final String APP_PACKAGE_NAME = "deskAppPackageName";
    public static final String APP_TITLE = "appTitle";

    /**
     * The five attachment codes ARTICLE_ATTACHMENT, TOPIC_ATTACHMENT, TOPIC_COMMENT_ATTACHMENT,
     * TICKET_THREAD_ATTACHMENT and TICKET_COMMENT_ATTACHMENT use the distinct values 1 to 5; a new
     * code has to avoid these to stay distinguishable.
     */
    public static final int ARTICLE_ATTACHMENT = 1;
    public static final String ATTACHMENT_ID_1 = "attachmentId1";
    public static final String ATTACHMENT_ID_2 = "attachmentId2";

    public static final String ATTACHMENT_TYPE = "attachmentType";
    public static final String CAN_SHOW_AGENT_PHOTO = "canShowAgentPhoto";
    public static final String CHAT_ACCESS_KEY = "chatAccessKey";
    public static final String CHAT_APP_KEY = "chatAppKey";
    public static final String CHAT_PORTAL_NAME = "chatPortalName";
    public static final String COMMUNITY_ALLOWED_TYPES = "allowedTypes";
    /**
     * Ends with a slash, so relative paths appended to it must not begin with one.
     */
    public static final String COMMUNITY_BASE_URL = "https://zohodiscussions.com/";
    public static final String COMMUNITY_CATEGORY_ID = "communityCategoryId";
    public static final String COMMUNITY_CATEGORY_NAME = "communityCategoryName";
    public static final String COMMUNITY_COMMENT_ID = "communityCommentId";
    public static final String COMMUNITY_DEFAULT_TYPE = "defaultType";
    public static final String COMMUNITY_IS_LOCKED = "communityIsLocked";
    public static final String COMMUNITY_LIST_POSITION = "community_list_position";
    public static final String COMMUNITY_POST_COUNT = "communityPostCount";
    public static final String COMMUNITY_SUB_CATEGORY_ID = "communitySubCategoryId";
    public static final String COMMUNITY_SUB_CATEGORY_NAME = "communitySubCategoryName";
    public static final String COMMUNITY_TOPIC_DATA = "communityTopicData";
    public static final String COMMUNITY_TOPIC_ID = "communityTopicId";
    /**
     * Topic type values are upper case, and String.equals against them is case sensitive.
     */
    public static final String COMMUNITY_TOPIC_TYPE_DISCUSSION = "DISCUSSION";
    public static final String COMMUNITY_TOPIC_TYPE_IDEA = "IDEA";
    public static final String COMMUNITY_TOPIC_TYPE_PROBLEM = "PROBLEM";
    public static final String COMMUNITY_TOPIC_TYPE_QUESTION = "QUESTION";
    public static final String COMMUNITY_TOPIC_TYPE_ANNOUNCEMENT = "ANNOUNCEMENT";
    public static final String DEPARTMENT_ID = "departmentId";
    /**
     * Begins with a slash so it can be appended straight onto DESK_EXTERNAL_DIRECTORY.
     */
    public static final String DESK_EXTERNAL_ATTACHMENTS_DIRECTORY = "/Attachments";
    /**
     * Evaluated once, when the class is initialized, from the external storage path at that
     * moment; it is not a compile-time constant, so callers read it at run time.
     */
    public static final String DESK_EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zoho-Desk";
    public static final String DESK_PORTAL_NOTIFICATION_TAG = "deskPortalNotificationTag";
    public static final String EMAIL_ADDRESS = "emailAddress";
    public static final String EVENT_TYPE = "eventType";
    public static final String FCM_TOKEN = "fcmToken";
    public static final String FORUM_CATEGORY_ID = "forumCategoryId";
    public static final String HELP_CENTER_ARTICLE_ID = "helpCenterArticleId";
    public static final String HELP_CENTER_ARTICLE_TITLE = "helpCenterArticleTitle";
    /**
     * Follows the same trailing-slash rule as COMMUNITY_BASE_URL.
     */
    public static final String HELP_CENTER_BASE_URL = "https://desk.zoho.com/";
    public static final String HELP_CENTER_CATEGORY_ID = "helpCenterCategoryId";
    public static final String HELP_CENTER_CATEGORY_TITLE = "helpCenterCategoryTitle";
    public static final String HELP_CENTER_PARENT_CATEGORY_ID = "helpCenterParentCategoryId";
    public static final String HELP_CENTER_PERMALINK = "helpcenterPermalink";
    public static final String INS_ID = "insId";
    public static final String IS_CATEGORY = "isCategory";
    public static final String IS_FORUM_VISISBLE = "isForumVisible";
    public static final String IS_FROM_COMMUNITY = "from_community";
    public static final String IS_HELPCENTER_PUBLIC = "isHelpcenterPublic";
    public static final String IS_INIT_FETCH_DONE = "isInitFetchDone";
    public static final String IS_KB_VISISBLE = "isKbVisible";
    public static final String IS_LIVE_CHAT_ENABLED = "isLiveChatEnabled";
    public static final String IS_PUSH_ALLOWED = "isPushAllowed";
    public static final String IS_PUSH_REGISTERED = "isPushRegistered";
    public static final String IS_USER_SIGNED_IN = "isUserSignedIn";
    public static final String KB_ARTICLE_CSS_VERSION = "kbArticleCSSVersion";
    public static final String KB_CATEGORY_ID = "kbCategoryId";
    public static final String LANGUAGE = "language";
    public static final String LOGS_FILE_PATH = "logsFilepath";
    /**
     * The module indices use the values 0, 1 and 3; a new index must not reuse any of them.
     */
    public static final int MODULE_INDEX_COMMUNITY = 1;
    public static final int MODULE_INDEX_KB = 0;
    public static final int MODULE_INDEX_MY_TICKETS = 3;
    public static final String MODULE_TO_BE_OPENED = "moduleToBeOpened";
    /**
     * MIME_TYPE and UTF hold the standard names of the HTML content type and of a charset, in the
     * form Java and Android APIs accept.
     */
    public static final String MIME_TYPE = "text/html";
    public static final String NO_DATA_ERROR_MSG = "dataNotAvailable";
    public static final String NO_NETWORK_ERROR_MSG = "noInterConnection";

    public static final String ORG_ID = "deskOrgId";
    public static final String PORTAL_TICKETS_GROUP = "TICKETSNOTIIFICATION";
    public static final String PORTAL_TICKETS_NOTIFCATION_CHANNEL_ID = "DESK_PORTAL_TICKET_NOTIFICATION";

    public static final int PORTAL_TICKETS_NOTIFICATION_ID = 105;
    public static final String SCREEN_SPECIFIC_CONFIG = "screenSpecificConfig";
    public static final String SHOW_COMMUNITY = "showCommunity";
    public static final String SHOW_CREATE_TICKET = "showCreateTicket";
    public static final String SHOW_KB = "showKB";
    public static final String SHOW_MY_TICKETS = "showMyTickets";
    public static final String SHOW_NAV_DRAWER = "showNavDrawer";
    /**
     * SOLUTION_THRESHOLD, TICKET_THRESHOLD and TOPIC_THRESHOLD are plain counts with no unit in
     * the code; TICKET_THRESHOLD and TOPIC_THRESHOLD share the value 20.
     */
    public static final int SOLUTION_THRESHOLD = 50;
    public static final String SOURCE_OF_THE_EVENT = "sourceOfTheEvent";
    public static final int TICKET_COMMENT_ATTACHMENT = 5;
    public static final int TICKET_THRESHOLD = 20;
    public static final int TICKET_THREAD_ATTACHMENT = 4;
    public static final int TOPIC_ATTACHMENT = 2;
    public static final int TOPIC_COMMENT_ATTACHMENT = 3;
    public static final int TOPIC_THRESHOLD = 20;
    public static final String USER_ID = "userId";
    public static final String USER_PORTAL_ID = "userPortalID";
    public static final String USER_TIMEZONE = "userTimezone";
    public static final String UTF = "UTF-8";

}
