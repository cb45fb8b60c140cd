package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user bought premium (remove-ads or the special subscription), kept in
 * SharedPreferences. BaseActivity calls init.
 */
public final class ConnectivityChecker {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("premium", Context.MODE_PRIVATE);
    }

    public static boolean isPremium() {
        return prefs.getBoolean("premium", false);
    }

    static void setPremium() {
        prefs.edit().putBoolean("premium", true).apply();
    }
}
