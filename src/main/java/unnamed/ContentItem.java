package unnamed;

import org.json.JSONObject;

/**
 * One catalogue entry, read from its JSON object. Missing text fields read as "".
 */
public class ContentItem {
    private final JSONObject json;

    public ContentItem(JSONObject json) {
        this.json = json;
    }

    public String getName() {
        return json.optString("name");
    }

    public String getCategory() {
        return json.optString("category");
    }

    /**
     * The category a Hot item came from; "" for other items.
     */
    public String getOriginalCategory() {
        return json.optString("original_category");
    }

    public String getDescriptionId() {
        return json.optString("description_id");
    }

    public String getFileUrl() {
        return json.optString("file_url");
    }

    /**
     * Comma-separated image paths.
     */
    public String getImageUrls() {
        return json.optString("image_urls");
    }

    public String getVersion() {
        return json.optString("version");
    }

    /**
     * The price in coins; 0 when the item is not sold for coins.
     */
    public int getPrice() {
        return json.optInt("price");
    }

    public boolean isFree() {
        return json.optBoolean("free");
    }

    public JSONObject getJson() {
        return json;
    }
}
