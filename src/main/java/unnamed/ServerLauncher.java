package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class ServerLauncher {
    /**
     * Asks Minecraft to add the server to its list and join it.
     */
    public static void joinServer(Activity activity, String name, String address, String port) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("minecraft://?addExternalServer=" + name + "|" + address + ":" + port)));
    }
}
