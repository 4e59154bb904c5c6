/*
 * Tests the hub's drawer and menus: settings saving and score resets, the tutorial, the
 * first-start help, remove ads, rate, contact and online play, and when ads show. It reuses the
 * hub, game, click and drawer helpers of GameScreensTest, so the same static game controller and
 * PlayerUtil singleton are shared. Screens started from the hub are built from the intent the hub
 * actually sent. Settings are cleared before each test, so stored flags such as "buy_no_ads" and
 * "help_set_saw" are set here only.
 */
package ro.lanbelia.android.chinesepoker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ro.lanbelia.android.chinesepoker.view.GameScreensTest.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ro.lanbelia.android.chinesepoker.CardAnchor;
import ro.lanbelia.android.chinesepoker.PlayerUtil;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.online.LoginActivity;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.android.chinesepoker.view.game.CPView;
import ro.lanbelia.android.chinesepoker.view.game.GameActivity;
import ro.lanbelia.android.chinesepoker.view.result.ResultActivity;
import ro.lanbelia.android.chinesepoker.view.settings.SettingsActivity;
import ro.lanbelia.android.chinesepoker.view.tutorial.TutorialActivity;
import ro.lanbelia.chinesepoker.data.Rule16;

/** The hub's drawer and menus: settings, tutorial, remove ads, rate, contact, online; the ads. */
@RunWith(RobolectricTestRunner.class)
public class HubMenusTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Cleared settings before each test, so nothing carries over between tests.
        prefs = freshSettings();
    }

    /**
     * Takes the next plain start from the given screen, checks its class and builds that screen
     * from the same intent.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Unlike click(), ignores performClick's result; it is used on radio buttons, toggles and
     * buttons.
     */
    private static void check(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void settingsSavedAppliedAndScoresReset() {
        ResultActivity hub = hub();
        drawer(hub, "Settings");
        SettingsActivity settings = started(hub, SettingsActivity.class);
        // The defaults shown from cleared settings.
        assertTrue(checked(settings, R.id.radio_scoring_24) && checked(settings, R.id.radio_cards_4)
                && checked(settings, R.id.radio_display_10) && checked(settings, R.id.toggle_naturals)
                && !checked(settings, R.id.toggle_animations));
        // Lowball opens a not-available dialog and the choice falls back to high.
        check(settings, R.id.radio_gametype_lowball);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // not available
        assertTrue(checked(settings, R.id.radio_gametype_high));
        assertFalse(checked(settings, R.id.radio_gametype_lowball));
        // Clicking the two toggles flips their defaults: naturals turn off and animations turn on.
        for (int id : new int[] {R.id.radio_scoring_16, R.id.radio_display_t, R.id.radio_cards_2,
                R.id.toggle_naturals, R.id.toggle_animations}) {
            check(settings, id);
        }
        // Saving finishes the screen, writes each choice and switches the rule at once.
        check(settings, R.id.btnSave);
        assertTrue(settings.isFinishing());
        assertEquals("16", prefs.getString("scoring", null));
        assertEquals("T", prefs.getString("display10", null));
        assertEquals("2", prefs.getString("SETTINGS_CARDS_TYPE", null));
        assertFalse(prefs.getBoolean("SETTINGS_NATURALS", true));
        assertTrue(prefs.getBoolean("show_animations", false));
        assertTrue(PlayerUtil.getInstance().getRule() instanceof Rule16);
        // With "T" for tens and the "2" card type, the ten of diamonds is drawn from card_td_2 and
        // not from card_10d.
        Bitmap ten = CardsManager.getInstance().getCard("td");   // a T, two-colour
        assertTrue(ten.sameAs(BitmapFactory.decodeResource(settings.getResources(), R.drawable.card_td_2)));
        assertFalse(ten.sameAs(BitmapFactory.decodeResource(settings.getResources(), R.drawable.card_10d)));

        // The saved choices are loaded again on the next start.
        hub = hub();   // applied on the next start and the next hand
        assertTrue(PlayerUtil.getInstance().getRule() instanceof Rule16);
        assertFalse(PlayerUtil.getInstance().getRule().isNaturals());
        click(hub, R.id.btnDeal);
        // With animations on, the cards fold before the game starts, so the clock advances one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the cards fold first
        GameActivity game = game(hub);
        assertEquals(View.GONE, game.findViewById(R.id.btnNaturals).getVisibility());
        assertFalse(((androidx.appcompat.widget.Toolbar) game.findViewById(R.id.toolbar)).getMenu().findItem(R.id.naturals).isVisible());

        // The 25-hands counter lives under "100_games" and the 100-hands counter under "25_games".
        prefs.edit().putInt("100_games", 10).putInt("25_games", 30).putInt("player_0_score", 9).commit();
        hub = hub();
        drawer(hub, "Settings");
        // Kept before started() takes the plain start, so the hub's result can later be sent back
        // against this request.
        Intent request = shadowOf(hub).peekNextStartedActivityForResult().intent;
        settings = started(hub, SettingsActivity.class);
        assertTrue(checked(settings, R.id.radio_scoring_16) && checked(settings, R.id.radio_display_t));
        check(settings, R.id.btnResetScores);
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        // Resetting item 1 zeroes only "100_games". The other counter and the player's score stay.
        shadowOf(reset).clickOnItem(1);   // the 25-hands set
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals(0, prefs.getInt("100_games", -1));
        assertEquals(30, prefs.getInt("25_games", -1));
        assertEquals(9, prefs.getInt("player_0_score", -1));
        // RESULT_OK makes the hub redraw its labels from the reset values: 0/25 and 30/100.
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("25-hands set: 0/25", text(hub, R.id.text_25_hands));
        assertEquals("100-hands set: 30/100", text(hub, R.id.text_100_hands));
    }

    @Test
    public void tutorialFromTheDrawerAndTheHelpIcon() {
        ResultActivity hub = hub();
        drawer(hub, "Tutorial");
        TutorialActivity tutorial = started(hub, TutorialActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.pager);
        // Six pages. The last one stays open until OK is pressed.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(tutorial.getString(R.string.tutorial_arrange),
                ((TextView) ((android.view.ViewGroup) pager.getChildAt(0)).getChildAt(0)).getText().toString());
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tutorial.isFinishing());
        tutorial.findViewById(R.id.ok).performClick();
        assertTrue(tutorial.isFinishing());

        click(hub, R.id.btnDeal);
        GameActivity game = game(hub);
        CPView cpView = game.findViewById(R.id.cpView);
        // A tap near the right edge, just below the front row's top, hits the help icon and opens
        // the tutorial.
        float x = cpView.getWidth() - 2, y = CardAnchor.FRONT_Y + 2;
        touch(cpView, MotionEvent.ACTION_DOWN, x, y);
        touch(cpView, MotionEvent.ACTION_UP, x, y);
        started(game, TutorialActivity.class);
    }

    @Test
    public void helpRateContactRemoveAdsAndOnline() {
        // Unseen help makes the hub show it at start; OK stores the flag.
        prefs.edit().putBoolean("help_set_saw", false).commit();
        ResultActivity hub = hub();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(help).getMessage().toString().contains("sets of 25"));
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("help_set_saw", false));

        drawer(hub, "Remove ads");
        // The purchase fails under test: a toast appears and ads stay on.
        assertEquals(hub.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("buy_no_ads", false));

        drawer(hub, "Rate the game");
        Intent rate = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the store page for the app's package.
        assertEquals("market://details?id=ro.lanbelia.android.chinesepoker", rate.getDataString());

        drawer(hub, "Contact us");
        Intent contact = shadowOf(hub).getNextStartedActivity();
        // Contact wraps a send intent with one recipient in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        drawer(hub, "Play online");
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Online play opens the login screen and closes the hub.
        assertTrue(hub.isFinishing());
    }

    /** Hands whose results the hub scores without a game screen: the table keeps the last hands. */
    private static void hands(ResultActivity hub, int n) {
        // Each Deal request is answered RESULT_OK at once, with no game screen built.
        for (int i = 0; i < n; i++) {
            click(hub, R.id.btnDeal);
            Intent request = shadowOf(hub).getNextStartedActivityForResult().intent;
            shadowOf(hub).receiveResult(request, Activity.RESULT_OK, null);
        }
    }

    @Test
    public void bannerAndInterstitialOnlyWhileAdsAreOn() {
        ResultActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.adView).getVisibility());
        click(hub, R.id.btnDeal);
        GameActivity game = game(hub);
        assertEquals(View.VISIBLE, game.findViewById(R.id.adView).getVisibility());
        click(game, R.id.btnKickers);
        ready(game);
        back(hub, game);
        Dialog before = ShadowDialog.getLatestDialog();
        hands(hub, 3);
        // After the hand played through the game screen and three more, four hands in all, no new
        // dialog shows. The fifth brings up the interstitial.
        assertSame(before, ShadowDialog.getLatestDialog());
        hands(hub, 1);   // the fifth hand
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(before, ad);
        assertTrue(ad.isShowing());
        ad.dismiss();

        // With the flag set, the banner hides, the drawer drops Remove ads, and five more hands
        // show no interstitial.
        prefs.edit().putBoolean("buy_no_ads", true).commit();   // bought: set here, among the tests alone
        hub = hub();
        assertEquals(View.GONE, hub.findViewById(R.id.adView).getVisibility());
        assertFalse(clickText(hub.findViewById(R.id.drawer), "Remove ads"));
        hands(hub, 5);
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void screensOpenedWithoutTheLauncherGoBackToIt() {
        // Built without an intent from the launcher, each screen finishes during create and starts
        // the launcher.
        for (Class<? extends Activity> screen : new Class[] {ResultActivity.class, GameActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).create().get();
            assertTrue(activity.isFinishing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
