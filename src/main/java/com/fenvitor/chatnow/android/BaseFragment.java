/*
 * Base for child screens: a log tag from the class name, and the parent fragment cast to
 * ChatNowFragment.
 */
package com.fenvitor.chatnow.android;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();

    public ChatNowFragment getMainFragment()
    {
        return (ChatNowFragment)getParentFragment();
    }
}
