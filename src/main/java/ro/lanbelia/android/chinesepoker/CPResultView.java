/*
 * Draws the end-of-round result screen for four players. Each player gets a name, three card rows
 * (three, five and five cards) with a label banner above each row, and a bottom bar with their
 * results against the other three plus their points. A left panel shows hand and score counts, and
 * a right-aligned label shows the scoring mode. onSizeChanged runs setupSizes, which derives the
 * player box and card sizes and places each player; draw reads those fields on every pass. init
 * replaces the sample players and results from the constructor and supplies the activity whose
 * settings choose card images and counts, and whose help screens onTouchEvent opens.
 */
package ro.lanbelia.android.chinesepoker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import ca.ualberta.cs.poker.HandEvaluator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.lanbelia.android.chinesepoker.view.result.ResultActivity;
import ro.lanbelia.chinesepoker.data.Player;

public class CPResultView extends View {
	
	private Player players[];
	private int [][] results;
	private Context mContext;
	private Map<String, Bitmap> cardBitmaps = new HashMap<String, Bitmap>();
	
	
	private List<Card> cards;
	private List<CardAnchor> anchors;

	private int cardWidth;
	private int cardHeight;
	private int mWidth;
	private int mHeight;
	private float playerWidth;
	private float playerHeight;
	
	private ResultActivity mResultActivity;
	
	private float scoreX;
	private float scoreY;
	private float scoreHeight;
	private float scoreWidth;

    /**
     * Fills in four named, colored sample players and a 4x4 result table so draw has data before
     * init runs. Row i holds player i's result against each column player, with zero on the
     * diagonal.
     */
    public CPResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFocusable(true);
        
        players = new Player[4];
        players[0] = new Player();
        players[0].setName("Hero");
        players[0].setColor(Color.WHITE);
        players[1] = new Player();
        players[1].setName("Phil");
        players[1].setColor(Color.YELLOW);
        players[2] = new Player();
        players[2].setName("Tom");
        players[2].setColor(Color.RED);
        players[3] = new Player();
        players[3].setName("Daniel");
        players[3].setColor(Color.GREEN);
        
        results = new int[4][];
        
        results[0] = new int[] {0,1,2,3};
        results[1] = new int[] {-1,0,4,5};
        results[2] = new int[] {-2,-4,0,6};
        results[3] = new int[] {-3,-5,-6,0};
        
    }
    
  
    /**
     * Replaces the players, results and activity by reference. draw indexes players 0 to 3 and
     * results[index][0..3], so both arrays need at least four entries. Until this runs,
     * mResultActivity is null, so draw uses default card images and zero counts.
     */
    public void init(ResultActivity mResultActivity, Player [] players, int [][] results) {
    	this.players = players;
    	this.results = results;
    	this.mResultActivity = mResultActivity;
    }
   

    @Override
    public void draw(Canvas canvas) {
    	
    	// The spacing lets five overlapping cards span exactly one player box: with playerWidth
    	// 300 and cardWidth 100 it is 50, so the fifth card starts at 200 and ends at 300.
    	float playerCardSpacing = (playerWidth - cardWidth) / 4.0f;
    	float playerTitleHeight = playerHeight / 7.5f;
    	float playerBottomHeight = playerHeight / 9f;
    	
    	Paint circlePaint = new Paint();
    	
    	int index = 0;
    	for (Player p : players) {
   		
    		// Only the first four players are drawn, matching the four fixed positions set in
    		// setupSizes.
    		if (index == 4) {
    			break;
    		}
    		
    		String s1 = null;
    		String s2 = null;
    		String s3 = null;
    		
    		// For a natural hand these three labels replace the normal hand names: s1 on the front
    		// banner, s2 on the middle and s3 on the back. Natural codes outside 1 to 5 leave s1
    		// and s2 null.
    		if (p.getNaturals() > 0) {
    			switch (p.getNaturals()) {
				case 1:
					s1 = "3";
					s2 = "Flushes";
					break;
				case 2:
					s1 = "6";
					s2 = "Pairs";
					break;
				case 3:
					s1 = "13";
					s2 = "Different Cards";
					break;
				case 4:
					s1 = "No";
					s2 = "Face Card";
					break;
				case 5:
					s1 = "3";
					s2 = "Straights";
					break;
				default:
					break;
				}
    			
    			s3 = "NATURAL HAND";
    		}
    		
        	// name    		
        	circlePaint.setColor(p.getColor());
        	circlePaint.setStyle(Paint.Style.FILL);
        	circlePaint.setAntiAlias(true);
        	circlePaint.setTextAlign(Paint.Align.CENTER);
        	float textSize = playerTitleHeight * 0.8f;
        	circlePaint.setTextSize((int) textSize);
        	canvas.drawText(p.getName(), p.getX() + playerWidth / 2, p.getY()+ textSize, circlePaint);
        	
        	Paint barPaint = new Paint();
        	barPaint.setColor(Color.DKGRAY);
        	
        	// The bottom bar, playerBottomHeight tall, holds the result numbers and the points.
        	canvas.drawRect(p.getX(), p.getY() + playerHeight - playerBottomHeight, p.getX() + playerWidth, p.getY() + playerHeight, barPaint);
        	
        	circlePaint.setTextAlign(Paint.Align.RIGHT);
        	circlePaint.setTextSize((int) (playerBottomHeight * 0.8f));
    		int index2 = 0;
        	// Results against the other three players go at 0.2, 0.4 and 0.6 of the box width,
        	// right-aligned and each in the opponent's color, with a plus sign on positive values.
        	// Example: row {-1,0,4,5} for player 1 shows -1, +4, +5.
        	for (int i = 0; i < 4; i++) {
        		if (i != index) {
        			index2++;
        			circlePaint.setColor(players[i].getColor());
        			String res = "" + results[index][i];
        			if (results[index][i] > 0) {
        				res = "+" + res;
        			}
        			canvas.drawText(res, (int) (p.getX() + index2 * playerWidth * 0.2f), (int) (p.getY() + playerHeight - playerBottomHeight * 0.2f), circlePaint);
        		}
        	}
        	circlePaint.setColor(players[index].getColor());
        	// Points sit at 0.95 of the width in the player's own color, still right-aligned.
        	canvas.drawText("$" + players[index].getPoints(), (p.getX() + playerWidth * 0.95f), p.getY() + playerHeight - playerBottomHeight * 0.2f, circlePaint);
        	
        	// ==== the cards
        	
        	// players hand drawing
        	Paint handPaint = new Paint();
        	handPaint.setTextAlign(Paint.Align.CENTER);
        	handPaint.setAntiAlias(true);
        	handPaint.setStyle(Paint.Style.FILL);
        	handPaint.setColor(Color.WHITE);
        	
        	
        	// Banner font size is 30 percent of card height, truncated to whole pixels; each
        	// banner rectangle is 1.05 times this tall.
        	float fontSize0 = (int) (cardHeight * 0.3);
        	handPaint.setTextSize(fontSize0 * 0.8f);
        	
        	Paint hPaint = new Paint();
        	hPaint.setColor(0xcc2c461f);
        	hPaint.setStyle(Paint.Style.FILL);
        	
        	// front hand - 3
        	for (int i = 0; i < 3; i++) {
        		
        		
        		// Without a front hand, every slot shows the card_bb image.
        		String drawableName = "card_bb";
        		
        		if (p.getFrontHand() != null) {
	        		// The resource name is card_ plus the lowercased card text; getCard takes
	        		// 1-based positions.
	        		drawableName = "card_" + p.getFrontHand().getCard(i + 1).toString().toLowerCase();
	        		
	        		if (mResultActivity != null){
	        			// The first t in the name is replaced by the lowercased display10 setting
	        			// (default 10). With SETTINGS_CARDS_TYPE equal to 2, names ending in c or
	        			// d also get a _2 suffix.
	        			drawableName = drawableName.replaceFirst("t", mResultActivity.getSettings().getString("display10", "10").toLowerCase());
	        			if (mResultActivity.getSettings().getString("SETTINGS_CARDS_TYPE", "4").equals("2")) {
		        			if (drawableName.endsWith("c") || drawableName.endsWith("d")) {
		        				drawableName += "_2";
		        			}
	        			}
	        		}
        		}
        		// Resources are looked up by name at run time; an unknown name gives 0, which
        		// falls back to card_bb.
        		int id = getResources().getIdentifier(drawableName, "drawable", "ro.lanbelia.android.chinesepoker");
        		
        		if (id == 0) {
        			id = R.drawable.card_bb;
        		}
        		Drawable card2 = getResources().getDrawable(id);
        		// Each card is rendered into a fresh cardWidth by cardHeight bitmap on every draw,
        		// then copied onto the view canvas.
        		Bitmap bitmap2 = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_4444);
        		Canvas canvas2 = new Canvas(bitmap2);
        		card2.setBounds(0,0,cardWidth,cardHeight);
        		card2.draw(canvas2);
        		// Offsets start at one spacing, so the three front cards sit over the middle three
        		// of the five slots below.
        		float startX = p.getX() + (i + 1) * playerCardSpacing; 
        		canvas.drawBitmap(bitmap2, startX, p.getY() + playerTitleHeight, new Paint());
        	}
        	String handText = "";
        	int finalColor = 0;
        	
        	// Front banner priority is: no hand gives an empty label, then mis-set, surrender,
        	// front bonus, natural (s1), and otherwise the evaluator's hand name.
        	if (p.getFrontHand() == null) {
        		finalColor = 0xcc2c461f;
        	} else if (p.isMisSet()) {
				finalColor = 0xccc40233;
				handText = "mis-set";
			} else if (p.isSurrender()) {
				finalColor = 0xccc40233;
				handText = "surrender";
			} else if (p.isBonusFront()) {
				handText = "BONUS";
				finalColor = 0xcc00c000;
			} else if (p.getNaturals() > 0) {
				finalColor = 0xcc00c000;
				handText = s1;
			} else {
				handText = HandEvaluator.nameHand(p.getFrontHand());
				finalColor = 0xcc2c461f;
			}
        	
        	// The banner's bottom edge is the top of the middle row, which sits half the free
        	// height below the title. With playerHeight 300, a title of 40, a bottom bar of about
        	// 33 and cardHeight 133, that edge is about 87 below the box top.
        	hPaint.setColor(finalColor);
        	// rect
        	canvas.drawRect(p.getX() + playerCardSpacing, p.getY() + playerTitleHeight + (playerHeight - playerTitleHeight - playerBottomHeight - cardHeight)/2 - fontSize0*1.05f, 
        			p.getX() + playerCardSpacing * 3 + cardWidth, p.getY() + playerTitleHeight + (playerHeight - playerTitleHeight - playerBottomHeight - cardHeight)/2, hPaint);
        	
        	// text
        	canvas.drawText(handText, p.getX() + playerWidth/2, p.getY() + playerTitleHeight + (playerHeight - playerTitleHeight - playerBottomHeight - cardHeight)/2 - fontSize0*0.2f, handPaint);
        	
        	
        	// middle hand - 5
        	for (int i = 0; i < 5; i++) {
        		
        		
        		String drawableName = "card_bb";
        		if (p.getMiddleHand() != null) {
	        		drawableName = "card_" + p.getMiddleHand().getCard(i+1).toString().toLowerCase();
	        		if (mResultActivity != null){
	        			drawableName = drawableName.replaceFirst("t", mResultActivity.getSettings().getString("display10", "10").toLowerCase());
	        			
	        			if (mResultActivity.getSettings().getString("SETTINGS_CARDS_TYPE", "4").equals("2")) {
		        			if (drawableName.endsWith("c") || drawableName.endsWith("d")) {
		        				drawableName += "_2";
		        			}
	        			}
	        			
	        		}
        		}
        		int id = getResources().getIdentifier(drawableName, "drawable", "ro.lanbelia.android.chinesepoker");
        		if (id == 0) {
        			id = R.drawable.card_bb;
        		}
        		Drawable card2 = getResources().getDrawable(id);
        		Bitmap bitmap2 = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_4444);
        		Canvas canvas2 = new Canvas(bitmap2);
        		card2.setBounds(0,0,cardWidth,cardHeight);
        		card2.draw(canvas2);
        		// Middle and back rows start at the box's left edge and fill all five slots.
        		float startX = p.getX() + i * playerCardSpacing; 
        		canvas.drawBitmap(bitmap2, startX, p.getY() + playerTitleHeight + (playerHeight - playerTitleHeight - playerBottomHeight - cardHeight)/2, new Paint());
        	}
        	
        	String handText1 = "";
        	int finalColor1 = 0;
        	
        	// Same priority as the front row, except the natural label (s2) is checked before the
        	// middle bonus.
        	if (p.getMiddleHand() == null) {
        		finalColor1 = 0xcc2c461f;
        	} else if (p.isMisSet()) {
				finalColor1 = 0xccc40233;
				handText1 = "mis-set";
			} else if (p.isSurrender()) {
				finalColor1 = 0xccc40233;
				handText1 = "surrender";
			} else if (p.getNaturals() > 0) {
				finalColor1 = 0xcc00c000;
				handText1 = s2;
			} else if (p.isBonusMiddle()) {
				finalColor1 = 0xcc00c000;
				handText1 = "BONUS";
			} else {
				handText1 = HandEvaluator.nameHand(p.getMiddleHand());
				finalColor1 = 0xcc2c461f;
			}
        	// This banner ends exactly at the top of the back row of cards.
        	hPaint.setColor(finalColor1);
        	// rect
        	canvas.drawRect(p.getX(), p.getY() + playerHeight - playerBottomHeight - cardHeight - fontSize0*1.05f, p.getX() + playerWidth, p.getY() + playerHeight - playerBottomHeight - cardHeight, hPaint);
        	
        	// text
        	canvas.drawText(handText1, p.getX() + playerWidth/2, p.getY() + playerHeight - playerBottomHeight - cardHeight - fontSize0*0.2f, handPaint);
        	
        	
        	
        	// back hand - 5
        	for (int i = 0; i < 5; i++) {
        		
        		
        		String drawableName = "card_bb";
        		if (p.getBackHand() != null) {
	        		drawableName = "card_" + p.getBackHand().getCard(i+1).toString().toLowerCase();
	        		if (mResultActivity != null){
	        			drawableName = drawableName.replaceFirst("t", mResultActivity.getSettings().getString("display10", "10").toLowerCase());
	        			if (mResultActivity.getSettings().getString("SETTINGS_CARDS_TYPE", "4").equals("2")) {
		        			if (drawableName.endsWith("c") || drawableName.endsWith("d")) {
		        				drawableName += "_2";
		        			}
	        			}
	        		}
        		}
        		int id = getResources().getIdentifier(drawableName, "drawable", "ro.lanbelia.android.chinesepoker");
        		if (id == 0) {
        			id = R.drawable.card_bb;
        		}
        		Drawable card2 = getResources().getDrawable(id);
        		Bitmap bitmap2 = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_4444);
        		Canvas canvas2 = new Canvas(bitmap2);
        		card2.setBounds(0,0,cardWidth,cardHeight);
        		card2.draw(canvas2);
        		float startX = p.getX() + i * playerCardSpacing; 
        		// Back cards rest directly on the bottom bar.
        		canvas.drawBitmap(bitmap2, startX, p.getY() + playerHeight - playerBottomHeight - cardHeight, new Paint());
        	}
        	
        	String handText2 = "";
        	int finalColor2 = 0;
        	
        	// Same order as the middle row, with s3 as the natural label.
        	if (p.getBackHand() == null) {
        		finalColor2 = 0xcc2c461f;
        	} else if (p.isMisSet()) {
				finalColor2 = 0xccc40233;
				handText2 = "mis-set";
			} else if (p.isSurrender()) {
				finalColor2 = 0xccc40233;
				handText2 = "surrender";
			} else if (p.getNaturals() > 0) {
				finalColor2 = 0xcc00c000;
				handText2 = s3;
			} else if (p.isBonusBack()) {
				finalColor2 = 0xcc00c000;
				handText2 = "BONUS";
			} else {
				handText2 = HandEvaluator.nameHand(p.getBackHand());
				finalColor2 = 0xcc2c461f;
			}
        	// This banner sits directly on the bottom bar, over the lower edge of the back cards.
        	hPaint.setColor(finalColor2);
        	// rect
        	canvas.drawRect(p.getX(), p.getY() + playerHeight - playerBottomHeight - fontSize0*1.05f, p.getX() + playerWidth, p.getY() + playerHeight - playerBottomHeight, hPaint);
        	
        	// text
        	canvas.drawText(handText2, p.getX() + playerWidth/2, p.getY() + playerHeight - playerBottomHeight - fontSize0*0.2f, handPaint);
        	
        	// index follows the for-each order so that results rows and opponent colors line up
        	// with the player being drawn.
        	index++;
    	}

    	// message writer
    	Paint scorePaint = new Paint();
    	scorePaint.setColor(Color.WHITE);
    	scorePaint.setAntiAlias(true);
    	scorePaint.setStyle(Paint.Style.STROKE);

    	
    	scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
    	scorePaint.setStyle(Paint.Style.FILL);
    	
    	
    	// The side panel uses six rows, each 0.6 of the bottom bar tall, with text baselines at
    	// 0.9 of a row. Storing six rows in scoreHeight here resizes the touch area used by
    	// onTouchEvent, replacing the value from setupSizes after the first draw.
    	float zoneW = playerBottomHeight * 0.6f;
    	scoreHeight = zoneW * 6;
    	scorePaint.setTextSize(zoneW*0.8f);
    	
    	
    	String shortType = "25";

    	canvas.drawText(shortType + "-hands-set: ", scoreX, scoreY + 0*zoneW + 0.9f*zoneW, scorePaint);
    	
    	int gamesLeft = 0;
    	int pointsLeft = 0;
    	scorePaint.setTypeface(Typeface.DEFAULT);
    	// Without an activity, both counts stay 0.
    	if (mResultActivity != null) {
    		gamesLeft = mResultActivity.getSettings().getInt("100_games", 0);
    		pointsLeft = mResultActivity.getSettings().getInt("100_score", 0);
    	}
    	
    	
    	canvas.drawText("Hands: " + gamesLeft + "/" + shortType, scoreX, scoreY + 1*zoneW + 0.9f*zoneW, scorePaint);
    	canvas.drawText("Score: " + pointsLeft, scoreX, scoreY + 2*zoneW + 0.9f*zoneW, scorePaint);
    	
    	shortType = "100";

    	scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
    	canvas.drawText(shortType + "-hands-set: ", scoreX, scoreY + 3*zoneW + 0.9f*zoneW, scorePaint);
		scorePaint.setTypeface(Typeface.DEFAULT);
    	gamesLeft = 0;
    	pointsLeft = 0;
    	if (mResultActivity != null) {
    		gamesLeft = mResultActivity.getSettings().getInt("25_games", 0);
    		pointsLeft = mResultActivity.getSettings().getInt("25_score", 0);
    	}
    	
    	
    	canvas.drawText("Hands: " + gamesLeft + "/" + shortType, scoreX, scoreY + 4*zoneW + 0.9f*zoneW, scorePaint);
    	canvas.drawText("Score: " + pointsLeft, scoreX, scoreY + 5*zoneW + 0.9f*zoneW, scorePaint);

    	
    	// write scoring, right aligned
    	scorePaint.setTextAlign(Paint.Align.RIGHT);
    	scorePaint.setTextSize(zoneW * 1.2f);
    	
    	String scoreMode = "2-4";
    	// Only a scoring setting of exactly 16 shows 1-6; any other value, or no activity, shows
    	// 2-4.
    	if (mResultActivity != null && mResultActivity.getSettings().getString("scoring", "24").equals("16")) {
    		scoreMode = "1-6";
    	}
    	
    	// Right-aligned at 99 percent of the width, about two panel rows below scoreY.
    	canvas.drawText("Scoring: " +scoreMode, mWidth * 0.99f, scoreY + 1*zoneW + 1*zoneW + 0.9f, scorePaint);
    	
    }
    
    /**
     * Integer division fixes the box sizes: a 900 by 700 view gives playerWidth 300, playerHeight
     * 300, cardWidth 100 and cardHeight 133 (100 / 0.75, truncated).
     */
    private void setupSizes(int w, int h) {
    	mWidth = w;
    	mHeight = h;

    	
    	playerWidth = (mWidth / 3);
    	playerHeight = (mHeight * 3 / 7);
    	cardWidth = (int) (playerWidth / 3f);
    	cardHeight = (int) (cardWidth / 0.75f);
    	
        // Reached only if init passed null players; these placeholders get no colors and a 4x4
        // zero result table.
        if (players == null) {
        	players = new Player[4];
        	players[0] = new Player();
        	players[0].setName("Player0");
        	players[1] = new Player();
        	players[1].setName("Player1");
        	players[2] = new Player();
        	players[2].setName("Player2");
        	players[3] = new Player();
        	players[3].setName("Player3");

        	results = new int[4][4];
        }
    	
	    // Player 0 goes top center, player 1 bottom center, player 2 left and player 3 right, with
	    // both side boxes two thirds of a box height down. In the 900 by 700 example, player 1 is
	    // at (300,400), player 2 at (0,200) and player 3 at (600,200).
	    players[0].setX(playerWidth);
	    players[0].setY(0);
	    
	    players[1].setX(playerWidth);
	    players[1].setY(mHeight - playerHeight);
	    
	    players[2].setX(0);
	    players[2].setY(playerHeight * 2 /3f);

	    players[3].setX(2 * mWidth / 3);
	    players[3].setY(playerHeight * 2  / 3f);
	    
	    
	    // The panel starts at 1 percent of the width and 10 percent of the height. scoreWidth also
	    // sets the right-hand touch area, measured back from the right edge.
	    scoreX = mWidth * 0.01f;
	    scoreY = mHeight*0.1f;
	    scoreHeight = playerHeight * 0.25f;
	    scoreWidth = playerWidth - scoreX * 2;
	    
	    Log.d("CPoker", "CPResultView: playerWidth=" + playerWidth + " playerHeight=" + playerHeight);
    }
    
    
    
	/**
	 * Sizes and positions are recomputed on each size change, before the next draw uses them.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		Log.d("CPoker", "CPResultView: onSizeChanged");
		setupSizes(w, h);
		
		
	}
	

	public int getmWidth() {
		return mWidth;
	}


	public int getmHeight() {
		return mHeight;
	}
    
	
	
	/**
	 * Both touch areas share scoreY and scoreHeight. The left one opens the set help, and the
	 * right one, scoreWidth wide and ending at the right edge, opens the scoring help. Both calls
	 * go through mResultActivity, so init must have run first; other touches go to View.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		

		if (x >= scoreX && x <= scoreX + scoreWidth) {
			if (y >= scoreY && y <= scoreY + scoreHeight) {
				mResultActivity.showHelpSet();
				return true;
			}
		}
		if (x >= mWidth - scoreWidth && x <= mWidth) {
			if (y >= scoreY && y <= scoreY + scoreHeight) {
				mResultActivity.showHelpScoring();
				return true;
			}
		}
		
		
		return super.onTouchEvent(event);
	}
	
}
