/*
 * Stand-in for the Facebook SDK (see the README: the SDK version with this API needs the support
 * library). Login signs in as the device's first Facebook account (AccountManager, type
 * "com.facebook.auth.login"); with none, login reports an error.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Tracks from its creation until stopTracking. */
public abstract class ProfileTracker {

    private static final List<ProfileTracker> trackers = new ArrayList<>();

    public ProfileTracker() {
        synchronized (trackers) {
            trackers.add(this);
        }
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        synchronized (trackers) {
            trackers.remove(this);
        }
    }

    static void notifyAll(Profile oldProfile, Profile currentProfile) {
        List<ProfileTracker> list;
        synchronized (trackers) {
            list = new ArrayList<>(trackers);
        }
        for (ProfileTracker tracker : list) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
