package ro.lanbelia.android.chinesepoker.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ro.lanbelia.android.chinesepoker.view.result.ResultActivity;

/**
 * The launcher. ResultActivity and GameActivity check RUN_THROW_ME and come back here when the
 * program was not started through this screen.
 */
public class MainActivity extends Activity {

    public static boolean RUN_THROW_ME = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RUN_THROW_ME = true;
        startActivity(new Intent(this, ResultActivity.class));
        finish();
    }
}
