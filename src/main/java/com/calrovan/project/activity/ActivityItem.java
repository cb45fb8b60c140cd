/*
 * Shows one content item's detail screen: an image slider, a description, related and offer lists,
 * and one main button whose label and action follow the item's lock, reward, download and purchase
 * state. The item arrives either by name through ItemLoader or as serialized JSON in the intent,
 * and setUpContent must run only after the item is set. Lifecycle-observed view models drive the
 * button through the locked flag, the downloaded flag and download events. Billing callbacks,
 * rewarded video callbacks and permission results feed back into the same button logic. Request
 * code 2 downloads the item file or joins a server, and request code 4 downloads the first image
 * for sharing.
 */
package com.calrovan.project.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.ads.admob.AdMobNativeAdvanceUnified;
import com.calrovan.project.ads.admob.AdMobVideoRewarded;
import com.calrovan.project.ui.RecyclerViewManager;
import com.craftblockstudio.mapsforminecraftpe.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.io.FilesKt;

import unnamed.ItemPaths;
import unnamed.PermissionRequester;
import unnamed.MinecraftHelper;
import unnamed.ServerLauncher;
import unnamed.AppLinkUtils;
import unnamed.ContentItem;
import unnamed.DialogHelper;
import unnamed.StringUtils;
import unnamed.GridUtils;
import unnamed.ConnectivityChecker;
import unnamed.BaseActivity;
import unnamed.DownloadViewModel;
import unnamed.ToastHelper;
import unnamed.DownloadStateViewModel;
import unnamed.FileNameUtils;
import unnamed.DownloadEvent;
import unnamed.AppConfig;
import unnamed.ItemAdapter;
import unnamed.PurchaseManager;
import unnamed.Analytics;
import unnamed.ItemsViewModel;
import unnamed.SubscriptionManager;
import unnamed.FailureLog;
import unnamed.ImageSliderAdapter;
import unnamed.PurchaseViewModel;
import unnamed.DescriptionLoader;
import unnamed.BillingManager;
import unnamed.AdsManager;
import unnamed.RelatedItemsViewModel;
import unnamed.ButtonStyler;
import unnamed.CoinsInfo;
import unnamed.ItemLoader;
import unnamed.RewardManager;
import unnamed.ButtonStyle;
import unnamed.ItemData;

/**
 * Implements the permission callback of PermissionRequester.PurchaseListener and the billing
 * PurchasesUpdatedListener, so permission and purchase outcomes both come back to this activity.
 */
public class ActivityItem extends BaseActivity implements PermissionRequester.PurchaseListener, PurchasesUpdatedListener {

    public static final String TAG = ActivityItem.class.getSimpleName();
    /**
     * Set true by the rewarded video's onRewarded callback and read by onReward when the video
     * closes. It is reset to false once the unlock has been applied.
     */
    public boolean rewarded = false;
    /**
     * Arms the press-again-to-cancel rule in onBackPressed. resetBackPressed clears it 2000 ms
     * later.
     */
    public boolean backPressedOnce = false;
    /**
     * True only when the item was loaded by name through setItem. It skips the interstitial,
     * grants 50 coins if the file already exists, and makes setDownloadButton treat the item as
     * unlocked.
     */
    public boolean rewardPending = false;
    public ContentItem item;
    public PageIndicatorView pageIndicator;
    public ViewPager viewPager;
    public LinearLayout nativeAdsLayout;
    public AdMobNativeAdvanceUnified nativeAd;
    public ConstraintLayout loadingLayout;
    public ContentLoadingProgressBar loadingProgressBar;
    public TextView progressText;
    public TextView downloadingText;
    public TextView descriptionText;
    public TextView removeAdsText;
    public TextView relatedMoreText;
    public TextView offersMoreText;
    public TextView descriptionMoreText;
    public Button downloadButton;
    public Button deleteButton;
    public ImageButton cancelButton;
    public RecyclerViewManager relatedRecycler;
    public RecyclerViewManager offersRecycler;
    public ItemAdapter relatedAdapter;
    public ItemAdapter offersAdapter;
    public ItemLoader itemLoader;
    public RelatedItemsViewModel relatedViewModel;
    public DownloadViewModel downloadViewModel;
    public ItemsViewModel itemsViewModel;
    public PurchaseViewModel purchaseViewModel;
    public DownloadStateViewModel downloadStateViewModel;
    /**
     * Shared rewarded video instance. Its listener is swapped between the default one (installed
     * in setUpContent and after a failed purchase) and the per-click listener built in
     * onWatchAdClicked.
     */
    public AdMobVideoRewarded rewardVideoAd;

    private void openDownloadedFile(String openAction, File file, View view) {
        // Hands the downloaded file to MinecraftHelper.importFile with the action chosen in
        // setImportButton. The Uri is parsed from the file's path string.
        MinecraftHelper.importFile(this, item.getName(), openAction, Uri.parse(file.toString()));
    }

    private void buyRemoveAds(View view) {
        // Buys the subscription SKU while a special offer is active, otherwise the one-time
        // remove-ads SKU. onPurchasesUpdated handles both SKUs by recreating the activity.
        BillingManager.getInstance()
                .purchase(this, this, SubscriptionManager.getInstance().isSpecialOfferActive() ? "subscription_special" : "removeads");
    }

    private void showFullDescription(View view) {
        descriptionText.setVisibility(View.VISIBLE);
        descriptionMoreText.setVisibility(View.GONE);
    }

    private void openOfferWall(View view) {
        startActivity(new Intent(this, ActivityOfferWall.class));
    }

    private void openRelated(View view) {
        Intent intent = new Intent(this, ActivityRelated.class);
        intent.putExtra("FRAGMENT_DATA", ItemPaths.getFragmentData(item));
        startActivity(intent);
    }

    private void onGetCoinsClicked(CoinsInfo coins, DialogInterface dialog, int i) {

        // Buys the chosen coin pack's SKU. The result arrives in onPurchasesUpdated.
        BillingManager.getInstance().purchase(this, this, coins.getSku());
    }

    public final void setRewardedState(boolean rewarded) {
        this.rewarded = rewarded;
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    private void onCancelDownloadClicked(View v) {
        downloadViewModel.cancel();
    }

    private void onDeleteClicked(View v) {
        // The path is external files dir + content path + file name taken from the file URL, built
        // the same way as in isItemDownloaded and checkDownloaded, so all three must change
        // together. On success the downloaded state is refreshed and the main button is rebuilt
        // with buy set to false.
        if (FilesKt.deleteRecursively(new File(getExternalFilesDir(null) + ItemPaths.getContentPath(item) + FileNameUtils.getFileName(item.getFileUrl())))) {
            downloadStateViewModel.refresh();
            deleteButton.setVisibility(View.GONE);
            setDownloadButton(false);
        } else {
            ToastHelper.show(getApplicationContext(), R.string.error);
        }
    }

    private void onDownloadClicked(View v) {
        startDownload();
    }

    private void onUnlockClicked(View v) {
        purchaseUnlock();
    }

    /**
     * The Open handler and the fallback download handler both restart the download flow. For
     * server entries that flow ends in ServerLauncher.joinServer inside onPermissionResult.
     */
    private void onOpenClicked(View v) {
        startDownload();
    }

    private void onDownloadFallbackClicked(View v) {
        startDownload();
    }

    private void onWatchAdClicked(View v) {
        // Rewarded video ad
        if (rewardVideoAd.isNotLoaded()) {
            showLoading(true);
            rewardVideoAd.loadRewardedVideoAd();
        }
        // Replaces the default listener so the reward and the close event reach this activity.
        // Closing the ad runs onReward, which unlocks the item only if onRewarded fired first
        // during that showing.
        rewardVideoAd.getRewardedVideoAd().setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d(TAG, "onRewarded: currency: " + rewardItem.getType() + " amount: " + rewardItem.getAmount());
                setRewardedState(true);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(TAG, "onRewardedVideoAdClosed");
                onReward();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d(TAG, "onRewardedVideoAdFailedToLoad code " + errorCode);
                // On a load failure the spinner is removed, so the main button becomes visible
                // again before the error dialog appears.
                showLoading(false);
                DialogHelper.showDialog(ActivityItem.this, R.string.error, R.string.error_load_ads, false);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d(TAG, "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(TAG, "onRewardedVideoAdLoaded");
                showLoading(false);
                rewardVideoAd.onShow();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(TAG, "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "onRewardedVideoCompleted");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d(TAG, "onRewardedVideoStarted");
            }
        });
        // Show is requested here as well as in onRewardedVideoAdLoaded, so an ad that is already
        // loaded is shown at once.
        rewardVideoAd.onShow();
    }

    private void onOpenMinecraftClicked(View v) {
        MinecraftHelper.openMinecraft(this);
    }

    public final void startDownload() {

        // The content warning dialog does not block the flow; the permission request below runs
        // straight after it.
        if (downloadViewModel.hasContentWarning()) {
            DialogHelper.showDialog(this, R.string.warning, R.string.content_warning, true);
        }
        // Request code 2 is matched in onPermissionResult, which performs the actual download or
        // server join.
        PermissionRequester.requestPermission(this, 2);
        Analytics.logEvent(this, "activity_item_download", "item", item.getName());
        // The slider, indicator and description are hidden to make room for the progress layout.
        // handleDownloadResult shows the slider again when the download succeeds.
        viewPager.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        descriptionMoreText.setVisibility(View.GONE);
    }

    public final void purchaseUnlock() {
        // With enough coins the item is unlocked locally and the button is rebuilt. Otherwise the
        // 100_coins SKU is bought, and onPurchasesUpdated finishes the unlock when that purchase
        // completes.
        if (purchaseViewModel.hasEnoughCoins()) {
            purchaseViewModel.unlock();
            PurchaseManager.updateCoins(this);
            setDownloadButton(false);
        } else {
            BillingManager.getInstance().purchase(this, this, "100_coins");
        }
        Analytics.logEvent(this, "activity_item_buy", "item", item.getName());
    }

    public void setUpContent() {
        // Installs the default listener and preloads an ad, so the watch-ad button usually finds
        // one ready.
        rewardVideoAd = AdMobVideoRewarded.getInstance(this);
        rewardVideoAd.getRewardedVideoAd().setRewardedVideoAdListener(rewardVideoAd.getDefaultVideoRewardAdListener());
        rewardVideoAd.loadRewardedVideoAd();
        // Items loaded by name skip the interstitial. If such an item's file already exists, a
        // reward dialog is shown and 50 coins are added.
        if (rewardPending) {
            if (isItemDownloaded()) {

                DialogHelper.showDialog(this, R.string.reward, R.string.reward_for_having_item, true);

                RewardManager.addCoins(50);
            }
        } else {
            AdMobInterstitial.getInstance(this).onShowAd();
        }
        // The views are looked up before the adapters, the remove-ads button and the view model
        // observers are set up. Those observers call setDownloadButton, showRelated and the like,
        // which use these fields.
        loadingLayout = findViewById(R.id.constraintLayoutLoading);
        loadingProgressBar = findViewById(R.id.progressBarLoading);
        progressText = findViewById(R.id.textViewProgress);
        downloadingText = findViewById(R.id.textViewDownloading);
        removeAdsText = findViewById(R.id.textViewRemoveAds);
        cancelButton = findViewById(R.id.imageButtonCancel);
        relatedRecycler = findViewById(R.id.recycleViewRelated);
        offersRecycler = findViewById(R.id.recycleViewOffers);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        viewPager = findViewById(R.id.viewPager);
        nativeAdsLayout = findViewById(R.id.layoutNativeAds);
        descriptionText = findViewById(R.id.textViewDescription);
        descriptionMoreText = findViewById(R.id.textViewDescriptionMore);
        relatedMoreText = findViewById(R.id.textViewRelatedMore);
        offersMoreText = findViewById(R.id.textViewOfferMore);
        downloadButton = findViewById(R.id.buttonDownload);
        deleteButton = findViewById(R.id.buttonDelete);

        // The layout managers set here are replaced in showRelated and showOffers once data
        // arrives.
        relatedAdapter = new ItemAdapter(relatedRecycler);
        offersAdapter = new ItemAdapter(offersRecycler);

        relatedRecycler.setLayoutManager(RecyclerViewManager.LayoutType.GRID);
        relatedRecycler.setAdapter(relatedAdapter);
        offersRecycler.setLayoutManager(RecyclerViewManager.LayoutType.VERTICAL);
        offersRecycler.setAdapter(offersAdapter);

        setupRemoveAdsButton();
        observeViewModels();

        PurchaseManager.init(this, true);
        PurchaseManager.updateCoins(this);

        // Hot items keep their descriptions under their original category. For example, a Hot item
        // whose original category is Maps and whose description id is d loads
        // /maps/descriptions/d.
        if (!(item.getCategory().equals("Hot"))) {
            DescriptionLoader.load(this::showDescription,
                    "/" + item.getCategory().toLowerCase() + "/descriptions/" + item.getDescriptionId());
        } else {
            DescriptionLoader.load(this::showDescription,
                    "/" + item.getOriginalCategory().toLowerCase() + "/descriptions/" + item.getDescriptionId());
        }

        setTitle(item.getName());
        setupImageSlider();
        setupNativeAd();
        setupCancelButton();

        Analytics.logEvent(this, "activity_item_view", "item", item.getName());

    }

    /**
     * Turns a finished or replayed download into UI. The progress layout is hidden and the main
     * button shown first, and then the status picks the outcome. Status 0 is success and 1 does
     * nothing. Status 3 and 4 show storage and network error dialogs. Any other status above 1,
     * such as 2 or 5 and up, shows a generic error toast, and negative statuses show nothing.
     */
    public void handleDownloadResult(DownloadEvent event, boolean countItem) {

        loadingLayout.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);

        // Dialogs, toasts and button changes are skipped once the activity is finishing.
        if (!isFinishing()) {
            switch (event.status) {
                case 0:
                    // Server entries have no downloaded file, so a null file counts as success
                    // only for the Servers category.
                    if (event.file != null ||
                            "Servers".equals(item.getCategory())) {

                        // Only request codes 4 and 2 are handled here; any other code does
                        // nothing.
                        switch (event.requestCode) {

                            case 4:
                                // DOWNLOAD_IMAGE_SHARE
                                AppLinkUtils.shareImage(this, event.file,
                                        item.getName() + "\nDownload it in the app" + " \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

                                break;

                            case 2:

                                // countItem is false for replays from checkDownloaded. That way a
                                // file that was already present causes neither a download state
                                // refresh nor a completion dialog.
                                if (countItem) {
                                    downloadStateViewModel.refresh();
                                }

                                // The delete button appears unless the category is Servers while
                                // the original category is not, so plain server entries never get
                                // it.
                                if (!item.getCategory().equals("Servers") || item.getOriginalCategory().equals("Servers")) {
                                    showDeleteButton();
                                }
                                viewPager.setVisibility(View.VISIBLE);

                                // Hot items take the button of their original category. Server
                                // entries get the launch button, and the listed file categories
                                // get the import button. Any other category leaves the button as
                                // it was.
                                switch (item.getCategory()) {

                                    case "Hot":
                                        if (item.getOriginalCategory().equals("Servers")) {
                                            setOpenMinecraftButton();
                                        } else {
                                            setImportButton("import", event.file);
                                        }
                                        break;

                                    case "Packs":
                                    case "Mods":
                                    case "Addons":
                                    case "Maps":
                                    case "Textures":
                                    case "Seeds":
                                        setImportButton("import", event.file);
                                        break;

                                    case "Servers":
                                        setOpenMinecraftButton();
                                        break;

                                    default:
                                        break;

                                }

                                if (countItem)
                                    DialogHelper.showDownloadCompleteDialog(this);

                                break;
                        }


                    } else {
                        FailureLog.getInstance().log(item.getName());
                        Log.d("errorMods", String.valueOf(event.file));
                        ToastHelper.show(this, R.string.error);
                    }

                    break;

                case 1:
                    break;

                default:
                    if (event.status > 1) {
                        Log.d(TAG, "onDownloadComplete STATUS_CANCELED: ERROR");
                        ToastHelper.show(this, R.string.error);
                    }

                    break;

                // Java matches case labels by value, so listing default first does not stop
                // statuses 3 and 4 from reaching these cases.
                case 3:
                    DialogHelper.showDialog(this, R.string.file_storage_error, R.string.file_storage_error_description, true);
                    break;

                case 4:
                    DialogHelper.showDialog(this, R.string.file_network_error, R.string.file_network_error_description, true);
                    break;

            }
        }
    }

    /**
     * Dispatches on event type. Type 0 is a progress update. Type 1 is a fresh completion, which
     * is counted and reported to AdsManager. Type 2 is a replay of an existing file from
     * checkDownloaded and is not counted.
     */
    public void onDownloadEvent(DownloadEvent event) {

        Log.d(TAG, "onDownloadEvent");

        switch (event.type) {
            case 0:
                updateDownloadProgress(event);
                break;

            case 1:
                handleDownloadResult(event, true);
                AdsManager.getInstance().onDownloadFinished(this);
                break;

            case 2:
                handleDownloadResult(event, false);
                break;

        }
    }

    @SuppressLint("StringFormatInvalid")
    public void updateDownloadProgress(DownloadEvent event) {

        Log.d(TAG, "onDownloadUpdate");
        Log.d(TAG, "Event requestCode " + event.requestCode);
        Log.d(TAG, "DOWNLOAD_IMAGE_SHARE requestCode " + 4);

        // Image-share downloads (code 4) run without touching the progress layout.
        if (event.requestCode != 4) {
            // Zero progress means nothing is known yet, so the bar goes indeterminate and the
            // percentage text is cleared.
            if (event.progress == 0) {
                downloadingText.setText(R.string.loading);
                loadingProgressBar.setIndeterminate(true);
                progressText.setText("");
            } else {
                downloadingText.setText(getString(R.string.downloading_progress_format, event.downloadedSize, event.totalSize));
                loadingProgressBar.setIndeterminate(false);
                loadingProgressBar.setProgress(event.progress);
                progressText.setText(event.progressText);
            }

            if (loadingLayout.getVisibility() == View.GONE) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            // The main button is hidden only while it is enabled.
            if (downloadButton.isEnabled()) {
                downloadButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Observer for ItemLoader's LiveData. It marks the item as reward pending before setUpContent
     * reads that flag.
     */
    public final void setItem(ContentItem loadedItem) {
        item = loadedItem;
        rewardPending = true;
        setUpContent();
    }

    /**
     * Called when the rewarded video closes. The flag is cleared after the unlock, so a later
     * video must earn the reward again.
     */
    public void onReward() {
        Log.d(TAG, "onReward");
        if (isRewarded()) {
            RewardManager.unlock(item);
            setDownloadButton(false);
            setRewardedState(false);
        } else {
            DialogHelper.showDialog(this, R.string.error, R.string.not_rewarded_video, false);
        }
    }

    public final void setupCancelButton() {
        cancelButton.setOnClickListener(this::onCancelDownloadClicked);
    }

    public final void showDeleteButton() {
        deleteButton.setVisibility(View.VISIBLE);
        ButtonStyler.apply(deleteButton, ButtonStyle.SECONDARY);
        deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    /**
     * Picks the main button in this order. Premium users get Download. buy set to true, which is
     * the locked state from PurchaseViewModel, gets Unlock with the price. Server entries get
     * Open. Free, unlocked or reward-pending items get Download. Every other item gets the
     * watch-ad button. All Download and Open handlers lead to startDownload.
     */
    public void setDownloadButton(boolean buy) {
        Log.d(TAG, "setButtonDownload()");

        ButtonStyler.apply(downloadButton, ButtonStyle.PRIMARY);

        if (ConnectivityChecker.isPremium()) {

            downloadButton.setText(R.string.download);
            downloadButton.setOnClickListener(this::onDownloadClicked);

        } else {

            if (buy) {
                // For example, a price of 30 gives the unlock label, a space, then
                // coins_amount_format filled with 30.
                String buttonText = getString(R.string.unlock) + " " +
                        getString(R.string.coins_amount_format,
                                item.getPrice());

                downloadButton.setText(buttonText);
                downloadButton.setOnClickListener(this::onUnlockClicked);

            } else {

                if (!item.getCategory().equals("Servers") && !item.getOriginalCategory().equals("Servers")) {

                    if (item.isFree() || RewardManager.isUnlocked(item.getJson()) || rewardPending) {
                        Log.d(TAG, "setButtonDownload 2");

                        downloadButton.setText(R.string.download);
                        downloadButton.setOnClickListener(this::onDownloadFallbackClicked);

                    } else {
                        // Rewarded video ad
                        downloadButton.setText(R.string.open_fer_view);
                        downloadButton.setOnClickListener(this::onWatchAdClicked);
                    }
                } else {
                    downloadButton.setText(R.string.open);
                    downloadButton.setOnClickListener(this::onOpenClicked);
                }
            }
        }

    }

    /**
     * Shared by both post-download buttons; callers attach the click action afterwards.
     */
    public final void showOpenButton() {
        downloadButton.setVisibility(View.VISIBLE);
        downloadButton.setText(R.string.open);
        ButtonStyler.apply(downloadButton, ButtonStyle.PRIMARY);
    }

    public void setOpenMinecraftButton() {
        Log.d(TAG, "setButtonMainOpenMinecraft");
        showOpenButton();
        downloadButton.setOnClickListener(this::onOpenMinecraftClicked);
    }


    public void setImportButton(String action, File file) {
        Log.d(TAG, "setButtonMainOpenMinecraft");
        showOpenButton();
        downloadButton.setOnClickListener((v) -> openDownloadedFile(action, file, v));
    }

    /**
     * Offers a larger coin pack after a 100-coin purchase. Choosing Get buys that pack's SKU
     * through onGetCoinsClicked.
     */
    public void showGetCoinsDialog(CoinsInfo coins) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.get_more_coins);
        builder.setMessage(getString(R.string.get_more_coins_description, coins.getCoins(), coins.getBonus()));
        builder.setPositiveButton(R.string.get, (dialog, i) -> this.onGetCoinsClicked(coins, dialog, i));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    public final void setupRemoveAdsButton() {
        // With ads disabled in config or a premium user, the remove-ads text is hidden and gets no
        // click handler.
        if (AppConfig.adsDisabled || ConnectivityChecker.isPremium()) {
            removeAdsText.setVisibility(View.GONE);
        } else {
            removeAdsText.setOnClickListener(this::buyRemoveAds);
        }
    }

    /**
     * True when a file exists at the same path that onDeleteClicked removes and checkDownloaded
     * replays.
     */
    public final boolean isItemDownloaded() {
        return new File(getExternalFilesDir(null) + ItemPaths.getContentPath(item) + FileNameUtils.getFileName(item.getFileUrl())).exists();
    }

    /**
     * Callback from DescriptionLoader. Servers and Seeds prepend their JSON fields and version
     * even when the description is empty. Other categories skip empty parts, and hide both
     * description views when description and version are both empty. For example, an empty
     * description with version v yields two newlines then [v].
     */
    public final void showDescription(String description) {

        descriptionMoreText.setOnClickListener(this::showFullDescription);

        switch (item.getCategory()) {
            case "Servers":
                descriptionText.setText(
                        getString(R.string.server_address)
                                + " "
                                + item.getJson().optString("address")
                                + "\n\n" +
                                getString(R.string.server_port)
                                + " "
                                + item.getJson().optString("port")
                                + "\n\n"
                                + getString(R.string.version)
                                + " " + "[" + item.getVersion() + "]"
                                + "\n\n"
                                + StringUtils.formatText(description));

                break;
            case "Seeds":

                descriptionText.setText(
                        getString(R.string.description)
                                + "\n\n"
                                + "[" + item.getVersion() + "]"
                                + "\n\n"
                                + item.getJson().optString("seed_id")
                                + "\n\n"
                                + StringUtils.formatText(description));

                break;
            default:
                StringBuilder builder = new StringBuilder();
                if (!description.isEmpty()) {
                    builder.append(StringUtils.formatText(description));
                }
                if (!item.getVersion().isEmpty()) {
                    builder.append("\n\n").append("[").append(item.getVersion()).append("]");
                }

                String descriptionWithVersion = builder.toString();
                if (!descriptionWithVersion.isEmpty()) {
                    descriptionText.setText(descriptionWithVersion);
                } else {
                    descriptionText.setVisibility(View.GONE);
                    descriptionMoreText.setVisibility(View.GONE);
                }
                break;

        }

    }

    public final boolean isRewarded() {
        return rewarded;
    }

    /**
     * Observer for the downloaded flag. When the file is present, it replays a type 2 event so
     * handleDownloadResult sets up the open or import button and the delete button without
     * counting a new download.
     */
    public final void checkDownloaded(Boolean isDownloaded) {

        Log.d(TAG, "setFavorite: downloaded " + isDownloaded);

        if (isDownloaded) {
            String fileName = ItemPaths.getContentPath(this.item) + FileNameUtils.getFileName(this.item.getFileUrl());
            File file = new File(getExternalFilesDir(null) + fileName);
            if (file.exists()) {

                Log.d(TAG, "setFavorite: file.exists() " + file.exists());

                DownloadEvent downloadEvent = new DownloadEvent(file, 0, 2);
                downloadEvent.type = 2;
                onDownloadEvent(downloadEvent);
            }
        }
    }

    /**
     * Hot items store images under their original category, so every "hot" in the URL string
     * becomes the lower-case original category before the string is split into slide URLs.
     */
    public void setupImageSlider() {

        String url = item.getImageUrls();

        if (url.contains("hot")) {
            url = url.replace("hot", item.getOriginalCategory().toLowerCase());
        }

        String[] sliderUrls = StringUtils.splitUrls(url);

        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(Arrays.asList(sliderUrls));
        sliderAdapter.attach(viewPager);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
        pageIndicator.setAnimationType(AnimationType.SLIDE);
    }

    public void setupNativeAd() {
        nativeAd = new AdMobNativeAdvanceUnified("ca-app-pub-0000000000000000/0000000000", this);
        nativeAd.addNativeAdvanceView(nativeAdsLayout);
    }

    /**
     * A null or empty list hides the offers list. Otherwise the list is copied, shown in a
     * horizontal layout, and each child attached at that moment gets a horizontal scale of 0.1.
     */
    public final void showOffers(List<ContentItem> items) {
        offersMoreText.setOnClickListener(this::openOfferWall);

        if (items != null && !items.isEmpty()) {
            List<ContentItem> offers = new ArrayList<>(items);
            offersAdapter.setItems(offers);
            offersRecycler.removeAllViews();
            offersRecycler.setNestedScrollingEnabled(false);
            offersRecycler.setHasFixedSize(true);
            offersRecycler.setLayoutManager(RecyclerViewManager.LayoutType.HORIZONTAL);
            offersRecycler.setAdapter(offersAdapter);
            offersRecycler.getAdapter().notifyDataSetChanged();

            for (int i = 0; i < offersRecycler.getChildCount(); ++i) {
                offersRecycler.getChildAt(i).setScaleX(0.1F);
            }
        } else {
            offersRecycler.setVisibility(View.GONE);
        }
    }

    public final void showRelated(List<ContentItem> items) {
        relatedMoreText.setOnClickListener(this::openRelated);
        if (items != null && !items.isEmpty()) {
            // For example, 7 items with 2 columns give 7 % 2 = 1, so the first item is dropped and
            // 6 fill 3 rows. With 3 columns, 8 items lose their first 2.
            List<ContentItem> related = new ArrayList<>(items);
            // Drop items so that the rest fills whole grid rows
            related.subList(0, (related.size() % GridUtils.getColumnCount(2, this))).clear();
            relatedAdapter.setItems(related);
            relatedRecycler.removeAllViews();
            relatedRecycler.setHasFixedSize(false);
            relatedRecycler.setLayoutManager(RecyclerViewManager.LayoutType.GRID, GridUtils.getColumnCount(2, this));
            relatedRecycler.setAdapter(relatedAdapter);
            relatedRecycler.getAdapter().notifyDataSetChanged();
        } else {
            relatedRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Each view model is scoped to this activity. The purchase, download-state and related
     * factories receive the current item, so item must be set before this runs. The observers feed
     * setDownloadButton, checkDownloaded, onDownloadEvent, showRelated and showOffers.
     */
    public final void observeViewModels() {

        purchaseViewModel = new ViewModelProvider(this, new PurchaseViewModel.Factory(this.getApplication(), item)).get(PurchaseViewModel.class);
        purchaseViewModel.getLocked().observe(this, this::setDownloadButton);

        downloadStateViewModel = new ViewModelProvider(this, new DownloadStateViewModel.Factory(this.getApplication(), item)).get(DownloadStateViewModel.class);
        downloadStateViewModel.getDownloaded().observe(this, this::checkDownloaded);

        downloadViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(DownloadViewModel.class);
        downloadViewModel.getEvents().observe(this, this::onDownloadEvent);

        relatedViewModel = new ViewModelProvider(this, new RelatedItemsViewModel.Factory(this.getApplication(), item)).get(RelatedItemsViewModel.class);
        relatedViewModel.getRelatedItems().observe(this, this::showRelated);

        itemsViewModel = ItemsViewModel.getInstance(this);
        itemsViewModel.getOffers().observe(this, this::showOffers);
    }

    /**
     * The spinner and the main button swap visibility; INVISIBLE keeps their space in the layout.
     */
    public void showLoading(boolean show) {
        findViewById(R.id.progressBar).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        downloadButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    public void showPurchaseProgress() {
        showLoading(true);
    }

    public void hidePurchaseProgress() {
        showLoading(false);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Callbacks that arrive after finish are ignored.
        if (isFinishing()) {
            return;
        }
        // An OK result with a non-null list is treated as success. Any other outcome falls back
        // to offering the rewarded video.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && purchases != null) {
            AdsManager.getInstance().onPurchaseCompleted(this);
            for (Purchase purchase : purchases) {
                switch (purchase.getPurchaseState()) {
                    // Every state other than PURCHASED shows the pending progress.
                    case Purchase.PurchaseState.PURCHASED:

                        hidePurchaseProgress();

                        // Only the first SKU of each purchase is examined.
                        switch (purchase.getSkus().get(0)) {
                            case "removeads":
                            case "subscription_special":
                                // Recreating the activity runs onCreate and setUpContent again, so
                                // setupRemoveAdsButton and the ad setup are redone.
                                recreate();
                                break;

                            case "500_coins":
                                PurchaseManager.updateCoins(this);
                                break;

                            case "100_coins":
                                // In this class the 100_coins SKU is bought only from
                                // purchaseUnlock, so its completion finishes that unlock and then
                                // offers the 500-coin pack.
                                purchaseViewModel.unlock();
                                setDownloadButton(false);
                                showGetCoinsDialog(RewardManager.getCoinsInfo("500_coins"));
                                break;
                        }

                        break;

                    default:
                        showPurchaseProgress();
                        // 180000 ms is three minutes; after that the spinner is hidden even if no
                        // further update arrives.
                        new Handler().postDelayed(this::hidePurchaseProgress, 180000);
                        break;
                }
            }
        } else {
            // The default listener is restored before the rewarded video dialog is offered.
            rewardVideoAd.getRewardedVideoAd().setRewardedVideoAdListener(rewardVideoAd.getDefaultVideoRewardAdListener());
            rewardVideoAd.onShowRewardVideoDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        // While a download runs, the first back press only warns. A second press within 2000 ms
        // cancels the download and leaves. downloadViewModel stays null until setUpContent has
        // run.
        if (downloadViewModel != null && downloadViewModel.isDownloading() && !backPressedOnce) {
            ToastHelper.show(this, R.string.press_again_to_cancell);
            backPressedOnce = true;
            new Handler().postDelayed(this::resetBackPressed, 2000);
        } else {
            if (downloadViewModel != null) {
                downloadViewModel.cancel();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null checks cover a configuration change that arrives before setUpContent has run,
        // as while an item is still loading by name.
        if (nativeAd != null && nativeAdsLayout != null) {
            nativeAd.addNativeAdvanceView(nativeAdsLayout);
        }
        if (relatedViewModel != null) {
            relatedViewModel.refresh();
        }
        if (itemsViewModel != null) {
            itemsViewModel.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // If inflation fails with StackOverflowError, the screen closes with an error toast
        // instead of crashing.
        try {
            setContentView(R.layout.activity_item);
        } catch (StackOverflowError ex) {
            ToastHelper.show(this, R.string.error);
            finish();
            return;
        }

        // A name in the intent loads the item asynchronously, and setItem runs setUpContent later.
        // Serialized JSON builds the item at once. With neither extra the screen closes.
        if (getIntent() != null && getIntent().getStringExtra("ITEM_NAME") != null) {
            itemLoader = ItemLoader.getInstance(this);
            itemLoader.loadByName(getIntent().getStringExtra("ITEM_NAME"));
            itemLoader.getItem().observe(this, this::setItem);

        } else if (getIntent() != null && getIntent().getSerializableExtra("JSON_OBJECT_KEY") != null) {
            ItemData itemData = (ItemData) getIntent().getSerializableExtra("JSON_OBJECT_KEY");
            item = new ContentItem(itemData.getJson());
            setUpContent();
        } else {
            ToastHelper.show(this, R.string.error);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.content_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                // Request code 4 leads to onPermissionResult downloading the first image for
                // sharing.
                PermissionRequester.requestPermission(this, 4);
                return true;

            case R.id.shop:
                startActivity(new Intent(this, ActivityShop.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The skins menu group is hidden on this screen before the superclass prepares the menu.
        menu.setGroupVisible(R.id.group_skins, false);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPermissionResult(int requestCode) {
        Log.d(TAG, "onPermissionSuccessResult code" + requestCode);
        if (!isFinishing()) {
            switch (requestCode) {
                case 2:
                    // Downloads and server joins go ahead only when MinecraftHelper reports the
                    // app as installed and not running.
                    if (!MinecraftHelper.isInstalled(this)) {
                        DialogHelper.showDialog(this, R.string.error, R.string.minecraft_not_installed, false);
                    } else if (MinecraftHelper.isRunning(this)) {
                        DialogHelper.showDialog(this, R.string.error, R.string.close_minecraft, false);
                    } else {
                        if ("Servers".equals(item.getCategory()) || "Servers".equals(item.getOriginalCategory())) {
                            // Join the server directly with its address and port
                            ServerLauncher.joinServer(this, item.getName(), item.getJson().optString("address"), item.getJson().optString("port"));
                        } else {
                            String url = item.getFileUrl();
                            // The Hot check reads the image URL string, while the replacement is
                            // applied to the file URL. The saved file name still comes from the
                            // unmodified file URL, which matches the path isItemDownloaded checks.
                            if (item.getImageUrls().contains("hot")) {
                                url = url.replace("hot", item.getOriginalCategory().toLowerCase());
                            }
                            downloadViewModel.download(url,
                                    ItemPaths.getContentPath(item),
                                    FileNameUtils.getFileName(this.item.getFileUrl()),
                                    2);
                        }
                    }
                    break;

                case 4:
                    // Only the first image URL is downloaded, into /Download/, under a name taken
                    // from the full image URL string. handleDownloadResult then shares that file.
                    String url = item.getImageUrls();

                    if (item.getImageUrls().contains("hot")) {
                        url = url.replace("hot", item.getOriginalCategory().toLowerCase());
                    }
                    downloadViewModel.download(StringUtils.getFirstUrl(url),
                            "/Download/",
                            FileNameUtils.getFileName(item.getImageUrls()),
                            4);
                    break;
            }
        }
    }

}
