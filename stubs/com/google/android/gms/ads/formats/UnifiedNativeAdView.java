// Stands in for the ad SDK's UnifiedNativeAdView. No ad network here: it holds a placeholder ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        ad.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        addView(ad, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
