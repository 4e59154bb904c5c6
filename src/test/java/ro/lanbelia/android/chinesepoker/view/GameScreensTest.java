/*
 * Drives the offline game screen by screen under Robolectric: the launcher, then the results hub,
 * then the game screen, and the game's result handed back to the hub. The static helpers are
 * shared with other tests through a static import. game() saves the game's controller in a static
 * field that back() later closes, so back() must follow the game() call for the same hand. Seats,
 * hands and the results table live in the PlayerUtil singleton. Before each test the settings are
 * cleared and a stored hand is written straight into them, so a test chooses which cards get dealt
 * or resumed.
 */
package ro.lanbelia.android.chinesepoker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import ca.ualberta.cs.poker.Card;
import ca.ualberta.cs.poker.Hand;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.robolectric.shadows.ShadowDialog;
import ro.lanbelia.android.chinesepoker.CardAnchor;
import ro.lanbelia.android.chinesepoker.CardAnchorType;
import ro.lanbelia.android.chinesepoker.HiScoresActivity;
import ro.lanbelia.android.chinesepoker.PlayerUtil;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.view.game.CPView;
import ro.lanbelia.android.chinesepoker.view.game.GameActivity;
import ro.lanbelia.android.chinesepoker.view.game.NaturalsDialog;
import ro.lanbelia.android.chinesepoker.view.result.ResultActivity;
import ro.lanbelia.android.chinesepoker.view.result.SubmitDialog;
import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule16;

/** The offline game through its screens: start, hub, a hand, scoring, resume, set end. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * The app's "CPokerSettings" store, emptied before each test.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Starting from cleared settings keeps stored hands, set counters and scores from one test
        // out of the next.
        prefs = freshSettings();
    }

    /** Settings as after the first start's help, and no launcher run yet. */
    static SharedPreferences freshSettings() {
        MainActivity.RUN_THROW_ME = false;
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CPokerSettings", Context.MODE_PRIVATE);
        // commit() rather than apply() writes the change before the next activity is built; with
        // help_set_saw true the hub skips its first-start help dialog.
        prefs.edit().clear().putBoolean("help_set_saw", true).commit();
        return prefs;
    }

    /**
     * The launcher finishes itself at once and starts the hub; the hub is then built from that
     * same intent.
     */
    static ResultActivity hub() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
    }

    /** The game the hub started (Deal or a resumed hand). */
    static GameActivity game(ResultActivity hub) {
        // Idling runs anything the hub posted to the main thread, such as starting a resumed hand,
        // before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Peeking leaves the request queued, so back() can take the same intent and answer it.
        Intent next = shadowOf(hub).peekNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, which gives CPView a size so touches and getWidth() work.
        playing = Robolectric.buildActivity(GameActivity.class, next).setup().visible();
        return playing.get();
    }

    /**
     * Controller of the latest game screen, written by game() and closed by back().
     */
    private static ActivityController<GameActivity> playing;

    /** Hands the finished game's result back to the hub. */
    static void back(ResultActivity hub, GameActivity game) {
        assertTrue(game.isFinishing());
        playing.pause().stop().destroy();   // as the finished screen closes
        // Consumes the hub's pending request and returns the game's result code to it without a
        // data intent, as Android does when the game closes.
        Intent started = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(started, shadowOf(game).getResultCode(), null);
    }

    /**
     * Sends one touch event straight to the view, with equal down and event times and no meta
     * state.
     */
    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Drags the card at a stack slot, held by its left edge, into a row slot, as a finger does. */
    static void drag(CPView cpView, int stackSlot, CardAnchorType row, int rowSlot) {
        CardAnchor from = new CardAnchor(CardAnchorType.STACK, stackSlot, cpView);
        CardAnchor to = new CardAnchor(row, rowSlot, cpView);
        float w = CardAnchor.STACK_WIDTH, h = CardAnchor.STACK_HEIGHT;
        // Goes down 1 px inside the card's left edge, at half a card height. Moving and lifting at
        // the target's centre x, 1.5 card heights below the row anchor, then drops the card there.
        touch(cpView, MotionEvent.ACTION_DOWN, from.getmX() + 1, from.getmY() + h / 2);
        touch(cpView, MotionEvent.ACTION_MOVE, to.getmX() + w / 2, to.getmY() + h * 1.5f);
        touch(cpView, MotionEvent.ACTION_UP, to.getmX() + w / 2, to.getmY() + h * 1.5f);
    }

    static void click(Activity activity, int id) {
        // Asserting on performClick's result also checks that a click listener handled the click.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the drawer item with this text. */
    static void drawer(ResultActivity hub, String item) {
        // The item text is the failure message, so a missing item is named.
        assertTrue(item, clickText(hub.findViewById(R.id.drawer), item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search. Each TextView whose text equals the given text is clicked until one
     * click is handled. contentEquals also matches styled text.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The singleton's seats. Seat 0 is the one arranged on screen.
     */
    static Player[] players() {
        return PlayerUtil.getInstance().players;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen: the second stack row overlaps
    public void dealArrangeAndScoreAHand() {
        ResultActivity hub = hub();
        // Fresh settings show both set counters at zero.
        assertEquals("25-hands set: 0/25", text(hub, R.id.text_25_hands));
        assertEquals("100-hands set: 0/100", text(hub, R.id.text_100_hands));
        click(hub, R.id.btnDeal);
        GameActivity game = game(hub);
        CPView cpView = game.findViewById(R.id.cpView);

        click(game, R.id.btnSort);   // by value
        // Kickers fills all three rows, after which Ready appears and the arranging buttons hide.
        click(game, R.id.btnKickers);
        assertTrue(cpView.isReady());
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnReady).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.buttons).getVisibility());
        List<Card> cards = rows(cpView);
        // The direction comes from the first and last card. For example, ranks going up from front
        // to back give +1, so every neighbour pair must then step up or stay equal.
        int direction = Integer.signum(cards.get(12).getRank() - cards.get(0).getRank());
        for (int i = 1; i < 13; i++) {
            assertTrue(cards.toString(), (cards.get(i).getRank() - cards.get(i - 1).getRank()) * direction >= 0);
        }

        // Reset returns the cards to the stack. The next check proves slot 7 starts inside slot
        // 6's width, so a touch 1 px into slot 7 also lies on slot 6.
        click(game, R.id.btnReset);
        CardAnchor under = new CardAnchor(CardAnchorType.STACK, 6, cpView);
        assertTrue(new CardAnchor(CardAnchorType.STACK, 7, cpView).getmX() < under.getmX() + CardAnchor.STACK_WIDTH);
        drag(cpView, 7, CardAnchorType.BACK, 0);   // the top card where two overlap
        // One placed card is not a full layout, so the Ready menu item only shows a toast and the
        // game stays open.
        assertFalse(cpView.isReady());
        shadowOf(game).clickMenuItem(R.id.ready);
        assertEquals(game.getString(R.string.error_not_ready), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        click(game, R.id.btnKickers);
        // Front 3 + middle 5 = 8, so rows index 8 is back slot 0. getCard is 1-based, so
        // getCard(8) is the card from stack slot 7.
        assertEquals(players()[0].getStackHand().getCard(8), rows(cpView).get(8));   // dragged into the back row

        click(game, R.id.btnReset);
        click(game, R.id.btnSort);   // by suit
        click(game, R.id.btnKickers);
        cards = rows(cpView);
        // Whenever the suit changes, the suit just left is recorded. add() returns false, and the
        // test fails, if that suit had already been left once.
        Set<Integer> suits = new HashSet<>();
        for (int i = 0; i < 13; i++) {
            assertTrue(cards.toString(), i == 0 || cards.get(i).getSuit() == cards.get(i - 1).getSuit()
                    || suits.add(cards.get(i - 1).getSuit()));
        }

        ready(game);
        back(hub, game);
        int[][] results = PlayerUtil.getInstance().results;
        // For the computer seats: 13 cards laid out, and a zero-sum table, where j == i forces the
        // diagonal to 0.
        for (int i = 1; i < 4; i++) {
            Player p = players()[i];
            assertEquals(3 + 5 + 5, p.getFrontHand().size() + p.getMiddleHand().size() + p.getBackHand().size());
            for (int j = 0; j < 4; j++) {
                assertEquals(-results[i][j], results[j][i]);
            }
        }
        assertEquals("25-hands set: 1/25", text(hub, R.id.text_25_hands));
        int points = players()[0].getPoints();
        // Seat 0's points are its row in the table, shown, saved and signed with "+" when
        // positive.
        assertEquals(results[0][1] + results[0][2] + results[0][3], points);
        assertEquals("Score: " + points, text(hub, R.id.text_25_score));
        assertEquals(points, prefs.getInt("player_0_score", -1));
        assertEquals((points > 0 ? "+" : "") + points,
                ((TextView) hub.findViewById(R.id.player1).findViewById(R.id.score_t)).getText().toString());
        // An empty stored hand after scoring means nothing is left to resume.
        assertEquals("", prefs.getString("player_0_cards", null));

        click(hub, R.id.btnDeal);
        assertNotNull(game(hub));
    }

    /**
     * Hands in the stored format: space-separated rank then suit.
     */
    static final String MIS_SET = "AS AH AD 2C 3D 5S 7H 9C 4D 6S 8H TC QD";
    static final String SIX_PAIRS = "2C 2D 3C 3D 4C 4D 5C 5D 6S 6H 8S 8H KC";

    /** Stores a dealt, unfinished hand: seat 0 gets these cards, seats 1-3 the rest of the deck. */
    void saveHand(String seat0) {
        // Collects the 39 cards not in seat0 as two-character codes with no separator. That is 78
        // characters, cut into three 26-character pieces of 13 cards each: 0–26, 26–52 and 52–78.
        StringBuilder rest = new StringBuilder();
        // split("") yields one string per character.
        for (String r : "23456789TJQKA".split("")) {
            for (String suit : "SHDC".split("")) {
                if (!seat0.contains(r + suit)) {
                    rest.append(r).append(suit);
                }
            }
        }
        SharedPreferences.Editor e = prefs.edit().putString("player_0_cards", seat0);
        for (int i = 1; i < 4; i++) {
            e.putString("player_" + i + "_cards", rest.substring((i - 1) * 26, i * 26));
        }
        // Written before the hub is built, so the hub finds it as an unfinished hand.
        e.commit();
    }

    /** Each opponent that neither mis-set nor holds a natural got this much from seat 0. */
    static void seat0Paid(int amount) {
        for (int j = 1; j < 4; j++) {
            // Only opponents that neither mis-set nor declared a natural are checked.
            if (!players()[j].isMisSet() && players()[j].getNaturals() == 0) {
                assertEquals(-amount, PlayerUtil.getInstance().results[0][j]);
            }
        }
    }

    @Test
    public void misSetSurrenderAndNaturals() {
        saveHand(MIS_SET);
        ResultActivity hub = hub();
        // No Deal is clicked: the stored hand is resumed.
        GameActivity game = game(hub);   // the stored hand resumes at once
        click(game, R.id.btnKickers);
        // This layout brings up a warning dialog instead of finishing the hand.
        click(game, R.id.btnReady);
        assertFalse(game.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the mis-set warning
        yes();
        assertTrue(game.isFinishing());
        back(hub, game);
        assertTrue(players()[0].isMisSet());
        // A mis-set pays 4 to each checked opponent.
        seat0Paid(4);

        saveHand(SIX_PAIRS);
        click(hub, R.id.btnDeal);
        game = game(hub);
        // The stored cards came back in order; only the case of the text differs.
        assertEquals(SIX_PAIRS, players()[0].getStackHand().toString().toUpperCase());
        click(game, R.id.btnSort);
        click(game, R.id.btnKickers);   // middle two pair over back two pair
        // The warning is answered No, then a surrender is refused once before it is confirmed.
        click(game, R.id.btnReady);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(game).clickMenuItem(R.id.surrender);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(game.isFinishing());
        shadowOf(game).clickMenuItem(R.id.surrender);
        shadowOf(Looper.getMainLooper()).idle();
        yes();
        assertTrue(game.isFinishing());
        back(hub, game);
        assertTrue(players()[0].isSurrender() && !players()[0].isMisSet());
        // Surrendering is scored apart from a mis-set and costs 2 per checked opponent.
        seat0Paid(2);

        saveHand(SIX_PAIRS);
        click(hub, R.id.btnDeal);
        game = game(hub);
        click(game, R.id.btnNaturals);
        // Declaring a dragon with these cards is rejected in an error dialog and the game stays
        // open. Declaring pairs then ends the hand.
        naturals(game).getView().findViewById(R.id.btnDragon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        assertEquals(game.getString(R.string.error_no_naturals_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        click(game, R.id.btnNaturals);
        naturals(game).getView().findViewById(R.id.btnPairs).performClick();
        assertTrue(game.isFinishing());
        back(hub, game);
        assertEquals(7, players()[0].getNaturals());
        // A negative amount means seat 0 received 4 from each checked opponent.
        seat0Paid(-4);
    }

    /**
     * Looks through the game's fragments for the naturals dialog and fails the test when none is
     * open.
     */
    static NaturalsDialog naturals(GameActivity game) {
        for (Fragment f : game.getSupportFragmentManager().getFragments()) {
            if (f instanceof NaturalsDialog) {
                return (NaturalsDialog) f;
            }
        }
        throw new AssertionError("no naturals dialog");
    }

    @Test
    public void resumeAfterRestart() {
        ResultActivity hub = hub();
        click(hub, R.id.btnDeal);
        game(hub);
        String dealt = players()[0].getStackHand().toString();
        // Emptying every seat's hand stands for a new process. Only the stored settings then carry
        // the dealt hand.
        for (Player p : players()) {   // a new process starts with an empty table
            p.init(new Hand());
        }
        hub = hub();
        game(hub);   // no Deal: the stored hand resumes
        assertEquals(dealt, players()[0].getStackHand().toString());
    }

    @Test
    public void setEndsUnderOneSixScoring() {
        // The set is one hand from its end under "16" scoring: the counter the 25-hands label
        // reads is stored under "100_games", and "100_score" holds the set's running score.
        prefs.edit().putString("scoring", "16").putInt("100_games", 24).putInt("100_score", 7)
                .putInt("player_0_score", 5).commit();
        ResultActivity hub = hub();
        assertTrue(PlayerUtil.getInstance().getRule() instanceof Rule16);
        // The saved score is read back and shown signed.
        assertEquals("+5", ((TextView) hub.findViewById(R.id.player1).findViewById(R.id.score_t)).getText().toString());
        saveHand(MIS_SET);
        click(hub, R.id.btnDeal);
        GameActivity game = game(hub);
        click(game, R.id.btnKickers);
        ready(game);
        back(hub, game);
        // Under this rule the mis-set costs 6 per checked opponent.
        seat0Paid(6);
        int hand = PlayerUtil.getInstance().results[0][1] + PlayerUtil.getInstance().results[0][2]
                + PlayerUtil.getInstance().results[0][3];
        assertEquals(5 + hand, prefs.getInt("player_0_score", 0));
        // 24 + 1 = 25 hands, so the set is complete. Its final score, 7 plus this hand, goes to
        // "100_lastscore".
        assertEquals("25-hands set: 25/25", text(hub, R.id.text_25_hands));
        assertEquals(7 + hand, prefs.getInt("100_lastscore", 0));
        // Idling lets the posted submit dialog show.
        shadowOf(Looper.getMainLooper()).idle();
        SubmitDialog submit = (SubmitDialog) hub.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(submit.getDialog().isShowing());
        ((AlertDialog) submit.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HiScoresActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        click(hub, R.id.btnDeal);
        game = game(hub);
        click(game, R.id.btnKickers);
        ready(game);
        back(hub, game);
        // The next hand begins a new set, so the counter reads 1.
        assertEquals("25-hands set: 1/25", text(hub, R.id.text_25_hands));
        assertEquals(players()[0].getPoints(), prefs.getInt("player_0_score", 0));
    }

    /** Ready; a mis-set warning is answered Yes. */
    static void ready(GameActivity game) {
        click(game, R.id.btnReady);
        if (!game.isFinishing()) {
            yes();
        }
        assertTrue(game.isFinishing());
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cards in the rows, front to back, after populatePlayer copies them into seat 0. */
    static List<Card> rows(CPView cpView) {
        Player p = players()[0];
        cpView.populatePlayer(p);
        List<Card> cards = new ArrayList<>();
        for (Hand h : new Hand[] {p.getFrontHand(), p.getMiddleHand(), p.getBackHand()}) {
            for (int i = 1; i <= h.size(); i++) {
                cards.add(h.getCard(i));
            }
        }
        return cards;
    }
}
