/*
 * Stand-in for Google Play Games services' Player.
 */
package com.google.android.gms.games;

import android.net.Uri;

/**
 * A plain class with a public constructor here; in Play Games services, Player is an interface.
 */
public class Player {

    private final String displayName;
    private final Uri iconImageUri;

    public Player(String displayName, Uri iconImageUri) {
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }
}
