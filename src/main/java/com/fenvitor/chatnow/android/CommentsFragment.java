/*
 * Shows the comments of one topic, loaded by the id in its arguments, with an input box for
 * posting. The topic loads in the background. If it turns out to have sub-topics, this screen pops
 * itself and the parent shows a topics list instead; otherwise the toolbar and adapter are set up
 * and updateComments runs. updateComments listens for pushed comments through a local broadcast
 * and a GCM topic subscription, then fetches comments. A successful post posts a handler message
 * that fetches again. Posting needs authentication, done in the background with the stored system
 * user if one exists, or else through the login screen.
 */
package com.fenvitor.chatnow.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvitor.chatnow.android.model.Comment;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.Topic;
import com.fenvitor.chatnow.backend.chatNowEndpoint.model.User;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.gms.gcm.GcmPubSub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CommentsFragment extends BaseFragment {

	private static final String KEY_ID = "id";

	/**
	 * Null until the background load finishes, so getTopic returns null during loading.
	 */
	private Topic topic;
	private ProgressLayout content;
	private RecyclerView recyclerView;
	private CommentsAdapter adapter;
	private LinearLayoutManager layoutManager;
    private AppCompatEditText editText;
    private ImageView sendButton;
	private Toolbar toolbar;
    private Date lastDate = null;
	private boolean initialized = false;
	/**
	 * Any message it receives starts a new fetch. It is nulled in onDestroyView, so posts
	 * finishing after the view is gone trigger no fetch.
	 */
	private Handler handler;

	public static CommentsFragment newInstance(long id) {

		CommentsFragment fragment = new CommentsFragment();
		Bundle args = new Bundle();
		args.putLong(KEY_ID, id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
		View rootView = inflater.inflate(R.layout.cn_comments_fragment, container, false);

		// A Handler built with no arguments binds to the current thread's looper, which is the
		// main thread here.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				updateComments();
			}
		};

		recyclerView = (RecyclerView)rootView.findViewById(R.id.list);
        content = (ProgressLayout)rootView.findViewById(R.id.content);
        sendButton = (ImageView)rootView.findViewById(R.id.send);
        editText = (AppCompatEditText)rootView.findViewById(R.id.text);
		toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
		// Colors come from the parent, so any setColors call must happen before this view is
		// created. The layout's toolbar must define a navigation icon for the color filter to
		// apply.
		toolbar.setBackgroundColor(getMainFragment().getColors().getActionBarBackground());
		toolbar.setTitleTextColor(getMainFragment().getColors().getActionBarText());
		toolbar.getNavigationIcon().setColorFilter(getMainFragment().getColors().getActionBarText(), PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar arrow takes the same path as a back press sent through the parent,
				// including the configurator check.
				getMainFragment().onBackPressed();
			}
		});
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The keyboard's send action reuses the button's click path, so the same
                // authentication checks apply.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendButton.performClick();
                    return true;
                }
                return false;
            }
        });

        editText.setSupportBackgroundTintList(getResources().getColorStateList(R.color.cn_comment_edittext_background));
        // The button starts in the inactive color; the text watcher below switches it as text is
        // typed.
        sendButton.setColorFilter(getResources().getColor(R.color.cn_send_inactive));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Three cases: an authenticated user posts at once; with a stored system user,
                // authentication runs first and then the post; with neither, the login screen
                // opens.
                if (!DataManager.getInstance().isAuthenthicated())
                {
                    if (DataManager.getInstance().getSystemUser() != null)
                    {
                        new AsyncTask<Void, Void, User>() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                content.showProgress();
                            }

                            @Override
                            protected User doInBackground(Void... params) {
                                User user = null;
                                try {
                                    User sysUser = DataManager.getInstance().getSystemUser();
                                    // Authenticates with the system user's code, name, avatar URL
                                    // and token; any exception leaves the user null.
                                    user = DataManager.getInstance().authenticateUser(sysUser.getCode(), sysUser.getName(), sysUser.getAvatarUrl(), sysUser.getToken());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return user;
                            }

                            @Override
                            protected void onPostExecute(User user) {
                                super.onPostExecute(user);
                                content.showContent();
                                // Rows bound after this use the new id, so the user's own comments
                                // get the self layout.
                                if (adapter != null && user != null) adapter.setUserId(user.getId());
                                // This runs whether or not authentication returned a user; a
                                // failed post restores the text and shows a toast.
                                sendComment();
                            }
                        }.execute();
                    } else {
                        getMainFragment().showLoginFragment();
                    }
                } else {
                    sendComment();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, whitespace included, switches the button to the active color.
                if (s != null && s.length() > 0)
                {
                    sendButton.setColorFilter(getResources().getColor(R.color.cn_send_active));
                } else {
                    sendButton.setColorFilter(getResources().getColor(R.color.cn_send_inactive));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

		// Any exception while loading becomes a null topic, which is shown as an error text.
		new AsyncTask<Void, Void, Topic>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				content.showProgress();
			}

			@Override
			protected Topic doInBackground(Void... params) {
				Topic topic = null;
				try {
					topic = DataManager.getInstance().getTopic(getArguments().getLong(KEY_ID));
				} catch (Exception e) {

				}
				return topic;
			}

			@Override
			protected void onPostExecute(final Topic topic) {
				super.onPostExecute(topic);
				// the screen was left while the topic loaded: nothing is shown or registered
				if (getView() == null) {
					return;
				}
                if (topic == null)
                {
                    content.showErrorText("Could not load topic");
                } else {
					CommentsFragment.this.topic = topic;
					// A topic with sub-topics has no comments screen. This screen is popped before
					// the topics list is pushed, so back goes to the screen before it, not to this
					// one.
					if (topic.getSubTopics() != null && topic.getSubTopics().size() > 0) {
						//we went wrong from a topics list fragment
                        getFragmentManager().popBackStack();
						getMainFragment().showTopicsList(topic.getId());
					} else {
						CommentsFragment.this.topic = topic;
						content.showContent();
						toolbar.setTitle(topic.getName());

						ChatNowConfigurator configurator = getMainFragment().getConfigurator();
						if (configurator != null)
						{
							// Only an explicit false from the configurator hides the toolbar; with
							// no configurator it stays visible.
							if (!configurator.showActionBarOnComments(topic))
							{
								toolbar.setVisibility(View.GONE);
							}
						}
						recyclerView.setHasFixedSize(true);
						layoutManager = new LinearLayoutManager(getActivity());
						recyclerView.setLayoutManager(layoutManager);

						// Stays -1 when no user is logged in, so every comment uses the
						// other-author layout until setUserId is called.
						long userId = -1;
						if (DataManager.getInstance().getUser() != null) {
							userId = DataManager.getInstance().getUser().getId();
						}
						adapter = new CommentsAdapter(new ArrayList<Comment>(), userId);
						recyclerView.setAdapter(adapter);
						initialized = true;

                        // A fetch starts right away, so any queued refresh is dropped to avoid a
                        // second request.
                        if (handler != null) handler.removeMessages(0);
						updateComments();
					}
				}
			}
		}.execute();
		return rootView;
	}

	/**
	 * Needs a loaded topic. For topic 42, this listens for the local action "topic-comment-42",
	 * subscribes to "/topics/42", then fetches that topic's comments with lastDate as a bound. A
	 * failed subscription is only logged and the fetch still runs. Any other failure returns null,
	 * which addComments ignores.
	 */
	private void updateComments()
	{
        new AsyncTask<Void, Void, List<Comment>>() {
            @Override
            protected List<Comment> doInBackground(Void... params) {
                List<Comment> comments = null;
                try {
					LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
							new IntentFilter("topic-comment-" + topic.getId()));

					try {
						GcmPubSub pubSub = GcmPubSub.getInstance(getActivity());
						pubSub.subscribe(DataManager.getInstance().getGcmId(), "/topics/" + topic.getId(), null);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
                    comments = DataManager.getInstance().getComments(topic.getId(), lastDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return comments;
            }

            @Override
            protected void onPostExecute(List<Comment> comments) {
                super.onPostExecute(comments);
                addComments(comments);
            }
        }.execute();
	}

    /**
     * Blank input does nothing. The box is cleared before the request, and the captured text is
     * put back if posting fails. On success the new comment is not added directly; a refresh is
     * queued instead, and the adapter drops it if the push broadcast already delivered it.
     */
    private void sendComment() {
        final String message = editText.getText().toString();
        if (message != null && !message.isEmpty()) {
			InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(sendButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			editText.setText("");
            new AsyncTask<String, Void, Comment>() {
                @Override
                protected Comment doInBackground(String... params) {
                    String text = params[0];
                    Comment comment = null;
                    try {
                        comment = DataManager.getInstance().postComment(topic.getId(),text);
                    } catch (Exception e) {
                        Log.e(TAG, "can't post message", e);
                    }
                    return comment;
                }

                @Override
                protected void onPostExecute(Comment comment) {
                    super.onPostExecute(comment);
                    if (comment == null) {
                        editText.setText(message);
						Toast.makeText(getActivity(), "Can't post the comment on server!", Toast.LENGTH_SHORT).show();
                    } else if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }.execute(message);
        }
    }

    /**
     * Whether to scroll is decided before inserting. For example, with 10 rows and row 9 fully
     * visible, adding 2 scrolls to row 11. If the user has scrolled up to row 5, the list stays
     * put. A null list from a failed fetch is ignored.
     */
    private void addComments(List<Comment> comments)
    {
        if (comments != null) {
			// keep following the newest comment only if the list was empty or already scrolled to the bottom
			boolean scroll = adapter.getItemCount() == 0 || layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
			adapter.addComments(comments);
			if (scroll) {
				layoutManager.scrollToPosition(adapter.getItemCount() - 1);
			}
		}
    }

	/**
	 * The context is taken now because the background task may run after the fragment is detached.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler = null;
		// GcmPubSub.unsubscribe blocks on the network, so it runs off the main thread, with the
		// context taken now: the fragment may be detached by then.
		final Context context = getActivity();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				unregisterListeners(context);
				return null;
			}
		}.execute();

	}

	@Override
	public  void onPause() {
		super.onPause();
	}

	@Override
	public  void onResume() {
		super.onResume();
	}

	/**
	 * If the topic never loaded, the exception from topic.getId() is caught and logged, and the
	 * receiver is still unregistered.
	 */
	private void unregisterListeners(Context context)
	{
		try {
			GcmPubSub.getInstance(context).unsubscribe(DataManager.getInstance().getGcmId(), "/topics/" + topic.getId());
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
	}

	/**
	 * Each broadcast carries one serialized Comment under "comment". LocalBroadcastManager
	 * delivers it on the main thread, and it goes through the same duplicate check and scroll rule
	 * as fetched comments.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Comment comment = (Comment) intent.getSerializableExtra("comment");
			addComments(Collections.singletonList(comment));
		}
	};

	/**
	 * Read by the parent's back handling; it returns null while the topic is still loading or if
	 * loading failed.
	 */
	public Topic getTopic() {
		return topic;
	}
}
