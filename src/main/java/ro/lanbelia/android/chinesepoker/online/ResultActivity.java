/*
 * Shows the four seats of one online hand. onCreate stops early once AuthenticatedActivity has
 * sent the user to sign in. It then looks the hand up in DataManager's cache and, only if it is
 * absent, fetches it on a background task while the ProgressLayout spins. show turns each seat's
 * hand string into a Player, names it from the matching UserData, and sums that seat's row of the
 * score matrix into its points.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.os.Bundle;

import com.github.androidprogresslayout.ProgressLayout;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.SafeAsyncTask;
import ro.lanbelia.android.chinesepoker.view.result.PlayerResultView2;
import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Utils;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;

/**
 * One online hand ("hand_id"), the user in the first seat: taken from DataManager's cache, else
 * fetched from the server. Seats whose hands have not arrived show as waiting.
 */
public class ResultActivity extends AuthenticatedActivity {

	private ProgressLayout content;
	private PlayerResultView2[] views = new PlayerResultView2[4];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (dataManager.getUser() == null) {
			// Without a user, the parent has already started LoginActivity and finished, so no
			// layout is set and the views stay null.
			return;
		}
		setContentView(R.layout.result_activity_online);
		content = (ProgressLayout) findViewById(R.id.content);
		views[0] = (PlayerResultView2) findViewById(R.id.player1);
		views[1] = (PlayerResultView2) findViewById(R.id.player2);
		views[2] = (PlayerResultView2) findViewById(R.id.player3);
		views[3] = (PlayerResultView2) findViewById(R.id.player4);

		// A missing extra reads as 0.
		final long id = getIntent().getLongExtra("hand_id", 0);
		ResultData data = dataManager.getResult(id);
		if (data != null) {
			show(data);
			return;
		}
		content.showProgress();
		new SafeAsyncTask<ResultData>() {
			@Override
			public ResultData call() throws Exception {
				return dataManager.getHand(id);
			}

			@Override
			protected void onSuccess(ResultData data) throws Exception {
				super.onSuccess(data);
				// The destroyed flag keeps a late answer from touching a screen that is already
				// gone.
				if (!destroyed)
					show(data);
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				if (!destroyed)
					content.showErrorText(getString(R.string.could_not_connect_to_server));
			}
		}.execute();
	}

	private void show(ResultData data) {
		String[] hands = {data.getHands1(), data.getHands2(), data.getHands3(), data.getHands4()};
		UserData[] users = {data.getUser1(), data.getUser2(), data.getUser3(), data.getUser4()};
		int[][] scores = data.getScores() == null ? null : Utils.convertStringToStores(data.getScores());
		for (int i = 0; i < 4; i++) {
			// A seat without a hand string gets an empty Player and keeps no name or avatar, even
			// when its UserData is present.
			Player player = hands[i] == null ? new Player() : new Player(hands[i]);
			if (hands[i] != null && users[i] != null) {
				player.setName(users[i].getName());
				player.setAvatarUrl(users[i].getAvatarUrl());
			}
			int[] results = scores == null ? null : scores[i];
			if (results != null) {
				int points = 0;
				// The points are the row sum without the seat's own entry; for seat 0 with the row
				// {5, -2, 3, 1}, that is -2 + 3 + 1 = 2.
				for (int j = 0; j < 4; j++)
					points += j == i ? 0 : results[j];
				player.setPoints(points);
			}
			// results is null when the hand has no scores yet, and the view receives it as it is.
			views[i].setPlayer(player, i, results);
		}
		content.showContent();
	}
}
