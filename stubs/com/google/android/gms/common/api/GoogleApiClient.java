/*
 * Stand-in for Google Play services' GoogleApiClient (sign-in), which no registry serves.
 * It signs in as the device's first Google account (AccountManager, type "com.google");
 * with no such account, connecting fails.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class GoogleApiClient {

    public static final String ACCOUNT_TYPE = "com.google";

    private final Context context;
    private Account account;

    public GoogleApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Signs in as the device's first Google account; false when the device has none. */
    public boolean connect() {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        account = accounts.length > 0 ? accounts[0] : null;
        return account != null;
    }

    public boolean isConnected() {
        return account != null;
    }

    public void disconnect() {
        account = null;
    }

    /** The application context the client signs in on. */
    public Context getContext() {
        return context;
    }

    /** The signed-in account's name (its e-mail address), or null when not connected. */
    public String getAccountName() {
        return account == null ? null : account.name;
    }
}
