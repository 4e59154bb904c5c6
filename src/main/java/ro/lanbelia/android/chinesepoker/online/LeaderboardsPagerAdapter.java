package ro.lanbelia.android.chinesepoker.online;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The points leaderboards: today, this week, this month.
 */
public class LeaderboardsPagerAdapter extends FragmentPagerAdapter {

	private static final String[] TITLES = {"Today", "This week", "This month"};
	private static final int[] TYPES = {LeaderboardFragment.TYPE_TODAY, LeaderboardFragment.TYPE_WEEK,
			LeaderboardFragment.TYPE_MONTH};

	public LeaderboardsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return LeaderboardFragment.newInstance(TYPES[position]);
	}

	@Override
	public int getCount() {
		return TYPES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
