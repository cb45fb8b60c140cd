/*
 * Lists the catalogue items of the same category as a given item, minus that item, and posts the
 * list as LiveData. Loading runs on a new thread for each refresh() because ItemLoader.getItems
 * blocks while fetching the catalogue.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue's other items of an item's category (a Hot item's: its original category).
 */
public class RelatedItemsViewModel extends AndroidViewModel {
    private final ContentItem item;
    private final MutableLiveData<List<ContentItem>> relatedItems = new MutableLiveData<>();

    public RelatedItemsViewModel(Application application, ContentItem item) {
        super(application);
        this.item = item;
        refresh();
    }

    public LiveData<List<ContentItem>> getRelatedItems() {
        return relatedItems;
    }

    public void refresh() {
        ItemLoader loader = ItemLoader.getInstance(getApplication());
        new Thread(() -> {
            List<ContentItem> related = new ArrayList<>();
            // For a "Hot" item whose original category is "Maps", this lists Maps items rather
            // than Hot ones.
            for (ContentItem other : loader.getItems(ItemPaths.getFragmentData(item))) {
                // Matching is by name, so every entry sharing the item's name is left out.
                if (!other.getName().equals(item.getName())) {
                    related.add(other);
                }
            }
            // postValue, because this runs off the main thread. A failed catalogue fetch gives an
            // empty list.
            relatedItems.postValue(related);
        }).start();
    }

    public static class Factory extends ItemViewModelFactory {
        public Factory(Application application, ContentItem item) {
            super(application, item);
        }
    }
}
