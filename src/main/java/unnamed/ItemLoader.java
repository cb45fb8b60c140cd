package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue (items.json), fetched once and kept.
 */
public class ItemLoader {
    private static ItemLoader instance;
    private List<ContentItem> items;
    private MutableLiveData<ContentItem> item = new MutableLiveData<>();

    public static synchronized ItemLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ItemLoader();
        }
        return instance;
    }

    /**
     * Posts the catalogue item with this name to getItem(); nothing when there is none.
     */
    public void loadByName(String name) {
        MutableLiveData<ContentItem> result = new MutableLiveData<>();
        item = result;
        new Thread(() -> {
            for (ContentItem candidate : getItems()) {
                if (candidate.getName().equals(name)) {
                    result.postValue(candidate);
                    return;
                }
            }
        }).start();
    }

    /**
     * The item of the last loadByName call.
     */
    public LiveData<ContentItem> getItem() {
        return item;
    }

    /**
     * The whole catalogue; fetched again only while it could not be read. Blocks.
     */
    public synchronized List<ContentItem> getItems() {
        if (items == null || items.isEmpty()) {
            items = ContentClient.getItems("/items.json");
        }
        return items;
    }

    /**
     * The catalogue's items of one category. Blocks.
     */
    public List<ContentItem> getItems(String category) {
        List<ContentItem> result = new ArrayList<>();
        for (ContentItem candidate : getItems()) {
            if (candidate.getCategory().equals(category)) {
                result.add(candidate);
            }
        }
        return result;
    }
}
