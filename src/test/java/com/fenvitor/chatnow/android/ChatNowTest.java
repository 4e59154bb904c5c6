/*
 * Drives the ChatNow screens inside the example host activity under Robolectric, against a
 * ChatServer that each test starts in setUp and stops in tearDown. start builds and shows the
 * host, and it must run before any helper that calls current(), because activity is only set
 * there. The helpers read the current child fragment of the ChatNow fragment, list its visible
 * rows, tap rows with raw touch events and poll with waitFor. waitFor idles the main looper
 * between checks so that posted results get delivered. The tests cover navigation and the back
 * stack, recreation, configurator hooks, pushed comments, sign-in flows and failed sends.
 */
package com.fenvitor.chatnow.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitor.chatnow.backend.ChatServer;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.User;
import com.fenvitor.chatnow.example.ChatNowExampleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** ChatNow's jobs through the example host, against the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatNowTest {

    private ChatServer server;
    private String url;
    private ActivityController<ChatNowExampleActivity> controller;
    private ChatNowExampleActivity activity;
    /**
     * The DataManager singleton is shared by every test in the run, so setUp resets its users
     * before each one.
     */
    private final DataManager data = DataManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new ChatServer();
        url = server.start();
        // Points the data manager at this test's server, then clears the signed-in and system user
        // so no sign-in state carries over from an earlier test.
        DataManager.getInstance(RuntimeEnvironment.getApplication()).setServer(url);
        data.logout();
        data.setSystemUser(null);
    }

    @After
    public void tearDown() {
        // controller stays null when a test never called start, so only a started activity is
        // taken down; the server is stopped in either case.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private void start(ChatNowConfigurator configurator) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatNowExampleActivity.class)
                .putExtra(ChatNowExampleActivity.EXTRA_SERVER, url);
        // The configurator is set after create but before start and resume, so it is in place
        // before the host is shown; start returns only once the top list reads Rules, Strategy,
        // Online play in that order.
        controller = Robolectric.buildActivity(ChatNowExampleActivity.class, intent).create();
        activity = controller.get();
        activity.getChatNowFragment().setConfigurator(configurator);
        controller.start().resume().visible();
        waitForRows("Rules", "Strategy", "Online play");
    }

    private Fragment current() {
        return activity.getChatNowFragment().getChildFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends View> T find(int id) {
        return current().getView().findViewById(id);
    }

    private Toolbar toolbar() {
        // The topics screen and the other screens use different toolbar ids, so the id is picked
        // by the current fragment's type.
        return find(current() instanceof TopicsFragment ? R.id.cn_toolbar : R.id.toolbar);
    }

    /** The texts of the listed rows: topic names or comment messages. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Returns an empty list while no screen or view exists yet, so waitFor keeps polling
        // instead of failing on null.
        if (current() == null || current().getView() == null) return rows;
        RecyclerView list = find(R.id.list);
        // Only attached children are read, so the result is what the RecyclerView has laid out
        // rather than every adapter item; the text view id depends on whether topics or comments
        // are shown.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(current() instanceof TopicsFragment ? R.id.text_name : R.id.text_message);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 1000 polls with a 10 ms sleep after each miss gives a condition roughly 10
        // seconds, plus idle time, before the test fails with "timed out".
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private void waitForRows(String... rows) throws Exception {
        final List<String> expected = Arrays.asList(rows);
        // The whole list is compared in order, so extra, missing or reordered rows keep it
        // waiting.
        waitFor(() -> rows().equals(expected));
    }

    private void tap(String row) {
        RecyclerView list = find(R.id.list);
        // The row must be on screen: indexOf gives -1 for a missing text, and getChildAt(-1)
        // yields no child.
        int i = rows().indexOf(row);
        View child = list.getChildAt(i);
        long now = SystemClock.uptimeMillis();
        // Presses 5 pixels inside the row's top-left corner with a down and an up event 10 ms
        // apart, so the list's own touch handling runs as it would for a finger.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void openComments(String topic) throws Exception {
        tap(topic);
        // Waits for a comments screen that has its topic and a list adapter, so callers can send
        // or read rows right afterwards.
        waitFor(() -> current() instanceof CommentsFragment && ((CommentsFragment) current()).getTopic() != null
                && ((RecyclerView) find(R.id.list)).getAdapter() != null);
    }

    private void send(String text) {
        ((TextView) find(R.id.text)).setText(text);
        find(R.id.send).performClick();
    }

    /** Send with no user opens the login screen, where the button signs in with the device account. */
    private void sendOpensLoginAndSignsIn(Account account, int button) throws Exception {
        start(null);
        openComments("Rules");
        send("Hello");
        waitFor(() -> current() instanceof LoginFragment);
        // The account is added only once the login screen shows; the caller waits for the outcome
        // of the button click.
        shadowOf(AccountManager.get(activity)).addAccount(account);
        find(button).performClick();
    }

    private void sendWithTheServerDownGivesTheTextBack() throws Exception {
        // With the server stopped, the expected toast and the text still in the input field show
        // that a failed post leaves the message for the user to resend.
        server.stop();
        send("Not lost");
        waitFor(() -> "Can't post the comment on server!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Not lost", ((TextView) find(R.id.text)).getText().toString());
    }

    @Test
    public void topicsListOpenAndBackReturns() throws Exception {
        start(null);
        // The top topic list has no navigation icon; a sub-topic list has one.
        assertNull(toolbar().getNavigationIcon());
        tap("Online play");
        waitForRows("Lobby", "Problems");
        assertEquals("Online play", toolbar().getTitle());
        assertNotNull(toolbar().getNavigationIcon());
        openComments("Lobby");
        assertEquals("Lobby", toolbar().getTitle());

        // Each back press steps one screen up (comments, then sub-topics, then top topics), and
        // the last one finishes the activity.
        activity.onBackPressed();
        waitForRows("Lobby", "Problems");
        activity.onBackPressed();
        waitForRows("Rules", "Strategy", "Online play");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedHostKeepsTheOpenScreenAndItsBackStack() throws Exception {
        start(null);
        openComments("Rules");
        // After recreation the comments screen must come back with its topic, and one back press
        // must still reach the top list.
        controller.recreate();
        activity = controller.get();
        waitFor(() -> current() instanceof CommentsFragment && ((CommentsFragment) current()).getTopic() != null);
        activity.onBackPressed();
        waitForRows("Rules", "Strategy", "Online play");
    }

    /** Runs the queued background work and then what its results start. */
    private static void drainBackground() throws Exception {
        // Each pass queues an empty task on AsyncTask.SERIAL_EXECUTOR and waits for it, so every
        // task queued earlier has finished; idling then delivers their results, and the second
        // pass covers work those results queued in turn.
        for (int i = 0; i < 2; i++) {
            FutureTask<Void> done = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            done.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void commentsLeftWhileTheirTopicLoadsLeaveNothingBehind() throws Exception {
        // The default handler collects exceptions from any thread and is put back before the
        // assertion, so the check covers only this sequence.
        List<Throwable> crashes = new ArrayList<>();   // a background failure ends the app on a device
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        start(null);
        FragmentManager screens = activity.getChatNowFragment().getChildFragmentManager();
        // The topic tap is committed so its comments start loading, then popped at once, so the
        // load completes after its screen is gone; no exception may be thrown.
        tap("Rules");
        screens.executePendingTransactions();
        screens.popBackStackImmediate();
        drainBackground();
        Thread.setDefaultUncaughtExceptionHandler(old);
        assertEquals(new ArrayList<Throwable>(), crashes);

        waitForRows("Rules", "Strategy", "Online play");
        tap("Rules");
        screens.executePendingTransactions();
        // Opening login removes the comments' view while its fragment stays on the back stack;
        // once background work drains, sendBroadcast returning false shows no receiver is left for
        // topic 2's action.
        activity.getChatNowFragment().showLoginFragment();   // the comments' view goes, the screen stays
        screens.executePendingTransactions();
        drainBackground();
        assertFalse(LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("topic-comment-2")));
    }

    @Test
    public void configuratorHooksChangeTitleToolbarsBackAndTopicPressed() throws Exception {
        final List<String> pressed = new ArrayList<>();
        // The title hook makes the first screen read "Chat: Chinese Poker"; onTopicPressed returns
        // true for "Rules", so nothing is pushed and the back stack stays at 0, while "Strategy"
        // returns false and opens its comments as usual.
        start(new ChatNowConfigurator() {
            @Override public String getTopicTitle(Topic topic) { return "Chat: " + topic.getName(); }
            @Override public boolean showBackOnFirstTopic() { return true; }
            @Override public boolean showActionBarOnComments(Topic topic) { return false; }
            @Override public boolean onTopicPressed(Topic topic) {
                pressed.add(topic.getName());
                return topic.getName().equals("Rules");
            }
            @Override public boolean onTopicBackPressed(Topic topic) { return true; }
        });
        assertEquals("Chat: Chinese Poker", toolbar().getTitle());
        assertNotNull(toolbar().getNavigationIcon());

        tap("Rules");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getChatNowFragment().getChildFragmentManager().getBackStackEntryCount());

        openComments("Strategy");
        assertEquals(Arrays.asList("Rules", "Strategy"), pressed);
        // showActionBarOnComments returning false hides the comments toolbar, and
        // onTopicBackPressed returning true makes back report handled while the comments screen
        // stays.
        assertEquals(View.GONE, toolbar().getVisibility());
        assertTrue(activity.getChatNowFragment().onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof CommentsFragment);
    }

    @Test
    public void commentsShownAndPushedCommentAppears() throws Exception {
        // Posts on topic 2 as a signed-in user, then logs out, so the Rules comments start with
        // "First!" while nobody is signed in.
        data.authenticateUser("ann-code", "Ann", null, "token");
        data.postComment(2, "First!");
        data.logout();
        start(null);
        openComments("Rules");
        waitForRows("First!");

        // Every value goes in as a string, and topic "2" matches the open Rules comments, so the
        // pushed message must appear after "First!".
        Bundle push = new Bundle();
        push.putString("id", "99");
        push.putString("name", "Bob");
        push.putString("userid", "7");
        push.putString("message", "Pushed");
        push.putString("avatar", null);
        push.putString("date", String.valueOf(System.currentTimeMillis()));
        push.putString("topic", "2");
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("/topics/2", push);
        waitForRows("First!", "Pushed");
    }

    @Test
    public void notSignedInSendOpensLoginGoogleSignInReturnsAndCommentIsListed() throws Exception {
        sendOpensLoginAndSignsIn(new Account("ann@example.com", "com.google"), R.id.button_login_google);
        waitFor(() -> current() instanceof CommentsFragment && ((RecyclerView) find(R.id.list)).getAdapter() != null);
        // Google sign-in is expected to give the code "gp-" plus the account name and the name
        // before "@".
        assertEquals("gp-ann@example.com", data.getUser().getCode());
        assertEquals("ann", data.getUser().getName());

        send("Hello");
        waitForRows("Hello");
        // The server holds exactly one comment on topic 2, so the sent text was posted once.
        assertEquals(1, data.getComments(2, null).size());
    }

    @Test
    public void facebookSignInAuthenticatesAndReturns() throws Exception {
        sendOpensLoginAndSignsIn(new Account("bob@example.com", "com.facebook.auth.login"), R.id.button_login_facebook);
        waitFor(() -> current() instanceof CommentsFragment);
        // Facebook sign-in is expected to use the account name itself as the code, with the name
        // before "@".
        assertEquals("bob@example.com", data.getUser().getCode());
        assertEquals("bob", data.getUser().getName());
    }

    @Test
    public void storedSystemUserAuthenticatesBySelf() throws Exception {
        // A stored system user with a token should sign in by itself on send, without the login
        // screen, and become the current user.
        data.setSystemUser(new User().setCode("sys-1").setName("Sys").setToken("token"));
        start(null);
        openComments("Rules");
        send("From the system user");
        waitForRows("From the system user");
        assertEquals("sys-1", data.getUser().getCode());
    }

    @Test
    public void storedSystemUserWithTheServerDownGivesTheTextBack() throws Exception {
        data.setSystemUser(new User().setCode("sys-1").setName("Sys").setToken("token"));
        start(null);
        openComments("Rules");
        sendWithTheServerDownGivesTheTextBack();
    }

    @Test
    public void emptyTextPostsNothingAndServerDownGivesTheTextBack() throws Exception {
        data.authenticateUser("ann-code", "Ann", null, "token");
        start(null);
        openComments("Rules");
        // Empty text must post nothing and stay on the comments screen; the server-down check then
        // runs with the user still signed in.
        send("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof CommentsFragment);
        assertEquals(0, data.getComments(2, null).size());

        sendWithTheServerDownGivesTheTextBack();
    }
}
