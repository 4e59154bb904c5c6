/*
 * Drives the hi-score screens under Robolectric against a local HiScoreServer, whose URL reaches
 * the app through the chinesepoker.hiscores system property. setUp seeds the CPokerSettings
 * preferences with user id u1, an unsubmitted score of 42 and a recorded move string, so there is
 * a finished 25-hands set to show or submit. Tests reach HiScoresActivity from the launcher
 * through the result hub, wait for its load dialog to close, and compare the adapters' nicknames
 * in order. The static helpers waitUntil and click are package-visible, and CPScoresActivityTest
 * reuses waitUntil.
 */
package ro.lanbelia.android.chinesepoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import ro.lanbelia.android.chinesepoker.view.MainActivity;
import ro.lanbelia.android.chinesepoker.view.result.ResultActivity;
import ro.lanbelia.android.chinesepoker.view.result.SubmitDialog;
import ro.lanbelia.chinesepoker.server.HiScoreServer;

/** The hi-score lists and submitting a finished set, against the hi-score server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HiScoresActivityTest {

    private HiScoreServer server;

    @Before
    public void setUp() throws Exception {
        server = HiScoreServer.start();
        // Set before any activity is built, so the screens read this server's URL.
        System.setProperty("chinesepoker.hiscores", server.getUrl());
        // user u1 makes any score submitted as u1, like Cid below, count as this device's own
        // score in the personal list.
        RuntimeEnvironment.getApplication().getSharedPreferences("CPokerSettings", Context.MODE_PRIVATE).edit()
                .putString("user", "u1")
                .putBoolean("100_didsubmit", false).putInt("100_lastscore", 42).putInt("100_best", 42)
                .putString("SETTINGS_MOVES_LAST_25", "2h3h4h-5s5d5c7s7d-AsKsQsJs9s=>4(2,-1,3)=>42").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerLeaderboardOpensTheListsAndSwitchesSetSize() throws Exception {
        // These submissions go straight to the server over HTTP. In the 25-hands list Cid (50)
        // ranks above Bob (30), and Dan is the only 100-hands entry.
        submit("u2", "Bob", "DE", 30, 25);
        submit("u1", "Cid", "RO", 50, 25);
        submit("u2", "Dan", "FR", 70, 100);
        ResultActivity hub = startHub();
        // The leaderboard entry is found by walking the hub's whole view tree for a TextView that
        // shows its label.
        click(hub.getWindow().getDecorView(), hub.getString(R.string.leaderboard));
        HiScoresActivity scores = open(shadowOf(hub).getNextStartedActivity());

        assertEquals("25-hands-set", scores.lblTitle.getText().toString());
        // The last-score label shows the seeded 42, even though that score has not been submitted.
        assertEquals("42", scores.lblLast.getText().toString());
        assertList(scores.adapterGlobaL, "Cid", "Bob");
        // Only Cid was submitted as u1, so the personal list holds that one row.
        assertList(scores.adapterMe, "Cid");
        View row = scores.adapterGlobaL.getView(0, null, scores.lstHiScoresGlobal);
        // The row shows the country name Romania for the stored code RO.
        assertEquals("Romania", ((TextView) row.findViewById(R.id.lblCountry)).getText().toString());

        // Each switch of set size reloads from the server, so every switch waits for the load
        // dialog to close before asserting.
        scores.btnSwitch.performClick();
        waitLoaded(scores);
        assertEquals("100-hands-set", scores.lblTitle.getText().toString());
        assertList(scores.adapterGlobaL, "Dan");
        // u1 has no 100-hands score, so the personal list shows this message instead of rows.
        assertEquals("You have no score submited.", scores.lblMessageMe.getText().toString());

        scores.btnSwitch.performClick();
        waitLoaded(scores);
        assertList(scores.adapterGlobaL, "Cid", "Bob");

        // a screen restored from its saved state shows the same lists without the server
        Bundle saved = new Bundle();
        // The state is saved and then the server is stopped, so the restored screen can only show
        // these lists if it reads them from the bundle.
        scores.onSaveInstanceState(saved);
        server.stop();
        HiScoresActivity restored = Robolectric.buildActivity(HiScoresActivity.class, scores.getIntent()).setup(saved).get();
        // Idles once so the work posted during setup runs before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertList(restored.adapterGlobaL, "Cid", "Bob");
        assertList(restored.adapterMe, "Cid");
    }

    @Test
    public void finishedSetIsSubmittedWithAValidNickname() throws Exception {
        ResultActivity hub = startHub();
        // The hub's submit dialog; its positive button leads to HiScoresActivity, where a second
        // dialog asks for the nickname and the country.
        SubmitDialog.newInstance(25).show(hub.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HiScoresActivity scores = open(shadowOf(hub).getNextStartedActivity());

        AlertDialog submit = null;
        // Several dialogs may have been recorded, so the form is taken to be the showing dialog
        // that holds the nickname field.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.txtNickname) != null) {
                submit = (AlertDialog) dialog;
            }
        }
        ((EditText) submit.findViewById(R.id.txtNickname)).setText("ab");
        // The nickname ab is rejected with a toast. The screen keeps its submit button visible,
        // and clicking it shows the same form again.
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid nickname", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, scores.btnSubmit.getVisibility());
        scores.btnSubmit.performClick();
        assertTrue(submit.isShowing());

        ((EditText) submit.findViewById(R.id.txtNickname)).setText("Ann_1");
        ((Spinner) submit.findViewById(R.id.spnCountry)).setSelection(
                CountryManager.getInstance(scores.getApplication()).getIndexOfCode("RO"));
        // Ann_1 passes; RO is selected by its index from CountryManager, so the spinner position
        // matches the country array.
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The upload runs off the main thread, so the test polls first for the success toast and
        // then for the reload to finish.
        waitUntil(() -> "Score submited".equals(ShadowToast.getTextOfLatestToast()));
        waitLoaded(scores);
        assertList(scores.adapterGlobaL, "Ann_1");
        assertList(scores.adapterMe, "Ann_1");
        // The stored entry carries the seeded score 42 and the selected country RO, and the submit
        // button is hidden once it is saved.
        assertEquals(42, scores.adapterMe.getItem(0).getScore());
        assertEquals("RO", scores.adapterMe.getItem(0).getCountry());
        assertEquals(View.INVISIBLE, scores.btnSubmit.getVisibility());
    }

    @Test
    public void serverDownShowsDataUnavailable() throws Exception {
        // The server is stopped before the screen opens, so both loads fail: the global list shows
        // the error text and the personal message label is visible.
        server.stop();
        HiScoresActivity scores = open(new Intent(RuntimeEnvironment.getApplication(), HiScoresActivity.class));
        assertEquals("Data unavailable. Please try again later.", scores.lblMessageGlobal.getText().toString());
        assertEquals(View.VISIBLE, scores.lblMessageMe.getVisibility());
    }

    /** The launcher opens the hub. */
    private static ResultActivity startHub() {
        // MainActivity starts the hub as it opens, and that started intent builds ResultActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(ResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private HiScoresActivity open(Intent intent) throws Exception {
        // The intent's target is checked before the screen is built, so a wrong navigation fails
        // here rather than later.
        assertEquals(HiScoresActivity.class.getName(), intent.getComponent().getClassName());
        HiScoresActivity scores = Robolectric.buildActivity(HiScoresActivity.class, intent).setup().get();
        waitLoaded(scores);
        return scores;
    }

    private static void waitLoaded(HiScoresActivity scores) throws Exception {
        // The closing of the load dialog is the only signal the tests use that a background load
        // has finished.
        waitUntil(() -> !scores.loadDialog.isShowing());
    }

    private static void assertList(HiScoresItemsAdapter adapter, String... nicknames) {
        // Both the count and the order are checked, so extra rows or rows out of order fail.
        assertEquals(nicknames.length, adapter.getCount());
        for (int i = 0; i < nicknames.length; i++) {
            assertEquals(nicknames[i], adapter.getItem(i).getNickname());
        }
    }

    /**
     * Calls the server's submit endpoint directly, with empty moves and ai=1. The values are
     * joined in without URL encoding, so callers pass plain names and codes.
     */
    private void submit(String user, String nickname, String country, int score, int size) throws Exception {
        try (InputStream in = new URL(server.getUrl() + "submit_new.php?user=" + user + "&nickname=" + nickname
                + "&country=" + country + "&score=" + score + "&size=" + size + "&moves=&ai=1").openStream()) {
            assertEquals("SUCCESS", new String(in.readAllBytes()));
        }
    }

    /** Runs the main looper until done (a background thread posts to it). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps, then idles the main looper so callbacks posted from background
        // threads run. If the condition never holds, the final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the view showing the text. */
    static boolean click(View view, String text) {
        // Depth-first: the first TextView whose text equals the label is clicked. The result is
        // true only if performClick reports that a click listener ran.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // A view that is not a ViewGroup ends the loop at once, because the instanceof check is
        // part of the loop condition.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
