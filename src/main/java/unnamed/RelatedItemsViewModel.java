package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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
            for (ContentItem other : loader.getItems(ItemPaths.getFragmentData(item))) {
                if (!other.getName().equals(item.getName())) {
                    related.add(other);
                }
            }
            relatedItems.postValue(related);
        }).start();
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final Application application;
        private final ContentItem item;

        public Factory(Application application, ContentItem item) {
            this.application = application;
            this.item = item;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new RelatedItemsViewModel(application, item);
        }
    }
}
