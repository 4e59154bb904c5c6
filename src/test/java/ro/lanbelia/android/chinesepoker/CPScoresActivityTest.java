/*
 * Exercises CPScoresActivity under Robolectric against a local HiScoreServer, whose URL reaches
 * the app through the system property chinesepoker.cpscores. setUp starts a fresh server for each
 * test and seeds the CPokerSettings preferences with an unsubmitted last score of 37 and a best of
 * 61 under the 100_ keys; tearDown stops the server. One test adds a device account, signs in,
 * submits, opens the leaderboard and signs out. The other starts with no account and a submit
 * request in its intent, and checks that it asks the user to log in.
 */
package ro.lanbelia.android.chinesepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import ro.lanbelia.chinesepoker.server.HiScoreServer;

/** Play Games scores: sign in with the device's account, submit a set score, leaderboard, sign out. */
@RunWith(RobolectricTestRunner.class)
public class CPScoresActivityTest {

    private HiScoreServer server;

    @Before
    public void setUp() throws Exception {
        server = HiScoreServer.start();
        // Set before any activity is built, so the URL is already in place when the screen reads
        // it.
        System.setProperty("chinesepoker.cpscores", server.getUrl());
        // commit() writes before returning, so the activity built later sees these values;
        // 100_didsubmit false is the state in which the submit button is expected to appear after
        // sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("CPokerSettings", Context.MODE_PRIVATE).edit()
                .putBoolean("100_didsubmit", false).putInt("100_lastscore", 37).putInt("100_best", 61).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInSubmitOpenLeaderboardAndSignOut() throws Exception {
        // The com.google account on the shadow AccountManager is what lets the sign-in click
        // succeed; the second test adds none, and its sign-in fails.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("ann@example.com", "com.google"));
        CPScoresActivity activity = Robolectric.buildActivity(CPScoresActivity.class).setup().get();
        assertEquals("37", text(activity, R.id.lblLast25));
        assertEquals("61", text(activity, R.id.lblBest25));
        assertEquals("--", text(activity, R.id.lblLast100));

        activity.findViewById(R.id.sign_in_button).performClick();
        assertTrue(text(activity, R.id.signed_in_message).startsWith("Signed in as ann"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSubmit25).getVisibility());

        activity.findViewById(R.id.btnSubmit25).performClick();
        // Submission finishes through a callback posted to the main looper, so idling it shows the
        // toast and hides the button before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your score was submited!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnSubmit25).getVisibility());
        // The server's list can lag behind the toast, so the test polls it through
        // HiScoresActivityTest.waitUntil: up to 500 rounds of 10 ms, about 5 s.
        HiScoresActivityTest.waitUntil(() -> top25().contains("\"nickname\":\"ann\""));
        assertTrue(top25().contains("\"score\":37"));

        activity.findViewById(R.id.view_top25_button).performClick();
        // The leaderboard opens with startActivityForResult; the intent carries the leaderboard id
        // top25 and the last score, 37, as the player score.
        Intent leaderboard = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("top25", leaderboard.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(37, leaderboard.getLongExtra(Leaderboards.EXTRA_PLAYER_SCORE, 0));

        // After sign-out the sign-in wrapper is visible again, and the submit button is GONE
        // rather than INVISIBLE as it was after submitting.
        activity.findViewById(R.id.sign_out_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_wrapper).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSubmit25).getVisibility());
    }

    @Test
    public void withoutAnAccountSignInFailsAndSubmittingAsksToLogIn() {
        // setsize 25 with submit true asks the screen to submit as soon as it opens; with no
        // signed-in user it shows a toast asking the user to log in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPScoresActivity.class)
                .putExtra("setsize", 25).putExtra("submit", true);
        CPScoresActivity activity = Robolectric.buildActivity(CPScoresActivity.class, intent).setup().get();
        assertEquals("Login so you can submit your score!", ShadowToast.getTextOfLatestToast());

        // With no account on the device the click fails, so the sign-in controls stay visible and
        // the sign-out wrapper stays gone.
        activity.findViewById(R.id.sign_in_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_wrapper).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_wrapper).getVisibility());
    }

    private static String text(CPScoresActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the server's 25-hands list as raw text. Any I/O failure is rethrown unchecked, so the
     * method can be called inside the BooleanSupplier passed to waitUntil.
     */
    private String top25() {
        try (InputStream in = new URL(server.getUrl() + "top_new.php?size=25").openStream()) {
            return new String(in.readAllBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
