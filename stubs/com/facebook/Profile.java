/*
 * Stand-in for the Facebook SDK (see the README: the SDK version with this API needs the support
 * library). Login signs in as the device's first Facebook account (AccountManager, type
 * "com.facebook.auth.login"); with none, login reports an error.
 */
package com.facebook;

import android.net.Uri;

public class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + Uri.encode(id) + "/picture?width=" + width + "&height=" + height);
    }

    /** Makes profile the current one and tells every ProfileTracker. */
    public static void setCurrentProfile(Profile profile) {
        Profile old;
        synchronized (Profile.class) {
            old = currentProfile;
            currentProfile = profile;
        }
        ProfileTracker.notifyAll(old, profile);
    }
}
