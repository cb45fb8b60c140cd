package com.calrovan.project.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppConfig;
import unnamed.ConnectivityChecker;

/**
 * The full-screen ad of one screen.
 */
public class AdMobInterstitial {
    private static AdMobInterstitial instance;
    private final Context context;
    private final InterstitialAd interstitialAd;

    private AdMobInterstitial(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
    }

    /**
     * The screen's interstitial; a new one when the screen changes.
     */
    public static AdMobInterstitial getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new AdMobInterstitial(context);
        }
        return instance;
    }

    /**
     * Shows the ad if it is loaded, else loads it for the next time. None for premium users or
     * where ads are off.
     */
    public void onShowAd() {
        if (AppConfig.adsDisabled || ConnectivityChecker.isPremium()) {
            return;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
