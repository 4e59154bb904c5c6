/*
 * Stand-in for the Facebook SDK (see the README: the SDK version with this API needs the support
 * library). Login signs in as the device's first Facebook account (AccountManager, type
 * "com.facebook.auth.login"); with none, login reports an error.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
