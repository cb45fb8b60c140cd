/*
 * The singleton owns one BillingClient, built on the first connect with the application context
 * and with this class as its purchase listener. purchase stores the caller's listener, looks up
 * the sku's details and launches the store's flow; any failure along the way goes straight to that
 * listener with a null list. The flow's outcome arrives in onPurchasesUpdated, which runs apply on
 * successful purchases before forwarding the result to the stored listener. Premium is recorded in
 * ConnectivityChecker, and coins go through RewardManager.creditPurchase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Purchases through the store's billing client. Completed purchases take effect here (coin packs
 * are credited once and consumed; remove-ads and the special subscription make the user premium)
 * before the result goes on to the screen that started the purchase.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    private static final BillingManager instance = new BillingManager();
    private BillingClient client;
    private PurchasesUpdatedListener listener;

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Runs onReady once the store is connected; otherwise onError (if any) gets the store's answer
     * and a null list.
     */
    void connect(Context context, Runnable onReady, PurchasesUpdatedListener onError) {
        // Built once and reused; the application context keeps the client from holding on to an
        // activity.
        if (client == null) {
            client = BillingClient.newBuilder(context.getApplicationContext())
                    .setListener(this).enablePendingPurchases().build();
        }
        // A client that is already connected runs onReady at once, without starting a new
        // connection.
        if (client.isReady()) {
            onReady.run();
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // A failed setup reaches onError as a result with a null purchase list, the same
                // shape as a failed purchase, so callers can handle both in one place. With a null
                // onError the failure is dropped and onReady never runs.
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    onReady.run();
                } else if (onError != null) {
                    onError.onPurchasesUpdated(result, null);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    BillingClient getClient() {
        return client;
    }

    /**
     * Starts the store's purchase flow for the sku; listener gets the outcome.
     */
    public void purchase(Activity activity, PurchasesUpdatedListener listener, String sku) {
        // Only the latest caller's listener is kept: a second purchase started before the first
        // finishes sends both outcomes to the second listener.
        this.listener = listener;
        // "subscription_special" is queried as a subscription and every other sku as an in-app
        // product, since a query of the wrong type returns no details.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku))
                .setType(sku.equals("subscription_special") ? SkuType.SUBS : SkuType.INAPP).build();
        connect(activity, () -> client.querySkuDetailsAsync(params, (result, details) -> {
            // Only the first details entry is used, since exactly one sku was queried.
            if (result.getResponseCode() == BillingResponseCode.OK && details != null && !details.isEmpty()) {
                result = client.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
                // A flow that launched reports later through onPurchasesUpdated; only a failure to
                // launch is passed on here.
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    return;
                }
            }
            // Reached when the query failed, returned no details, or the launch failed; the
            // listener gets the last result with a null list.
            listener.onPurchasesUpdated(result, null);
        }), listener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Purchases are applied before forwarding, so the listener already finds the premium flag
        // or the new coins in place when it runs.
        if (result.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            apply(purchases);
        }
        if (listener != null) {
            listener.onPurchasesUpdated(result, purchases);
        }
    }

    /**
     * Gives the user what the completed purchases bought.
     */
    void apply(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped: nothing is granted until a purchase's state is
            // PURCHASED.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Only the first sku of each purchase is read.
            String sku = purchase.getSkus().get(0);
            String token = purchase.getPurchaseToken();
            if (sku.equals("removeads") || sku.equals("subscription_special")) {
                ConnectivityChecker.setPremium();
                // The store refunds non-consumable purchases that are never acknowledged; the
                // acknowledgement's result is ignored.
                if (!purchase.isAcknowledged()) {
                    client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token).build(), result -> { });
                }
            } else {
                // Skus that match no coin pack grant nothing. For example, a pack with 100 coins
                // and a 20 bonus credits 120.
                CoinsInfo pack = RewardManager.getCoinsInfo(sku);
                if (pack != null) {
                    RewardManager.creditPurchase(token, pack.getCoins() + pack.getBonus());
                    // Consuming the purchase lets the same pack be bought again; the result is
                    // ignored.
                    client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(),
                            (result, consumedToken) -> { });
                }
            }
        }
    }
}
