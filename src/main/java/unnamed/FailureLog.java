/*
 * Writes each failed item's text to the Android log as a warning, through one shared instance that
 * keeps nothing.
 */
package unnamed;

import android.util.Log;

/**
 * Records the items whose download failed.
 */
public final class FailureLog {
    private static final FailureLog INSTANCE = new FailureLog();

    public static FailureLog getInstance() {
        return INSTANCE;
    }

    public void log(String text) {
        Log.w("FailureLog", "Failed item: " + text);
    }
}
