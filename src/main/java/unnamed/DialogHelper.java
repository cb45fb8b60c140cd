/*
 * Shows message dialogs built from string resource ids, each with a single OK button that only
 * closes the dialog. showDownloadCompleteDialog is a fixed, cancelable use of showDialog.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.craftblockstudio.mapsforminecraftpe.R;

/**
 * Message dialogs with one OK button. Nothing shows while the activity is finishing.
 */
public final class DialogHelper {
    public static void showDialog(Activity activity, int title, int message, boolean cancelable) {
        // A null activity is accepted and ignored. Checking isFinishing keeps a dialog from being
        // attached to a window that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showDownloadCompleteDialog(Activity activity) {
        showDialog(activity, R.string.download_complete, R.string.download_complete_description, true);
    }
}
