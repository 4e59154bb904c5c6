/*
 * Runs the online screens under Robolectric against a local GameServer, whose URL reaches
 * DataManager through DataManager.SERVER_PROPERTY. Each test gets its own server and a freshly
 * initialized DataManager, and tearDown stops the server and clears the property. Most tests sign
 * in through LoginActivity with an account added to the shadow AccountManager. They then follow
 * the intent each screen starts (lobby, game, result, lists) and build the next screen from it.
 * Work finishes through callbacks posted to the main looper, so waitFor and started poll by idling
 * the looper between short sleeps.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import ro.lanbelia.android.chinesepoker.R;
import ro.obrorel.chinesepoker.backend.GameServer;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;
import ro.obrorel.chinesepoker.backend.userEndpoint.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The online jobs against the game server stand-in, from the login screen on. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        System.setProperty(DataManager.SERVER_PROPERTY, server.getUrl());
        DataManager.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this test's server URL from reaching the next test.
        System.clearProperty(DataManager.SERVER_PROPERTY);
    }

    /**
     * Checks the condition after each idle, for up to 400 rounds with 10 ms sleeps (about 4 s),
     * then fails with "timed out". An exception thrown by the condition propagates and fails the
     * test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static Intent started(final Activity activity) throws Exception {
        // peek leaves the intent in the queue, so once one appears, getNextStartedActivity removes
        // and returns that same intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text is exactly the given string; returns
     * null when there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Signs in through the login screen with a device account and returns the lobby it opens. */
    private LobbyActivity signIn(String account) throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Sign-in completes against the server after the click returns, so the lobby intent is
        // awaited rather than read at once.
        login.findViewById(R.id.button_sign_in).performClick();
        Intent lobby = started(login);
        assertEquals(LobbyActivity.class.getName(), lobby.getComponent().getClassName());
        // The login screen must finish itself once it has opened the lobby.
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(LobbyActivity.class, lobby).setup().get();
    }

    /**
     * Kept so a test can drive the game screen's lifecycle after that screen has opened the
     * result.
     */
    private ActivityController<GameActivity> playing;

    private GameActivity startGame() throws Exception {
        playing = Robolectric.buildActivity(GameActivity.class).setup();
        final GameActivity game = playing.get();
        // The subtitle is set once the game has a hand and its countdown is running, so its
        // appearance marks the screen as ready.
        waitFor(() -> game.getSupportActionBar().getSubtitle() != null);
        return game;
    }

    private static void clickYes() {
        // Idles first so a dialog posted by the last click is showing, then confirms it with its
        // positive button.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's target is checked before the screen is built, so a wrong navigation fails
        // here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signInOpensTheLobbyWithTheUsersData() throws Exception {
        final LobbyActivity lobby = signIn("ana@example.com");
        // The name is the part of the account before the @. It arrives after a server round trip,
        // so the label is polled.
        waitFor(() -> text(lobby.getWindow().getDecorView(), R.id.name).equals("ana"));
        assertEquals("Today\n0", text(lobby.getWindow().getDecorView(), R.id.points_today));
        assertEquals("25-hands set: 0/25", text(lobby.getWindow().getDecorView(), R.id.text_25_hands));
        // The account is remembered under login_code, and the remembered-login test depends on
        // this.
        assertEquals("ana@example.com", lobby.getSettings().getString("login_code", null));
    }

    @Test
    public void signInWithoutADeviceAccountFailsAndSaysSo() throws Exception {
        // No account is added here, so the sign-in click must fail.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(login.getString(R.string.sign_in_message), text(login.getWindow().getDecorView(), R.id.status));
        login.findViewById(R.id.button_sign_in).performClick();
        assertEquals(login.getString(R.string.sign_in_failed), text(login.getWindow().getDecorView(), R.id.status));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aRememberedLoginSignsInByItself() throws Exception {
        signIn("ana@example.com");
        // With DataManager reinitialized, building the login screen alone must sign in again from
        // the stored login_code and restore the user ana.
        DataManager.initialize(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        started(login);
        assertEquals("ana", DataManager.getInstance().getUser().getName());
    }

    @Test
    public void theLobbysSignOutGoesBackToTheLoginScreen() throws Exception {
        LobbyActivity lobby = signIn("ana@example.com");
        // The sign-out entry is found inside the drawer by its label.
        findText(lobby.findViewById(R.id.drawer), "Sign out").performClick();
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertTrue(lobby.isFinishing());
        // Signing out clears login_code, so the login screen it opens must not sign in by itself;
        // this is checked after a 100 ms wait and an idle.
        assertNull(lobby.getSettings().getString("login_code", null));
        LoginActivity login = open(LoginActivity.class, intent);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isSignedIn());
    }

    @Test
    public void playSendsTheArrangedHandAndShowsTheResult() throws Exception {
        signIn("ana@example.com");
        GameActivity game = startGame();
        assertTrue(game.getSupportActionBar().getSubtitle().toString().startsWith("Time left: "));
        // btnKickers and then Ready submit an arranged hand. The arrangement may be a mis-set,
        // which asks for confirmation first.
        game.findViewById(R.id.btnKickers).performClick();
        game.findViewById(R.id.btnReady).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null) // a mis-set: play it
            clickYes();
        ResultActivity result = open(ResultActivity.class, started(game));
        // The game screen is destroyed, its subtitle cleared and the clock moved on a second; a
        // subtitle reappearing would show that the countdown outlived the screen.
        playing.pause().stop().destroy();
        game.getSupportActionBar().setSubtitle(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(game.getSupportActionBar().getSubtitle());   // the countdown stopped with the screen
        // The stored result's first-seat hand string must parse into a 13-card Player stack.
        assertEquals(13, new ro.lanbelia.chinesepoker.data.Player(DataManager.getInstance().getResult(
                result.getIntent().getLongExtra("hand_id", 0)).getHands1()).getStackHand().size());
        View seat1 = result.findViewById(R.id.player1);
        assertEquals("ana", text(seat1, R.id.name));
        // The other three seats show the waiting label because no other player has played this
        // hand.
        for (int id : new int[]{R.id.player2, R.id.player3, R.id.player4})
            assertEquals("Waiting for player", text(result.findViewById(id), R.id.name2));
    }

    @Test
    public void readyWithARowMissingSaysSo() throws Exception {
        signIn("ana@example.com");
        GameActivity game = startGame();
        // Ready with no rows filled shows the error toast and starts no screen.
        game.findViewById(R.id.btnReady).performClick();
        assertEquals(game.getString(R.string.error_not_ready), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void surrenderSendsASurrenderedHand() throws Exception {
        signIn("ana@example.com");
        GameActivity game = startGame();
        game.findViewById(R.id.btnSurrender).performClick();
        clickYes();
        Intent result = started(game);
        // A surrendered hand is stored with a hands string that begins with -1;.
        assertTrue(DataManager.getInstance().getResult(result.getLongExtra("hand_id", 0)).getHands1().startsWith("-1;"));
    }

    @Test
    public void withTheServerDownPlayShowsTheErrorDialog() throws Exception {
        signIn("ana@example.com");
        server.stop();
        // The server was stopped after sign-in, so the game's hand request fails and the error
        // dialog is shown under the tag dialog.
        final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor(() -> game.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        assertEquals(game.getString(R.string.could_not_connect_to_server),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(game.findViewById(R.id.btnReset).isShown()); // no hand: nothing to arrange
        shadowOf(game).clickMenuItem(R.id.reset);   // the toolbar's Reset with no hand does nothing
    }

    @Test
    public void theResultsListOpensAResultCachedOrFetched() throws Exception {
        signIn("ana@example.com");
        DataManager dataManager = DataManager.getInstance();
        User user = dataManager.getUser();
        // The hand is fetched and set through the endpoints directly. The formatted cards are
        // split at two characters per card: 6 characters for the front row (3 cards), 10 for the
        // middle (5) and the rest for the back.
        HandData hand = dataManager.getHandEndpoint().getNewHand(user.getId()).execute();
        String cards = hand.getCardsFormated();
        hand.setFront(cards.substring(0, 6)).setMiddle(cards.substring(6, 16)).setBack(cards.substring(16)).setStatus(-1);
        dataManager.getHandEndpoint().updateHand(user.getId(), hand).execute();

        final ResultsListActivity list = Robolectric.buildActivity(ResultsListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.list);
        // The adapter is set only after the background load, so its presence marks the list as
        // loaded.
        waitFor(() -> listView.getAdapter() != null);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        // Only ana has played this hand, so its row says it is waiting for players.
        assertEquals(list.getString(R.string.waiting_for_players), text(row, android.R.id.text2));
        listView.performItemClick(row, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("ana", text(open(ResultActivity.class, intent).findViewById(R.id.player1), R.id.name));

        // The same intent is opened again after DataManager is reinitialized with only the user
        // set. The name arrives after a fetch, so it is polled.
        DataManager.initialize(RuntimeEnvironment.getApplication());
        DataManager.getInstance().setUser(user);
        final ResultActivity fetched = open(ResultActivity.class, intent);
        waitFor(() -> text(fetched.findViewById(R.id.player1), R.id.name).equals("ana"));
    }

    @Test
    public void theLobbyOpensTheLeaderboardsAndTheSpinnerSwitches() throws Exception {
        LobbyActivity lobby = signIn("ana@example.com");
        // points_week opens the leaderboards with type 1 and view_hs_100 with type 100; a set-size
        // type shows the sets pager.
        lobby.findViewById(R.id.points_week).performClick();
        assertEquals(1, shadowOf(lobby).getNextStartedActivity().getIntExtra(LeaderboardsActivity.KEY_TYPE, -1));
        lobby.findViewById(R.id.view_hs_100).performClick();
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        assertEquals(100, intent.getIntExtra(LeaderboardsActivity.KEY_TYPE, -1));

        LeaderboardsActivity boards = open(LeaderboardsActivity.class, intent);
        assertEquals(View.VISIBLE, boards.findViewById(R.id.view_pager_sets).getVisibility());
        Spinner spinner = (Spinner) boards.getSupportActionBar().getCustomView().findViewById(R.id.spinner);
        // Choosing item 0 in the action bar's spinner shows the points pager and hides the sets
        // pager.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, boards.findViewById(R.id.view_pager_points).getVisibility());
        assertEquals(View.GONE, boards.findViewById(R.id.view_pager_sets).getVisibility());
    }

    /** A result whose user sits in seat 2, 3 or 4 is moved to seat 1: hands, users and the score matrix. */
    @Test
    public void resultsAreNormalisedToTheUsersSeat() {
        DataManager dataManager = DataManager.getInstance();
        dataManager.setUser(new User().setId(7L));
        for (int seat = 2; seat <= 4; seat++) {
            long[] ids = {1, 2, 3, 4};
            ids[seat - 1] = 7;
            // Off the diagonal old[i][j] is 10*i+j, so every moved cell can be traced to its
            // source; for example 21 is row 2, column 1.
            int[][] old = new int[4][4];
            StringBuilder scores = new StringBuilder();
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 4; j++)
                    scores.append(old[i][j] = i == j ? 0 : 10 * i + j).append(';');
            ResultData data = new ResultData().setId((long) seat).setScores(scores.toString())
                    .setHands1("h" + ids[0]).setHands2("h" + ids[1]).setHands3("h" + ids[2]).setHands4("h" + ids[3])
                    .setUser1(new UserData().setId(ids[0])).setUser2(new UserData().setId(ids[1]))
                    .setUser3(new UserData().setId(ids[2])).setUser4(new UserData().setId(ids[3]));
            // The result is stored under its id, here the seat number, and is read back by that id
            // on the next line.
            dataManager.addResult(data);
            ResultData r = dataManager.getResult(seat);
            String[] hands = {r.getHands1(), r.getHands2(), r.getHands3(), r.getHands4()};
            UserData[] users = {r.getUser1(), r.getUser2(), r.getUser3(), r.getUser4()};
            int[][] s = ro.lanbelia.chinesepoker.data.Utils.convertStringToStores(r.getScores());
            for (int i = 0; i < 4; i++) {
                // Seat 1 and the user's seat swap places and the other seats stay put. For seat 3,
                // rows come from 2, 1, 0, 3, so s[0][1] must equal old[2][1], which is 21.
                int from = i == 0 ? seat - 1 : i == seat - 1 ? 0 : i;
                assertEquals("h" + ids[from], hands[i]);
                assertEquals(ids[from], (long) users[i].getId());
                for (int j = 0; j < 4; j++) {
                    int to = j == 0 ? seat - 1 : j == seat - 1 ? 0 : j;
                    assertEquals(old[from][to], s[i][j]);
                }
            }
        }
    }

    @Test
    public void withTheServerDownDataManagerReportsIt() throws Exception {
        signIn("ana@example.com");
        server.stop();
        DataManager dataManager = DataManager.getInstance();
        // With the server stopped, getResults returns null and getHand throws.
        assertNull(dataManager.getResults());
        try {
            dataManager.getHand(1);
            fail();
        } catch (Exception expected) {
            assertNotNull(expected);
        }
        final ResultsListActivity list = Robolectric.buildActivity(ResultsListActivity.class).setup().get();
        // The results list shows the connection error text somewhere inside its content view.
        waitFor(() -> findText(list.findViewById(R.id.content), list.getString(R.string.could_not_connect_to_server)) != null);
    }
}
