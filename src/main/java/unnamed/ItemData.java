package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An item's JSON text, to pass an item to another screen in an intent.
 */
public class ItemData implements Serializable {
    private final String json;

    public ItemData(ContentItem item) {
        json = item.getJson().toString();
    }

    public JSONObject getJson() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
