/*
 * Asks whether to submit the last score of a hand set. It reads the score and a "did submit" flag
 * from the shared preferences under keys chosen by the set size that newInstance stores in the
 * arguments. YES passes that size to the hosting ResultActivity's hi-scores screen, but only when
 * the stored flag is false. NO only dismisses the dialog.
 */
package ro.lanbelia.android.chinesepoker.view.result;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import ro.lanbelia.android.chinesepoker.BaseApplication;
import ro.lanbelia.android.chinesepoker.R;

public class SubmitDialog extends DialogFragment {

    private static final String KEY_HANDS_SIZE = "size";

    private SharedPreferences preferences;

    /**
     * The size goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static SubmitDialog newInstance(int size) {
        SubmitDialog dialog = new SubmitDialog();

        Bundle args = new Bundle();
        args.putInt(KEY_HANDS_SIZE, size);
        dialog.setArguments(args);

        return dialog;
    }

    public SubmitDialog() {
        preferences = BaseApplication.preferences;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final int size = getArguments().getInt(KEY_HANDS_SIZE);
        // Size 25 reads the "100_" keys and every other size reads the "25_" keys. For example, 25
        // shows "100_lastscore" and 100 shows "25_lastscore"; a missing score shows as 0.
        String settingsScore = size == 25 ? "100_lastscore"
                : "25_lastscore";
        String settingsSubmitted = size == 25 ? "100_didsubmit" : "25_didsubmit";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(
                getString(R.string.dialog_submit_message, size, preferences.getInt(settingsScore, 0)))
                .setTitle(getString(R.string.dialog_submit_title))
                .setCancelable(true)
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // A missing flag counts as already submitted, so YES does nothing.
                                // The host must be a ResultActivity or the cast throws.
                                if (!preferences.getBoolean(settingsSubmitted, true)) {
                                    ((ResultActivity) getActivity()).openHiScores(true, size);
                                }
                            }
                        })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        return builder.create();
    }
}
