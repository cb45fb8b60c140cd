/*
 * Queries the package manager and activity manager about the Minecraft package, launches it, and
 * sends it downloaded files through a FileProvider content uri. Each method is static and
 * stateless.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Minecraft, the program that the downloaded files are imported into.
 */
public final class MinecraftHelper {
    public static final String PACKAGE = "com.mojang.minecraftpe";

    public static boolean isInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, so reaching the
            // next line means it is installed.
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, which counts as not running.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (PACKAGE.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openMinecraft(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        // The intent is null when the package is absent or has no launcher activity; then nothing
        // happens.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Hands a downloaded file (uri holds its path) to Minecraft, which imports it. The action is
     * "import".
     */
    public static void importFile(Activity activity, String name, String action, Uri uri) {
        // name and action are only logged.
        Log.d("MinecraftHelper", action + ": " + name);
        Uri content = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(uri.getPath()));
        // setPackage sends the intent only to Minecraft. The read-grant flag lets it open the uri
        // without storage permission.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(content, activity.getContentResolver().getType(content))
                .setPackage(PACKAGE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Throws ActivityNotFoundException if no Minecraft activity accepts the intent.
        activity.startActivity(intent);
    }
}
