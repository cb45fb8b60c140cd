/*
 * Builds and starts intents that share an image file, share the app's store link, or open the
 * app's store page. Every store link is built from the package name, so each build points at its
 * own listing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.craftblockstudio.mapsforminecraftpe.R;

import java.io.File;

/**
 * Sharing and the app's store page.
 */
public final class AppLinkUtils {
    public static void shareImage(Activity activity, File file, String text) {
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".fileprovider", and the file must lie in a path that provider exposes; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n" + storeLink(context));
        // NEW_TASK is needed because context may not be an activity, and starting an activity from
        // a non-activity context requires this flag.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the app's page in the store app, or in the browser where no store app is there.
     */
    public static void rateApp(Context context) {
        try {
            // Only a store app handles market: links; when none is installed, startActivity throws
            // ActivityNotFoundException and the web link is opened instead.
            view(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            view(context, storeLink(context));
        }
    }

    private static void view(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
