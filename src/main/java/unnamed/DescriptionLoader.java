package unnamed;

import java.io.IOException;

/**
 * Fetches a description text from the content server.
 */
public final class DescriptionLoader {
    public interface Callback {
        void onLoaded(String text);
    }

    /**
     * Hands the text at the content address + path to the callback on the main thread; "" when
     * there is none.
     */
    public static void load(Callback callback, String path) {
        new Thread(() -> {
            String text;
            try {
                text = new String(ContentClient.get(path), "UTF-8");
            } catch (IOException e) {
                text = "";
            }
            String result = text;
            ContentClient.MAIN.post(() -> callback.onLoaded(result));
        }).start();
    }
}
