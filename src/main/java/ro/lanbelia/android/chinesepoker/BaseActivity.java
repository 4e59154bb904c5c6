/*
 * Loads the app's private preferences, installs the toolbar as action bar with an up button, and
 * tracks a no-ads in-app purchase for the activities that extend it. onCreate reads the stored
 * no-ads flag and binds the billing service. Once connected, the service's owned purchases can
 * clear showAds and persist the flag, and a completed purchase returning through onActivityResult
 * does the same. showAdBanner reads showAds to either load a banner or hide the view, and
 * onDestroy unbinds the service.
 */
package ro.lanbelia.android.chinesepoker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.example.games.basegameutils.BaseGameActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import ro.lanbelia.android.chinesepoker.view.settings.SettingsActivity;
import ro.lanbelia.android.chinesepoker.view.tutorial.TutorialActivity;

/**
 * The activity which represents the base class for all other Activities
 * 
 * @see android.app.Activity
 */
public class BaseActivity extends BaseGameActivity
		implements View.OnClickListener {

	/**
	 * Log tag taken from the runtime class, so subclasses log under their own name.
	 */
	protected final String TAG = getClass().getSimpleName();

	public static final int DIALOG_ONLINE = 1001;
	private SharedPreferences settings;

	// google play billing
	// for handling the activity results
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	/**
	 * Request code matched in onActivityResult to route the purchase result.
	 */
	final int RC_BUY_NO_ADS = 5002;

	/**
	 * Preference key names for the settings file; the string, not the constant name, is what gets
	 * stored.
	 */
	public final String SETTINGS_SCORING = "scoring";
	public final String SETTINGS_PLAYER0_SCORE = "player_0_score";
	public final String SETTINGS_PLAYER1_SCORE = "player_1_score";
	public final String SETTINGS_PLAYER2_SCORE = "player_2_score";
	public final String SETTINGS_PLAYER3_SCORE = "player_3_score";
	public final String SETTINGS_DISPLAY_TEN = "display10";
	public final String SETTINGS_COUNTRY = "country";
	public final String SETTINGS_NICKNAME = "nickname";
	public final String SETTINGS_USER = "user";
	public final String SETTINGS_BEST_25 = "100_best";
	public final String SETTINGS_SAW_HELP_SET = "help_set_saw";
	public final String SETTINGS_PLAYER0_CARDS = "player_0_cards";
	public final String SETTINGS_PLAYER1_CARDS = "player_1_cards";
	public final String SETTINGS_PLAYER2_CARDS = "player_2_cards";
	public final String SETTINGS_PLAYER3_CARDS = "player_3_cards";
	public final String SETTINGS_BEST_100 = "25_best";
	public final String SETTINGS_NATURALS = "SETTINGS_NATURALS";
	public final String SETTINGS_BONUS = "SETTINGS_BONUS";
	public final String SETTINGS_BONUS_DIFFERENT = "SETTINGS_BONUS_DIFFERENT";

	public final String SETTINGS_MOVES_25 = "SETTINGS_MOVES_25";
	public final String SETTINGS_MOVES_100 = "SETTINGS_MOVES_100";
	public final String SETTINGS_MOVES_LAST_25 = "SETTINGS_MOVES_LAST_25";
	public final String SETTINGS_MOVES_LAST_100 = "SETTINGS_MOVES_LAST_100";
	public final String SETTINGS_CARDS_TYPE = "SETTINGS_CARDS_TYPE";
	public final String SETTINGS_TOTAL_GAMES = "total_games";

	public final int SET_SIZE_25 = 25;
	public final int SET_SIZE_100 = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede bindService, since the connection callback writes the no-ads flag into
		// settings.
		settings = getSharedPreferences("CPokerSettings", MODE_PRIVATE);
		// Starts from the stored flag, so a past purchase hides ads before the billing service
		// answers.
		showAds = !settings.getBoolean("buy_no_ads", false);

		// Binds the Play billing service by action and package; onDestroy unbinds mServiceConn.
		bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND")
						.setPackage("com.android.vending"),
				mServiceConn,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Builds only DIALOG_ONLINE, whose positive button opens the store page of the online edition;
	 * any other id returns null.
	 */
	protected Dialog onCreateDialog(int i) {
		switch (i) {
			case DIALOG_ONLINE:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Play Online");
				builder.setMessage(R.string.online);
				builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						openMarketOnline();
					}
				});
				builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// do nothing

					}
				});
				return builder.create();
		}
		return null;
	}

	public SharedPreferences getSettings() {
		return this.settings;
	}

	public void openTutorial() {
		startActivity(new Intent(BaseActivity.this, TutorialActivity.class));
	}

	public void openSettings() {
		// Request code 2 reaches the default branch of onActivityResult below.
		startActivityForResult(new Intent(BaseActivity.this, SettingsActivity.class), 2);
	}

	public void openMarket(boolean finishActivity) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
		if (finishActivity)
			finish();
	}

	protected void openMarketOnline() {
		// Same store link, with the package id plus ".online" and a referrer query.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ BuildConfig.APPLICATION_ID + ".online&referrer=utm_source%3Doffline%26utm_medium%3Ddialog")));
	}

	public void sendEmail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
		i.putExtra(Intent.EXTRA_SUBJECT, "Chinese Poker");
		i.setType("plain/text");
		startActivity(Intent.createChooser(i, "Send mail..."));
	}

	public void onClick(View view) {
		// do nothing
	}

	@Override
	public void setContentView(int layoutResID) {
		// Calls super first so the layout exists; then a layout with R.id.toolbar gets it as
		// action bar, and any action bar gets the up arrow.
		super.setContentView(layoutResID);

		// setup toolbar
		if (findViewById(R.id.toolbar) != null) {
			Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(myToolbar);
		}

		// enable back button
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Read by showAdBanner; cleared by the purchase check in mServiceConn or by onNoAdsPurchased.
	 */
	protected boolean showAds = true;
	/**
	 * Null until the connection is made and after a disconnect; buyRemoveAds uses it.
	 */
	private IInAppBillingService mService;

	protected ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "onServiceConnected " + name);
			mService = IInAppBillingService.Stub.asInterface(service);

			try {
				// API version 3 query of owned in-app items; only a response code of 0 is read as
				// success.
				final Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0) {
					ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					// Finding the no_ads SKU persists the flag so later launches skip ads before
					// binding.
					if (ownedSkus.contains("no_ads")) {
						showAds = false;
						settings.edit().putBoolean("buy_no_ads", true).commit();

						Log.d(TAG, "set showAds to false");
					}
				}
			} catch (RemoteException e) {
				Log.d(TAG, "can't read owned items", e);
			}
		}
	};

	public void showAdBanner(final AdView adView) {
		// Checks showAds at call time: it requests an ad and shows the view only once one loads,
		// or hides the view with GONE.
		if (showAds) {
			AdRequest.Builder builder = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("7B3A31ABC0F3BFB50598BEFFD99DABAA")
					.addTestDevice("7B3A31ABC0F3BFB50598BEFFD99DABAA");

			// In debug configurations the device's own id, hashed by md5 and upper-cased, is also
			// registered as a test device.
			if (getResources().getBoolean(R.bool.cfg_debug)) {
				String android_id = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);

				builder = builder.addTestDevice(md5(android_id).toUpperCase());
			}
			AdRequest adRequest = builder.build();

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					adView.setVisibility(View.VISIBLE);
				}
			});
			adView.loadAd(adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the lowercase hex MD5 of s's default-charset bytes, two digits per byte: a byte of
	 * -6 masks to 250 and gives "fa", and a byte of 10 gives "a", padded to "0a".
	 */
	protected final String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Starts the purchase flow for removing the ads.
	 */
	public void buyRemoveAds() {
		try {
			// Any exception, including a null mService before the connection exists or a missing
			// BUY_INTENT, ends in onNoAdsPurchaseFailed.
			Bundle bundle = mService.getBuyIntent(3, getPackageName(), "no_ads", "inapp", "");
			PendingIntent pendingIntent = bundle.getParcelable("BUY_INTENT");
			// The result returns to onActivityResult under RC_BUY_NO_ADS.
			startIntentSenderForResult(pendingIntent.getIntentSender(),
					RC_BUY_NO_ADS, new Intent(),
					Integer.valueOf(0), Integer.valueOf(0),
					Integer.valueOf(0));
		} catch (Exception e) {
			Log.e(TAG, "error trying to buy pro version", e);
			onNoAdsPurchaseFailed();
		}
	}

	protected void onNoAdsPurchaseFailed() {
		Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
	}

	protected void onNoAdsPurchased() {
		showAds = false;
		// Persists the flag with commit under the same key onCreate reads, so the purchase
		// survives restarts.
		settings.edit().putBoolean("buy_no_ads", true).commit();

		Toast.makeText(this, R.string.purchase_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case RC_BUY_NO_ADS:
				// Any result other than RESULT_OK, including a cancel, is reported as a failed
				// purchase.
				if (resultCode == RESULT_OK) {
					onNoAdsPurchased();
				} else {
					onNoAdsPurchaseFailed();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with bindService in onCreate.
		unbindService(mServiceConn);
	}

}
