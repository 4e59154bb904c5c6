/*
 * Stand-in for the Play Games sample helper's BaseGameActivity (BaseGameUtils), which no registry
 * serves. Sign-in goes through the GoogleApiClient stand-in: the device's first Google account.
 * A user who signed in and did not sign out is signed in again when the activity starts.
 */
package com.google.example.games.basegameutils;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameActivity extends AppCompatActivity {

    private static final String PREFS = "basegameutils";
    private static final String KEY_SIGNED_IN = "signed_in";

    private GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new GoogleApiClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (prefs().getBoolean(KEY_SIGNED_IN, false) && apiClient.connect()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient != null && apiClient.isConnected();
    }

    /** Signs in as the device's first Google account; remembered until signOut(). */
    public void beginUserInitiatedSignIn() {
        if (apiClient.connect()) {
            prefs().edit().putBoolean(KEY_SIGNED_IN, true).apply();
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }

    public void signOut() {
        prefs().edit().putBoolean(KEY_SIGNED_IN, false).apply();
        apiClient.disconnect();
    }

    /** Called when sign-in succeeds. */
    public void onSignInSucceeded() {
    }

    /** Called when sign-in fails, or when the activity starts signed out. */
    public void onSignInFailed() {
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }
}
