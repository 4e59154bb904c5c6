/*
 * Shows leaderboards in two ViewPagers that share one title indicator, one for point periods and
 * one for hands-set sizes. The int extra under KEY_TYPE picks the pager and the page. Values under
 * 3 are used directly as the page index of the points pager, while 25, 100 and 1000 select pages
 * 0, 1 and 2 of the sets pager. An action-bar spinner switches between the two pagers through
 * setPager, which shows one pager, hides the other and re-binds the indicator.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import ro.lanbelia.android.chinesepoker.R;

public class LeaderboardsActivity extends AuthenticatedActivity {

	private ViewPager viewPagerPoints;
	private ViewPager viewPagerSets;
	private TitlePageIndicator pageIndicator;

	public static final String KEY_TYPE = "type";

	private AdView adView;

	/**
	 * Holds 0 while the points pager is chosen and 1 while the sets pager is chosen.
	 */
	private int spinnerType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no user, onCreate returns before setContentView, so no views are looked up and no
		// pager is set up.
		if (dataManager.getUser() == null) {
			return;
		}

		setContentView(R.layout.leaderboards_activity);

		viewPagerPoints = (ViewPager) findViewById(R.id.view_pager_points);
		viewPagerSets = (ViewPager) findViewById(R.id.view_pager_sets);
		pageIndicator = (TitlePageIndicator) findViewById(R.id.page_indicator);
		adView = (AdView) findViewById(R.id.adView);

		// When the extra is absent, the default of 0 opens the points pager on its first page.
		int type = getIntent().getIntExtra(KEY_TYPE, 0);
		setPager(type);

		adsManager.showAdBanner(adView);
		
		configActionBar();
	}

	// types below 3 are point periods (today, week, month); others are hand-set sizes
	private void setPager(int type) {

		if (type < 3) {
			// Each pager's adapter is created only the first time that pager is shown, so
			// switching back and forth keeps the existing adapter.
			if (viewPagerPoints.getAdapter() == null) {
				viewPagerPoints
						.setAdapter(new LeaderboardsPagerAdapter(
								getSupportFragmentManager()));
			}

			// The indicator is re-pointed on every call so its titles follow whichever pager is
			// visible.
			pageIndicator.setViewPager(viewPagerPoints);

			viewPagerPoints.setVisibility(View.VISIBLE);
			viewPagerSets.setVisibility(View.GONE);
		} else {
			if (viewPagerSets.getAdapter() == null) {
				viewPagerSets
						.setAdapter(new LeaderboardsHandsSetPagerAdapter(
								getSupportFragmentManager()));
			}

			pageIndicator.setViewPager(viewPagerSets);

			viewPagerPoints.setVisibility(View.GONE);
			viewPagerSets.setVisibility(View.VISIBLE);
		}

		// getCurrentItem maps the type to a page index, for example 100 gives page 1 of the sets
		// pager.
		pageIndicator.setCurrentItem(getCurrentItem(type));
	}

	private void configActionBar() {
		final ToolbarSpinnerAdapter spinnerAdapter = new ToolbarSpinnerAdapter();
		spinnerAdapter.addItem("Leaderboard Points");
		spinnerAdapter.addItem("Leaderboard Hands-Sets");

		getSupportActionBar().setCustomView(R.layout.toolbar_spinner);
		final Spinner spinner = (Spinner) getSupportActionBar()
				.getCustomView().findViewById(R.id.spinner);
		spinner.setAdapter(spinnerAdapter);

		// The intent type is reduced to a spinner index: under 3 gives 0 (Points), anything else
		// gives 1 (Hands-Sets). For example, 1000 gives 1.
		spinnerType = getIntent().getIntExtra(KEY_TYPE, 0);
		if (spinnerType < 3) {
			spinnerType = 0;
		}
		else {
			spinnerType = 1;
		}
		// The tag records the position already shown. If the listener fires for this same initial
		// selection, tag equals position and setPager is skipped, so the page chosen from the
		// intent is kept.
		spinner.setTag(spinnerType);
		spinner.setSelection(spinnerType);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "onItemClicked " + position);
				// Without a tag, -1 makes any position count as a change.
				int tag = spinner.getTag() != null ? (Integer) spinner
						.getTag() : -1;
				if (tag != position) {
					if (position == 0) {
						spinnerType = 0;
						setPager(0);
					} else {
						// Switching to hands-sets always opens the 25-hand page, because TYPE_25
						// maps to page 0.
						setPager(LeaderboardHandsSetFragment.TYPE_25);
						spinnerType = 1;
					}
				}

				spinner.setTag(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * Turns a type into a page index. For example, 1 gives 1, 25 gives 0 and 1000 gives 2; any
	 * other value of 3 or more falls through to 0.
	 */
	private int getCurrentItem(int type) {
		if (type < 3) {
			return type;
		} else if (type == LeaderboardHandsSetFragment.TYPE_25) {
			return 0;
		} else if (type == LeaderboardHandsSetFragment.TYPE_100) {
			return 1;
		} else if (type == LeaderboardHandsSetFragment.TYPE_1000) {
			return 2;
		}

		return 0;
	}
}
