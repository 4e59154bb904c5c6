/*
 * Shows one tutorial page. newInstance puts the page index in the fragment arguments, and
 * onCreateView maps that index through VIEW_IDS to a layout. The page that inflates the step-4
 * layout gets a tinted OK button that finishes the hosting activity.
 */
package ro.lanbelia.android.chinesepoker.view.tutorial;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ro.lanbelia.android.chinesepoker.R;

public class TutorialPageFragment extends Fragment {

    private static final String KEY_PAGE = "page";

    public static final TutorialPageFragment newInstance(int page) {
        TutorialPageFragment fragment = new TutorialPageFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_PAGE, page);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Indexed by page number, so valid pages are 0 to 5. Pages 3 and 4 show steps 5 and 6, and
     * page 5 shows step 4. Any other index throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] VIEW_IDS = new int[]{
            R.layout.tutorial_step_1,
            R.layout.tutorial_step_2,
            R.layout.tutorial_step_3,
            R.layout.tutorial_step_5,
            R.layout.tutorial_step_6,
            R.layout.tutorial_step_4};

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        int id = VIEW_IDS[getArguments().getInt(KEY_PAGE)];

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(id, container, false);
        // Only the step-4 layout gets its OK button wired. The button tints with MULTIPLY and ends
        // the tutorial by finishing the activity.
        if (id == R.layout.tutorial_step_4) {
            view.findViewById(R.id.ok).getBackground().setColorFilter(getResources().getColor(R.color.button_background), PorterDuff.Mode.MULTIPLY);
            view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        return view;
    }
}
