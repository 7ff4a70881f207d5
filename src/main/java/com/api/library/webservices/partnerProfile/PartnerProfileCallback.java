/*
 * Turns the outcome of the PartnerProfile call into one call on the stored IPartnerProfileSvc from
 * each of its two methods, and passes the caller's extraParams back unchanged.
 */
package com.api.library.webservices.partnerProfile;

import com.api.library.webservices.api.ErrorMessages;

import com.api.library.webservices.api.BaseCallBack;

import retrofit2.Response;

/**
 * Hands a parsed partner profile to onPartnerProfileSuccess; a missing body, head status 9 or HTTP
 * 401 (-3) and any other failure (-2) go to failure under "PartnerModule/PartnerProfile".
 */
public class PartnerProfileCallback extends BaseCallBack<PartnerProfileResParser> {

    private final IPartnerProfileSvc iSvc;
    /**
     * Stored as Object, so the constructor's type argument is not kept. The receiver's own T is
     * inferred again at each call.
     */
    private final Object extraParams;

    public <T> PartnerProfileCallback(IPartnerProfileSvc iSvc, T extraParams) {
        this.iSvc = iSvc;
        this.extraParams = extraParams;
    }

    private String getApiName() {
        return "PartnerModule/PartnerProfile";
    }

    @Override
    public void onAPIFailure(Throwable t) {
        // Code -3 is chosen only when the throwable's message is exactly "401". Any other message,
        // null included, gives -2, because equals is called on the literal.
        iSvc.failure(ErrorMessages.fromThrowable(t), "401".equals(t.getMessage()) ? -3 : -2, getApiName(), extraParams);
    }

    @Override
    public void onSuccess(PartnerProfileResParser res, Response<PartnerProfileResParser> response) {
        // Head status 9 is checked before the body: the head's description becomes the message
        // with code -3, even when a body came back as well.
        if (res != null && res.getHead() != null && res.getHead().getStatus() == 9) {
            iSvc.failure(res.getHead().getStatusdescription(), -3, getApiName(), extraParams);
        } else if (res != null && res.getBody() != null) {
            iSvc.onPartnerProfileSuccess(res, extraParams);
        } else {
            // Reached for a null parsed result, or for a null body when the head status is not 9.
            iSvc.failure("Unable to process your request. Kindly try after sometime.", -2, getApiName(), extraParams);
        }
    }
}
