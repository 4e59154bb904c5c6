/*
 * Signs in when the bound button is tapped: onClick shows the progress dialog, asks the
 * GoogleApiClient to connect, and on success builds a profile Bundle from the account name and
 * passes it to the registered GPlusLoginStatus. The constructor makes this object the button's
 * click listener, so setLoginStatus has to be called before a tap for the profile to be delivered;
 * disconnect releases the client.
 */
package com.fenvitor.chatnow.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google sign-in behind a button: a tap signs in through GoogleApiClient (the device's Google
 * account) and hands the profile (name, photo, id) to the GPlusLoginStatus.
 */
public class GooglePlusLoginUtils implements View.OnClickListener {

    /**
     * Receives the profile Bundle built in onClick, with the keys "name", "photo" and "id".
     */
    public interface GPlusLoginStatus {
        void OnSuccessGPlusLogin(Bundle profile);
    }

    private final Activity activity;
    private final ProgressDialog progressDialog;
    private final GoogleApiClient apiClient;
    private GPlusLoginStatus loginStatus;

    public GooglePlusLoginUtils(Activity activity, Button button, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.apiClient = new GoogleApiClient(activity);
        button.setOnClickListener(this);
    }

    public void setLoginStatus(GPlusLoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }

    @Override
    public void onClick(View v) {
        progressDialog.show();
        // When connect fails, the dialog is hidden and a toast is shown, and the callback never
        // fires.
        if (!apiClient.connect()) {
            progressDialog.hide();
            Toast.makeText(activity, "No Google account on this device", Toast.LENGTH_SHORT).show();
            return;
        }
        String account = apiClient.getAccountName();
        Bundle profile = new Bundle();
        // The name is the part before the first '@', so "user@host" gives "user"; an account
        // without '@' is used whole.
        profile.putString("name", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        // The photo is always null here, and the id holds the full account name.
        profile.putString("photo", null);
        profile.putString("id", account);
        // Without a registered listener, the profile is built and then dropped.
        if (loginStatus != null) {
            loginStatus.OnSuccessGPlusLogin(profile);
        }
    }

    /** The sign-in stand-in starts no resolution screen, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void disconnect() {
        apiClient.disconnect();
    }
}
