package unnamed;

/**
 * App-wide settings.
 */
public final class AppConfig {
    /**
     * True where this build shows no ads at all.
     */
    public static boolean adsDisabled = false;
    /**
     * The content server's base address, put in front of every catalogue path.
     */
    public static String contentUrl = "http://127.0.0.1:8080";
}
