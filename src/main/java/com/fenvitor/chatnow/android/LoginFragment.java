/*
 * Login screen offering two sign-in routes that both end in connect, which registers the user with
 * the backend through DataManager. On the Facebook route, a button click starts a read-permission
 * login and activity results go to the callback manager. The profile tracker, not the success
 * callback, then fills name, code and avatar and calls connect. The Google route is handled by
 * GooglePlusLoginUtils, which reports back through OnSuccessGPlusLogin. The progress dialog shown
 * at the start is hidden on cancel, on error or when connect ends, and a successful login pops
 * this fragment off the back stack.
 */
package com.fenvitor.chatnow.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.User;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

public class LoginFragment extends BaseFragment implements  GooglePlusLoginUtils.GPlusLoginStatus{

    private static final String TAG = LoginFragment.class.getSimpleName();

    public LoginFragment() {
       // Required empty public constructor
    }

    private Button  loginButtonFacebook, loginButtonGoogle;
    private ProgressDialog  progressDialog;
    private CallbackManager callbackManagerFacebook;
    private ProfileTracker profileTrackerFacebook;
    /**
     * Filled by whichever login route finished last and read by connect's background task.
     */
    private String token, code, name, avatar;
    private Toolbar toolbar;
    private GooglePlusLoginUtils gLogin;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.cn_login_fragment, container, false);

        loginButtonFacebook = (Button) view.findViewById(R.id.button_login_facebook);
        // progressDialog is created further down in this method, before the view is returned, so
        // it exists by the time a click can happen.
        loginButtonFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                LoginManager.getInstance().logInWithReadPermissions(getActivity(), Collections.singleton("public_profile"));
            }
        });
        loginButtonGoogle = (Button) view.findViewById(R.id.button_login_google);

        // register for callback
        LoginManager.getInstance().registerCallback(callbackManagerFacebook,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "loginFacebook onSuccess");
                        // Only the access token is kept here; profile details arrive through the
                        // profile tracker, which then calls connect.
                        token = loginResult.getAccessToken().getToken();
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "loginFacebook onCancel");
                        // hide rather than dismiss, so the same dialog can be shown again on the
                        // next attempt.
                        progressDialog.hide();
                        Toast.makeText(getActivity(), "Facebook Login On Cancel", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(TAG, "loginFacebook onError");
                        progressDialog.hide();
                        Toast.makeText(getActivity(), "Facebook Login On Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Not cancelable, so only the login callbacks and connect's result can hide it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");

        // toolbar
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setBackgroundColor( getMainFragment().getColors().getActionBarBackground());
        toolbar.setTitleTextColor(getMainFragment().getColors().getActionBarText());
        // change color for the back button
        toolbar.getNavigationIcon().setColorFilter(getMainFragment().getColors().getActionBarText(), PorterDuff.Mode.SRC_ATOP);
        // Back navigation is handed to the main fragment instead of the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainFragment().onBackPressed();
            }
        });

        // google plus
        gLogin = new GooglePlusLoginUtils(getActivity(), loginButtonGoogle, progressDialog);
        // Registers this fragment so GooglePlusLoginUtils calls OnSuccessGPlusLogin when its login
        // succeeds.
        gLogin.setLoginStatus(this);

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // The SDK is set up once, before the callback manager and profile tracker below are
        // created.
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        }
        callbackManagerFacebook = CallbackManager.Factory.create();

        // The tracker reports profile changes for the whole app while this fragment lives;
        // onDestroy stops it.
        profileTrackerFacebook = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                Log.d(TAG, "onCurrentProfileChanged "+newProfile);
                // if profile is null that means user has logout
                if (newProfile == null) {
                    // A null new profile means a Facebook logout, so the backend user is cleared
                    // as well.
                    DataManager.getInstance().logout();
                } else {
                    // user has logged in get details from profile
                    name = newProfile.getName();
                    code = newProfile.getId();
                    // Requests a 180 by 180 picture and stores its URI as the avatar string.
                    avatar = newProfile.getProfilePictureUri(180,180).toString();
                    token = "token";
                    connect();
                }


            }
        };
    }

    /**
     * Runs authenticateUser on a background thread and maps any exception to a null user.
     * onPostExecute runs on the main thread and hides the dialog in both cases: on success it pops
     * this fragment to go back to the previous screen, on failure it shows a toast and stays.
     */
    private void connect()
    {
        Log.d(TAG, "connect");

        new AsyncTask<Void,Void,User>(){

            @Override
            protected User doInBackground(Void... params) {
                try {
                    return DataManager.getInstance().authenticateUser(code, name, avatar, token);
                } catch (Exception e) {
                    Log.e(TAG,"doInBackground",e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(User user) {
                super.onPostExecute(user);
                Log.d(TAG, "onPostExecute "+user);
                if (user != null) {
                    progressDialog.hide();
                    getFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getActivity(), "Could not connect to server!", Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }

        }.execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");

        gLogin.onActivityResult(requestCode, resultCode, data);
        callbackManagerFacebook.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops profile callbacks so a later Facebook profile change no longer calls connect from
        // a destroyed fragment.
        profileTrackerFacebook.stopTracking();
    }

    @Override
    public void OnSuccessGPlusLogin(Bundle profile) {
        Log.d(TAG, "onSuccessGPlusLogin");

        name = profile.getString("name");
        avatar = profile.getString("photo");
        // Google ids get a "gp-" prefix, while Facebook profile ids are used as they are.
        code = "gp-"+profile.getString("id");
        token = "token";

        // The Google session is disconnected once its profile has been copied; only the backend
        // login continues.
        gLogin.disconnect();
        connect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper, which holds the button and dialog of the destroyed view.
        gLogin = null;
    }
}
