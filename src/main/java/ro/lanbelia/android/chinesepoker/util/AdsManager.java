package ro.lanbelia.android.chinesepoker.util;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ro.lanbelia.android.chinesepoker.BaseApplication;
import ro.lanbelia.android.chinesepoker.R;

/**
 * Ads for the screens that are not a BaseActivity of the offline game: shown until the
 * "buy_no_ads" purchase is stored in the settings.
 */
public class AdsManager {

	private static final AdsManager instance = new AdsManager();

	public static AdsManager getInstance() {
		return instance;
	}

	public boolean isShowAds() {
		return !BaseApplication.preferences.getBoolean("buy_no_ads", false);
	}

	/**
	 * Loads a banner into the view, which shows once the ad has loaded; without ads it is hidden.
	 */
	public void showAdBanner(final AdView adView) {
		if (isShowAds()) {
			Context context = adView.getContext();
			AdRequest.Builder builder = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("7B8AF9D3619F89C8E0764C02409C8C0B")
					.addTestDevice("7B8AF9D3619F89C8E0764C02409C8C0B");

			if (context.getResources().getBoolean(R.bool.cfg_debug)) {
				String android_id = Settings.Secure.getString(context.getContentResolver(),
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

	private String md5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			StringBuilder hexString = new StringBuilder();
			for (byte b : digest.digest()) {
				hexString.append(String.format("%02x", b & 0xFF));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
