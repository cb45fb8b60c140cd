/*
 * Shows a short toast, either from ready text or from a string resource that the context first
 * turns into text.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
