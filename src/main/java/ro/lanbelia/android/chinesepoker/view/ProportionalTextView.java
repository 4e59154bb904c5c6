/*
 * A TextView whose font size follows its own height. Each time the view is resized, the text size
 * is set in pixels to 80 percent of the new height, so the text grows and shrinks with the layout
 * instead of keeping a fixed size.
 */
package ro.lanbelia.android.chinesepoker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ProportionalTextView extends TextView {

	private static final String DOUBLE_BYTE_SPACE = "\u3000";

	public ProportionalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ProportionalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProportionalTextView(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// For example, a height of 50 px gives 0.80 × 50 = 40 px text. COMPLEX_UNIT_PX applies the
		// value as raw pixels, with no density scaling.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 0.80f);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}

	private void init(Context context) {

	}

}
