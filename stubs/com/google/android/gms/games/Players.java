/*
 * Stand-in for Google Play Games services' Players API.
 */
package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

    /**
     * The signed-in player, or null when not signed in: named after his account, with the
     * system's default app icon as his picture.
     */
    public Player getCurrentPlayer(GoogleApiClient apiClient) {
        String account = apiClient.getAccountName();
        if (account == null) {
            return null;
        }
        int at = account.indexOf('@');
        return new Player(at > 0 ? account.substring(0, at) : account,
                Uri.parse("android.resource://" + apiClient.getContext().getPackageName()
                        + "/" + android.R.drawable.sym_def_app_icon));
    }
}
