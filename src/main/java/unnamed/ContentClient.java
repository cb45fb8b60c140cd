package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the content server at AppConfig.contentUrl. get and getItems block: call them off the main
 * thread.
 */
public final class ContentClient {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static byte[] get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.contentUrl + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The items of a JSON array on the server; empty when it can't be read.
     */
    public static List<ContentItem> getItems(String path) {
        List<ContentItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(new String(get(path), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                items.add(new ContentItem(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            items.clear();
        }
        return items;
    }

    /**
     * Shows the image at path once loaded, unless the view was given another path meanwhile.
     */
    public static void loadImage(ImageView view, String path) {
        view.setTag(path);
        new Thread(() -> {
            try {
                byte[] data = get(path);
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                MAIN.post(() -> {
                    if (path.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException ignored) {
                // The placeholder stays.
            }
        }).start();
    }
}
