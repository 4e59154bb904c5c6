/*
 * Reads the last and best scores for the 25- and 100-hand set sizes from the settings and shows
 * them. When the player is signed in to Play Games, it submits a score to the matching leaderboard
 * and also posts it over HTTP to a configurable endpoint. An intent with "submit" set to true
 * queues one pending submission in commitScore, and onSignInSucceeded sends it. Each leaderboard
 * result returns through onScoreSubmitted, which dismisses the progress dialog and, on status 0,
 * marks that set size as submitted and hides its button. Throughout, the 100-hand set is paired
 * with settings keys prefixed "25_" and the 25-hand set with keys prefixed "100_", so any change
 * must keep both sides of that pairing together.
 */
package ro.lanbelia.android.chinesepoker;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import roboguice.inject.InjectView;

public class CPScoresActivity extends BaseActivity {
	/**
	 * Pending set size to submit once sign-in succeeds: 0 means none, otherwise 25 or 100.
	 * commitScore() consumes it and resets it to 0, so it is sent at most once.
	 */
	int commitScore = 0;
	String playerName = "";
	String playerIconUrl = "";
	
	List<HiScoreData> dataGlobal = new LinkedList<HiScoreData>();
	List<HiScoreData> dataMe = new LinkedList<HiScoreData>();
	/**
	 * One dialog is shared by both submit methods and dismissed in onScoreSubmitted. It is not
	 * cancelable, so the user waits for the leaderboard result.
	 */
	private ProgressDialog dialog;
	@InjectView(R.id.sign_out_button)
	private Button signOut;
	@InjectView(R.id.btnSubmit100)
	private Button submit100;
	@InjectView(R.id.btnSubmit25)
	private Button submit25;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called at the start of the full lifetime.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cp_scores);
		// The injected fields are looked up again here after setContentView, so they hold the
		// views of this layout.
		signOut = (Button) findViewById(R.id.sign_out_button);
		submit100 = (Button) findViewById(R.id.btnSubmit100);
		submit25 = (Button) findViewById(R.id.btnSubmit25);
		
		lblLast100 = (TextView)findViewById(R.id.lblLast100);
		lblLast25 = (TextView)findViewById(R.id.lblLast25);
		
		// -100000 is the default when no score is stored, so any value above it is displayed; for
		// example, a stored 42 shows "42" and an absent key shows "--". The 100-hand label reads
		// the "25_" key.
		int last100 = getSettings().getInt("25_lastscore", -100000);
		int last25 = getSettings().getInt("100_lastscore", -100000);
		if (last25 > -100000)
			lblLast25.setText(""+last25);
		else
			lblLast25.setText("--");
		if (last100 > -100000)
			lblLast100.setText(""+last100);
		else
			lblLast100.setText("--");
		
		lblBest100 = (TextView)findViewById(R.id.lblBest100);
		lblBest25 = (TextView)findViewById(R.id.lblBest25);
		
		// Best scores follow the same sentinel rule, with the same cross-prefixed keys as the
		// last-score labels.
		int best100 = getSettings().getInt("25_best", -100000);
		int best25 = getSettings().getInt("100_best", -100000);
		if (best25 > -100000)
			lblBest25.setText(""+best25);
		else
			lblBest25.setText("--");
		if (best100 > -100000)
			lblBest100.setText(""+best100);
		else
			lblBest100.setText("--");		
		
		
		// Chooses the initial layout; the sign-in callbacks switch it later.
		if (isSignedIn()) {
			showLogoutWrapper();
		} else {
			showLoginWrapper();
		}
		
		findViewById(R.id.view_top100_button).setOnClickListener(this);
		findViewById(R.id.view_top25_button).setOnClickListener(this);
		

		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.sign_out_button).setOnClickListener(this);
		
		findViewById(R.id.btnSubmit25).setOnClickListener(this);
		findViewById(R.id.btnSubmit100).setOnClickListener(this);
		
		// setsize defaults to 25 when the extra is absent, and any value other than 100 is treated
		// as the 25-hand set.
		int setsize = getIntent().getIntExtra("setsize", 25);		
		if (getIntent().getBooleanExtra("submit", false)) {
			
			boolean ok;
			
			// check if the score on this set size is still unsubmitted
			if (setsize == 100) {
				// The didsubmit flags default to true, so a missing flag means nothing is pending
				// and no submission is queued.
				ok = !getSettings().getBoolean("25_didsubmit", true);
			} else {
				ok = !getSettings().getBoolean("100_didsubmit", true);
			}
			
			if (ok) {			
				if (setsize == 100) {
					commitScore = 100;
				} else {
					commitScore = 25;
				}
			}
		}
		
	    // The dialog is built before any submit can run, because submitScore25 and submitScore100
	    // call show() on it.
	    dialog = new ProgressDialog(this);
	    dialog.setTitle("Uploading score...");
	    dialog.setMessage("Your score is beeing uploaded.");
	    dialog.setCancelable(false);
	    dialog.setIndeterminate(true);
	    
	    // MULTIPLY tints the existing button backgrounds with the app colour instead of replacing
	    // them.
	    submit25.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
	    submit100.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
	    signOut.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);	    
	    
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
	    if (item.getItemId() == android.R.id.home) {
	        finish();
	        result = true;
	    } else {
	    	result = super.onOptionsItemSelected(item);
	    }
	    return result;
	}

	/**
	 * Called from onSignInSucceeded. Resetting to 0 afterwards keeps a later sign-in from
	 * submitting the same score again.
	 */
	private void commitScore()
	{
		if (commitScore == 100) {
			submitScore100();
			commitScore = 0;
		} else if (commitScore == 25) {
			submitScore25();
			commitScore = 0;
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Each HiScoreData is stored as its toString() text under the "dataGlobal" and "dataMe"
		// keys.
		ArrayList<String> gData = new ArrayList<String>();
		for(HiScoreData data : dataGlobal)
			gData.add(data.toString());
		
		ArrayList<String> mData = new ArrayList<String>();
		for(HiScoreData data : dataMe)
			mData.add(data.toString());
		
		outState.putStringArrayList("dataGlobal", gData);
		outState.putStringArrayList("dataMe", mData);
	}
	
	
	
	/**
	 * Last and best score labels
	 */
	
	TextView lblBest100;
	TextView lblBest25;
	TextView lblLast100;
	TextView lblLast25;
	
	
	
	/* submit scores */
	
	private void submitScore25()
	{		
		// When not signed in, there is no dialog and no network call, only a toast. The 25-hand
		// score is read from "100_lastscore" and sent to the TOP25 leaderboard. The HTTP post runs
		// only after the leaderboard result arrives, whatever its status.
		if (isSignedIn()) {
	        dialog.show();
			final int score = getSettings().getInt("100_lastscore", -100000);
			PendingResult<Leaderboards.SubmitScoreResult> result = Games.Leaderboards.submitScoreImmediate(getApiClient(), getString(R.string.LEADERBOARD_TOP25_ID), score);
			result.setResultCallback(new ResultCallback<Leaderboards.SubmitScoreResult>() {
				@Override
				public void onResult(Leaderboards.SubmitScoreResult res) {
					sendScoreToDb(score, 25);
					onScoreSubmitted(res);
				}
			});
		} else {
			notConnectedMessage();
		}
	}
	
	private void submitScore100()
	{
		// Mirror of submitScore25 for the 100-hand set, reading "25_lastscore" and sending to the
		// TOP100 leaderboard.
		if (isSignedIn()) {
			dialog.show();
			final int score = getSettings().getInt("25_lastscore", -100000);
			PendingResult<Leaderboards.SubmitScoreResult> result = Games.Leaderboards.submitScoreImmediate(getApiClient(), getString(R.string.LEADERBOARD_TOP100_ID), score);
			result.setResultCallback(new ResultCallback<Leaderboards.SubmitScoreResult>() {
				@Override
				public void onResult(Leaderboards.SubmitScoreResult res) {
					sendScoreToDb(score, 100);
					onScoreSubmitted(res);
				}
			});
		} else {
			notConnectedMessage();
		}
	}
	
	/**
	 * Sends a score to our website's database 
	 */
	private void sendScoreToDb(final int score, final int setsize)
	{	
		// The account name must contain '@', and the nickname is the text before it: "name@host"
		// gives "name". Without '@', substring(0, -1) throws before the thread starts.
		final String email = Games.getCurrentAccountName(getApiClient());
		
		final String nickname = email.substring(0, email.indexOf('@'));
		
		// The country comes from the device locale. Moves come from the setting that matches
		// setsize and default to empty.
		final String country = getApplicationContext().getResources().getConfiguration().locale.getCountry(); 
		
		final String moves = (setsize == 100) ? getSettings().getString("SETTINGS_MOVES_LAST_100", "") : 
												 getSettings().getString("SETTINGS_MOVES_LAST_25", "");
		
				
		
		// The request runs on a background thread because Android forbids network I/O on the main
		// thread. Its outcome is only logged and never reaches the UI or the didsubmit flags.
		new Thread() {			
			@Override
			public void run() {
				try {
					// Every string parameter is URL-encoded as UTF-8, while score and size are
					// plain ints. The base URL can be overridden by the "chinesepoker.cpscores"
					// system property.
					String url = System.getProperty("chinesepoker.cpscores", "https://203.0.113.1/") + "submit_new.php?user="+ URLEncoder.encode(email, "UTF-8") +"&nickname="+URLEncoder.encode(nickname, "UTF-8")+"&country="+URLEncoder.encode(country, "UTF-8")+"&score="+score+"&size="+setsize+"&moves="+URLEncoder.encode(moves, "UTF-8")+"&ai=1";

					URL send = new URL(url);					
					BufferedReader in = new BufferedReader(new InputStreamReader(send.openStream()));
					String m = "";
					String inputLine;
				    // Lines are joined without separators, so only a response whose whole text is
				    // exactly SUCCESS counts as inserted.
				    while ((inputLine = in.readLine()) != null)
				        m += inputLine;
				    in.close();
				    
				    if (m.equals("SUCCESS")) {
				    	Log.d("CP", "SUCCESS: the score=" + score +" setsize=" + setsize + " email=" + email + " was successfully inserted in the DB!");
					} else {
						Log.d("CP", "ERROR: the score=" + score +" setsize=" + setsize + " email=" + email + " was NOT inserted in the DB!");
					}
					
					
			    } catch (Exception e) {
			    	// Any failure, including a bad URL or an I/O error, is printed and dropped,
			    	// with no retry.
			    	e.printStackTrace();
			    }
			};
		}.start();
	}
	
	private void notConnectedMessage()
	{
		Toast toast = Toast.makeText(this, "Login so you can submit your score!", Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Marks a set size as submitted: 100 writes "25_didsubmit" and hides btnSubmit100, and any
	 * other value writes "100_didsubmit" and hides btnSubmit25. commit() writes synchronously, so
	 * showLogoutWrapper and onCreate see the flag at once.
	 */
	private void commitSubmit(int setsize)
	{
		SharedPreferences.Editor edit = getSettings().edit();
		
		String messageText = "";
		
		if (setsize == 100)
		{
			edit.putBoolean("25_didsubmit", true);
			findViewById(R.id.btnSubmit100).setVisibility(View.INVISIBLE);
		} else {
			edit.putBoolean("100_didsubmit", true);
			findViewById(R.id.btnSubmit25).setVisibility(View.INVISIBLE);
		}
				
		edit.commit();
		
		messageText = "Your score was submited!";
		Toast toast = Toast.makeText(this, messageText, Toast.LENGTH_LONG);
		toast.show();
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.sign_in_button) {
			// start the asynchronous sign in flow
			if (isNetworkAvailable()) {
				beginUserInitiatedSignIn();
			}
			else
			{
				Toast.makeText(this, "You seem to be offline :) Connect to the internet and then you can login.", Toast.LENGTH_LONG).show();
			}
			
		} else if (view.getId() == R.id.sign_out_button) {
			// sign out.
			signOut();
			// Clearing the name and switching to the login layout also hides the submit and
			// leaderboard buttons.
			playerName = "";
			showLoginWrapper();
		} else if (view.getId() == R.id.view_top100_button) {
			// RC_UNUSED is the request code, and this class does not handle the returned result.
			if (isSignedIn()) {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
						getApiClient(), getString(R.string.LEADERBOARD_TOP100_ID)),
						RC_UNUSED);
			} else {
				notConnectedMessage();
			}
		} else if (view.getId() == R.id.view_top25_button) {
			if (isSignedIn()) {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
						getApiClient(), getString(R.string.LEADERBOARD_TOP25_ID)),
						RC_UNUSED);
			} else {
				notConnectedMessage();
			}
		} else if (view.getId() == R.id.btnSubmit100) {
			submitScore100();
		} else if (view.getId() == R.id.btnSubmit25) {
			submitScore25();			
		}
	}
	
	@Override
	public void onSignInFailed() {
		// Sign-in failed, so show the sign-in button.
		showLoginWrapper();
		playerName = "";
		// A queued submission cannot be sent without sign-in, so the user is told to log in, and
		// commitScore stays set.
		if (commitScore > 0)
		{
			notConnectedMessage();
		}
	}
	
	@Override
	public void onSignInSucceeded() 
	{
		// The queued score is sent before the signed-in UI is updated.
		commitScore();
		showLogoutWrapper();
		playerName = Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();
		Uri playerIconUri = Games.Players.getCurrentPlayer(getApiClient()).getIconImageUri();
		Games.getCurrentAccountName(getApiClient());

		ImageView imgv = ((ImageView)findViewById(R.id.player_icon));
		ImageManager img = ImageManager.create(this);
		img.loadImage(imgv, playerIconUri);				
		
		TextView tw = (TextView) findViewById(R.id.signed_in_message);
		tw.setText(getString(R.string.google_signed_in) + " as " + playerName + " " + playerIconUrl);
		
	}
	
	/**
	 * Displays the login layout
	 */
	private void showLoginWrapper() {
		findViewById(R.id.sign_in_wrapper).setVisibility(View.VISIBLE);
		findViewById(R.id.sign_out_wrapper).setVisibility(View.GONE);
		findViewById(R.id.btnSubmit25).setVisibility(View.GONE);
		findViewById(R.id.btnSubmit100).setVisibility(View.GONE);
		findViewById(R.id.view_top25_button).setVisibility(View.GONE);
		findViewById(R.id.view_top100_button).setVisibility(View.GONE);
	}
	
	/**
	 * Display a logout layout
	 */
	private void showLogoutWrapper() {
		findViewById(R.id.sign_in_wrapper).setVisibility(View.GONE);
		findViewById(R.id.sign_out_wrapper).setVisibility(View.VISIBLE);
		
		// show/hide the submit buttons
		if (getSettings().getBoolean("25_didsubmit", true)) {
			findViewById(R.id.btnSubmit100).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btnSubmit100).setVisibility(View.VISIBLE);
		}
		
		if (getSettings().getBoolean("100_didsubmit", true)) {
			findViewById(R.id.btnSubmit25).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btnSubmit25).setVisibility(View.VISIBLE);	
		}
		findViewById(R.id.view_top25_button).setVisibility(View.VISIBLE);
		findViewById(R.id.view_top100_button).setVisibility(View.VISIBLE);
	}
	
	public void onScoreSubmitted(Leaderboards.SubmitScoreResult result) {
		
		// The dialog is dismissed first, so every status, including failures, clears it.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		
		// handSet maps the result's leaderboard ID back to a set size. If the score data is null
		// it stays 0, so even status 0 then calls no commitSubmit.
		int handSet = 0;
		// a failed submission carries no score data
		if (result.getScoreData() == null) {
			handSet = 0;
		} else if (result.getScoreData().getLeaderboardId().equals(getString(R.string.LEADERBOARD_TOP100_ID))) {
			handSet = 100;
		} else if (result.getScoreData().getLeaderboardId().equals(getString(R.string.LEADERBOARD_TOP25_ID))) {
			handSet = 25;
		}
		
		String text = "";
		
		// Only status code 0 records the submission. The other listed codes set a message, and the
		// toast below is shown for every nonzero code.
		switch(result.getStatus().getStatusCode()){
			case 0: {
				if (handSet == 25) {
					commitSubmit(25);
				} else if (handSet == 100) {
					commitSubmit(100);
				}					
			}
				break;
				
			case 2: {
				text = "Please reconnect and then submit the score!";
			}
				break;
			case 1: {
				text = "Please retry to submit the score. Thank you :)";
			}
				break;
			case 5: {
				text = "You seem to be offline :) Connect to the internet and submit your score.";
			}
				break;
			case 7: {
				text = "You are not licensed to use this game.";
			}
				break;
		
		}
		
		if (result.getStatus().getStatusCode() != 0) {
			Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active, so that case counts as
	    // offline.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
