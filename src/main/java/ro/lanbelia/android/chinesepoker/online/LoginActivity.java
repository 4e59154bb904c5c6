package ro.lanbelia.android.chinesepoker.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.SafeAsyncTask;
import ro.obrorel.chinesepoker.backend.userEndpoint.model.User;

/**
 * Signs in with the device's Google account, has the game server authenticate its code and opens
 * the lobby. The code is kept under "login_code", so the next start signs in by itself; the
 * lobby's sign-out clears it and comes back here with "disconnect".
 */
public class LoginActivity extends BaseActivity {

	private static final String KEY_LOGIN_CODE = "login_code";

	private DataManager dataManager = DataManager.getInstance();
	private View signInButton;
	private TextView status;
	private boolean userSignIn = false;
	private boolean authenticating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		signInButton = findViewById(R.id.button_sign_in);
		status = (TextView) findViewById(R.id.status);
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userSignIn = true;
				beginUserInitiatedSignIn();
			}
		});

		if (getIntent().getBooleanExtra("disconnect", false)) {
			signOut();
		} else if (getSettings().getString(KEY_LOGIN_CODE, null) != null) {
			authenticate(getSettings().getString(KEY_LOGIN_CODE, null));
		}
	}

	@Override
	public void onSignInSucceeded() {
		authenticate(getApiClient().getAccountName());
	}

	/**
	 * Also called when the screen starts signed out; only a failed tap on the button says so.
	 */
	@Override
	public void onSignInFailed() {
		if (userSignIn)
			status.setText(R.string.sign_in_failed);
		userSignIn = false;
	}

	private void authenticate(final String code) {
		if (authenticating)
			return;
		authenticating = true;
		signInButton.setEnabled(false);
		status.setText(R.string.signing_in);
		new SafeAsyncTask<User>() {
			@Override
			public User call() throws Exception {
				return dataManager.getUserEndpoint().authenticate(new User().setCode(code)).execute();
			}

			@Override
			protected void onSuccess(User user) throws Exception {
				super.onSuccess(user);
				if (destroyed)
					return;
				dataManager.setUser(user);
				getSettings().edit().putString(KEY_LOGIN_CODE, code).commit();
				startActivity(new Intent(getApplicationContext(), LobbyActivity.class));
				finish();
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				if (destroyed)
					return;
				authenticating = false;
				signInButton.setEnabled(true);
				status.setText(R.string.could_not_connect_to_server);
			}
		}.execute();
	}
}
