/*
 * Shows a dialog asking whether the user's personal information may be sold and stores the choice
 * as a boolean under KEY_DO_NOT_SELL in the default SharedPreferences: true for "do not sell",
 * false for "allow". Dismissing the dialog without choosing stores nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.craftblockstudio.mapsforminecraftpe.R;

/**
 * Asks whether the user's personal information may be sold (CCPA) and keeps the answer.
 */
public final class ConsentManager {
    /**
     * Code that reads the stored answer uses this key; the key is absent until the user first
     * answers.
     */
    public static final String KEY_DO_NOT_SELL = "ccpa_do_not_sell";
    private static final ConsentManager INSTANCE = new ConsentManager();

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_ccpa)
                .setMessage(R.string.ccpa_message)
                .setPositiveButton(R.string.ccpa_do_not_sell, (dialog, i) -> answer(activity, true))
                .setNegativeButton(R.string.ccpa_allow, (dialog, i) -> answer(activity, false))
                .show();
    }

    private void answer(Activity activity, boolean doNotSell) {
        // apply writes asynchronously, and a later answer overwrites the earlier one.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(KEY_DO_NOT_SELL, doNotSell).apply();
    }
}
