/*
 * Base of the app's activities. Each onCreate points RewardManager and ConnectivityChecker at this
 * activity before super.onCreate, so anything that runs during super.onCreate, such as restored
 * fragments, finds them set up. Permission results are forwarded to subclasses that implement
 * PermissionRequester.PurchaseListener as the request code alone.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: sets up the static managers and passes granted permissions on.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RewardManager.init(this);
        ConnectivityChecker.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, so for a request with several permissions the listener
        // runs when the first one is granted; an empty result, as from a cancelled request, calls
        // nothing.
        if (this instanceof PermissionRequester.PurchaseListener && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((PermissionRequester.PurchaseListener) this).onPermissionResult(requestCode);
        }
    }
}
