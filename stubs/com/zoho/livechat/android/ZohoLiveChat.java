// Stand-in for the live-chat SDK (com.zoho.livechat): keeps the app the help desk hands it;
// there is no live-chat server here, so showing the chat, its departments and the visitor go nowhere.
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
        public static void show() {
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
