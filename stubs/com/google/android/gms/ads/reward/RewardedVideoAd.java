// Stands in for the ad SDK's rewarded video ad. No ad network here: a load succeeds at once (on the
// main thread) unless a test set failNextLoad; show() plays the placeholder through to its reward.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd {
    /**
     * Set by a test: the next load fails with error code 3 (no fill).
     */
    public static boolean failNextLoad;
    private final RewardItem reward;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(RewardItem reward) {
        this.reward = reward;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !fail;
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onRewardedVideoAdFailedToLoad(3);
            } else {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(reward);
        listener.onRewardedVideoAdClosed();
    }
}
