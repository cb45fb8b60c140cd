/*
 * Exposes whether an item is locked behind a coin price, compares the balance with the price, and
 * unlocks by spending coins. Coins and unlocks are read from and written to RewardManager.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether an item is locked: priced in coins and not yet unlocked with them.
 */
public class PurchaseViewModel extends AndroidViewModel {
    private final ContentItem item;
    private final MutableLiveData<Boolean> locked = new MutableLiveData<>();

    public PurchaseViewModel(Application application, ContentItem item) {
        super(application);
        this.item = item;
        // Computed once here. An item with price 500, not free and not unlocked starts locked; a
        // price of 0 never locks.
        locked.setValue(item.getPrice() > 0 && !item.isFree() && !RewardManager.isUnlocked(item.getJson()));
    }

    public LiveData<Boolean> getLocked() {
        return locked;
    }

    public boolean hasEnoughCoins() {
        // Example: 400 coins against a price of 500 gives false.
        return RewardManager.getCoins() >= item.getPrice();
    }

    /**
     * Spends the item's price and records the unlock.
     */
    public void unlock() {
        // The balance is not checked here, so call this after hasEnoughCoins() returns true.
        RewardManager.addCoins(-item.getPrice());
        RewardManager.unlock(item);
        // postValue lets unlock be called from any thread.
        locked.postValue(false);
    }

    public static class Factory extends ItemViewModelFactory {
        public Factory(Application application, ContentItem item) {
            super(application, item);
        }
    }
}
