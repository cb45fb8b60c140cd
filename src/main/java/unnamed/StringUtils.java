package unnamed;

/**
 * Text of the catalogue: descriptions and comma-separated image lists.
 */
public final class StringUtils {
    /**
     * Written "\n" sequences become line breaks; the ends are trimmed.
     */
    public static String formatText(String text) {
        return text.replace("\\n", "\n").trim();
    }

    public static String[] splitUrls(String urls) {
        return urls.trim().split("\\s*,\\s*");
    }

    public static String getFirstUrl(String urls) {
        return splitUrls(urls)[0];
    }
}
