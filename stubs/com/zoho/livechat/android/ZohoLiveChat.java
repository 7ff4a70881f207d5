// Stand-in for the live-chat SDK (com.zoho.livechat): keeps the app the help desk hands it;
// there is no live-chat server here, so the chat, its departments and the visitor go nowhere; it only counts how
// often the chat was asked to show.
package com.zoho.livechat.android;

import android.app.Application;

import java.util.List;

public class ZohoLiveChat {
    private static final ApplicationManager applicationManager = new ApplicationManager();

    public static void init(Application application, String appKey, String accessKey) {
        applicationManager.application = application;
    }

    public static ApplicationManager getApplicationManager() {
        return applicationManager;
    }

    public static class ApplicationManager {
        private Application application;

        public Application getApplication() {
            return application;
        }
    }

    public static class Chat {
        private static int shownCount;

        public static void show() {
            shownCount++;
        }

        public static int getShownCount() {
            return shownCount;
        }

        public static void setDepartments(List<String> names) {
        }
    }

    public static class Visitor {
        private static String name;

        public static void setName(String visitorName) {
            name = visitorName;
        }

        public static void setEmail(String visitorEmail) {
        }

        public static String getName() {
            return name;
        }
    }
}
