/*
 * Draws one player's result with Android Canvas calls: the player's name on top, three rows of
 * card bitmaps (front, middle, back), a label banner over each row, and a strip of per-opponent
 * scores and the player's own total at the bottom. onSizeChanged splits the height into title,
 * card and bottom bands and fills the cardsX/cardsY grid. onDraw and drawHandName both read that
 * grid, so drawing before the first size change places everything at zero. setPlayer and
 * setResults store the state to show and request a redraw.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ca.ualberta.cs.poker.Hand;
import ca.ualberta.cs.poker.HandEvaluator;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.CardsManager;
import ro.lanbelia.android.chinesepoker.util.Constants;
import ro.lanbelia.chinesepoker.data.Player;

public class PlayerResultView extends View {
	
	/**
	 * Cards per row: the front row holds 3, the middle and back rows hold 5. These counts bound
	 * the card loop in onDraw and locate a row's last card in drawHandName.
	 */
	private static final int[] cardsL = new int[] {3, 5, 5};

	private Paint namePaint;
	private Paint resultPaint;
	private Paint handValueBack;
	private Paint handValue;
	/**
	 * Player colours indexed by seat 0..3, so the seat index given to setPlayer must fall in that
	 * range.
	 */
	private int[] colors = new int[4];
	/**
	 * Points indexed by seat 0..3; onDraw reads every entry except the viewer's own seat, so the
	 * array needs length 4.
	 */
	private int[] results;
	/**
	 * Left edge of each card by row, then position; row 0 uses only its first three slots.
	 */
	private int[][] cardsX = new int[3][5];
	/**
	 * Top edge of each card row; entry 3 is the bottom of the back row, so entry index+1 is the
	 * bottom edge of row index.
	 */
	private int[] cardsY = new int[4];
	private int titleHeight = 0;
	private int bottomHeight;
	private int width;
	private int index;
	private int height;
	private int cardHeight;
	private int cardNameHeight;

	private int cardWidth;
	private Player player;
	private CardsManager cardsManager = CardsManager.getInstance();

	public PlayerResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public PlayerResultView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public PlayerResultView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		namePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		namePaint.setTextAlign(Align.CENTER);

		colors[0] = context.getResources().getColor(R.color.player1);
		colors[1] = context.getResources().getColor(R.color.player2);
		colors[2] = context.getResources().getColor(R.color.player3);
		colors[3] = context.getResources().getColor(R.color.player4);

		resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		resultPaint.setTextAlign(Align.RIGHT);
		
		handValue = new Paint();
		handValue.setTextAlign(Align.CENTER);
		handValue.setAntiAlias(true);
		handValue.setStyle(Paint.Style.FILL);
		handValue.setColor(0xFFFFFFFF);
		
		handValueBack = new Paint();
		handValueBack.setColor(0xCC2C461F);
		handValueBack.setStyle(Paint.Style.FILL);
	}

	public void setPlayer(Player player, int index, int[] points) {
		this.player = player;
		this.index = index;
		this.results = points;

		namePaint.setColor(colors[index]);

		postInvalidate();
	}

	public void setResults(int[] results) {
		this.results = results;
		postInvalidate();
	}

	/**
	 * Label precedence is: no hand, then mis-set, surrender, bonus, natural, and finally the
	 * evaluated hand name. Under a natural, row 0 shows naturalsDesc[0], row 1 shows [1] and row 2
	 * shows "NATURAL HAND".
	 */
	private void drawHandName(Canvas canvas, Hand hand, boolean misSet, boolean surrender, boolean bonus, int naturals, int index) {
		String str = "";
		String[] naturalsDesc = new String[3];
		if (naturals > 0) {
			switch (naturals) {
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

		// Every branch sets the colour of handValueBack because the one Paint is shared by all
		// three rows' banners.
		if (hand == null) {
			str = "";
			handValueBack.setColor(getContext().getResources().getColor(R.color.hand_normal));
		}
		else if (misSet) {
			str = "mis-set";
			handValueBack.setColor(getContext().getResources().getColor(R.color.hand_misset));
		}
		else if (surrender) {
			str = "surrender";
			handValueBack.setColor(getContext().getResources().getColor(R.color.hand_surrender));
		}
		else if (bonus) {
			str = "BONUS";
			handValueBack.setColor(getContext().getResources().getColor(R.color.hand_bonus));
		}
		else if (naturals > 0) {
			str = naturalsDesc[index];
			handValueBack.setColor(getContext().getResources().getColor(R.color.hand_natural));
		}
		else {
			str = HandEvaluator.nameHand(hand);
			handValueBack.setColor(getContext().getResources().getColor(R.color.hand_normal));
		}
		
		// The banner runs from the row's first card's left edge to its last card's right edge and
		// rises 1.05 label heights above the row bottom, so it covers the lower part of the cards.
		canvas.drawRect(cardsX[index][0], cardsY[index + 1] - cardNameHeight * 1.05f, 
				cardsX[index][cardsL[index] - 1] + cardWidth, cardsY[index + 1], handValueBack);
		
		// Text is centred on the whole view, not the row, with its baseline 0.2 label heights
		// above the row bottom.
		canvas.drawText(str, width / 2, cardsY[index + 1] - cardNameHeight * 0.2f, handValue);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (player != null) {
			Hand hand;
			for (int j = 0; j < 3; j++) {
				if (j == 0) {
					hand = player.getFrontHand();
				}
				else if (j == 1) {
					hand = player.getMiddleHand();
				}
				else {
					hand = player.getBackHand();
				}
				for (int i = 0; i < cardsL[j]; i++) {
					// Hand positions are read 1-based; with no hand, an empty name goes to the
					// card manager for every slot.
					String card = (hand != null) ? hand.getCard(i + 1).toString().toLowerCase() : "";
					Bitmap bmp = cardsManager.getCard(card);
					canvas.drawBitmap(bmp,
							new Rect(0, 0, bmp.getWidth(), bmp.getHeight()),
							new Rect(cardsX[j][i], cardsY[j], cardsX[j][i] + cardWidth, cardsY[j] + cardHeight), null);
				}
			}
			
			// Only the front hand is checked before all three labels are drawn.
			if (player.getFrontHand() != null) {
				drawHandName(canvas, player.getFrontHand(), player.isMisSet(), player.isSurrender(), player.isBonusFront(), player.getNaturals(), 0);
				drawHandName(canvas, player.getMiddleHand(), player.isMisSet(), player.isSurrender(), player.isBonusMiddle(), player.getNaturals(), 1);
				drawHandName(canvas, player.getBackHand(), player.isMisSet(), player.isSurrender(), player.isBonusBack(), player.getNaturals(), 2);
			}

			canvas.drawText(player.getName(), width / 2, titleHeight * 0.8f, namePaint);

			// Opponents' scores are right-aligned at 20%, 40% and 60% of the width in seat order,
			// skipping the viewer's seat; for index 1 seats 0, 2 and 3 land at 0.2, 0.4 and 0.6.
			// Positive values get a leading "+".
			int count = 0;
			for (int i = 0; i < 4; i++) {
				if (i != index) {
					count++;
					resultPaint.setColor(colors[i]);

					String points = results[i] + "";
					if (results[i] > 0) {
						points = "+" + points;
					}
					canvas.drawText(points, (int) (width * count * 0.2f),
							(int) (height - bottomHeight * 0.2f), resultPaint);
				}
			}
			resultPaint.setColor(colors[index]);

			// The player's own total is right-aligned at 95% of the width, in the colour set just
			// above.
			canvas.drawText("$" + player.getPoints(), width * 0.95f, height - bottomHeight * 0.2f, resultPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		height = h;
		
		// For height 400: title 60, bottom 40, card height (400 - 60 - 40) / 3 = 100.
		titleHeight = 15 * height / 100;
		bottomHeight = 10 * height / 100;
		
		cardHeight = (height - titleHeight - bottomHeight) / 3;
		cardWidth = Constants.CARD_WIDTH * cardHeight / Constants.CARD_HEIGHT;
		// Recomputed so the title band absorbs the division remainder: for height 401 the card
		// height stays 100 and the title grows from 60 to 61.
		titleHeight = height - 3 * cardHeight - bottomHeight;
		
		cardsY[0] = titleHeight;
		cardsY[1] = cardsY[0] + cardHeight;
		cardsY[2] = cardsY[1] + cardHeight;
		cardsY[3] = cardsY[2] + cardHeight;

		// The three-card row is centred: width 300 and card width 70 give 45, 115, 185.
		cardsX[0][0] = (width - 3 * cardWidth) / 2;
		cardsX[0][1] = cardsX[0][0] + cardWidth;
		cardsX[0][2] = cardsX[0][1] + cardWidth;

		// Overlap shared among the four gaps of a five-card row; width 300 and card width 70 give
		// diff (350 - 300) / 4 = 12, so cards start at 0, 58, 116, 174. A negative diff spreads
		// the cards apart instead.
		int diff = (5 * cardWidth - width) / 4;
		cardsX[1][0] = 0;
		for (int i = 1; i < 4; i++) {
			cardsX[1][i] = cardsX[1][i - 1] + cardWidth - diff;
		}
		// The last card is pinned flush right (230 in that example), which absorbs the remainder
		// lost by the division.
		cardsX[1][4] = width - cardWidth;

		// The back row reuses the middle row's horizontal positions.
		for (int i = 0; i < 5; i++) {
			cardsX[2][i] = cardsX[1][i];
		}

		namePaint.setTextSize(titleHeight * 0.8f);
		resultPaint.setTextSize(bottomHeight * 0.8f);
		
		// Label height is 30% of the card height, and the label text is 80% of that.
		cardNameHeight = (int) (0.3 * cardHeight);
		handValue.setTextSize(cardNameHeight * 0.8f);
	}

	private void setTextSize(Paint paint, String text, int targetHeight) {
		Rect bounds = new Rect();
		int size = 0;

		do {
			size++;
			paint.getTextBounds(text, 0, text.length(), bounds);
		}
		while (bounds.height() <= targetHeight);
		size--;

		paint.setTextSize(size);
	}
}
