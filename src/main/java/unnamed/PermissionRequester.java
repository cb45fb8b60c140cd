package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for storage access where the app's own files need it (below SDK 29). Where they don't, or
 * where it is already granted, the activity's listener is called at once; otherwise BaseActivity
 * passes the granted result on.
 */
public final class PermissionRequester {
    public interface PurchaseListener {
        void onPermissionResult(int requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ((PurchaseListener) activity).onPermissionResult(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
