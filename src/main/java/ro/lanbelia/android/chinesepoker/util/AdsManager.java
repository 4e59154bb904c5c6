package ro.lanbelia.android.chinesepoker.util;

import com.google.android.gms.ads.AdView;

import ro.lanbelia.android.chinesepoker.BaseActivity;
import ro.lanbelia.android.chinesepoker.BaseApplication;

/**
 * Ads for the online screens and the result hub: shown until the "buy_no_ads" purchase is stored
 * in the settings.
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
	 * Loads a banner into the view of a screen, which shows once the ad has loaded; without ads it
	 * is hidden. Every screen with a banner is a BaseActivity, which does this.
	 */
	public void showAdBanner(AdView adView) {
		((BaseActivity) adView.getContext()).showAdBanner(adView);
	}
}
