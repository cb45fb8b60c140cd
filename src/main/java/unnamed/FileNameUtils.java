package unnamed;

public final class FileNameUtils {
    /**
     * The last path segment: "/maps/files/castle.mcworld" gives "castle.mcworld".
     */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
