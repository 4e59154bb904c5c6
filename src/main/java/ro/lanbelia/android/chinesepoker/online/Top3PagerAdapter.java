package ro.lanbelia.android.chinesepoker.online;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The lobby's points leaderboards: today, this week, this month. A state adapter, so a new
 * adapter set on the pager makes new pages, which load their boards again.
 */
public class Top3PagerAdapter extends FragmentStatePagerAdapter {

	private static final String[] TITLES = {"Today", "This week", "This month"};
	private static final int[] TYPES = {LeaderboardFragment.TYPE_TODAY, LeaderboardFragment.TYPE_WEEK,
			LeaderboardFragment.TYPE_MONTH};

	public Top3PagerAdapter(FragmentManager fm) {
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
