package com.zoho.deskportalsdk.android.network;

import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import org.json.JSONObject;

/**
 * This interface is the callback of zoho desk android sdk
 */

public interface DeskCallback {

    /**
     * On exception.
     *
     * @param apiException the DeskCallback.DeskException e
     */
    void onException(DeskException apiException);

    /**
     * Unlike the other nested callbacks, this one does not extend DeskCallback, so implementers
     * get no onException.
     */
    interface DeskEventsCallback {
        void onDeskEvent(ZDeskEvents.ScreenName screen, ZDeskEvents.Event event, ZDeskEvents.SourceOfTheEvent sourceOfEvent, ZDeskEvents.ActionName action, String eventDetail, String zdkActionId);
    }

    /**
     * errorMsg and errorCode are kept apart from Throwable's own message. Only some constructors
     * fill them, and errorCode stays 0 unless the (int, String) constructor is used.
     */
    @SuppressWarnings("unused")
    class DeskException extends Exception {

        private String errorMsg;
        private int errorCode;

        /**
         * Leaves errorMsg null and errorCode 0.
         */
        public DeskException() {
        }

        public DeskException(String message) {
            super(message);
            this.errorMsg = message;
        }

        public DeskException(int errorCode, String errorMsg) {
            super(errorMsg);
            this.errorMsg = errorMsg;
            this.errorCode = errorCode;
        }

        /**
         * Throwable derives its message from the cause, but errorMsg stays null here, so
         * getErrorMsg() returns null.
         */
        public DeskException(Throwable cause) {
            super(cause);
        }

        /**
         * Gets error code.
         *
         * @return Error code
         */
        public int getErrorCode() {
            return errorCode;
        }

        /**
         * Gets error message.
         *
         * @return Error message
         */
        public String getErrorMsg() {
            return errorMsg;
        }

        /**
         * Sets error message.
         *
         * @param message Error Message
         */
        public void setMessage(String message) {
            // Changes only errorMsg. getMessage() inherited from Throwable still returns the value
            // given at construction.
            this.errorMsg = message;
        }

        /**
         * Does not set errorMsg, so getErrorMsg() returns null while getMessage() returns message.
         */
        public DeskException(String message, Throwable cause) {
            super(message, cause);

        }
    }

    /**
     * Each result callback below extends DeskCallback, so implementers must also handle
     * onException for the same request.
     */
    interface DeskTicketsListCallback extends DeskCallback {
        /**
         * On tickets list completed.
         *
         * @param ticketsListResponse -
         *                            {@link DeskTicketsResponse}
         */
        void onTicketsListCompleted(DeskTicketsResponse ticketsListResponse);
    }

    interface DeskTicketDetailsCallback extends DeskCallback {
        /**
         * On ticket details completed.
         *
         * @param ticketDetailResponse -
         *                             {@link DeskTicketDetailResponse}
         */
        void onTicketDetailsCompleted(DeskTicketDetailResponse ticketDetailResponse);
    }

    interface DeskTicketThreadsCallback extends DeskCallback {
        /**
         * On ticket threads completed.
         *
         * @param ticketThreadsResponse -
         *                              {@link DeskTicketThreadsResponse}
         */
        void onTicketThreadsCompleted(DeskTicketThreadsResponse ticketThreadsResponse);

    }

    interface DeskTicketThreadCallback extends DeskCallback {

        /**
         * On ticket thread completed.
         *
         * @param ticketThreadResponse -
         *                             {@link DeskTicketThreadResponse}
         */
        void onTicketThreadCompleted(DeskTicketThreadResponse ticketThreadResponse);
    }

    interface DeskAddTicketCallback extends DeskCallback {

        /**
         * On ticket added.
         *
         * @param ticketResponse -
         *                       {@link DeskTicketResponse}
         */
        void onTicketAdded(DeskTicketResponse ticketResponse);

    }

    /**
     * Shares the name onTicketAdded with DeskAddTicketCallback but takes a thread response. A
     * class implementing both gets two overloads.
     */
    interface DeskReplyTicketCallback extends DeskCallback {

        /**
         * On ticket added.
         *
         * @param ticketThreadResponse -
         *                             {@link DeskTicketThreadResponse}
         */
        void onTicketAdded(DeskTicketThreadResponse ticketThreadResponse);

    }

    interface DeskSetUserCallback extends DeskCallback {

        /**
         * On user set success.
         */
        void onUserSetSuccess();

    }

    interface DeskRemoveUserCallback extends DeskCallback {

        /**
         * On user remove success.
         */
        void onUserRemoveSuccess();

    }

    interface DeskTicketsFieldsCallback extends DeskCallback {
        void onTicketsFieldsLoaded(DeskTicketFieldList ticketsFieldsListResponse);
    }

    interface DeskUploadAttachmentCallback extends DeskCallback {

        /**
         * On upload success.
         *
         * @param uploadAttachmentResponse -
         *                                 {@link DeskAttachment}
         */
        void onUploadSuccess(DeskAttachment uploadAttachmentResponse);
    }

    interface DeskProductsCallback extends DeskCallback {

        /**
         * On products completed.
         *
         * @param products -
         *                 {@link DeskProductsList}
         */
        void onProductsCompleted(DeskProductsList products);
    }

    /**
     * Its onTicketAdded takes no argument, so no ticket data reaches the caller.
     */
    interface DeskAddGuestTicketCallback extends DeskCallback {

        /**
         * On ticket added.
         */
        void onTicketAdded();
    }

    interface DeskCommunityCategoriesCallback extends DeskCallback {

        /**
         * On community categories completed.
         *
         * @param communityCategoriesList - {@link DeskCommunityCategoriesList}
         */
        void onCommunityCategoriesCompleted(DeskCommunityCategoriesList communityCategoriesList);
    }

    interface DeskUpdateProfileCallback extends DeskCallback {
        void onProfileUpdated(JSONObject profileField);
    }

    interface DeskCommunityTopicsListCallback extends DeskCallback {

        /**
         * On community topics completed.
         *
         * @param topicsList - {@link DeskTopicsList}
         */
        void onTopicsListCompleted(DeskTopicsList topicsList);
    }

    interface DeskDepartmentsCallback extends DeskCallback {
        void onDepartmentsLoaded(DeskDepartmentsList deskDepartmentsList);
    }

    interface DeskCommunityCategoryCallback extends DeskCallback {
        void onCommunityCategoryCompleted(DeskCommunityResponse deskCommunityCategoryList);
    }

}
