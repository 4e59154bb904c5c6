/*
 * getInstance stores the title and message in the arguments bundle, which survives recreation by
 * the fragment manager. onCreateDialog reads them back. The Yes listener is a plain field that the
 * caller sets after getInstance. A recreated dialog has no listener, so Yes then only closes it.
 */
package ro.lanbelia.android.chinesepoker.view.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Asks a question with Yes and No buttons. Yes runs onYesListener; No only closes the dialog.
 */
public class YesNoDialog extends DialogFragment {

    private static final String PARAM_TITLE = "YesNoDialog.PARAM_TITLE";
    private static final String PARAM_MESSAGE = "YesNoDialog.PARAM_MESSAGE";

    public View.OnClickListener onYesListener;

    /**
     * Use this factory rather than the constructor, so the arguments are set.
     */
    public static YesNoDialog getInstance(String title, String message) {
        YesNoDialog dialog = new YesNoDialog();
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle params = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(params.getString(PARAM_TITLE));
        builder.setMessage(params.getString(PARAM_MESSAGE));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener set, Yes just closes the dialog.
                if (onYesListener != null) {
                    // The listener receives the Yes button itself as the clicked view.
                    onYesListener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        });
        // A null listener makes No only dismiss the dialog.
        builder.setNegativeButton("No", null);
        return builder.create();
    }
}
