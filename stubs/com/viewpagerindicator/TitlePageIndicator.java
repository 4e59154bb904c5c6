/*
 * Stand-in for ViewPagerIndicator's TitlePageIndicator (served only for the support library):
 * a TextView showing the title of the current page of its ViewPager.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends androidx.appcompat.widget.AppCompatTextView {

    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showTitle();
        }
    };

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pager (and stops following the one before). */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(pageListener);
        showTitle();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        showTitle();
    }

    private void showTitle() {
        PagerAdapter adapter = viewPager.getAdapter();
        int page = viewPager.getCurrentItem();
        setText(adapter != null && page < adapter.getCount() ? adapter.getPageTitle(page) : null);
    }
}
