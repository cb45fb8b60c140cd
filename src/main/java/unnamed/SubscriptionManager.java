package unnamed;

/**
 * Whether the store lists the special subscription; PurchaseManager.init asks the store.
 */
public final class SubscriptionManager {
    private static final SubscriptionManager instance = new SubscriptionManager();
    private boolean specialOfferActive;

    public static SubscriptionManager getInstance() {
        return instance;
    }

    public boolean isSpecialOfferActive() {
        return specialOfferActive;
    }

    void setSpecialOfferActive(boolean active) {
        specialOfferActive = active;
    }
}
