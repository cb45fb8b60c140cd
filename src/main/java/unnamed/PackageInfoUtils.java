package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoUtils {
    /**
     * The installed version name of the package, or "" when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
