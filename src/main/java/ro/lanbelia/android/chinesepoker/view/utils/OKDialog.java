package ro.lanbelia.android.chinesepoker.view.utils;

/**
 * A message with a title and an OK button that closes it.
 */
public class OKDialog extends AlertDialogFragment {

    public OKDialog() {
    }

    public OKDialog(String title, String message) {
        setArguments(title, message);
    }
}
