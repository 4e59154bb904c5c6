/*
 * Shows a modal alert with a title, a message and an OK button, wrapped in a fragment. newInstance
 * packs the two strings into the fragment's argument Bundle, which the framework keeps when it
 * recreates the fragment. onCreateDialog reads them back to build the dialog. Tapping OK calls the
 * overridable onClick hook.
 */
package ro.lanbelia.android.chinesepoker.view.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    private static final String PARAM_TITLE = "AlertDialogFragment.PARAM_TITLE";
    private static final String PARAM_MESSAGE = "AlertDialogFragment.PARAM_MESSAGE";

    private boolean closeable = true;

    public static AlertDialogFragment newInstance(String title, String message) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(title, message);
        return fragment;
    }

    /**
     * Overloads the framework setArguments: both strings go into a fresh Bundle that replaces any
     * earlier arguments.
     */
    public void setArguments(String title, String message) {
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_MESSAGE, message);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects arguments set through newInstance or setArguments(String, String); without them
        // getArguments returns null and the next line fails.
        Bundle params = getArguments();
        String title = params.getString(PARAM_TITLE);
        String message = params.getString(PARAM_MESSAGE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // Copies the fragment's own cancelable setting into the built dialog.
        builder.setCancelable(isCancelable());
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialogFragment.this.onClick();
                    }
                }
        );
        return builder.create();
    }


    /**
     * Empty hook called when OK is tapped; subclasses override it to react.
     */
    public void onClick() {
    }
}
