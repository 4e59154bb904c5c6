/*
 * Lobby screen for a signed-in user. onCreate wires the buttons and tappable stat views to the
 * game, results, leaderboards and market screens, builds the navigation drawer and shows a
 * progress state. Each onResume reloads home data through a SafeAsyncTask. On success it fills the
 * top-3 pager, the name and avatar, the period points and the hands-set counts and scores, then
 * reveals the content. Two flags in settings last across launches: one opens the drawer only after
 * the first successful load, and the other keeps the rate button hidden once tapped.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.gms.ads.AdView;
import com.heinrichreimersoftware.materialdrawer.DrawerView;
import com.heinrichreimersoftware.materialdrawer.structure.DrawerItem;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.TitlePageIndicator;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.SafeAsyncTask;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HomeData;

public class LobbyActivity extends AuthenticatedActivity {

	private Button playButton;
	private Button resultsButton;
	private Button rateButton;
	private AdView adView;
	private ViewPager top3Pager;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private DrawerView drawer;
	private TitlePageIndicator pageIndicator;

	/**
	 * This is overwritten in onCreate from SETTINGS_SHOW_DRAWER. While it is true, the next
	 * successful load opens the drawer and then clears it.
	 */
	private boolean justStarted = true;

	private RoundedImageView image;
	private TextView name;
	private TextView pointsToday;
	private TextView pointsWeek;
	private TextView pointsMonth;
	private TextView hs25Count;
	private TextView hs25Points;
	private TextView hs100Count;
	private TextView hs100Points;
	private TextView hs1000Count;
	private TextView hs1000Points;

	private View viewHS25;
	private View viewHS100;
	private View viewHS1000;

	private ProgressLayout content;

	/**
	 * This key is stored as false once the drawer has been opened automatically, so later launches
	 * skip that step.
	 */
	private static String SETTINGS_SHOW_DRAWER = "show_drawer_lobby";

	/**
	 * This key is set to true when the rate button is tapped. onCreate and every successful load
	 * check it to hide the button.
	 */
	private static String KEY_RATE_CLICK = "rate_click";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no user, onCreate returns before any view is found, so every view field here stays
		// null.
		if (dataManager.getUser() == null) {
			return;
		}

		setContentView(R.layout.lobby_activity);

		playButton = (Button) findViewById(R.id.button_play);
		resultsButton = (Button) findViewById(R.id.button_results);
		top3Pager = (ViewPager) findViewById(R.id.pager);

		pageIndicator = (TitlePageIndicator) findViewById(R.id.pager_indicator);

		content = (ProgressLayout) findViewById(R.id.content);

		name = (TextView) findViewById(R.id.name);
		image = (RoundedImageView) findViewById(R.id.image);
		pointsToday = (TextView) findViewById(R.id.points_today);
		pointsMonth = (TextView) findViewById(R.id.points_month);
		pointsWeek = (TextView) findViewById(R.id.points_week);
		adView = (AdView) findViewById(R.id.adView);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer = (DrawerView) findViewById(R.id.drawer);
		rateButton = (Button) findViewById(R.id.button_rate);

		hs25Count = (TextView) findViewById(R.id.text_25_hands);
		hs25Points = (TextView) findViewById(R.id.text_25_score);
		hs100Count = (TextView) findViewById(R.id.text_100_hands);
		hs100Points = (TextView) findViewById(R.id.text_100_score);
		hs1000Count = (TextView) findViewById(R.id.text_1000_hands);
		hs1000Points = (TextView) findViewById(R.id.text_1000_score);

		viewHS25 = findViewById(R.id.view_hs_25);
		viewHS100 = findViewById(R.id.view_hs_100);
		viewHS1000 = findViewById(R.id.view_hs_1000);

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						GameActivity.class));
			}
		});

		resultsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						ResultsListActivity.class));
			}
		});

		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Besides opening the market, the tap hides the button now and persists the flag
				// so it stays hidden on later launches.
				openMarket(false);
				rateButton.setVisibility(View.GONE);
				settings.edit().putBoolean(KEY_RATE_CLICK, true).commit();
			}
		});

		if (settings.getBoolean(KEY_RATE_CLICK, false)) {
			Log.d(TAG, "hide rate button");
			rateButton.setVisibility(View.GONE);
		}

		// Each hands-set area opens LeaderboardsActivity with its set size as the type, which
		// lands on the matching page of the sets pager.
		viewHS25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLeaderboard(LeaderboardHandsSetFragment.TYPE_25);
			}
		});

		viewHS100.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLeaderboard(LeaderboardHandsSetFragment.TYPE_100);
			}
		});

		viewHS1000.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLeaderboard(LeaderboardHandsSetFragment.TYPE_1000);
			}
		});

		// The period views pass LeaderboardFragment types, which LeaderboardsActivity routes to
		// the points pager.
		pointsToday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLeaderboard(LeaderboardFragment.TYPE_TODAY);
			}
		});

		pointsWeek.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLeaderboard(LeaderboardFragment.TYPE_WEEK);
			}
		});

		pointsMonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLeaderboard(LeaderboardFragment.TYPE_MONTH);
			}
		});

		// MULTIPLY tints each button's existing background drawable with the color instead of
		// replacing it.
		playButton.getBackground().setColorFilter(
				getResources().getColor(R.color.button_background),
				PorterDuff.Mode.MULTIPLY);
		resultsButton.getBackground().setColorFilter(
				getResources().getColor(R.color.button_background),
				PorterDuff.Mode.MULTIPLY);
		rateButton.getBackground().setColorFilter(
				getResources().getColor(R.color.button_background),
				PorterDuff.Mode.MULTIPLY);

		configureDrawer();

		// Progress stays visible until updateContent's task either reveals the content or shows
		// the error text.
		content.showProgress();

		// The default is true, so on a fresh install the drawer opens after the first successful
		// load.
		justStarted = settings.getBoolean(SETTINGS_SHOW_DRAWER, true);

		Log.d(TAG,
				"show_ad_and_table="
						+ getResources().getBoolean(R.bool.show_ad_and_table));
		// While the rate button is still shown and the show_ad_and_table resource is false, the
		// pager loses one action-bar height. For example, a 400px pager with a 56px dimension
		// becomes 344px. This only gives a real size when the layout sets the pager's height as a
		// fixed pixel value.
		if (!settings.getBoolean(KEY_RATE_CLICK, false)
				&& !getResources().getBoolean(R.bool.show_ad_and_table)) {
			Log.d(TAG, "resize viewpager");
			top3Pager.getLayoutParams().height = top3Pager
					.getLayoutParams().height
					- getResources().getDimensionPixelSize(
							R.dimen.actionbar_height);
		}
	}

	/**
	 * This is called from onResume, so the lobby data is fetched again each time the activity
	 * returns to the foreground.
	 */
	private void updateContent() {

		new SafeAsyncTask<HomeData>() {

			@Override
			public HomeData call() throws Exception {
				return dataManager.updateHomeData();
			}

			@Override
			protected void onSuccess(HomeData data) throws Exception {
				// If the activity was destroyed before the result arrived, no views are touched.
				if (destroyed) {
					return;
				}
				// A new Top3PagerAdapter is built on each load, so the indicator must be re-bound
				// to the pager afterwards.
				top3Pager
						.setAdapter(new Top3PagerAdapter(
								getSupportFragmentManager()));
				pageIndicator.setViewPager(top3Pager);
				name.setText(data.getUser().getName());
				ImageLoader.getInstance().displayImage(
						data.getUser().getAvatarUrl(), image);
				pointsToday
						.setText(getString(R.string.today)
								+ "\n"
								+ data.getUser()
										.getPointsToday());
				pointsWeek.setText(getString(R.string.thisWeek)
						+ "\n"
						+ data.getUser()
								.getPointsWeek());
				pointsMonth.setText(getString(R.string.thisMonth)
						+ "\n"
						+ data.getUser()
								.getPointsMonth());
				// These format strings take the count or score as an argument that fills the
				// resource's placeholder.
				hs25Count.setText(getString(R.string.status_25_hands_set, data
						.getUser().getHs25Count()));
				hs25Points.setText(getString(R.string.score, data.getUser()
						.getHs25Points()));
				hs100Count
						.setText(getString(R.string.status_100_hands_set, data
								.getUser().getHs100Count()));
				hs100Points.setText(getString(R.string.score, data.getUser()
						.getHs100Points()));
				hs1000Count.setText(getString(R.string.status_1000_hands_set,
						data.getUser().getHs1000Count()));
				hs1000Points.setText(getString(R.string.score, data.getUser()
						.getHs1000Points()));

				content.showContent();
				// The drawer opens automatically only once. The persisted false keeps it closed on
				// later loads and launches.
				if (justStarted) {
					drawerLayout.openDrawer(Gravity.START);
					justStarted = false;
					settings.edit().putBoolean(SETTINGS_SHOW_DRAWER, false)
							.commit();
				}
				// The flag is re-checked on every load, so the button stays hidden once it has
				// been tapped.
				if (settings.getBoolean(KEY_RATE_CLICK, false)) {
					Log.d(TAG, "hide rate button");
					rateButton.setVisibility(View.GONE);
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				// content is null when onCreate returned early for a missing user, so the error
				// text is only shown when the views exist.
				if (content != null) {
					content.showErrorText("Could not connect to server");
				}
			}
		}.execute();
	}

	private void configureDrawer() {
		// app_name is passed as both the open and the close description of the toggle.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.app_name, R.string.app_name) {

			@Override
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};

		drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(Gravity.START);
			}
		});
		// syncState is posted so it runs after the current layout pass, when the drawer's open
		// state is known, keeping the toggle icon in step with it.
		drawerLayout.post(new Runnable() {
			@Override
			public void run() {
				drawerToggle.syncState();
			}
		});
		drawerLayout.setDrawerListener(drawerToggle);

		drawer.addItem(new DrawerItem()
				.setTextPrimary(getString(R.string.sign_out))
				.setOnItemClickListener(new DrawerItem.OnItemClickListener() {
					@Override
					public void onClick(DrawerItem item, int id, int position) {
						// Signing out clears the stored login_code and starts LoginActivity with
						// the disconnect extra. It then finishes the lobby so Back does not return
						// to it.
						settings.edit().putString("login_code", null).commit();
						closeDrawer();
						Intent intent = new Intent(getApplicationContext(),
								LoginActivity.class);
						intent.putExtra("disconnect", true);
						startActivity(intent);
						finish();
					}
				}));

		// The remove-ads item is added only while ads are shown. Its id 101 lets onNoAdsPurchased
		// find and remove it.
		if (adsManager.isShowAds()) {
			drawer.addItem(new DrawerItem()
					.setTextPrimary(getString(R.string.remove_ads))
					.setTextSecondary(getString(R.string.less_than_dollar))
					.setOnItemClickListener(
							new DrawerItem.OnItemClickListener() {
								@Override
								public void onClick(DrawerItem item, int id,
										int position) {
									buyRemoveAds();
									closeDrawer();
								}
							}).setId(101));
		}

		drawer.addItem(new DrawerItem()
				.setTextPrimary(getString(R.string.tutorial))
				.setOnItemClickListener(new DrawerItem.OnItemClickListener() {
					@Override
					public void onClick(DrawerItem item, int id, int position) {
						openTutorial();
						closeDrawer();
					}
				}));

		drawer.addItem(new DrawerItem()
				.setTextPrimary(getString(R.string.menu_rate))
				.setTextSecondary(getString(R.string.good_for_karma))
				.setOnItemClickListener(new DrawerItem.OnItemClickListener() {
					@Override
					public void onClick(DrawerItem item, int id, int position) {
						openMarket(false);
						closeDrawer();
					}
				}));

		drawer.addItem(new DrawerItem()
				.setTextPrimary(getString(R.string.menu_contact))
				.setTextSecondary(getString(R.string.suggestions_and_bugs))
				.setOnItemClickListener(new DrawerItem.OnItemClickListener() {
					@Override
					public void onClick(DrawerItem item, int id, int position) {
						sendEmail();
						closeDrawer();
					}
				}));

		drawer.addItem(new DrawerItem()
				.setTextPrimary(getString(R.string.settings))
				.setOnItemClickListener(new DrawerItem.OnItemClickListener() {
					@Override
					public void onClick(DrawerItem item, int id, int position) {
						openSettings();
						closeDrawer();
					}
				}));

		drawer.setProfile(null);
	}

	/**
	 * The type extra is read by LeaderboardsActivity: values under 3 select the points pager, and
	 * hands-set sizes select the sets pager.
	 */
	private void openLeaderboard(int type) {
		Intent intent = new Intent(getApplicationContext(), LeaderboardsActivity.class);
		intent.putExtra(LeaderboardsActivity.KEY_TYPE, type);
		startActivity(intent);
	}

	private void closeDrawer() {
		drawerLayout.closeDrawers();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// This runs after onCreate on the first start too, which is what triggers the initial
		// load.
		updateContent();
	}

	@Override
	protected void onNoAdsPurchased() {
		super.onNoAdsPurchased();

		// Looks up id 101, the id given to the remove-ads item in configureDrawer.
		drawer.removeItem(drawer.findItemById(101));
		adView.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home tap to open or close the drawer; other items go to the
		// superclass.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
