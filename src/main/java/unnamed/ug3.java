package unnamed;

import android.util.Log;

/**
 * Records the items whose download failed.
 */
public final class ug3 {
    private static final ug3 INSTANCE = new ug3();

    public static ug3 a() {
        return INSTANCE;
    }

    public void c(String text) {
        Log.w("ug3", "Failed item: " + text);
    }
}
