/*
 * Shows one hands-set leaderboard page. newInstance stores the set size in the arguments bundle,
 * and onViewCreated reads it back. It then shows a progress state and loads that size's entries
 * through a SafeAsyncTask. On success the list gets a LeaderboardHandsSetListAdapter and the
 * content is revealed; on an exception a could-not-connect error text replaces the progress state.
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
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryData;

public class LeaderboardHandsSetFragment extends Fragment {

	private ListView listView;

	private DataManager dataManager = DataManager.getInstance();

	/**
	 * These are the three set sizes. LeaderboardsActivity treats any type of 3 or more as a set
	 * size and maps 25, 100 and 1000 to pager pages 0, 1 and 2.
	 */
	public static final int TYPE_25 = 25;
	public static final int TYPE_100 = 100;
	public static final int TYPE_1000 = 1000;

	private ProgressLayout content;

	public static LeaderboardHandsSetFragment newInstance(int type) {
		LeaderboardHandsSetFragment frag = new LeaderboardHandsSetFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, type);
		frag.setArguments(args);
	    return frag;
	}
	
	private static final String KEY_TYPE = "type";

	public LeaderboardHandsSetFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.leaderboard_fragment, container,
				false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		content = (ProgressLayout) view.findViewById(R.id.content);		
		listView = (ListView) view.findViewById(R.id.list);
		
		// The fragment depends on newInstance having set the arguments; an instance made with the
		// bare constructor has no bundle to read the type from.
		final int type = getArguments().getInt(KEY_TYPE);

		// Progress stays visible until one of the task callbacks below switches the layout to
		// content or to the error text.
		content.showProgress();
		new SafeAsyncTask<List<LeaderboardEntryData>>() {

			@Override
			public List<LeaderboardEntryData> call() throws Exception {
				return dataManager.getLeaderboardHandsSet(type);
			}

			@Override
			protected void onSuccess(List<LeaderboardEntryData> data)
					throws Exception {
				super.onSuccess(data);

				listView.setAdapter(new LeaderboardHandsSetListAdapter(getActivity(),
						data));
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
