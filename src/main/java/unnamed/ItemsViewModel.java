package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 * The offers (offers.json), one model per activity.
 */
public class ItemsViewModel extends ViewModel {
    private final MutableLiveData<List<ContentItem>> offers = new MutableLiveData<>();

    public ItemsViewModel() {
        refresh();
    }

    public static ItemsViewModel getInstance(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(ItemsViewModel.class);
    }

    public LiveData<List<ContentItem>> getOffers() {
        return offers;
    }

    /**
     * Fetches the offers again; an empty list when they can't be read.
     */
    public void refresh() {
        new Thread(() -> offers.postValue(ContentClient.getItems("/offers.json"))).start();
    }
}
