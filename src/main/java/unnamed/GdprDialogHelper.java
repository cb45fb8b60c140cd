/*
 * Shows a non-cancelable agree/disagree dialog and stores the choice as a boolean under
 * KEY_PERSONALISED in default preferences. It then runs onDone. Opened from settings, the dialog
 * shows even when an answer exists, so the user can change it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.craftblockstudio.mapsforminecraftpe.R;

/**
 * Asks whether ads may be personalised (GDPR) and keeps the answer. Outside settings the question
 * is asked only until it has been answered.
 */
public class GdprDialogHelper {
    public static final String KEY_PERSONALISED = "gdpr_personalised";
    private final Context context;

    public GdprDialogHelper(Context context) {
        this.context = context;
    }

    public void show(Activity activity, boolean fromSettings, Runnable onDone) {
        // contains() is true for either stored answer. onDone then runs at once, on the calling
        // thread, without any dialog.
        if (!fromSettings && PreferenceManager.getDefaultSharedPreferences(context).contains(KEY_PERSONALISED)) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        // Because the dialog is not cancelable, onDone runs only after one of the two buttons is
        // pressed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_gdpr)
                .setMessage(R.string.gdpr_message)
                .setCancelable(false)
                .setPositiveButton(R.string.gdpr_agree, (dialog, i) -> answer(true, onDone))
                .setNegativeButton(R.string.gdpr_disagree, (dialog, i) -> answer(false, onDone))
                .show();
    }

    private void answer(boolean personalised, Runnable onDone) {
        // apply() updates the in-memory preferences at once, so code run by onDone already reads
        // the new answer.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_PERSONALISED, personalised).apply();
        if (onDone != null) {
            onDone.run();
        }
    }
}
