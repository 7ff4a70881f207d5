package com.zoho.deskportalsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * DeskConfig
 * <p>The core class for all configuration related to Desk. Objects have to be build using the Builder
 * <p> {@link DeskConfig.Builder}
 * <p>{@code DeskConfig config = new Builder().setExtras(extras).showCommunity(true).showNavDrawer(true).build()}
 **/
public class DeskConfig {

    /**
     * Instances are immutable only at field level; extras keeps whatever map reference it was
     * given.
     */
    private final boolean showCommunity;
    private final String lang;
    private final Map<String, Object> extras;
    private final boolean showNavDrawer;
    private final boolean showKB;
    private final boolean showMyTickets;
    private final boolean showCreateTicket;
    private final String logsFilePath;
    
    /**
     * Constructs the configuration
     */
    private DeskConfig(final boolean showCommunity, final boolean showNavDrawer, final String language,
                       final Map<String, Object> extras, final boolean showKB, final boolean showMyTickets,
                       final boolean showCreateTicket, final String logsFilePath) {
        this.showCommunity = showCommunity;
        this.lang = language;
        // Stored by reference, so later changes to the map passed to Builder.setExtras show
        // through getExtras and toMap.
        this.extras = extras;
        this.showNavDrawer = showNavDrawer;
        this.showKB = showKB;
        this.showMyTickets = showMyTickets;
        this.showCreateTicket = showCreateTicket;
        this.logsFilePath= logsFilePath;
    }

    /**
     * instantiate a {@link DeskConfig} from the given map.
     *
     * @param map returned from {@link DeskConfig#toMap}
     * @return a DeskConfig corresponding to the supplied map.
     */
    public static DeskConfig fromMap(final Map<String, Object> map) {
        // Extract the explicit DeskConfig fields
        final String[] keys = new String[]{"showCommunity", "showNavDrawer", "language", "showKB", "showMyTickets", "showCreateTicket", "logsFilePath"};
        // Slots follow the order of keys; the casts in the constructor call below read them by
        // index, so both lists must stay aligned.
        final Object[] values = new Object[7];
        for (int i = 0; i < keys.length; ++i) {
            values[i] = map.get(keys[i]);
            // Removes the standard keys from the caller's map, so the argument must be mutable and
            // is changed by this call.
            map.remove(keys[i]);
        }

        // Add remaining elements of  map in extras map //
        final Map<String, Object> extras = new HashMap<>();
        // Whatever is left, including null values, becomes extras; the result always has a
        // non-null extras map.
        for (final String key : map.keySet())
            extras.put(key, map.get(key));

        // The five boolean keys must be present with Boolean values, or unboxing throws
        // NullPointerException or ClassCastException. Missing "language" or "logsFilePath" just
        // gives null.
        return new DeskConfig((boolean) values[0], (boolean) values[1], (String) values[2], extras, (boolean) values[3], (boolean) values[4], (boolean) values[5], (String) values[6]);
    }

    /**
     * Returns the extra keys as a Map
     *
     * @return Map
     */
    public Map<String, Object> getExtras() {
        // Null when built without setExtras; never null for a config made by fromMap.
        return extras;
    }

    /**
     * Returns the language selected
     *
     * @return String
     */
    public String getLang() {
        return lang;
    }
    
    
    /**
     * Returns the LogsFilePath the app should provide
     *
     * @return String
     */
    public String getLogsFilePath() {
    	return logsFilePath;
    }


    /**
     * Returns a boolean value obtained from the option of viewing Community.
     *
     * @return boolean
     */
    public boolean isShowCommunity() {
        return showCommunity;
    }

    /**
     * Returns a boolean value obtained from the option of viewing Ticket creation.
     *
     * @return boolean
     */
    public boolean isShowCreateTicket() {
        return showCreateTicket;
    }

    /**
     * Returns a boolean value obtained from the option of viewing Help Center
     *
     * @return boolean
     */
    public boolean isShowKB() {
        return showKB;
    }

    /**
     * Returns a boolean value obtained from the option of viewing Tickets
     *
     * @return boolean
     */
    public boolean isShowMyTickets() {
        return showMyTickets;
    }

    /**
     * Returns a boolean value obtained from the option of viewing NavigationDrawer
     *
     * @return boolean
     */
    public boolean isShowNavDrawer() {
        return showNavDrawer;
    }

    /**
     * the configuration as a map
     *
     * @return a string map describing this configuration.
     */
    public Map<String, Object> toMap() {
        final Map<String, Object> map = new HashMap<>();

        map.put("showCommunity", showCommunity);
        // Extras is null if setExtras was never called. Null-valued entries are dropped, so they
        // do not survive a toMap/fromMap round trip.
        if (extras != null)
            for (final String key : extras.keySet())
                if (extras.get(key) != null)
                    map.put(key, extras.get(key));

        // Flush out the standard options into the map, overwriting any conflicting values that
        // might have been specified in {@link extras}.
        map.put("showNavDrawer", showNavDrawer);
        // Written even when null, so fromMap finds the key with a null value.
        map.put("language", lang);
        map.put("showKB", showKB);
        map.put("showMyTickets", showMyTickets);
        map.put("showCreateTicket", showCreateTicket);
        map.put("logsFilePath", logsFilePath);
        return map;
    }

    /**
     * Builder class for {@link DeskConfig}
     */
    public static class Builder {
        /**
         * Stays null unless setExtras is called; build passes it on unchanged.
         */
        private Map<String, Object> extras;
        /**
         * Every flag defaults to true, and lang and logsFilePath to null.
         */
        private boolean showCommunity = true;
        private boolean showNavDrawer = true;
        private String lang = null;
        private boolean showKB = true;
        private boolean showMyTickets = true;
        private boolean showCreateTicket = true;
        private String logsFilePath = null;
        
        /**
         * Repeated calls give separate configs that share the same extras map.
         */
        public DeskConfig build() {
            return new DeskConfig(showCommunity, showNavDrawer, lang, extras, showKB, showMyTickets, showCreateTicket,logsFilePath);
        }

        /**
         * To set other settings related to Desk
         *
         * @param extraConfig
         * @return Builder
         */
        public Builder setExtras(final Map<String, Object> extraConfig) {
            this.extras = extraConfig;
            return this;
        }

        /**
         * To set the language for Desk SDK
         *
         * @param lang
         * @return Builder
         */
        public Builder setLanguage(final String lang) {
            this.lang = lang;
            return this;
        }

        /**
         * Flag to show Community. Default value is true
         *
         * @param showCommunity
         * @return Builder
         */

        public Builder showCommunity(final boolean showCommunity) {
            this.showCommunity = showCommunity;
            return this;
        }

        /**
         * Flag to show Ticket Creation. Default value is true
         *
         * @param showTicketCreate
         * @return Builder
         */

        public Builder showCreateTicket(final boolean showTicketCreate) {
            this.showCreateTicket = showTicketCreate;
            return this;
        }

        /**
         * Flag to show Help Center. Default value is true
         *
         * @param showKB
         * @return Builder
         */
        public Builder showHelpCenter(final boolean showKB) {
            this.showKB = showKB;
            return this;
        }

        /**
         * Flag to show Tickets. Default value is true
         *
         * @param showMyTickets
         * @return Builder
         */
        public Builder showMyTickets(final boolean showMyTickets) {
            this.showMyTickets = showMyTickets;
            return this;
        }

        /**
         * Flag to show NavigationDrawer. Default value is true
         *
         * @param showNavDrawer
         * @return Builder
         */
        public Builder showNavDrawer(final boolean showNavDrawer) {
            this.showNavDrawer = showNavDrawer;
            return this;
        }
    }
}
