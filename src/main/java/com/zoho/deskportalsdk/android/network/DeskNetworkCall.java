/*
 * Abstract Runnable base for network requests. It keeps an OAuth token and an id in protected
 * fields for subclasses' run methods, and setPortalId stores its argument in appSecretId.
 */
package com.zoho.deskportalsdk.android.network;

public abstract class DeskNetworkCall implements Runnable
{

    protected String oAuthToken;

    protected String appSecretId;

    public void setOAuthtoken (String token)
    {
        oAuthToken = token;
    }

    public void setPortalId (String portalId)
    {
        appSecretId = portalId;
    }
}
