/*
 * Lays out a five-card hand as one row of equal-sized cards scaled to the view height. The first
 * card sits at the left edge and the last at the right edge, with the middle three overlapping
 * evenly between them, and a name strip runs along the bottom. onMeasure sizes the cards and the
 * strip. onLayout places them, records each card's left edge in xPositions for HandView's
 * animations, and plays an animation that setup had to defer.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.content.Context;
import android.util.AttributeSet;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.Constants;

public class BackHandView extends HandView {

	private static final String TAG = BackHandView.class.getSimpleName();

	public BackHandView(Context context) {
		super(context);
	}

	public BackHandView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackHandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sizes come from the parent's specs with 0 as the fallback, so an UNSPECIFIED parent
		// yields 0 and every card then measures 0 wide.
		int myWidth = getDefaultSize(0, widthMeasureSpec);
		int myHeight = getDefaultSize(0, heightMeasureSpec);

		int cardHeightMeasureSpec = MeasureSpec.makeMeasureSpec(myHeight,
				MeasureSpec.EXACTLY);
		// Card width keeps the CARD_WIDTH:CARD_HEIGHT ratio at the full view height; the integer
		// division rounds down.
		int cardWidthMeasureSpec = MeasureSpec.makeMeasureSpec((Constants.CARD_WIDTH * myHeight)
				/ Constants.CARD_HEIGHT, MeasureSpec.EXACTLY);

		measureChild(card1, cardWidthMeasureSpec, cardHeightMeasureSpec);
		measureChild(card2, cardWidthMeasureSpec, cardHeightMeasureSpec);
		measureChild(card3, cardWidthMeasureSpec, cardHeightMeasureSpec);
		measureChild(card4, cardWidthMeasureSpec, cardHeightMeasureSpec);
		measureChild(card5, cardWidthMeasureSpec, cardHeightMeasureSpec);

		// The name strip is 30% of the view height but never below min_hand_name_height; e.g.
		// height 100 gives 30, and a 40px minimum would raise it to 40.
		int proportion = (myHeight * 3) / 10;
		int handNameHeight = MeasureSpec.makeMeasureSpec(
				proportion < getResources().getDimensionPixelSize(
						R.dimen.min_hand_name_height) ? getResources()
						.getDimensionPixelSize(R.dimen.min_hand_name_height)
						: proportion, MeasureSpec.EXACTLY);

		// The strip is measured as five unoverlapped card widths, though onLayout stretches it
		// from card1's left edge to card5's right edge.
		int handNameWidth = MeasureSpec.makeMeasureSpec(
				(5 * Constants.CARD_WIDTH * myHeight) / Constants.CARD_HEIGHT, MeasureSpec.EXACTLY);

		measureChild(handName, handNameWidth, handNameHeight);

		setMeasuredDimension(myWidth, myHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Overlap per gap that makes five cards fit the width: 60px cards in a 200px view give
		// (300-200)/4 = 25, so the lefts are 0, 35, 70, 105; a view wider than five cards gives a
		// negative value, leaving gaps.
		int cardsSpread = (5 * card1.getMeasuredWidth() - this.width) / 4;

		this.xPositions[0] = 0;

		card1.layout(0, 0, card1.getMeasuredWidth(), card1.getMeasuredHeight());

		int xPosition = card1.getMeasuredWidth() - cardsSpread;

		this.xPositions[1] = xPosition;
		card2.layout(xPosition, 0, xPosition + card2.getMeasuredWidth(),
				card2.getMeasuredHeight());

		xPosition += card2.getMeasuredWidth() - cardsSpread;

		this.xPositions[2] = xPosition;
		card3.layout(xPosition, 0, xPosition + card3.getMeasuredWidth(),
				card3.getMeasuredHeight());

		// Every card is measured with the same spec, so card2's width gives the same step as
		// card4's.
		xPosition += card2.getMeasuredWidth() - cardsSpread;

		this.xPositions[3] = xPosition;
		card4.layout(xPosition, 0, xPosition + card4.getMeasuredWidth(),
				card4.getMeasuredHeight());

		// Card5 is pinned to the right edge rather than stepped, which absorbs any rounding left
		// by the integer division above; in the example 200-60 = 140.
		xPosition = this.width - card5.getMeasuredWidth();

		this.xPositions[4] = xPosition;
		card5.layout(xPosition, 0, xPosition + card5.getMeasuredWidth(),
				card5.getMeasuredHeight());

		// Uses the height stored by onSizeChanged; the strip is bottom-aligned and overlaps the
		// lower part of the full-height cards.
		int yPosition = height - handName.getMeasuredHeight();
		handName.layout(card1.getLeft(), yPosition, card5.getRight(), yPosition
				+ handName.getMeasuredHeight());

		handWidth = handName.getMeasuredWidth();

		// layoutDone stays false while cards have zero width, so setup defers its animation until
		// a real layout, and plays it here.
		if (card1.getMeasuredWidth() > 0) {
			layoutDone = true;
			if (needAnimation) {
				showCardsAnimation();
			}
		}
	}

}
