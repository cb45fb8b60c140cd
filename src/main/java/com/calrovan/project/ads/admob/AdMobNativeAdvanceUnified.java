package com.calrovan.project.ads.admob;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import unnamed.AppConfig;
import unnamed.ConnectivityChecker;

/**
 * A native ad placed inside a screen's layout.
 */
public class AdMobNativeAdvanceUnified {
    private final Activity activity;

    /**
     * unitId names the ad unit; with no ad network every unit gives the same placeholder.
     */
    public AdMobNativeAdvanceUnified(String unitId, Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts the ad into the layout once; none for premium users or where ads are off.
     */
    public void addNativeAdvanceView(LinearLayout layout) {
        if (AppConfig.adsDisabled || ConnectivityChecker.isPremium() || layout.getChildCount() > 0) {
            return;
        }
        layout.addView(new UnifiedNativeAdView(activity));
    }
}
