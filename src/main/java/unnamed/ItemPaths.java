package unnamed;

/**
 * Where an item's files live, by category. Hot items use the category they came from.
 */
public final class ItemPaths {
    /**
     * The category whose items are listed with this one.
     */
    public static String getFragmentData(ContentItem item) {
        return "Hot".equals(item.getCategory()) ? item.getOriginalCategory() : item.getCategory();
    }

    /**
     * "/maps/" for a Maps item: the folder of its files, on the server and on disk.
     */
    public static String getContentPath(ContentItem item) {
        return "/" + getFragmentData(item).toLowerCase() + "/";
    }
}
