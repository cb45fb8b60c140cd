package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * App events, written to the device log.
 */
public final class Analytics {
    public static void logEvent(Context context, String event, String key, String value) {
        Log.i("Analytics", event + " " + key + "=" + value);
    }
}
