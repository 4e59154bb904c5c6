/*
 * Hosts the chat screens as child fragments in one container, starting with a topics list for the
 * topic id stored in its arguments. showTopic picks a nested topics list or a comments screen
 * depending on whether the topic has sub-topics, and each such step is pushed on the child back
 * stack so onBackPressed can pop it. An optional ChatNowConfigurator gets the first say on back
 * presses. A ColorConfigurator is shared with the children through getColors. Activity results are
 * passed on to every child.
 */
package com.fenvitor.chatnow.android;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

public class ChatNowFragment extends Fragment {

    private static final String TAG = ChatNowFragment.class.getSimpleName();
    private static final String KEY_FIRST_TOPIC_ID = "first_topic_id";
    private ChatNowConfigurator chatNowConfigurator;
    /**
     * Read from the arguments in onCreateView, so it is only valid once the view has been created.
     */
    private long firstTopicId;
    private long currentTopicId;
    /**
     * Read by child screens while they build their views; setColors must run before that to take
     * effect.
     */
    private ColorConfigurator colors;

    /**
     * The id goes into the arguments rather than a field, so it is still there when the framework
     * recreates the fragment with its no-argument constructor.
     */
    public static ChatNowFragment newInstance(long firstTopicId) {

        ChatNowFragment fragment = new ChatNowFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_FIRST_TOPIC_ID, firstTopicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cn_main_fragment, container, false);
        // Arguments are only set by newInstance; a fragment built any other way has no arguments
        // here.
        firstTopicId = getArguments().getLong(KEY_FIRST_TOPIC_ID);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults are built only when setColors has not already supplied a configurator. The
        // application context is used, so the colors do not keep the activity alive.
        if (colors == null) {
            colors = new ColorConfigurator(getActivity().getApplicationContext());
        }
        // A screen restored with the view (after a rotation, say) stays, with its back stack.
        if (getChildFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        // The first topics list is not added to the back stack, so popping can never remove it,
        // and onBackPressed returns false once only this screen is left.
        Fragment fragment = TopicsFragment.newInstance(firstTopicId);
        currentTopicId = firstTopicId;
        getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
    }

    /**
     * Results reach this parent and are passed on to each child in turn; null entries in the
     * fragment list are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment currentFragment : fragments) {
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Replacing the container keeps one child visible at a time. The entry is named "topic-<id>",
     * for example "topic-42", and popping it brings back the previous screen.
     */
    public void showTopicComments(long topicId) {
        Log.d(TAG, "showTopicComments " + topicId);
        Fragment fragment = CommentsFragment.newInstance(topicId);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack("topic-"+topicId)
                .commitAllowingStateLoss();
    }

    /**
     * Same back-stack handling as showTopicComments, but shows a nested topics list for the given
     * id.
     */
    public void showTopicsList(long topicId) {
        Log.d(TAG, "showTopicsList " + topicId);
        Fragment fragment = TopicsFragment.newInstance(topicId);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack("topic-"+topicId)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // singleton, just initialize the backend
        DataManager.getInstance().initialize(getActivity().getApplicationContext());
        // Fresco must be initialized before any SimpleDraweeView in the child screens loads an
        // avatar.
        Fresco.initialize(getActivity().getApplicationContext());
    }

    /**
     *
     * @return true if fragment handled it, false if fragment hasn't backstack to use
     */
    public boolean onBackPressed() {
        // The configurator is asked first, with the topic of the visible child. That topic is null
        // for a login screen or a comments screen still loading, and then the configurator is
        // skipped. Otherwise one back-stack entry is popped; false tells the host that nothing was
        // left to pop.
        Log.d(TAG, "onBackPressed");
        if (chatNowConfigurator != null) {
            Fragment fragment = getCurrentFragment();
            if (fragment != null)
            {
                Topic topic = null;
                if (fragment instanceof TopicsFragment)
                {
                    TopicsFragment f = (TopicsFragment)fragment;
                    topic = f.getTopic();
                }
                else if (fragment instanceof CommentsFragment)
                {
                    CommentsFragment f = (CommentsFragment)fragment;
                    topic = f.getTopic();
                }
                if (topic != null && chatNowConfigurator.onTopicBackPressed(topic)) return true;
            }
        }
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * The topic must not be null. For example, a topic with 3 sub-topics opens a topics list, and
     * one whose sub-topic list is null or empty opens its comments.
     */
    public void showTopic(Topic topic) {
        Log.d(TAG, "showTopic " + topic.getId());
        currentTopicId = topic.getId();
        if (topic.getSubTopics() != null && topic.getSubTopics().size() != 0) {
            showTopicsList(topic.getId());
        } else {
            showTopicComments(topic.getId());
        }
    }

    /**
     * Named "login" on the back stack, so back returns to the screen that asked for login.
     */
    public void showLoginFragment() {
        LoginFragment loginFragment = new LoginFragment();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, loginFragment)
                .addToBackStack("login")
                .commitAllowingStateLoss();
    }

    public void setConfigurator(ChatNowConfigurator chatNowConfigurator) {
        this.chatNowConfigurator = chatNowConfigurator;
    }

    public ChatNowConfigurator getConfigurator() {
        return chatNowConfigurator;
    }

    public long getFirstTopicId()
    {
        return firstTopicId;
    }

    /**
     * The visible child is whichever fragment currently occupies R.id.container.
     */
    private Fragment getCurrentFragment()
    {
        return getChildFragmentManager().findFragmentById(R.id.container);
    }

    public ColorConfigurator getColors() {
        return colors;
    }

    public void setColors(ColorConfigurator colors) {
        this.colors = colors;
    }
}
