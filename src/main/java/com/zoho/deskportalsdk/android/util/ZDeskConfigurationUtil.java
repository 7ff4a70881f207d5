/*
 * Lazily created, process-wide holder for the ticket and community configuration objects. Both
 * stay null until their setters are called, and the getters return whatever reference was stored
 * last.
 */
package com.zoho.deskportalsdk.android.util;

public class ZDeskConfigurationUtil {
    private static ZDeskConfigurationUtil instance;
    private ZDeskTicketConfiguration ticketConfiguration;
    private ZDeskCommunityConfiguration communityConfiguration;

    private ZDeskConfigurationUtil() {}

    public static ZDeskConfigurationUtil getInstance() {
        if (instance == null) {
            instance = new ZDeskConfigurationUtil();
        }
        return instance;
    }

    public ZDeskCommunityConfiguration getCommunityConfiguration() {
        return communityConfiguration;
    }

    public ZDeskTicketConfiguration getTicketConfiguration() {
        return ticketConfiguration;
    }

    public void setCommunityConfiguration(ZDeskCommunityConfiguration communityConfiguration) {
        this.communityConfiguration = communityConfiguration;
    }

    public void setTicketConfiguration(ZDeskTicketConfiguration ticketConfiguration) {
        this.ticketConfiguration = ticketConfiguration;
    }
}
