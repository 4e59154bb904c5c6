/*
 * Shows one player's result by inflating a child layout of a name area, three hand views and a
 * score strip, then filling those children from a Player. setPlayer or setResults stores state and
 * calls initialize, which sets hand labels, name, avatar and score texts. initialize reads player,
 * so setPlayer has to run before setResults. onMeasure splits the height into name, three equal
 * hand bands and a score band, storing them in fields. onLayout then stacks the children using
 * those fields.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import ro.lanbelia.android.chinesepoker.BaseApplication;
import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.chinesepoker.data.Player;

public class PlayerResultView2 extends ViewGroup {

	private static final String TAG = PlayerResultView2.class.getSimpleName();

	private FrontHandView frontHandView;
	private BackHandView middleHandView;
	private BackHandView backHandView;
	private View scoresView;
	private View scoreSeparator;
	private View nameGroup;
	private TextView nameText;

	private Player player;
	private int index;
	/**
	 * Band sizes set in onMeasure and read back by onLayout.
	 */
	int height;
	int handHeight;
	int nameHeight;
	int scoreHeight;
	int width;
	private RoundedImageView imageView;
	private int minHeightName;
	private int minHeightScore;
	private int[] results;
	private int[] colors = new int[4];
	private CardsManager cardsManager = CardsManager.getInstance();
	private boolean showScores = true;
	/**
	 * -1 means no name height came from the attributes, so onMeasure derives it from the view
	 * height.
	 */
	private int defaultNameHeight = -1;
	private SharedPreferences preferences = BaseApplication.preferences;

	public PlayerResultView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public PlayerResultView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PlayerResultView2(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Styleable index 1 is the show-scores flag (default true) and index 0 a name height
			// in pixels (default -1). The finally block recycles the array even if a read throws.
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerResultView2, 0, 0);
			try {
				showScores = a.getBoolean(1, true);
				defaultNameHeight = a.getDimensionPixelSize(0, -1);
			} finally {
				a.recycle();
			}
		}
		// The layout is inflated before any findViewById below, since those lookups search its
		// children.
		inflate(context, R.layout.game_result_player, this);
		
		colors[0] = context.getResources().getColor(R.color.player1);
		colors[1] = context.getResources().getColor(R.color.player2);
		colors[2] = context.getResources().getColor(R.color.player3);
		colors[3] = context.getResources().getColor(R.color.player4);

		frontHandView = (FrontHandView) findViewById(R.id.hand_front);
		middleHandView = (BackHandView) findViewById(R.id.hand_middle);
		backHandView = (BackHandView) findViewById(R.id.hand_back);
		nameText = (TextView) findViewById(R.id.name);
		scoresView = findViewById(R.id.scores);
		// onMeasure also gives the score strip zero height when showScores is false.
		if (!showScores) {
			scoresView.setVisibility(INVISIBLE);
		}
		
		imageView = (RoundedImageView) findViewById(R.id.image);
		nameGroup = findViewById(R.id.name_group);
		
		scoreSeparator = findViewById(R.id.separator);
		
		minHeightName = context.getResources().getDimensionPixelSize(R.dimen.min_player_name_height);
		minHeightScore = context.getResources().getDimensionPixelSize(R.dimen.min_player_score_height);
	}

	public void setPlayer(Player player, int index, int[] results) {
		this.player = player;
		this.index = index;
		this.results = results;

		// With an avatar or no name, the second name view inside nameGroup is shown instead.
		// nameText keeps pointing at it for later calls.
		if (player.getAvatarUrl() != null || player.getName() == null) {
			nameText.setVisibility(View.INVISIBLE);
			nameText = (TextView) findViewById(R.id.name2);
			nameText.setVisibility(View.VISIBLE);
			nameGroup.setVisibility(View.VISIBLE);
		}

		initialize();

		postInvalidate();
	}

	public void setResults(int[] results) {
		this.results = results;
		initialize();
		postInvalidate();
	}
	
	private void initialize() {
		// Entries stay null when there is no natural; setHand reads them only when naturals > 0.
		// Cases 1 to 8 give front and middle texts, and the back row reads "NATURAL HAND".
		String[] naturalsDesc = new String[3];
		if (player.getNaturals() > 0) {
			switch (player.getNaturals()) {
			case 1:
				naturalsDesc[0] = "13";
				naturalsDesc[1] = "Colors";
				break;
			case 2:
				naturalsDesc[0] = "";
				naturalsDesc[1] = "Dragon";
				break;
			case 3:
				naturalsDesc[0] = "12";
				naturalsDesc[1] = "Colors";
				break;
			case 4:
				naturalsDesc[0] = "3-of-a-kind";
				naturalsDesc[1] = "and 5 pairs";
				break;
			case 5:
				naturalsDesc[0] = "3";
				naturalsDesc[1] = "Straights";
				break;
			case 6:
				naturalsDesc[0] = "3";
				naturalsDesc[1] = "Flushes";
				break;
			case 7:
				naturalsDesc[0] = "6";
				naturalsDesc[1] = "Pairs";
				break;
			case 8:
				naturalsDesc[0] = "";
				naturalsDesc[1] = "no face card";
				break;
			}

			naturalsDesc[2] = "NATURAL HAND";
		}

		setHand(frontHandView, player.getFrontHand(), player.isSurrender(), player.isMisSet(), player.isBonusFront(),
				player.getNaturals(), naturalsDesc, 0);
		setHand(middleHandView, player.getMiddleHand(), player.isSurrender(), player.isMisSet(), player.isBonusMiddle(),
				player.getNaturals(), naturalsDesc, 1);
		setHand(backHandView, player.getBackHand(), player.isSurrender(), player.isMisSet(), player.isBonusBack(),
				player.getNaturals(), naturalsDesc, 2);

		nameText.setTextColor(colors[index]);
		if (player.getName() != null) {
			nameText.setText(player.getName(), BufferType.SPANNABLE);
		} else {
			nameText.setText("Waiting for player", BufferType.SPANNABLE);
		}
		
		if (player.getAvatarUrl() != null) {
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(player.getAvatarUrl(), imageView);
		} else {
			imageView.setVisibility(View.GONE);
		}
		
		// The three score views take the opponents in seat order, skipping this player's own seat.
		TextView[] views = {
				(TextView) scoresView.findViewById(R.id.score_p1),
				(TextView) scoresView.findViewById(R.id.score_p2),
				(TextView) scoresView.findViewById(R.id.score_p3)
		};
		
		boolean hasScores = false;
		// For index 2 and results {5, -3, x, 0}, the views read "+5", "-3", "0", each in that
		// opponent's colour.
		if (results != null) {
			int count = 0;
			for (int i = 0; i < 4; i++) {
				if (index != i) {
					views[count].setVisibility(View.VISIBLE);
					
					// Integer.MIN_VALUE marks an opponent with no score yet; its view stays
					// visible but blank.
					if (results[i] != Integer.MIN_VALUE) {
						views[count].setText(formatScore(results[i]), BufferType.SPANNABLE);
						views[count].setTextColor(colors[i]);
						hasScores = true;
					} else {
						views[count].setText("");
					}
					count++;
				}
			}

			// The total and separator appear only when at least one opponent has a score, using
			// the player's points and colour.
			if (hasScores) {
				findViewById(R.id.score_t).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.score_t)).setText(formatScore(player.getPoints()), BufferType.SPANNABLE);
				((TextView) findViewById(R.id.score_t)).setTextColor(colors[index]);
				scoreSeparator.setVisibility(View.VISIBLE);
				scoreSeparator.setBackgroundColor(colors[index]);
			} else {
				scoreSeparator.setVisibility(View.GONE);
				((TextView) findViewById(R.id.score_t)).setText("");
			}
		}
		else {
			// Null results hide all three opponent views, the separator and the total.
			for (int i = 0; i < 3; i++) {
				views[i].setVisibility(View.GONE);
			}
			scoreSeparator.setVisibility(View.GONE);
			findViewById(R.id.score_t).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Precedence here is no hand, mis-set, surrender, natural, bonus, then the evaluated name, so
	 * a natural outranks a bonus. handIndex 0 must be the FrontHandView and 1 or 2 a BackHandView,
	 * matching the casts below.
	 */
	private void setHand(View view, Hand hand, boolean surrender, boolean misset, boolean bonus, int naturals, String[] naturalsDesc, int handIndex) {
		int colorId = R.color.hand_normal;
		String str = "";
		
		// No hand leaves an empty label in the normal colour.
		if (hand == null) {
		}
		else if (misset) {
			str = "mis-set";
			colorId = R.color.hand_misset;
		}
		else if (surrender) {
			str = "surrender";
			colorId = R.color.hand_surrender;
		}
		else if (naturals > 0) {
			str = naturalsDesc[handIndex];
			colorId = R.color.hand_natural;
		}
		else if (bonus) {
			str = "BONUS";
			colorId = R.color.hand_bonus;
		}
		else {
			str = HandEvaluator.nameHand(hand);
		}

		if (handIndex == 0) {
			((FrontHandView) view).setup(hand, str, getResources().getColor(colorId), true);
		}
		else {
			((BackHandView) view).setup(hand, str, getResources().getColor(colorId), true);
		}
	}
	
	/**
	 * 5 gives "+5", 0 gives "0", -3 gives "-3".
	 */
	private String formatScore(int amount) {
		String points;
		if (amount > 0) {
			points = "+" + amount;
		} else {
			points = amount + "";
		}
		
		return points;
	}
	
	/**
	 * Passes the hide animation to all three hand views.
	 */
	public void hideCards() {
		frontHandView.hideCardsAnimation();
		middleHandView.hideCardsAnimation();
		backHandView.hideCardsAnimation();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a minimum of 0, each size is the spec's size for EXACTLY or AT_MOST and 0 for
		// UNSPECIFIED.
		width = getDefaultSize(0, widthMeasureSpec);
		height = getDefaultSize(0, heightMeasureSpec);

		// For height 400 and no attribute height, the name band is 60 unless the minimum dimension
		// is larger.
		if (defaultNameHeight == -1) {
			nameHeight = 15 * height / 100;
			if (nameHeight < minHeightName) {
				nameHeight = minHeightName;
			}
		} else {
			nameHeight = defaultNameHeight;
		}
		
		if (showScores) {
			scoreHeight = 10 * height / 100;
			if (scoreHeight < minHeightScore) {
				scoreHeight = minHeightScore;
			}
		}
		else {
			scoreHeight = 0;
		}
		
		// Height 400 gives hands of (400 - 60 - 40) / 3 = 100. nameHeight is then recomputed so it
		// absorbs the remainder: height 401 gives a name band of 61.
		handHeight = (height - nameHeight - scoreHeight) / 3;
		nameHeight = height - 3 * handHeight - scoreHeight;
		
		Log.d(TAG, "onMeasure nameHeight=" + nameHeight);
		// For nameHeight 60 the avatar is 48 high and 60 wide, with 12 pixels of left padding.
		// These params are set before the children are measured below.
		imageView.getLayoutParams().height = 8 * nameHeight / 10;
		imageView.getLayoutParams().width = 8 * nameHeight / 10 + nameHeight / 5;
		imageView.setPadding(nameHeight / 5, 0, 0, 0);
		
		findViewById(R.id.name2).getLayoutParams().height = nameHeight;
		
		// Each child is measured to exactly its band: full width and the band's height.
		measureChild(nameText, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(nameHeight, MeasureSpec.EXACTLY));
		
		measureChild(nameGroup, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(nameHeight, MeasureSpec.EXACTLY));

		measureChild(frontHandView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(handHeight, MeasureSpec.EXACTLY));
		measureChild(middleHandView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(handHeight, MeasureSpec.EXACTLY));
		measureChild(backHandView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(handHeight, MeasureSpec.EXACTLY));
		
		measureChild(scoresView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(scoreHeight, MeasureSpec.EXACTLY));
		
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// nameText and nameGroup share the top band. The hand views and score strip stack below it
		// in order, all using the sizes from the last onMeasure.
		nameText.layout(0, 0, width, nameHeight);
		nameGroup.layout(0, 0, width, nameHeight);
		frontHandView.layout(0, nameHeight, width, nameHeight + handHeight);
		middleHandView.layout(0, nameHeight + handHeight, width,
				nameHeight + 2 * handHeight);
		backHandView.layout(0, nameHeight + 2 * handHeight, width,
				nameHeight + 3 * handHeight);
		scoresView.layout(0, nameHeight + 3 * handHeight, width, nameHeight + 3 * handHeight + scoreHeight);
	}

	/**
	 * Passes the animation flag to all three hand views.
	 */
	public void setShowAnimation(boolean showAnimation) {
		frontHandView.setShowAnimation(showAnimation);
		middleHandView.setShowAnimation(showAnimation);
		backHandView.setShowAnimation(showAnimation);
	}
}
