/*
 * Fetches the signed-in user's results off the main thread and lists them, one row per result. A
 * progress view shows until the fetch ends. Then either the list appears or an error text replaces
 * it. Results reach the screen only through onSuccess, and only while the activity is not
 * destroyed. Tapping a row starts ResultActivity for that result's id.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.SafeAsyncTask;
import ro.lanbelia.chinesepoker.data.Utils;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;

/**
 * The signed-in user's results, newest as the server lists them; a tap opens the result.
 */
public class ResultsListActivity extends AuthenticatedActivity {

	private ProgressLayout content;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no user, the method returns before any layout is set or any request is made.
		if (dataManager.getUser() == null) {
			return;
		}
		setContentView(R.layout.results_list_activity);
		content = (ProgressLayout) findViewById(R.id.content);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ResultData data = (ResultData) parent.getItemAtPosition(position);
				Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
				// ResultActivity receives the tapped result's id under the "hand_id" extra.
				intent.putExtra("hand_id", data.getId());
				startActivity(intent);
			}
		});

		// Progress stays visible until onSuccess swaps in the list or onException shows the error
		// text.
		content.showProgress();
		new SafeAsyncTask<List<ResultData>>() {
			@Override
			public List<ResultData> call() throws Exception {
				List<ResultData> results = dataManager.getResults();
				// A null list becomes an exception, so the user sees the connection error rather
				// than an empty list.
				if (results == null)
					throw new Exception("Null results");
				return results;
			}

			@Override
			protected void onSuccess(List<ResultData> results) throws Exception {
				super.onSuccess(results);
				// The callback runs on the main thread but may arrive after the activity was
				// destroyed, so its views are left alone then.
				if (destroyed)
					return;
				listView.setAdapter(new ResultsAdapter(results));
				content.showContent();
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				if (!destroyed)
					content.showErrorText(getString(R.string.could_not_connect_to_server));
			}
		}.execute();
	}

	/**
	 * A row per result: the hand and the user's total against the others, or that it still waits.
	 */
	private class ResultsAdapter extends ArrayAdapter<ResultData> {

		ResultsAdapter(List<ResultData> results) {
			super(ResultsListActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, results);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The superclass inflates simple_list_item_2 and fills text1 from the item's toString;
			// both texts are overwritten below.
			View view = super.getView(position, convertView, parent);
			ResultData data = getItem(position);
			((TextView) view.findViewById(android.R.id.text1)).setText(getString(R.string.online_hand, data.getId()));
			// A null scores string means the result is not complete yet, so the row shows the
			// waiting text.
			String score = getString(R.string.waiting_for_players);
			if (data.getScores() != null) {
				int total = 0;
				// Sums the first row of the 4x4 table, for example cells 0;2;-1;3 give 4, which
				// formatScore then turns into the row's text.
				for (int s : Utils.convertStringToStores(data.getScores())[0])
					total += s;
				score = DataManager.formatScore(total);
			}
			((TextView) view.findViewById(android.R.id.text2)).setText(score);
			return view;
		}
	}
}
