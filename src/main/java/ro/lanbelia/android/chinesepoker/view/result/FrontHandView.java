/*
 * Lays out a three-card hand side by side, centred horizontally and scaled to the view height,
 * with a name strip along the bottom. The fourth and fifth card views inherited from HandView are
 * hidden. onMeasure sizes the cards and the strip and keeps the card width in cardWidthSize.
 * onLayout places the cards, fills xPositions[0..2] for HandView's animations and plays any
 * animation that setup deferred.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import ro.lanbelia.android.chinesepoker.R;
import ro.lanbelia.android.chinesepoker.util.Constants;

public class FrontHandView extends HandView {

    private static final String TAG = FrontHandView.class.getSimpleName();

    /**
     * Card width in pixels from the latest measure pass.
     */
    int cardWidthSize;

    public FrontHandView(Context context) {
        super(context);
    }

    public FrontHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontHandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myWidth = getDefaultSize(0, widthMeasureSpec);
        int myHeight = getDefaultSize(0, heightMeasureSpec);

        int cardHeightMeasureSpec = MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.EXACTLY);
        // Width keeps the card's aspect ratio at the full view height, rounded down by integer
        // division.
        cardWidthSize = (Constants.CARD_WIDTH * myHeight) / Constants.CARD_HEIGHT;
        int cardWidthMeasureSpec = MeasureSpec.makeMeasureSpec(cardWidthSize, MeasureSpec.EXACTLY);

        measureChild(card1, cardWidthMeasureSpec, cardHeightMeasureSpec);
        measureChild(card2, cardWidthMeasureSpec, cardHeightMeasureSpec);
        measureChild(card3, cardWidthMeasureSpec, cardHeightMeasureSpec);
        // Hiding card4 and card5 here makes setup skip their bitmaps, since it checks card4's
        // visibility; this class neither measures nor lays them out.
        card4.setVisibility(View.GONE);
        card5.setVisibility(View.GONE);

        // The strip is 30% of the height, raised to min_hand_name_height when that is larger; e.g.
        // height 100 gives 30 unless the minimum is bigger.
        int proportion = (myHeight * 3) / 10;
        int handNameHeight = MeasureSpec.makeMeasureSpec(proportion < getResources()
                .getDimensionPixelSize(R.dimen.min_hand_name_height) ? getResources()
                .getDimensionPixelSize(R.dimen.min_hand_name_height) : proportion,
                MeasureSpec.EXACTLY);

        // Three card widths, matching the row exactly because these cards do not overlap.
        int handNameWidth = MeasureSpec.makeMeasureSpec((3 * Constants.CARD_WIDTH * myHeight) / Constants.CARD_HEIGHT,
                MeasureSpec.EXACTLY);

        measureChild(handName, handNameWidth, handNameHeight);

        setMeasuredDimension(myWidth, myHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres three cards: a 300px view with 60px cards starts at (300-180)/2 = 60, giving
        // lefts 60, 120, 180; a view narrower than three cards gives a negative start.
        int xPosition = (this.width - card1.getMeasuredWidth() * 3) / 2;

        Log.d(TAG, "card1 left = " + xPosition);

        // Only indices 0 to 2 are set here; entries 3 and 4 keep their initial 0, which HandView's
        // animations still apply to the hidden card4 and card5.
        this.xPositions[0] = xPosition;

        card1.layout(xPosition, 0, xPosition + card1.getMeasuredWidth(),
                card1.getMeasuredHeight());

        xPosition += card1.getMeasuredWidth();
        Log.d(TAG, "card2 left = " + xPosition);

        this.xPositions[1] = xPosition;
        card2.layout(xPosition, 0, xPosition + card2.getMeasuredWidth(),
                card2.getMeasuredHeight());

        xPosition += card2.getMeasuredWidth();
        Log.d(TAG, "card3 left = " + xPosition);

        this.xPositions[2] = xPosition;
        card3.layout(xPosition, 0, xPosition + card3.getMeasuredWidth(),
                card3.getMeasuredHeight());

        // The strip is bottom-aligned using the height from onSizeChanged and spans card1's left
        // edge to card3's right edge, so card layout must come first.
        int yPosition = height - handName.getMeasuredHeight();
        handName.layout(card1.getLeft(), yPosition, card3.getRight(), yPosition
                + handName.getMeasuredHeight());

        handWidth = handName.getMeasuredWidth();

        // Prevents setup from animating before the cards have a measured size; an animation setup
        // asked for before then plays now.
        if (card1.getMeasuredWidth() > 0) {
            layoutDone = true;
            if (needAnimation) {
                showCardsAnimation();
            }
        }
    }

}
