/*
 * Shows the coin shop list, where a free row loads and plays a rewarded video and each paid row
 * starts a billing purchase. Clicks on paid rows record what was bought in removeAdsPending or
 * pendingCoinsTier. BillingManager then reports back through onPurchasesUpdated, which reads those
 * values for a toast, clears them and updates coins. A free-row click swaps the shared rewarded ad
 * to this fragment's listener. The default listener returns when the video closes or when the
 * fragment is shown again.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.calrovan.project.activity.ActivityMain
import com.calrovan.project.activity.ActivityShop
import com.calrovan.project.ads.admob.AdMobVideoRewarded
import com.craftblockstudio.mapsforminecraftpe.R
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale

class ShopFragment : BaseFragment(), PurchasesUpdatedListener {

    companion object {
        private val TAG = ShopFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(): ShopFragment {
            return ShopFragment()
        }

        /**
         * It sits in the companion, so all ShopFragment instances share it, and it outlives a
         * recreated fragment until a completed purchase clears it.
         */
        private var removeAdsPending = false
    }

    private lateinit var binding: ActivityMarketBinding
    private var loadingDialog: AlertDialog? = null

    /**
     * 0 means no coin purchase is pending. Values 1 to 6 are set from the product id in
     * loadProducts and choose the toast amount in onPurchasesUpdated.
     */
    private var pendingCoinsTier = 0

    /**
     * Built in setupRewardedVideoAd and put on the shared rewarded ad only when the free row is
     * clicked.
     */
    private lateinit var videoAdListener: RewardedVideoAdListener
    private lateinit var mAdMobVideoRewarded: AdMobVideoRewarded

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView")
        binding = ActivityMarketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers built here use mAdMobVideoRewarded, which is assigned on the next
        // line; both calls run before any click can be handled.
        loadProducts()
        setupRewardedVideoAd()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, this restores the title and the default ad
        // listener, undoing the switch a free-coins click made.
        if (!hidden) {
            title = getString(R.string.shop)
            mAdMobVideoRewarded.rewardedVideoAd.setRewardedVideoAdListener(mAdMobVideoRewarded.defaultVideoRewardAdListener)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the horizontal padding is set again, from the dimension resolved for the new
        // configuration; top and bottom become 0.
        binding.marketRecyclerView.setPadding(
            resources.getDimensionPixelSize(R.dimen.parent_layout_padding),
            0,
            resources.getDimensionPixelSize(R.dimen.parent_layout_padding),
            0
        )
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated()")
        val activity: Activity? = activity

        if (activity != null && isAdded && !activity.isFinishing) {

            if (activity.isFinishing) {
                return
            }

            if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                // Runs once for each successful callback, before the purchase list is read,
                // however many purchases the list holds.
                AdsManager.getInstance().onPurchaseCompleted(requireContext())
                for (purchase in purchases) {
                    // A purchase that is not yet PURCHASED shows a blocking spinner that closes
                    // itself after 180000 ms (three minutes), unless a PURCHASED result hides it
                    // first; it gets no toast and no coin update.
                    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        showLoadingDialog()

                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                hideLoadingDialog()
                            }
                        }, 180000)

                        continue
                    }

                    // For a completed purchase, this closes any spinner, rebuilds the list from
                    // RewardManager, and then reports what the click stored.
                    hideLoadingDialog()

                    loadProducts()

                    if (removeAdsPending) {
                        ToastHelper.show(
                            requireContext(),
                            getString(R.string.ads_removed)
                        )
                        removeAdsPending = false
                    }
                    // Tiers map to amounts as 1 is 100, 2 is 500, 3 is 2000, 4 is 6000, 5 is 20000
                    // and 6 is 50000; tier 0 shows nothing. For example, clicking 2000_coins sets
                    // tier 3, and this toast reports 2000.
                    when (pendingCoinsTier) {
                        1 -> {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.amount_of_coins_added, 100)
                            )
                        }
                        2 -> {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.amount_of_coins_added, 500)
                            )
                        }
                        3 -> {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.amount_of_coins_added, 2000)
                            )
                        }
                        4 -> {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.amount_of_coins_added, 6000)
                            )
                        }
                        5 -> {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.amount_of_coins_added, 20000)
                            )
                        }
                        6 -> {
                            ToastHelper.show(
                                requireContext(),
                                getString(R.string.amount_of_coins_added, 50000)
                            )
                        }
                    }
                    // Cleared so that a later purchase in the same list, or a later callback, does
                    // not show the coin toast again.
                    pendingCoinsTier = 0
                    // The host must be ActivityShop or ActivityMain, because any other activity
                    // makes this cast throw.
                    if (activity is ActivityShop) {
                        PurchaseManager.updateCoins(activity)
                    } else {
                        PurchaseManager.updateCoins(activity as ActivityMain)
                    }
                }
            } else {
                // Reached when the result code is not OK or the purchase list is null.
                mAdMobVideoRewarded.onShowRewardVideoDialog(activity)
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so both the delayed Runnable and
     * the purchased path can call it.
     */
    private fun hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Gets the shared AdMobVideoRewarded for the activity and builds the listener that the free
     * row puts on the ad.
     */
    private fun setupRewardedVideoAd() {
        mAdMobVideoRewarded = AdMobVideoRewarded.getInstance(
            requireActivity()
        )
        // The ads row from adsViewHolder shows loading when a load starts, and stops on load or
        // failure.
        videoAdListener = object : RewardedVideoAdListener {
            // A free-row click started this load, so the video is shown as soon as it arrives.
            override fun onRewardedVideoAdLoaded() {
                (binding.marketRecyclerView.adapter as ShopRecyclerViewAdapter).adsViewHolder
                    .setLoading(false)
                mAdMobVideoRewarded.onShow()
            }

            override fun onRewardedVideoAdOpened() {

            }

            override fun onRewardedVideoStarted() {

            }

            // Calls onReward, then puts the default listener back, so later ad events no longer
            // reach this fragment's row spinner.
            override fun onRewardedVideoAdClosed() {
                mAdMobVideoRewarded.onReward()
                mAdMobVideoRewarded.rewardedVideoAd.setRewardedVideoAdListener(mAdMobVideoRewarded.defaultVideoRewardAdListener)
            }

            // The reward itself is handled by the default listener, the same way as outside the
            // shop.
            override fun onRewarded(rewardItem: RewardItem) {
                mAdMobVideoRewarded.defaultVideoRewardAdListener.onRewarded(rewardItem)
            }

            override fun onRewardedVideoAdLeftApplication() {

            }

            // Stops the row spinner and shows an error dialog.
            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                (binding.marketRecyclerView.adapter as ShopRecyclerViewAdapter).adsViewHolder
                    .setLoading(false)
                DialogHelper.showDialog(
                    activity,
                    R.string.error,
                    R.string.error_load_ads,
                    false
                )
            }

            override fun onRewardedVideoCompleted() {

            }
        }
    }

    /**
     * Each call builds a new dialog and replaces loadingDialog, so hideLoadingDialog reaches only
     * the latest one.
     */
    private fun showLoadingDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(R.layout.indicator_dialog)
        // Cannot be dismissed by the user. Only hideLoadingDialog or the timer in
        // onPurchasesUpdated closes it.
        builder.setCancelable(false)
        loadingDialog = builder.show()
    }

    /**
     * Builds the list with the free-coins row first and RewardManager's products after it, then
     * installs a new adapter; it runs on view creation and after each completed purchase.
     */
    private fun loadProducts() {
        // The sku "ads" marks this row, and onProductClick checks for it to take the video path
        // instead of billing.
        val freeCoinsInfo = CoinsInfo(
            "ads", getString(R.string.free_coins),
            getString(R.string.watch_and_gain), R.drawable.button_video, 10, 0
        )

        val productList: MutableList<CoinsInfo> = RewardManager.getProducts()
        productList.add(0, freeCoinsInfo)

        with(binding.marketRecyclerView) {
            adapter =
                ShopRecyclerViewAdapter(object : ShopRecyclerViewAdapter.ProductClickListener {
                    override fun onProductClick(product: CoinsInfo) {
                        Log.d(TAG, "onPurchase() " + product.sku)
                        if (product.sku == "ads") {

                            mAdMobVideoRewarded.rewardedVideoAd.setRewardedVideoAdListener(
                                videoAdListener
                            )
                            // If no video is ready, the row shows loading and
                            // onRewardedVideoAdLoaded plays the video later; otherwise it plays at
                            // once.
                            if (mAdMobVideoRewarded.isNotLoaded) {
                                (this@with.adapter as ShopRecyclerViewAdapter).adsViewHolder
                                    .setLoading(
                                        true
                                    )
                                mAdMobVideoRewarded.loadRewardedVideoAd()
                            } else {
                                mAdMobVideoRewarded.onShow()
                            }
                        } else {
                            // The sku is matched after lowercasing, and the click records what to
                            // toast later; an sku not in this list still goes to billing, with no
                            // toast.
                            when (product.sku.toLowerCase(Locale.ROOT)) {
                                "removeads" -> removeAdsPending = true
                                "100_coins" -> pendingCoinsTier = 1
                                "500_coins" -> pendingCoinsTier = 2
                                "2000_coins" -> pendingCoinsTier = 3
                                "6000_coins" -> pendingCoinsTier = 4
                                "20000_coins" -> pendingCoinsTier = 5
                                "50000_coins" -> pendingCoinsTier = 6
                            }
                            // Passes this fragment as the PurchasesUpdatedListener, so the result
                            // comes back to onPurchasesUpdated.
                            BillingManager.getInstance()
                                .purchase(
                                    activity,
                                    this@ShopFragment,
                                    product.sku
                                )
                        }
                    }
                })
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.marketRecyclerView.setHasFixedSize(true)
        (binding.marketRecyclerView.adapter as ShopRecyclerViewAdapter).setProducts(productList)
    }

}
