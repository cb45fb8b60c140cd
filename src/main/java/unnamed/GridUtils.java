package unnamed;

import android.content.Context;

public final class GridUtils {
    /**
     * base columns up to 360dp of width, one more per further 300dp.
     */
    public static int getColumnCount(int base, Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        return base + Math.max(0, (widthDp - 360) / 300);
    }
}
