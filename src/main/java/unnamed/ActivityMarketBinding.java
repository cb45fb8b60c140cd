/*
 * Binds the activity_market layout: inflate builds the view tree, attaching it to parent if asked,
 * and the constructor looks up the market RecyclerView once so that callers can reach it as a
 * field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.craftblockstudio.mapsforminecraftpe.R;

/**
 * View binding for res/layout/activity_market.xml.
 */
public final class ActivityMarketBinding {
    public final View root;
    public final RecyclerView marketRecyclerView;

    private ActivityMarketBinding(View root) {
        this.root = root;
        // findViewById gives null when the inflated layout has no view with this id.
        this.marketRecyclerView = root.findViewById(R.id.marketRecyclerView);
    }

    public static ActivityMarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityMarketBinding(inflater.inflate(R.layout.activity_market, parent, attachToParent));
    }
}
