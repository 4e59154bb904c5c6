/*
 * Keeps the app-wide connection to the game backend and a cache of hand results for the signed-in
 * user. initialize builds the single instance, and its two endpoint clients are created with it.
 * setUser must be called before any fetch method, because each one sends the user's id to the
 * server. Every result that enters the cache through addResult, getResults or getHand is first
 * rewritten so the current user sits in slot 1, and getResult later looks it up by id.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.content.Context;
import android.util.Log;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ro.lanbelia.chinesepoker.data.Utils;
import ro.obrorel.chinesepoker.backend.handEndpoint.HandEndpoint;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.CollectionResponseResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HomeData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.LeaderboardEntryDataCollection;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.UserDataCollection;
import ro.obrorel.chinesepoker.backend.userEndpoint.UserEndpoint;
import ro.obrorel.chinesepoker.backend.userEndpoint.model.User;

public class DataManager {
	private static final String TAG = DataManager.class.getSimpleName();
	public static final String SERVER = "https://backend.example/_ah/api/";
	/** System property naming another server root (the stand-in on this machine); read by initialize. */
	public static final String SERVER_PROPERTY = "chinesepoker.server";
	/**
	 * Null until initialize runs. Each later initialize call replaces it and drops the user and
	 * the cached data, while the activities and fragments that stored the old instance in a field
	 * keep using that one.
	 */
	private static DataManager instance;

	public static DataManager getInstance() {
		return instance;
	}

	public static void initialize(Context context) {
		instance = new DataManager(context);
	}

	private DataManager(Context context) {
	}

	public UserEndpoint getUserEndpoint() {
		return userEndpoint;
	}

	public HandEndpoint getHandEndpoint() {
		return handEndpoint;
	}

	/**
	 * Built during construction with no HTTP request initializer. The root URL is the system
	 * property when it is set and SERVER otherwise, and gzip encoding of request bodies is turned
	 * off for every request.
	 */
	private UserEndpoint userEndpoint = 
			new UserEndpoint.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null).setRootUrl(System.getProperty(SERVER_PROPERTY, SERVER))
					.setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
						public void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
							request.setDisableGZipContent(true);
						}

					}).build();
	/**
	 * Same setup as userEndpoint, for the hand, result, home and leaderboard calls.
	 */
	private HandEndpoint handEndpoint = 
			new HandEndpoint.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null).setRootUrl(System.getProperty(SERVER_PROPERTY, SERVER))
					.setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
						public void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
							request.setDisableGZipContent(true);
						}

					}).build();
	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Normalized results keyed by result id; entries are added or replaced, never removed.
	 */
	private HashMap<Long, ResultData> resultsMap = new HashMap<>();
	/**
	 * Set only after a request succeeds, so a failing call keeps the previous list; a response
	 * without items sets it to null.
	 */
	private List<ResultData> lastResults;
	private HomeData homeData;
	private ResultData lastResult;

	/**
	 * Normalizes in place, so the caller's object changes too; a result with an id already cached
	 * replaces the earlier one.
	 */
	public void addResult(ResultData data) {
		normalizeResultData(data);
		resultsMap.put(data.getId(), data);
	}

	public ResultData getResult(long id) {
		return resultsMap.get(id);
	}

	// Moves the current user's hand and scores into the first position
	private void normalizeResultData(ResultData data) {
		// Stays 1 when the user is in slot 1 or in no slot, and then the data is left untouched; a
		// second call on already normalized data therefore changes nothing.
		int myPosition = 1;
		UserData u = data.getUser1();
		String hand = data.getHands1();
		if (data.getUser2() != null && data.getUser2().getId() == user.getId().longValue()) {
			myPosition = 2;
			u = data.getUser2();
			hand = data.getHands2();
		} else if (data.getUser3() != null && data.getUser3().getId() == user.getId().longValue()) {
			myPosition = 3;
			u = data.getUser3();
			hand = data.getHands3();
		} else if (data.getUser4() != null && data.getUser4().getId() == user.getId().longValue()) {
			myPosition = 4;
			u = data.getUser4();
			hand = data.getHands4();
		}
		if (myPosition == 1)
			return; // already normalized
		// Example with the user in slot 3: user3 and hands3 receive the old user1 and hands1, then
		// slot 1 receives the saved u and hand, so slots 2 and 4 are untouched.
		switch (myPosition) {
			case 2:
				data.setHands2(data.getHands1());
				data.setUser2(data.getUser1());
				break;
			case 3:
				data.setHands3(data.getHands1());
				data.setUser3(data.getUser1());
				break;
			case 4:
				data.setHands4(data.getHands1());
				data.setUser4(data.getUser1());
				break;
		}
		data.setHands1(hand);
		data.setUser1(u);
		// The scores form a 4 by 4 table that must follow the players' new slots. With myPosition
		// 3, the first swap trades s[0][2] and s[2][0]. The first loop then trades columns 1 and 3
		// between rows 0 and 2, and the second trades rows 1 and 3 between columns 0 and 2.
		// Without a scores string, only users and hands move.
		if (data.getScores() != null) {

			int[][] s = Utils.convertStringToStores(data.getScores());
			int temp = s[0][myPosition - 1];
			s[0][myPosition - 1] = s[myPosition - 1][0];
			s[myPosition - 1][0] = temp;

			for (int i = 1; i < 4; i++) {
				if (i != myPosition - 1) {
					temp = s[0][i];
					s[0][i] = s[myPosition - 1][i];
					s[myPosition - 1][i] = temp;
				}
			}
			for (int i = 1; i < 4; i++) {
				if (i != myPosition - 1) {
					temp = s[i][0];
					s[i][0] = s[i][myPosition - 1];
					s[i][myPosition - 1] = temp;
				}
			}
			data.setScores(convertScoresToString(s));

		}
	}

	/**
	 * Only positive values get a plus sign: 5 gives "+5", 0 gives "0" and -3 gives "-3".
	 */
	public static String formatScore(int score) {
		if (score > 0)
			return "+" + score;
		else
			return "" + score;
	}

	/**
	 * Writes exactly 4 rows of 4 values, row by row, each followed by a semicolon; a first row 0,
	 * 2, -1, -1 begins "0;2;-1;-1;".
	 */
	private String convertScoresToString(int[][] scores) {
		String s = "";
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) {
				s += scores[i][j] + ";";
			}
		return s;
	}

	/**
	 * Blocks on the request. Returns null on IOException and a new empty list when the server
	 * sends no items. Otherwise it returns the server's list, each item normalized and cached for
	 * getResult.
	 */
	public List<ResultData> getResults() {
		try {
			CollectionResponseResultData result = handEndpoint.listResults(user.getId()).execute();
			lastResults = result.getItems();
			if (lastResults == null)
				return new LinkedList<>();
			for (ResultData r : lastResults) {
				addResult(r);
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return lastResults;
	}

	/**
	 * Blocks on the request, and failures from execute propagate. A null response is still stored,
	 * so getHomeData can return null after it as well as before the first call.
	 */
	public HomeData updateHomeData() throws Exception {
		homeData = handEndpoint.getHomeData(user.getId()).execute();
		if (homeData == null)
			throw new Exception("Null home data");
		return homeData;
	}

	public HomeData getHomeData() {
		return homeData;
	}

	public List<ResultData> getLastResults() {
		return lastResults;
	}

	/**
	 * The type is passed to the server unchanged, and LeaderboardFragment sends its TYPE_
	 * constants. A response without items throws instead of returning an empty list.
	 */
	public List<UserData> getLeaderboard(int type) throws Exception {
		UserDataCollection lead = handEndpoint.getLeaderboard(user.getId(), type).execute();
		List<UserData> leaderboard = lead.getItems();
		if (leaderboard == null)
			throw new Exception("Null leaderboard");
		return leaderboard;

	}

	/**
	 * The returned object is normalized and cached before it is returned, so it already has the
	 * user in slot 1.
	 */
	public ResultData getHand(long id) throws Exception {
		Log.d(TAG, "getHand " + id);
		ResultData result = handEndpoint.getHand(user.getId(), id).execute();
		if (result == null)
			throw new Exception("Null result");

		addResult(result);
		return result;
	}

	/**
	 * Same pattern as getLeaderboard against getLeaderboardV2, returning entries instead of users.
	 */
	public List<LeaderboardEntryData> getLeaderboardHandsSet(int type) throws Exception {
		LeaderboardEntryDataCollection lead = handEndpoint.getLeaderboardV2(user.getId(), type).execute();
		List<LeaderboardEntryData> leaderboard = lead.getItems();
		if (leaderboard == null)
			throw new Exception("Null result");
		return leaderboard;
	}
}
