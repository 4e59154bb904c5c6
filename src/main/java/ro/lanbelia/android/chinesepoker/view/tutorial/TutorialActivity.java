/*
 * Sets the tutorial layout and gives its pager a FragmentPagerAdapter. The adapter builds one
 * TutorialPageFragment per page index.
 */
package ro.lanbelia.android.chinesepoker.view.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ro.lanbelia.android.chinesepoker.BaseActivity;
import ro.lanbelia.android.chinesepoker.R;

/**
 * The tutorial: a pager over the six TutorialPageFragment pages; OK on the last one closes it.
 */
public class TutorialActivity extends BaseActivity {

    /**
     * Pages are indexed 0 to PAGES-1, and each index is passed to newInstance.
     */
    private static final int PAGES = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Called only when the fragment for a page does not exist yet. FragmentPagerAdapter
            // keeps pages it has already created in the fragment manager.
            @Override
            public Fragment getItem(int position) {
                return TutorialPageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return PAGES;
            }
        });
    }
}
