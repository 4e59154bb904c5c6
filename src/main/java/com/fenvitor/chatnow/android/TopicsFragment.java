/*
 * Shows one topic whose id comes from the fragment arguments. A background task loads it through
 * DataManager while the progress layout spins. It then shows an error, jumps straight to the
 * topic's comments when there are no subtopics, or lists the subtopics. An optional configurator
 * from the main fragment can change the title, the back icon on the first topic, toolbar
 * visibility and what a subtopic tap does. Create it with newInstance so the id argument is
 * present.
 */
package com.fenvitor.chatnow.android;

import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.github.androidprogresslayout.ProgressLayout;

public class TopicsFragment  extends BaseFragment {
    private static final String KEY_ID = "id";
    private ProgressLayout content;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private Topic topic;

    /**
     * Stores the id in the arguments, which are kept across re-creation, so onCreateView can read
     * it back.
     */
    public static TopicsFragment newInstance(long id) {
        TopicsFragment fragment = new TopicsFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.cn_topics_list_fragment, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.list);
        content = (ProgressLayout)view.findViewById(R.id.content);

        // toolbar
        toolbar = (Toolbar) view.findViewById(R.id.cn_toolbar);
        toolbar.setBackgroundColor( getMainFragment().getColors().getActionBarBackground());
        toolbar.setTitleTextColor(getMainFragment().getColors().getActionBarText());
        // change color for the back button
        toolbar.getNavigationIcon().setColorFilter(getMainFragment().getColors().getActionBarText(), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainFragment().onBackPressed();
            }
        });

        // Started each time the view is created, so coming back to this fragment loads the topic
        // again.
        new AsyncTask<Void, Void, Topic>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                content.showProgress();
            }
            @Override
            protected Topic doInBackground(Void... params) {
                try {
                    // Any failure, a null result included, becomes null and is shown as the error
                    // text.
                    return DataManager.getInstance().getTopic(getArguments().getLong(KEY_ID));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final Topic topic) {
                super.onPostExecute(topic);
                // the screen was left while the topic loaded
                if (getView() == null) {
                    return;
                }
                TopicsFragment.this.topic = topic;
                if (topic == null) {
                    content.showErrorText("Could not load topic");
                }
                else if (topic.getSubTopics() == null || topic.getSubTopics().size() == 0) {
                    // Removes this screen before opening the comments, so going back from the
                    // comments skips an empty topic.
                    getFragmentManager().popBackStack();
                    getMainFragment().showTopicComments(topic.getId());
                } else {
                    content.showContent();
                    toolbar.setTitle(topic.getName());

                    ChatNowConfigurator configurator = getMainFragment().getConfigurator();
                    if (configurator != null) {
                        // The configurator's title replaces the topic name only when it is not
                        // null.
                        if (configurator.getTopicTitle(topic) != null) toolbar.setTitle(configurator.getTopicTitle(topic));
                        // hide navigation icon if we are the on the first topic
                        if (topic.getId() == getMainFragment().getFirstTopicId()) {
                            // user decision to show it always
                            if (!configurator.showBackOnFirstTopic())
                            {
                                // Setting a null navigation icon hides the back arrow.
                                toolbar.setNavigationIcon(null);
                            }
                        }

                        // hide toolbar if it needs so
                        if (!configurator.showActionBarOnTopic(topic)) {
                            // GONE also frees the toolbar's layout space.
                            toolbar.setVisibility(View.GONE);
                        }
                    } else {
                        // no configurator, hide back icon on the first page
                        if (topic.getId() == getMainFragment().getFirstTopicId()) {
                            toolbar.setNavigationIcon(null);
                        }
                    }
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // The adapter and the click handler use the same subtopic list, so tap
                    // positions match the rows.
                    recyclerView.setAdapter(new TopicsAdapter(topic.getSubTopics(), getMainFragment().getColors()));
                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Topic t = topic.getSubTopics().get(position);
                            // onTopicPressed returning true consumes the tap; false, or no
                            // configurator, falls through to the default navigation.
                            if (getMainFragment().getConfigurator() == null || !getMainFragment().getConfigurator().onTopicPressed(t)) { // not configurator or not configurator override
                                getMainFragment().showTopic(t);
                            }
                        }
                    }));
                   }
            }
        }.execute();
        return view;
    }

    /**
     * Null until the load finishes, and also after a failed load.
     */
    public Topic getTopic() {
        return topic;
    }

}
