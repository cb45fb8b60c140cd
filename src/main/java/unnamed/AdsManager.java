package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calrovan.project.ads.admob.AdMobInterstitial;

/**
 * When the app shows full-screen ads.
 */
public final class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void onPurchaseCompleted(Context context) {
        Analytics.logEvent(context, "purchase_completed", "premium", String.valueOf(ConnectivityChecker.isPremium()));
    }

    /**
     * A finished download shows an interstitial (none for premium users or where ads are off).
     */
    public void onDownloadFinished(Activity activity) {
        AdMobInterstitial.getInstance(activity).onShowAd();
    }
}
