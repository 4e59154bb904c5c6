package ro.lanbelia.android.chinesepoker.online;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import ro.lanbelia.android.chinesepoker.util.AdsManager;

/**
 * An online screen that needs the signed-in user. Without one it opens LoginActivity and finishes;
 * subclasses then return from onCreate.
 */
public class AuthenticatedActivity extends BaseActivity {

	protected DataManager dataManager = DataManager.getInstance();
	protected AdsManager adsManager = AdsManager.getInstance();
	protected SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = getSettings();
		if (dataManager.getUser() == null) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}
}
