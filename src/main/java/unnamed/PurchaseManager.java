package unnamed;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.SkuDetailsParams;

import com.craftblockstudio.mapsforminecraftpe.R;

import java.util.Collections;

/**
 * The store's state for a screen, and the coin balance in its action bar.
 */
public final class PurchaseManager {
    /**
     * Asks the store whether it lists the special subscription and, with restore, gives the user
     * what owned purchases bought. With no store nothing changes.
     */
    public static void init(Activity activity, boolean restore) {
        BillingManager billing = BillingManager.getInstance();
        billing.connect(activity, () -> {
            BillingClient client = billing.getClient();
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(SkuType.SUBS)
                    .setSkusList(Collections.singletonList("subscription_special")).build(), (result, details) ->
                    SubscriptionManager.getInstance().setSpecialOfferActive(result.getResponseCode() == BillingResponseCode.OK
                            && details != null && !details.isEmpty()));
            if (restore) {
                client.queryPurchasesAsync(SkuType.INAPP, (result, purchases) -> billing.apply(purchases));
                client.queryPurchasesAsync(SkuType.SUBS, (result, purchases) -> billing.apply(purchases));
            }
        }, null);
    }

    /**
     * Shows the coin balance as the action bar's subtitle.
     */
    public static void updateCoins(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(activity.getString(R.string.coins_amount_format, RewardManager.getCoins()));
        }
    }
}
