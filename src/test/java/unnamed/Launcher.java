/*
 * Robolectric entry point that picks an activity by a system property and shows what it would
 * display. start() serves content, registers the host package as installed and builds the launch
 * intent. It adds ITEM_NAME and JSON_OBJECT_KEY extras when those properties are set, then runs
 * the activity through setup and idles. Next it walks the window and any showing dialog for texts,
 * lays the window out at a fixed size and draws it to a bitmap.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs one screen in Robolectric, the app's host here, over stubs/content served on this
 * machine, with Minecraft (a host program) registered as installed. Prints the texts in its window
 * (and in a dialog that shows) and writes target/<activity>.png. The normal test run leaves it out;
 * README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * unchecked covers the cast of Class.forName's result; a name that matches no class in the
     * activity package throws ClassNotFoundException.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        HttpServer server = TestContent.serve();
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = "com.mojang.minecraftpe";
        // Registering the package makes package-manager lookups for it succeed, so screens that
        // check for the host app find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(minecraft);

        // Without -Dactivity the screen is ActivityMain; otherwise the property gives a simple
        // class name in the activity package.
        String name = System.getProperty("activity", "ActivityMain");
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName("com.calrovan.project.activity." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (System.getProperty("ITEM_NAME") != null) {
            intent.putExtra("ITEM_NAME", System.getProperty("ITEM_NAME"));
        }
        if (System.getProperty("JSON_OBJECT_KEY") != null) {
            // JSON_OBJECT_KEY holds a file path; the file's UTF-8 text is parsed and passed as an
            // ItemData extra under the same key.
            String json = new String(Files.readAllBytes(Paths.get(System.getProperty("JSON_OBJECT_KEY"))), "UTF-8");
            intent.putExtra("JSON_OBJECT_KEY", new ItemData(new ContentItem(new JSONObject(json))));
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The condition never holds, so this always idles the main looper for the full 250 rounds
        // of 20 ms, about 5 seconds, letting loads and posted work finish before anything is read.
        TestContent.idleUntil(() -> false);

        View window = activity.getWindow().getDecorView();
        // "(finishing)" marks a screen that closed itself during setup.
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : "") + ": " + activity.getTitle());
        printTexts(window);
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        // EXACTLY specs force the window to 720 by 1280 pixels, and layout places it at the
        // origin, so it has a size to draw at.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/" + name + ".png");
        server.stop(0);
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped along with its whole subtree, and
     * each non-empty TextView text, buttons included, is printed in child order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
