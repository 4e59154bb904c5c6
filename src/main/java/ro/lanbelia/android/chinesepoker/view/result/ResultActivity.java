/*
 * Shows the four players' results between hands and starts each new hand by launching GameActivity
 * for a result. Scores and the scoring rule are restored from the settings preferences into the
 * PlayerUtil singleton, which also holds the results rows the four result views display. When a
 * hand returns with RESULT_OK, the activity tallies it into two rolling hand-set counters (25 and
 * 100 hands), saves the points, moves and best scores, and opens a submit dialog when a set
 * completes. A navigation drawer, a banner and an interstitial tried every fifth hand complete the
 * screen.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.heinrichreimersoftware.materialdrawer.DrawerView;
import com.heinrichreimersoftware.materialdrawer.structure.DrawerItem;

import java.util.Random;

import ro.lanbelia.android.chinesepoker.BaseActivity;
import ro.lanbelia.android.chinesepoker.HiScoresActivity;
import ro.lanbelia.android.chinesepoker.PlayerUtil;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.online.LoginActivity;
import ro.lanbelia.android.chinesepoker.util.AdsManager;
import ro.lanbelia.android.chinesepoker.view.MainActivity;
import ro.lanbelia.android.chinesepoker.view.game.GameActivity;
import ro.lanbelia.chinesepoker.data.Player;
import ro.lanbelia.chinesepoker.data.Rule16;
import ro.lanbelia.chinesepoker.data.Rule24;

public class ResultActivity extends BaseActivity {
		
	/**
	 * Ids for the managed showDialog/onCreateDialog/onPrepareDialog calls; they only need to
	 * differ from one another.
	 */
	private static final int DIALOG_CHANGELOG = 6;	
	private static final int DIALOG_HELP_SET = 3;	
	private static final int DIALOG_HELP_SCORING = 4;	

    /**
     * Request codes matched in onActivityResult: RC_GAME for a played hand, RC_OPTIONS for a
     * redraw of results and status.
     */
    private static final int RC_GAME = 1;
    private static final int RC_OPTIONS = 2;
    private static final int RC_SCORE = 3;	
	
	/**
	 * Message code that makes the handler call deal().
	 */
	private static final int WHAT_PLAY = 2;   
    
	private PlayerResultView2 player1ResultView;
	private PlayerResultView2 player2ResultView;
	private PlayerResultView2 player3ResultView;
	private PlayerResultView2 player4ResultView;
	
	private AdView adView;
	
	/**
	 * updateStatus fills status25/score25 from the "100_games"/"100_score" keys and
	 * status100/score100 from the "25_games"/"25_score" keys.
	 */
	private TextView status25, score25, status100, score100;
	
    private View btnDeal;
    
    private InterstitialAd interstitial;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerView drawer;    
	
	private AdsManager adsManager = AdsManager.getInstance();
    /**
     * Set when deal() launches a hand and reset to 0 once its result is handled; 0 means no hand
     * is being timed.
     */
    private long startSelection = 0;
    
    /**
     * Hands finished during this activity instance only; it is not persisted and drives the
     * interstitial cadence.
     */
    private int gamesPlayed = 0;

	/**
	 * Created on the main thread, so the delayed WHAT_PLAY message runs deal() on the UI thread
	 * after the card-collapse delay.
	 */
	private final Handler handler = new Handler() {
	    public void handleMessage(Message msg) {
	    	if (msg.what == WHAT_PLAY) {
	    		deal();
	    	}
	    }
	};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	if (!MainActivity.RUN_THROW_ME) {
    		// was not passed via the MainActivity route - so restart as if launched from the icon
    		Intent intent = new Intent(this, MainActivity.class);
    		startActivity(intent);
    		finish();
    		// Returning here matters: setContentView was never called, so every findViewById below
    		// would return null.
    		return;
    	}    	
    	
    	setContentView(R.layout.result_activity);
    	
		btnDeal = findViewById(R.id.btnDeal);
		
		player1ResultView = (PlayerResultView2) findViewById(R.id.player1);
        player2ResultView = (PlayerResultView2) findViewById(R.id.player2);
        player3ResultView = (PlayerResultView2) findViewById(R.id.player3);
        player4ResultView = (PlayerResultView2) findViewById(R.id.player4);
        
        status25 = (TextView) findViewById(R.id.text_25_hands);
        score25 = (TextView) findViewById(R.id.text_25_score);
        
        status100 = (TextView) findViewById(R.id.text_100_hands);
        score100 = (TextView) findViewById(R.id.text_100_score);        			        
        
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer = (DrawerView) findViewById(R.id.drawer);    	
		
		adView = (AdView) findViewById(R.id.adView);		
				
		// A user id is made once: current millis followed by a random 0..999, e.g. millis 123456
		// and 42 give "12345642".
		if (getSettings().getString("user", "").equals("")) {
			SharedPreferences.Editor editor = getSettings().edit();
			Random random = new Random();
			editor.putString("user", "" + System.currentTimeMillis() + random.nextInt(1000));
			editor.commit();
		}
		
        // A missing or "24" scoring value picks Rule24 and any other value picks Rule16; the three
        // flags default to true.
        if (getSettings().getString("scoring", "24").equals("24")) {
            PlayerUtil.getInstance().setRule(new Rule24(getSettings().getBoolean("SETTINGS_NATURALS", true), getSettings().getBoolean("SETTINGS_BONUS", true), getSettings().getBoolean("SETTINGS_BONUS_DIFFERENT", true)));        	
        } else {
            PlayerUtil.getInstance().setRule(new Rule16(getSettings().getBoolean("SETTINGS_NATURALS", true), getSettings().getBoolean("SETTINGS_BONUS", true), getSettings().getBoolean("SETTINGS_BONUS_DIFFERENT", true)));        	
        }
		
		Player[] player = PlayerUtil.getInstance().players;
				
		// get points
		player[0].setPoints(getSettings().getInt("player_0_score", 0));
		player[1].setPoints(getSettings().getInt("player_1_score", 0));
		player[2].setPoints(getSettings().getInt("player_2_score", 0));
		player[3].setPoints(getSettings().getInt("player_3_score", 0));
		
		// Each view gets its player, its index and its row of the shared results table.
		player1ResultView.setPlayer(player[0], 0, PlayerUtil.getInstance().results[0]);
		player2ResultView.setPlayer(player[1], 1, PlayerUtil.getInstance().results[1]);
		player3ResultView.setPlayer(player[2], 2, PlayerUtil.getInstance().results[2]);
		player4ResultView.setPlayer(player[3], 3, PlayerUtil.getInstance().results[3]);				
		
		setListeners();
		
		// Shown on each create until OK is tapped; cancelling leaves help_set_saw false, so it
		// appears again.
		if (!getSettings().getBoolean("help_set_saw", false)) {
			showDialog(DIALOG_HELP_SET);
		}
		
    	// Saved cards are cleared only after a hand's result is handled, so non-empty cards mean
    	// an unfinished hand that is dealt again, but only on a fresh create, not when recreated
    	// from saved state.
    	if (!getSettings().getString("player_0_cards", "").equals("")) {
			if (savedInstanceState == null) {
				deal();
			}
		} 
    	
		// Tints the button by multiplying its background with the button colour.
		btnDeal.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
		
		updateStatus();
		
		configureDrawer();
		
	    // Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    // The interstitial is only built here; loadInterstitial requests an ad later, after the
	    // first returned hand.
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");		
    }		
    
    /**
     * Builds a request with fixed test devices and, in debug builds, also registers this device by
     * the uppercased md5 of its ANDROID_ID.
     */
    private void loadInterstitial() {
    	if (!showAds) {
    		return;
    	}
        AdRequest.Builder builder = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("7B3A31ABC0F3BFB50598BEFFD99DABAA")
                .addTestDevice("7B3A31ABC0F3BFB50598BEFFD99DABAA");        
                AdRequest adRequest = getResources().getBoolean(R.bool.cfg_debug) ? 
                builder.addTestDevice(md5(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase())
                .build() : builder
                .build();		
		interstitial.loadAd(adRequest);		
	}
	
    /**
     * If no earlier load has finished, the hand passes without an ad.
     */
    private void displayInterstitial() {
    	if (!showAds) {
    		return;
    	}
    	// If ads are loaded, show Interstitial else show nothing.
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    }
	}
	
	private void configureDrawer() {
		// The toggle invalidates the options menu whenever the drawer opens or closes so the
		// action bar is rebuilt.
		drawerToggle = new ActionBarDrawerToggle(this,
				drawerLayout,
					R.string.app_name,  /** "open drawer" description for accessibility */
					R.string.app_name /** "close drawer" description for accessibility */			
		) {
	        public void onDrawerClosed(View view) {
	            invalidateOptionsMenu();
	        }
	        public void onDrawerOpened(View drawerView) {
	            invalidateOptionsMenu();
	        }
	    };
		drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
		});

	    // syncState is posted so it runs after the layout pass, once the drawer's real state is
	    // known.
	    drawerLayout.post(new Runnable() {
	    	@Override
	    	public void run() {
	    		drawerToggle.syncState();
	    	}
	    });
	    drawerLayout.setDrawerListener(drawerToggle);		
		
		drawer.addItem(new DrawerItem()
                .setTextPrimary(getString(R.string.play_online))
                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
                    @Override
                    public void onClick(DrawerItem drawerItem, int id, int position) {
                    	startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        // This activity finishes after starting the online login, so Back does not
                        // return to it.
                        finish();
                        closeDrawer();
                    }
                })
        );	
		// The remove-ads item gets id 101 so onNoAdsPurchased can find and remove it.
		if (showAds) {
			drawer.addItem(new DrawerItem()
	                .setTextPrimary(getString(R.string.remove_ads))
	                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
	                    @Override
	                    public void onClick(DrawerItem drawerItem, int id, int position) {
	                        buyRemoveAds();
	                        closeDrawer();
	                    }
	                }).setId(101)
	        );
		}
		drawer.addItem(new DrawerItem()
                .setTextPrimary(getString(R.string.leaderboard))
                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
                    @Override
                    public void onClick(DrawerItem drawerItem, int id, int position) {
                        // Opens the 25-hand leaderboard without the submit flag.
                        openHiScores(false, 25);
                        closeDrawer();
                    }
                })
        );
        drawer.addItem(new DrawerItem()
                .setTextPrimary(getString(R.string.tutorial))
                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
                    @Override
                    public void onClick(DrawerItem drawerItem, int id, int position) {
                        openTutorial();
                        closeDrawer();
                    }
                })
        );
        drawer.addItem(new DrawerItem()
                .setTextPrimary(getString(R.string.menu_rate))
                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
                    @Override
                    public void onClick(DrawerItem drawerItem, int id, int position) {
                        openMarket(false);
                        closeDrawer();
                    }
                })
        );
        drawer.addItem(new DrawerItem()
                .setTextPrimary(getString(R.string.menu_contact))
                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
                    @Override
                    public void onClick(DrawerItem drawerItem, int id, int position) {
                        sendEmail();
                        closeDrawer();
                    }
                })
        );
        drawer.addItem(new DrawerItem()
                .setTextPrimary(getString(R.string.settings))
                .setOnItemClickListener(new DrawerItem.OnItemClickListener() {
                    @Override
                    public void onClick(DrawerItem drawerItem, int id, int position) {
                        openSettings();
                        closeDrawer();
                    }
                })
        );
        drawer.setProfile(null);		
	}  
	
    @Override
    protected void onNoAdsPurchased() {
    	super.onNoAdsPurchased();
    	drawer.removeItem(drawer.findItemById(101));    	
    	adView.setVisibility(View.GONE);
    }	
    
    /**
     * GameActivity's result comes back to onActivityResult under RC_GAME.
     */
    private void deal() {
    	startActivityForResult(new Intent(this, GameActivity.class), RC_GAME);
        startSelection = System.currentTimeMillis();        	    	
    }
		
    private void setListeners() {
    	btnDeal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabling the button prevents a second deal from repeated taps; onResume
				// re-enables it when the game returns.
				v.setEnabled(false);
		            	
            	player1ResultView.hideCards();
            	player2ResultView.hideCards();
            	player3ResultView.hideCards();
            	player4ResultView.hideCards();           	
			    
            	// slight delay to allow card collapse animation
            	int delay = 0;            	
            	// With animations on, the deal waits 750 ms for the cards to collapse; otherwise
            	// the message is still queued with 0 delay.
            	if (getSettings().getBoolean("show_animations", false)) {
            	    delay = 750;
            	}
            	
			    handler.sendEmptyMessageDelayed(WHAT_PLAY, delay);				
			}
		});    	
    }
    
    public void showHelpSet() {
		showDialog(DIALOG_HELP_SET);    	
    }
    
    public void showHelpScoring() {
		// onPrepareDialog replaces this dialog's message with the text for the current scoring
		// setting before each showing.
		showDialog(DIALOG_HELP_SCORING);    	
    }    
    
    private void showSubmitDialog(int setLength) {
	    // SubmitDialog receives the finished set length, 25 or 100.
	    SubmitDialog submitDialog = SubmitDialog.newInstance(setLength);
	    submitDialog.show(getSupportFragmentManager(), "dialog");    	
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		System.out.println("onActivityResult " + requestCode + " " + resultCode);
		
		switch (requestCode) {
			case RC_GAME:
			    // A cancelled game changes no counters and leaves the saved cards, so the hand is
			    // dealt again next create.
			    if (resultCode == RESULT_OK) {
                    String moves25 = getSettings().getString("SETTINGS_MOVES_25", "");
                    String moves100 = getSettings().getString("SETTINGS_MOVES_100", "");                    

		        	final String move = PlayerUtil.getInstance().players[0].getMove();
		        	
		        	int score100 = getSettings().getInt("100_score", 0);
		        	// The "100_games" counter runs 1..25; a stored 25 becomes 26, which starts a
		        	// new set at 1 with score 0 and an empty moves25.
		        	int games100 = (getSettings().getInt("100_games", 0)) + 1;
		        	
		        	if (games100 == 26) {
		        		games100 = 1;
		        		score100 = 0;
		                moves25 = "";
		        	}
		        	
                    int score25 = getSettings().getInt("25_score", 0);
                    // The "25_games" counter runs 1..100 the same way: a stored 100 becomes 101,
                    // restarting at 1 with score 0 and an empty moves100.
                    int games25 = (getSettings().getInt("25_games", 0)) + 1;
                    
                    if (games25 == 101) {
                        games25 = 1;
                        score25 = 0;
                        moves100 = "";
                    }		        	
                    
                    // Must run before the results rows and player points are read below.
                    PlayerUtil.getInstance().calculateResults();
                    
		        	// Each hand result is the sum of columns 1..3 of a player's results row.
		        	final int result0 = PlayerUtil.getInstance().results[0][1] + PlayerUtil.getInstance().results[0][2] + PlayerUtil.getInstance().results[0][3];
		        	final int result1 = PlayerUtil.getInstance().results[1][1] + PlayerUtil.getInstance().results[1][2] + PlayerUtil.getInstance().results[1][3];
		        	final int result2 = PlayerUtil.getInstance().results[2][1] + PlayerUtil.getInstance().results[2][2] + PlayerUtil.getInstance().results[2][3];
		        	
		        	Log.d("ANA", "result0=" + result0);		        	
                    Log.d("ANA", "result1=" + result1);                     
                    Log.d("ANA", "result2=" + result2);		        	
                    
		        	SharedPreferences.Editor editor = getSettings().edit();
		        	
		        	// Saved so onCreate can restore the points.
		        	editor.putInt("player_0_score", PlayerUtil.getInstance().players[0].getPoints());
		        	editor.putInt("player_1_score", PlayerUtil.getInstance().players[1].getPoints());
		        	editor.putInt("player_2_score", PlayerUtil.getInstance().players[2].getPoints());
		        	editor.putInt("player_3_score", PlayerUtil.getInstance().players[3].getPoints());
		        	
		        	score100 += result0;
		        	
		        	editor.putInt("100_score", score100);
		        	editor.putInt("100_games", games100);
                    
                    score25 += result0;
                    
                    editor.putInt("25_score", score25);
                    editor.putInt("25_games", games25); 
		        	
		        	// Empty cards mark the hand as finished, so onCreate will not deal it again.
		        	editor.putString("player_0_cards", "");
		        	editor.putString("player_1_cards", "");
		        	editor.putString("player_2_cards", "");
		        	editor.putString("player_3_cards", "");
 		        		        	
		        	// E.g. result0 3 from columns 2, -1 and 2 gives "=>3(2,-1,2)".
		        	final String outcome = "=>" + result0 + "(" + PlayerUtil.getInstance().results[0][1] + "," + PlayerUtil.getInstance().results[0][2] + "," + PlayerUtil.getInstance().results[0][3] + ")"; 
		        	
                    // moves25 ends with the running score100 and moves100 with the running
                    // score25.
                    moves25 = moves25 + move + outcome + "=>" + score100;
                    moves100 = moves100 + move + outcome + "=>" + score25;
		        	
		        	editor.putString("SETTINGS_MOVES_25", moves25);
		        	editor.putString("SETTINGS_MOVES_100", moves100);
		        	
		        	player1ResultView.setResults(PlayerUtil.getInstance().results[0]); 
		        	player2ResultView.setResults(PlayerUtil.getInstance().results[1]);
		        	player3ResultView.setResults(PlayerUtil.getInstance().results[2]);
		        	player4ResultView.setResults(PlayerUtil.getInstance().results[3]);
		        	
		        	// The 25-hand set ends here: it stores the last score, clears the submit flag,
		        	// snapshots both move logs and keeps the higher best; the -100000 default lets
		        	// any first finished score become best.
		        	if (games100 == 25) {
		        	    // game finished show dialog
		        	    editor.putBoolean("100_didsubmit", false);
		        	    editor.putInt("100_lastscore", score100);
		        	    editor.putString("SETTINGS_MOVES_LAST_25", moves25);
		        	    editor.putString("SETTINGS_MOVES_LAST_100", moves100);
		        	    
		        	    if (score100 > getSettings().getInt("100_best", -100000)) {
		        	        editor.putInt("100_best", score100);
                        }
		        	    // Committed before the dialog opens so the stored values are on disk
		        	    // first.
		        	    editor.commit();	
		        		showSubmitDialog(25);
		        	} else {
		        		editor.commit();	
		        	}		        	
		        	
                    // The same editor is reused, so this second commit writes what was put after
                    // the first.
                    if (games25 == 100) {
                        // game finished show dialog
                        editor.putBoolean("25_didsubmit", false);
                        editor.putInt("25_lastscore", score25);
                        
                        if (score25 > getSettings().getInt("25_best", -100000)) {
                            editor.putInt("25_best", score25);
                        }                        
                        editor.commit();    
                        showSubmitDialog(100);
                    } else {
                        editor.commit();    
                    }                   
			        
                    if (startSelection > 0) {
                        // elapsed time between start and finish, in 30 second units
                        long duration = (System.currentTimeMillis() - startSelection) / (30 * 1000);                          
                        startSelection = 0;
                    }
                    
                    int total = getSettings().getInt("total_games", 0) + 1;
                    
                    getSettings().edit().putInt("total_games", total).commit();
                    
                    gamesPlayed++;
                    // Hands 1, 6, 11 load an ad and hands 5, 10, 15 show it, so each load has four
                    // hands to finish.
                    if (gamesPlayed % 5 == 0) {
                        displayInterstitial();
                    } else if (gamesPlayed % 5 == 1) {
                        loadInterstitial();
                    }                  
                    
		        	// Runs after the commits, since updateStatus reads the counters back from
		        	// settings.
		        	updateStatus(); 
			    }					
				
				break;	
			case RC_OPTIONS:
			    // Only redraws; counters and scores are unchanged.
			    if (resultCode == RESULT_OK) {
			    	player1ResultView.setResults(PlayerUtil.getInstance().results[0]); 
			    	player2ResultView.setResults(PlayerUtil.getInstance().results[1]);
			    	player3ResultView.setResults(PlayerUtil.getInstance().results[2]);
			    	player4ResultView.setResults(PlayerUtil.getInstance().results[3]);
			    	updateStatus();
			    }			
		}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		// Re-enables the deal button disabled when a hand was started.
		btnDeal.setEnabled(true);
    	
		if (getResources().getBoolean(R.bool.show_ad_result)) {
		    Log.d(TAG, "Ads: is true");
		    // The banner is hidden first and passed to AdsManager, which handles showing it.
		    adView.setVisibility(View.GONE);
		    adsManager.showAdBanner(adView);
		}    	
    }        
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == DIALOG_HELP_SCORING) { 
            String msg = getResources().getString(R.string.scoring_2_4);
        	// A "16" setting shows the 1-6 text; any other value shows the 2-4 text.
        	if (getSettings().getString("scoring", "24").equals("16")) { 
        		msg = getResources().getString(R.string.scoring_1_6);                        		
        	} 
             ((AlertDialog) dialog).setMessage(msg); 
        }
    }    
    
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {		
			case DIALOG_HELP_SET:
	            // <SET_SIZE> is replaced with "25" before the HTML is parsed.
	            builder.setMessage(Html.fromHtml(getApplication().getResources().getString(R.string.help_set_size).replaceAll("<SET_SIZE>", "25")))
	                   .setTitle("The hands-set")
	                   .setCancelable(true)
	       		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {	       		    	   
	       		           public void onClick(DialogInterface dialog, int id) {
	       		        	   SharedPreferences.Editor editor = getSettings().edit();
	       		        	   // Only this OK button records that the help was seen.
	       		        	   editor.putBoolean("help_set_saw", true);
	       		        	   editor.commit();
	       		        	   dialog.dismiss();
	       		           }
	       		       });     
	            dialog = builder.create();
	            break;				
			case DIALOG_HELP_SCORING:
	            builder.setMessage(Html.fromHtml(getApplication().getResources().getString(R.string.scoring_2_4)))
	            	   .setTitle("Scoring method")
	                   .setCancelable(true)
	       		       .setPositiveButton("OK", null);     
	            dialog = builder.create();
	            break;		
				
			case DIALOG_CHANGELOG:
		        builder.setTitle("Changelog");	    
		        builder.setMessage(Html.fromHtml(getString(R.string.changelog)));
		        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {                		 
		                dialog.dismiss();
		            }               
		        });
		        dialog = builder.create();
		        break;					
		}
		
		// unknown id - fall back to the default implementation
		if (dialog == null) {
			dialog =  super.onCreateDialog(id);
		}
		return dialog;		
	}		
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button that opens and closes the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }      	
        	
    private void updateStatus() {
    	// Reads stored values, so it shows whatever was last committed.
    	status25.setText(getString(R.string.status_25_hands_set, getSettings().getInt("100_games", 0)));
    	score25.setText(getString(R.string.score, getSettings().getInt("100_score", 0)));
    	status100.setText(getString(R.string.status_100_hands_set, getSettings().getInt("25_games", 0)));
    	score100.setText(getString(R.string.score, getSettings().getInt("25_score", 0)));
    }
    
    private void closeDrawer() {
    	drawerLayout.closeDrawers();
    }    
    
    /**
     * showAll is passed as the "submit" extra and numberOfHands as "setsize".
     */
    public void openHiScores(boolean showAll, int numberOfHands) {
    	startActivity(new Intent(this, HiScoresActivity.class)
    			.putExtra("setsize", numberOfHands).putExtra("submit", showAll));
    }    
}
