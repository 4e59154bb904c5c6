package ro.lanbelia.android.chinesepoker.online;

/**
 * Base of the online screens. destroyed tells answers that arrive late that the screen is gone.
 */
public class BaseActivity extends ro.lanbelia.android.chinesepoker.BaseActivity {

	protected boolean destroyed = false;

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
}
