/*
 * Lays out four children in a 2x2 grid, each sized as a percentage of the layout with margins from
 * integer resources. onMeasure sets child sizes and stores marginX and marginY, which onLayout
 * then uses to place each child in its cell.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ro.lanbelia.android.chinesepoker.R;

public class ResultsLayout extends ViewGroup {

    private static final String TAG = ResultsLayout.class.getSimpleName();

    /**
     * Column and row of each child index: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     */
    private static final int[] xx = new int[]{0, 1, 0, 1};

    private static final int[] yy = new int[]{0, 0, 1, 1};

    /**
     * A margin in percent of the layout size; init replaces the default 2 with the result_margin
     * resource.
     */
    private int MARGIN = 2;

    private int marginX;

    private int marginY;
    
    /**
     * How many vertical margins separate the two rows; replaced from resources in init.
     */
    private int marginYMultiplier = 2;

    public ResultsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public ResultsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    	MARGIN = getResources().getInteger(R.integer.result_margin);
    	marginYMultiplier = getResources().getInteger(R.integer.result_ymargin_center_multiplier);
    }

    public ResultsLayout(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        
        
        // E.g. w 1000, MARGIN 2: width (100-8)*1000/200 = 460; h 800 with multiplier 2: height
        // (100-8)*800/200 = 368.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((100 - 4 * MARGIN) * w / 200, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec((100 - (marginYMultiplier + 2) * MARGIN) * h / 200, MeasureSpec.EXACTLY);
        
        marginX = MARGIN * w / 100;
        marginY = MARGIN * h / 100;
        // The vertical margin is set to the horizontal one, so marginY also scales with width: 20
        // in the example.
        marginY = marginX;

        Log.d(TAG,  "marginX=" + marginX + " / " + w);
        Log.d(TAG,  "marginY=" + marginY + " / " + h);
        
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // place each child in its cell of the 2x2 grid
            View child = getChildAt(i);
            // Second column: 20 + (460 + 40) = 520, ending at 980 and leaving a 20 margin on a
            // width of 1000.
            int left = marginX + xx[i] * (child.getMeasuredWidth() + 2 * marginX);
            // Second row: 20 + (368 + 2*20) = 428, so the rows are separated by marginYMultiplier
            // margins.
            int top = marginY + yy[i] * (child.getMeasuredHeight() +  marginYMultiplier * marginY);
            
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
