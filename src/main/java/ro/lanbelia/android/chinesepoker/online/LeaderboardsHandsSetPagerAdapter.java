/*
 * Supplies three pager pages, one LeaderboardHandsSetFragment for each entry of TYPES and in that
 * order. A page's title is its type's int value followed by " hands".
 */
package ro.lanbelia.android.chinesepoker.online;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The hand-set leaderboards: 25, 100 and 1000 hands.
 */
public class LeaderboardsHandsSetPagerAdapter extends FragmentPagerAdapter {

	private static final int[] TYPES = {LeaderboardHandsSetFragment.TYPE_25, LeaderboardHandsSetFragment.TYPE_100,
			LeaderboardHandsSetFragment.TYPE_1000};

	public LeaderboardsHandsSetPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position runs from 0 to getCount() - 1, which indexes TYPES directly.
		return LeaderboardHandsSetFragment.newInstance(TYPES[position]);
	}

	@Override
	public int getCount() {
		return TYPES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TYPES[position] + " hands";
	}
}
