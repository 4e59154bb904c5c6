/*
 * Lets the signed-in user play one online hand. It requests a new deal from the server, lets the
 * user arrange the cards in CPView and sends the three rows back. onCreate loads the deal in the
 * background and only then creates player and userHand, starts the countdown and shows the ad;
 * until then the menu handler passes items to the superclass. Ready, surrender and the mis-set
 * dialog all end in sendResultToServer. On success it caches the result in DataManager and
 * replaces this screen with ResultActivity; on failure it brings the play controls back so the
 * user can retry.
 */
package ro.lanbelia.android.chinesepoker.online;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.gms.ads.AdView;

import ro.lanbelia.android.chinesepoker.GameActivityInterface;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.SuiteComparator;
import ro.lanbelia.android.chinesepoker.ValueComparator;
import ro.lanbelia.android.chinesepoker.util.AdsManager;
import ro.lanbelia.android.chinesepoker.util.SafeAsyncTask;
import ro.lanbelia.android.chinesepoker.view.game.CPView;
import ro.lanbelia.android.chinesepoker.view.game.NaturalsDialog;
import ro.lanbelia.android.chinesepoker.view.utils.AlertDialogFragment;
import ro.lanbelia.android.chinesepoker.view.utils.TimeUtils;
import ro.lanbelia.android.chinesepoker.view.utils.YesNoDialog;
import ro.lanbelia.chinesepoker.data.Player;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.HandData;
import ro.obrorel.chinesepoker.backend.handEndpoint.model.ResultData;

public class GameActivity extends BaseActivity implements GameActivityInterface {
	
	private View btnSort;
	private View btnKickers;
	private View btnReset;
	private View btnNaturals;
	private View btnReady;
	private View buttons;
	private View btnSurrender;
	private AdView adView;
	private ProgressLayout content;
	private CPView cpView;
	
	private Player player;
	private MenuItem readyItem;
	/**
	 * 1 means the next click sorts by value and -1 by suit; each click flips the sign.
	 */
	private int sortType = 1;
	private DataManager dataManager = DataManager.getInstance();
	private HandData userHand;
	private AdsManager adsManager = AdsManager.getInstance();
	/**
	 * Moment the deal arrived; the countdown subtracts the time elapsed since then from the
	 * server's time left.
	 */
	private long t0;
	/**
	 * Redraws the subtitle every 500 ms by posting message 0 to itself again. It is first posted
	 * only after the deal arrives, because it reads userHand.
	 */
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getSupportActionBar().setSubtitle("Time left: " + TimeUtils.formatTime(userHand.getTimeLeft() - (System.currentTimeMillis() - t0)));
			timeHandler.sendEmptyMessageDelayed(0, 500);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a signed-in user, no layout is inflated and no deal is requested.
		if (dataManager.getUser() == null)
			return;
		
		setContentView(R.layout.game_activity_online);
		
		btnSort = findViewById(R.id.btnSort);
		btnKickers = findViewById(R.id.btnKickers);
		btnReset = findViewById(R.id.btnReset);
		btnNaturals = findViewById(R.id.btnNaturals);
		btnReady = findViewById(R.id.btnReady);
		buttons = findViewById(R.id.buttons);
		btnSurrender = findViewById(R.id.btnSurrender);
		adView = (AdView) findViewById(R.id.adView);
		content = (ProgressLayout) findViewById(R.id.content);
		cpView = (CPView) findViewById(R.id.cpView);
		btnSort.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
		btnKickers.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
		btnReset.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
		btnNaturals.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
		btnReady.getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
		// Play starts disabled, so the arranging buttons show and the ready button stays hidden
		// while the deal loads.
		setPlayEnabled(false);
		setListeners();
		content.showProgress();
		// call fetches the deal. onSuccess builds the player's stack from the card string and
		// starts the clock. onException shows an ErrorDialog whose OK closes this screen.
		new SafeAsyncTask<HandData>() {
			@Override
			public HandData call() throws Exception {
				return dataManager.getHandEndpoint().getNewHand(dataManager.getUser().getId()).execute();
			}

			@Override
			protected void onSuccess(HandData data) throws Exception {
				super.onSuccess(data);
				content.showContent();
				userHand = data;
				player = new Player();
				player.setStackHand(new Hand(userHand.getCardsFormated()));
				cpView.init(GameActivity.this, player.getStackHand());
				adsManager.showAdBanner(adView);
				t0 = System.currentTimeMillis();
				timeHandler.sendEmptyMessage(0);
			}
			
			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				e.printStackTrace();
				// No dialog is shown once the activity has been destroyed.
				if (destroyed)
					return;
				AlertDialogFragment d = new ErrorDialog();
				d.setCancelable(false);
				d.setArguments("Error", getString(R.string.could_not_connect_to_server));
				d.show(getSupportFragmentManager(), "dialog");
				
			}
			
		}.execute();
	}
	
	/**
	 * Closes the activity on OK. A fragment class must be public and static to be shown.
	 */
	public static class ErrorDialog extends AlertDialogFragment {
		/**
		 * Ends the host activity after the default click handling, so a failed deal does not leave
		 * the user on a game screen without cards.
		 */
		@Override
		public void onClick() {
			super.onClick();
			getActivity().finish();
		}
	}

	/**
	 * The two states exclude each other: enabled shows only the ready button and menu item,
	 * disabled hides them and shows the arranging buttons. readyItem is null until the menu
	 * exists, which is why onCreateOptionsMenu applies the disabled state again.
	 */
	@Override
	public void setPlayEnabled(boolean enabled) {
		if (enabled) {
			btnReady.setVisibility(View.VISIBLE);
			buttons.setVisibility(View.GONE);
			if (readyItem != null) {
				readyItem.setVisible(true);
			}
		} else {
			btnReady.setVisibility(View.GONE);
			buttons.setVisibility(View.VISIBLE);
			if (readyItem != null) {
				readyItem.setVisible(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		cpView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		cpView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the countdown stops with the screen
		timeHandler.removeMessages(0);
	}

	/**
	 * Value sort uses ValueComparator(1). Suit sort first counts how many of the 13 cards carry
	 * each suit, reading cards from index 1 and indexing suits 0 to 3, and passes those counts to
	 * SuiteComparator.
	 */
	private void sortClick() {
		if (sortType == 1) {
			cpView.sortStack(new ValueComparator(1));
		} else {
			int[] suits = new int[4];
			for (int i = 0; i < 13; i++) {
				suits[player.getStackHand().getCard(i + 1).getSuit()]++;
			}
			cpView.sortStack(new SuiteComparator(suits));
		}
		sortType *= -1;
	}

	/**
	 * Same CPView call that surrender uses before it reads the rows.
	 */
	private void kickersClick() {
		cpView.completeHands();
	}

	private void resetClick() {
		onResetClicked();
	}

	private void readyClick() {
		ready();
	}
	
	private void surrenderClick() {
		onSurrenderClicked();
	}

	private void naturalsClick() {
		onNaturalsClicked();
	}

	/**
	 * The reset, ready, surrender and naturals buttons reach the same handlers as their menu items
	 * in onOptionsItemSelected.
	 */
	private void setListeners() {
		btnSort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sortClick();
			}
		});
		btnKickers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				kickersClick();
			}
		});
		btnReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetClick();
			}
		});
		btnReady.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				readyClick();
			}
		});
		btnSurrender.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				surrenderClick();
			}
		});
		btnNaturals.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				naturalsClick();
			}
		});
	}

	@Override
	public void openTutorial() {
	}

	private void onNaturalsClicked() {
		NaturalsDialog dialog = new NaturalsDialog();
		dialog.setPlayer(player);
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Surrender runs only on the yes answer; any other way of closing the dialog leaves the hand
	 * in play.
	 */
	private void onSurrenderClicked() {
		YesNoDialog dialog = YesNoDialog.getInstance(getString(R.string.surrender), getString(R.string.are_you_sure));
		dialog.onYesListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				surrender();
			}
		};
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Rebuilds CPView from the dealt stack, which discards the current arrangement.
	 */
	private void onResetClicked() {
		cpView.init(this, player.getStackHand());
	}

	/**
	 * Reached only after checkMisSet has flagged the hand. compareHands returning 1 means the
	 * front row beats the middle one; any other result is taken to mean the middle beats the back,
	 * and the message names that pair. Answering yes submits the arrangement anyway through
	 * play(false).
	 */
	private void onMisSet() {
		String reason;
		if (new HandEvaluator().compareHands(player.getFrontHand(), player.getMiddleHand()) == 1) {
			// Front hand is better than middle hand
			reason = getString(R.string.error_front_better_than_middle, HandEvaluator.nameHand(player.getFrontHand()),
					HandEvaluator.nameHand(player.getMiddleHand()));
		} else {
			// Middle hand is better than back hand
			reason = getString(R.string.error_middle_better_than_back, HandEvaluator.nameHand(player.getMiddleHand()),
					HandEvaluator.nameHand(player.getBackHand()));
		}
		YesNoDialog dialog = YesNoDialog.getInstance(getString(R.string.error_mis_set_title), getString(R.string.error_mis_set_message, reason));
		dialog.onYesListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play(false);
			}
		};
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Rows are copied from the view into player before checkMisSet, which reads them; a view that
	 * is not fully arranged only shows a toast.
	 */
	private void ready() {
		if (cpView.isReady()) {
			cpView.populatePlayer(player);
			player.checkMisSet();
			if (player.isMisSet()) {
				onMisSet();
			} else {
				play(false);
			}
		} else {
			Toast.makeText(this, R.string.error_not_ready, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Front, middle and back are sent as strings without spaces. The status is -1 for a surrender
	 * and otherwise the player's naturals value. This needs player and userHand, which exist once
	 * the deal has loaded.
	 */
	private void sendResultToServer() {
		content.showProgress();
		userHand.setFront(player.getFrontHand().toNoSpaceString());
		userHand.setMiddle(player.getMiddleHand().toNoSpaceString());
		userHand.setBack(player.getBackHand().toNoSpaceString());
		if (player.isSurrender())
			userHand.setStatus(-1);
		else
			userHand.setStatus(player.getNaturals());
		new SafeAsyncTask<ResultData>() {
			@Override
			public ResultData call() throws Exception {
				// A null response is turned into an exception, so the failure path runs instead of
				// caching null.
				ResultData res = dataManager.getHandEndpoint().updateHand(dataManager.getUser().getId(), userHand).execute();
				if (res == null)
					throw new Exception("Null Result");
				return res;
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				// Play comes back on so the user can press ready again. The plain
				// AlertDialogFragment, unlike ErrorDialog, keeps this activity open.
				setPlayEnabled(true);
				AlertDialogFragment d = new AlertDialogFragment();
				d.setCancelable(false);
				d.setArguments("Error", getString(R.string.could_not_connect_to_server));
				d.show(getSupportFragmentManager(), "dialog");
				content.showContent();
			}

			@Override
			protected void onSuccess(ResultData data) throws Exception {
				super.onSuccess(data);
				// Caching here lets DataManager.getResult return this result by the id put in the
				// intent; addResult also normalizes it.
				dataManager.addResult(data);
				openResultActivity(data);
			}

		}.execute();
	}
	
	/**
	 * finish removes the game screen, so leaving the result screen does not return to a hand that
	 * was already sent.
	 */
	private void openResultActivity(ResultData data) {
		Intent intent = new Intent(this, ResultActivity.class);
		intent.putExtra("hand_id", data.getId());
		startActivity(intent);
		finish();
	}

	/**
	 * completeHands places the remaining cards before populatePlayer reads the rows, and the
	 * surrender flag makes sendResultToServer send status -1.
	 */
	private void surrender() {
		player.setSurrender(true);
		cpView.completeHands();
		cpView.populatePlayer(player);
		sendResultToServer();
	}

	/**
	 * Hides the ready controls before sending. When checkNaturals is true, the player's naturals
	 * are computed first and end up in the status field.
	 */
	@Override
	public void play(boolean checkNaturals) {
		setPlayEnabled(false);
		if (checkNaturals) {
			player.checkAndSetNaturals();
		}
		sendResultToServer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is ignored while a hand is being played
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the key keeps the activity from finishing, so the screen is left only
			// through the result or the error dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The ready item starts hidden through setPlayEnabled(false), in step with the ready button;
	 * all four icons are tinted with the action bar text color.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game, menu);
		readyItem = menu.findItem(R.id.ready);
		readyItem.getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
		setPlayEnabled(false);
		menu.findItem(R.id.surrender).getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
		menu.findItem(R.id.reset).getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
		menu.findItem(R.id.naturals).getIcon().setColorFilter(getResources().getColor(R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// there is nothing to arrange until the hand arrives
		if (player == null) {
			return super.onOptionsItemSelected(item);
		}
		if (item.getItemId() == R.id.ready) {
			readyClick();
			return true;
		} else if (item.getItemId() == R.id.surrender) {
			onSurrenderClicked();
			return true;
		} else if (item.getItemId() == R.id.naturals) {
			onNaturalsClicked();
			return true;
		} else if (item.getItemId() == R.id.reset) {
			onResetClicked();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
