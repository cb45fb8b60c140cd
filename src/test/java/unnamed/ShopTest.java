/*
 * Robolectric tests of the shop screen: its product list, rewarded videos and purchase handling.
 * The screen is 1000dp tall so that every row the tests read is laid out. Otherwise
 * findViewHolderForAdapterPosition would give null for it. Purchases are driven by calling
 * BillingManager's onPurchasesUpdated directly with Purchase objects built from JSON. Dialogs are
 * read through Robolectric's latest-dialog shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.calrovan.project.activity.ActivityShop;
import com.craftblockstudio.mapsforminecraftpe.R;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with its own activity.
     */
    private final ActivityShop shop = Robolectric.buildActivity(ActivityShop.class).setup().get();
    private final RecyclerView list = shop.findViewById(R.id.marketRecyclerView);

    /**
     * Throws a NullPointerException if the row at that position is not laid out.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Response code 0 is the billing library's OK; the tests pass state 0 for a completed purchase
     * and 4 for a pending one, with a fixed signature string.
     */
    private static void complete(String sku, String token, int state) throws Exception {
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\""
                        + token + "\",\"purchaseState\":" + state + "}", "signature")));
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is still showing, so callers can poll for a message with
        // idleUntil.
        return dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView(), android.R.id.message) : null;
    }

    @Test
    public void listShowsFreeCoinsThenEveryProduct() {
        // Eight rows: the free-coins row, which uses its own view holder, followed by seven
        // products, from remove ads in row 1 to the 50000-coin pack in row 7.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ShopRecyclerViewAdapter.AdsViewHolder);
        assertEquals("Free coins", text(row(0), R.id.productTitle));
        assertEquals("Remove ads", text(row(1), R.id.productTitle));
        assertEquals("50000 coins", text(row(7), R.id.productCoins));
        assertEquals("+15000 bonus", text(row(7), R.id.productBonus));
    }

    @Test
    public void productWithNoStoreOffersVideo() throws Exception {
        // Row 3 is expected to offer a video instead of a purchase, and the click alone adds no
        // coins.
        row(3).performClick();
        assertTrue(TestContent.idleUntil(() -> dialogMessage() != null));
        assertEquals(shop.getString(R.string.watch_and_gain), dialogMessage());
        assertEquals(0, RewardManager.getCoins());
    }

    @Test
    public void freeCoinsVideoRewardsOrFailedLoadShowsError() throws Exception {
        row(0).performClick();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.productLoading).getVisibility());
        // The stub video loads on a posted main-thread task and pays out as soon as it is shown,
        // so the coins reach 10 only after idling.
        assertTrue(TestContent.idleUntil(() -> RewardManager.getCoins() == 10));
        assertEquals(View.GONE, row(0).findViewById(R.id.productLoading).getVisibility());
        assertEquals("10 coins", shop.getSupportActionBar().getSubtitle());

        // The stub's static flag makes only the next load fail and then resets itself.
        RewardedVideoAd.failNextLoad = true;
        row(0).performClick();
        assertTrue(TestContent.idleUntil(() -> dialogMessage() != null));
        assertEquals(shop.getString(R.string.error_load_ads), dialogMessage());
        // The failed load leaves the earlier 10 coins as they were.
        assertEquals(10, RewardManager.getCoins());
    }

    @Test
    public void completedPurchaseIsCreditedAndShown() throws Exception {
        row(4).performClick();
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The test expects 2300 coins to be credited, while the toast reports 2000.
        complete("2000_coins", "t1", 0);
        assertEquals("2000 coins added", ShadowToast.getTextOfLatestToast());
        assertEquals(2300, RewardManager.getCoins());
        assertEquals("2300 coins", shop.getSupportActionBar().getSubtitle());
        // The purchase replaces the list's adapter instead of updating the old one.
        assertNotSame(before, list.getAdapter());
    }

    @Test
    public void pendingPurchaseShowsLoadingDialog() throws Exception {
        row(2).performClick();
        // State 4 leaves the purchase pending: a dialog with an indicatorText view shows and no
        // coins are credited.
        complete("100_coins", "t1", 4);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.indicatorText) != null);
        assertEquals(0, RewardManager.getCoins());
    }

    @Test
    public void configurationChangeSetsSidePadding() {
        // Padding is zeroed first, so the check proves that onConfigurationChanged set it.
        list.setPadding(0, 0, 0, 0);
        shop.onConfigurationChanged(shop.getResources().getConfiguration());
        assertEquals(shop.getResources().getDimensionPixelSize(R.dimen.parent_layout_padding), list.getPaddingLeft());
    }

    @Test
    public void billingRules() throws Exception {
        List<BillingResult> answers = new ArrayList<>();
        // The listener records only answers that carry no purchases; the first one is expected to
        // have response code 3.
        BillingManager.getInstance().purchase(shop, (result, purchases) -> {
            if (purchases == null) answers.add(result);
        }, "500_coins");
        TestContent.idleUntil(() -> !answers.isEmpty());
        assertEquals(3, answers.get(0).getResponseCode());

        complete("500_coins", "a", 0);
        // The same token twice credits once, so 550 coins after two calls with token a.
        complete("500_coins", "a", 0);
        assertEquals(550, RewardManager.getCoins());
        // A new token credits again, which brings the coins to 1100.
        complete("500_coins", "b", 0);
        assertEquals(1100, RewardManager.getCoins());
        assertFalse(ConnectivityChecker.isPremium());
        // removeads turns premium on rather than adding coins.
        complete("removeads", "c", 0);
        assertTrue(ConnectivityChecker.isPremium());
    }
}
