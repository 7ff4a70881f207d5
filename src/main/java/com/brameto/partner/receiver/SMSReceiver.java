/*
 * Handles the Play services SMS Retriever broadcast and forwards its outcome to one registered
 * listener: the message text on success, a timeout signal, or a fixed error string for three
 * failure codes. The listener is the only state, so setListener must be called before a broadcast
 * arrives or the outcome is dropped.
 */
package com.brameto.partner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Null until setListener is called; each call replaces the previous listener.
     */
    private SmsListener listener;

    /** Interface for callback */
    public interface SmsListener {
        void onSmsReceived(String message);

        void onTimeout();

        void onError(String message);//fetch error status
    }

    /** Setting an instance of  SMSlisterner Interface*/
    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    /**
     * Comparing Action and sms coming from google Play Service to fetch incoming message
     * Extracting message from bundle object*/

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle b = intent.getExtras();
            // The bundle and the status extra must both be present; otherwise the broadcast ends
            // without notifying the listener.
            if (b != null && intent.hasExtra(SmsRetriever.EXTRA_STATUS)) {
                Status status = (Status) b.get(SmsRetriever.EXTRA_STATUS);
                if (status != null) {
                    try {
                        // Status codes other than the five cases below leave the listener
                        // uncalled.
                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                /** Get SMS message contents*/
                                String message = (String) b.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                                // Hand the message over to the listener
                                if (listener != null)
                                    listener.onSmsReceived(message);
                                break;
                            case CommonStatusCodes.TIMEOUT:
                                // Waiting for SMS timed out
                                if (listener != null)
                                    listener.onTimeout();
                                break;
                            // Each failure code is reported through onError as a fixed string
                            // rather than the Status object.
                            case CommonStatusCodes.API_NOT_CONNECTED:
                                if (listener != null)
                                    listener.onError("API NOT CONNECTED");
                                break;
                            case CommonStatusCodes.NETWORK_ERROR:
                                if (listener != null)
                                    listener.onError("NETWORK ERROR");
                                break;
                            case CommonStatusCodes.ERROR:

                                if (listener != null)
                                    listener.onError("SOME THING WENT WRONG");

                                break;
                        }
                    } catch (Exception e) {
                        // Any exception in the switch, such as a failed cast of the message extra,
                        // is only printed and never reaches the listener.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
