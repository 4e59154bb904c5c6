/*
 * Stand-in for android-progress-layout's ProgressLayout (not served by any registry): a
 * RelativeLayout that shows either its children, a progress spinner or an error text.
 */
package com.github.androidprogresslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProgressLayout extends RelativeLayout {

    private final ProgressBar progressBar;
    private final TextView errorText;
    /** The children hidden by showProgress or showErrorText, shown again by showContent. */
    private final List<View> hidden = new ArrayList<View>();

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, center);
        errorText = new TextView(context);
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(center));
    }

    public void showProgress() {
        hideContent();
        errorText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showErrorText(String text) {
        hideContent();
        progressBar.setVisibility(GONE);
        errorText.setText(text);
        errorText.setVisibility(VISIBLE);
    }

    public void showContent() {
        progressBar.setVisibility(GONE);
        errorText.setVisibility(GONE);
        for (View child : hidden) {
            child.setVisibility(VISIBLE);
        }
        hidden.clear();
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressBar && child != errorText && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hidden.add(child);
            }
        }
    }
}
