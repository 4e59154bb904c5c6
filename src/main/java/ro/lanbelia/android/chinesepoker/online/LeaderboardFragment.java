/*
 * Shows the leaderboard for one period in a list. newInstance stores the period in the fragment's
 * arguments, which survive re-creation of the fragment. onViewCreated reads the period back, shows
 * a progress state and fetches the entries through DataManager in the background. It then either
 * fills the list with a LeaderboardListAdapter or shows the connection error text.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.SafeAsyncTask;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;

public class LeaderboardFragment extends Fragment {
	/**
	 * Period codes sent to the server unchanged as the leaderboard type.
	 */
	public static final int TYPE_TODAY = 0;
	public static final int TYPE_WEEK = 1;
	public static final int TYPE_MONTH = 2;
	private static final String KEY_TYPE = "type";

	private ProgressLayout content;
	private ListView listView;
	private DataManager dataManager = DataManager.getInstance();

	public static LeaderboardFragment newInstance(int type) {
		LeaderboardFragment f = new LeaderboardFragment();
		Bundle b = new Bundle();
		b.putInt(KEY_TYPE, type);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.leaderboard_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		content = ((ProgressLayout) view.findViewById(R.id.content));
		listView = ((ListView) view.findViewById(R.id.list));
		final int type = getArguments().getInt(KEY_TYPE);
		content.showProgress();
		// DataManager.getLeaderboard throws when the server sends no items, so an empty response
		// shows the error text rather than an empty list.
		new SafeAsyncTask<List<UserData>>() {
			@Override
			public List<UserData> call() throws Exception {
				return dataManager.getLeaderboard(type);
			}

			@Override
			protected void onSuccess(List<UserData> leaderboard) throws Exception {
				super.onSuccess(leaderboard);
				listView.setAdapter(new LeaderboardListAdapter(getActivity(), leaderboard, type));
				content.showContent();
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				content.showErrorText(getString(R.string.could_not_connect_to_server));
			}

		}.execute();
	}
}
