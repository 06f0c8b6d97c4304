/*
 * Sets up app-wide state when the process starts. It stores the running instance for getInstance,
 * creates the shared Preferences that other classes read through the static field, and then starts
 * OneSignal so pushes that arrive while the app is open show as notifications.
 */
package com.galtevel.earn_bucks;

import com.onesignal.OneSignal;
import com.galtevel.earn_bucks.utils.Preferences;

public class Application extends android.app.Application {
    private static final String TAG = "Application";
    public static Preferences preferences;
    private static Application appInstance = null;
    public static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;


        // Created here, before any activity runs, so activities can read Application.preferences
        // directly.
        preferences = new Preferences(getApplicationContext());
        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }


    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    public static synchronized Application getInstance() {
        return appInstance;
    }
}
