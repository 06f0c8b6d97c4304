package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push-notification service, which is not served here: set-up is
 * accepted and no notification ever arrives.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * This registers nothing, and the options given to the builder have no effect.
         */
        public void init() {
        }
    }
}
