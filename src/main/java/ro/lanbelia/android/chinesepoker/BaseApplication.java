package ro.lanbelia.android.chinesepoker;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ro.lanbelia.android.chinesepoker.online.DataManager;
import ro.lanbelia.android.chinesepoker.util.CardsManager;

/**
 * The application: opens the settings that every screen shares and sets up the card bitmaps, the
 * online data manager and the image loader before any activity starts.
 */
public class BaseApplication extends Application {

	public static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("CPokerSettings", MODE_PRIVATE);
		CardsManager.getInstance().init(this);
		DataManager.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
