package com.zoho.deskportalsdk.android.bridge;

/**
 * Event bus between the SDK screens; created by the article screen, which posts nothing on it yet.
 */
public class DeskSdkBus {
}
