// Stand-in for the live-chat SDK (com.zoho.livechat): holds the app and chat keys the help desk hands it;
// there is no live-chat server here, so showing the chat only records the request.
package com.zoho.livechat.android;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class ZohoLiveChat {
    private static final ApplicationManager applicationManager = new ApplicationManager();
    private static String appKey;
    private static String accessKey;

    public static void init(Application application, String appKey, String accessKey) {
        applicationManager.application = application;
        ZohoLiveChat.appKey = appKey;
        ZohoLiveChat.accessKey = accessKey;
    }

    public static boolean isInitialized() {
        return applicationManager.application != null && appKey != null && accessKey != null;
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
        private static final List<String> departments = new ArrayList<>();
        private static int shownCount;

        public static void show() {
            shownCount++;
        }

        public static int getShownCount() {
            return shownCount;
        }

        public static void setDepartments(List<String> names) {
            departments.clear();
            departments.addAll(names);
        }

        public static List<String> getDepartments() {
            return departments;
        }
    }

    public static class Visitor {
        private static String name;
        private static String email;

        public static void setName(String visitorName) {
            name = visitorName;
        }

        public static void setEmail(String visitorEmail) {
            email = visitorEmail;
        }

        public static String getName() {
            return name;
        }

        public static String getEmail() {
            return email;
        }
    }
}
