/*
 * Stand-in for Google Play Games services' entry point: the signed-in player is the account that
 * the GoogleApiClient stand-in signed in with.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

    public static final Players Players = new Players();

    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    /** The signed-in account's name, or null when not signed in. */
    public static String getCurrentAccountName(GoogleApiClient apiClient) {
        return apiClient.getAccountName();
    }
}
