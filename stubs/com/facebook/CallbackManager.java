/*
 * Stand-in for the Facebook SDK (see the README: the SDK version with this API needs the support
 * library). Login signs in as the device's first Facebook account (AccountManager, type
 * "com.facebook.auth.login"); with none, login reports an error.
 */
package com.facebook;

import android.content.Intent;

/** Login results come straight from LoginManager here, so no activity result carries one. */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
