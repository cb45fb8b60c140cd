/*
 * Offers, loads and shows one activity's rewarded video and credits its coins. getInstance keeps
 * one instance for the latest activity passed and replaces it when a different activity asks.
 * onShowRewardVideoDialog sets showWhenLoaded and then either shows the loaded video or starts a
 * load. The listener opens the video once it loads, or reports a failed load in a dialog.
 * onRewarded adds the reward's coins through RewardManager, and onRewardedVideoAdClosed refreshes
 * the shown balance.
 */
package com.calrovan.project.ads.admob;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.craftblockstudio.mapsforminecraftpe.R;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import unnamed.DialogHelper;
import unnamed.PurchaseManager;
import unnamed.RewardManager;

/**
 * The rewarded video of one screen: watching it to the end gives its coins.
 */
public class AdMobVideoRewarded {
    private static final String UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
    private static AdMobVideoRewarded instance;
    private final Activity activity;
    /**
     * The reward is 10 coins of type "coins"; onRewarded passes this amount to
     * RewardManager.addCoins.
     */
    private final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(new RewardItem("coins", 10));
    /**
     * Set when the user asked for the video before it loaded: it shows once loaded.
     */
    private boolean showWhenLoaded;

    /**
     * Registered in the constructor; getDefaultVideoRewardAdListener returns this same object.
     */
    private final RewardedVideoAdListener defaultListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Only a load the user asked for opens the video; any other load just leaves it ready
            // for onShow.
            if (showWhenLoaded) {
                onShow();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // The error dialog appears only for a requested video, and the flag is cleared so that
            // a later, unrequested load neither opens the video nor shows the dialog.
            if (showWhenLoaded) {
                showWhenLoaded = false;
                DialogHelper.showDialog(activity, R.string.error, R.string.error_load_ads, false);
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            RewardManager.addCoins(rewardItem.getAmount());
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Runs on every close, whether or not the video was watched to the end, so the shown
            // balance is refreshed either way.
            onReward();
        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoCompleted() {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }
    };

    private AdMobVideoRewarded(Activity activity) {
        this.activity = activity;
        rewardedVideoAd.setRewardedVideoAdListener(defaultListener);
    }

    /**
     * The activity's rewarded video; a new one when the activity changes.
     */
    public static AdMobVideoRewarded getInstance(Activity activity) {
        // Activities are compared by identity: a different activity gets a new instance with its
        // own video and listener, and the previous instance is dropped.
        if (instance == null || instance.activity != activity) {
            instance = new AdMobVideoRewarded(activity);
        }
        return instance;
    }

    public RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }

    public RewardedVideoAdListener getDefaultVideoRewardAdListener() {
        return defaultListener;
    }

    public void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(UNIT_ID);
    }

    public boolean isNotLoaded() {
        return !rewardedVideoAd.isLoaded();
    }

    /**
     * Shows the video if it is loaded; otherwise does nothing.
     */
    public void onShow() {
        if (rewardedVideoAd.isLoaded()) {
            // The flag is cleared before showing, so a later load event does not open the video a
            // second time.
            showWhenLoaded = false;
            rewardedVideoAd.show();
        }
    }

    /**
     * After the video closed: shows the new coin balance.
     */
    public void onReward() {
        // The activity given to getInstance must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        PurchaseManager.updateCoins((AppCompatActivity) activity);
    }

    /**
     * Offers a video for free coins; accepting shows it, loading it first if needed.
     */
    public void onShowRewardVideoDialog(Activity activity) {
        // The dialog is built on the activity passed in, while showing, loading and the error
        // dialog use the instance's own activity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.free_coins)
                .setMessage(R.string.watch_and_gain)
                .setPositiveButton(R.string.watch, (dialog, which) -> {
                    // Set before branching, so that if the video is still loading,
                    // onRewardedVideoAdLoaded opens it.
                    showWhenLoaded = true;
                    if (isNotLoaded()) {
                        loadRewardedVideoAd();
                    } else {
                        onShow();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
