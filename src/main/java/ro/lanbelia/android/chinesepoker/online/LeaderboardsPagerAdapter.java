package ro.lanbelia.android.chinesepoker.online;

import androidx.fragment.app.FragmentManager;

/**
 * The points leaderboards: today, this week, this month, the same pages as the lobby's top 3.
 */
public class LeaderboardsPagerAdapter extends Top3PagerAdapter {

	public LeaderboardsPagerAdapter(FragmentManager fm) {
		super(fm);
	}
}
