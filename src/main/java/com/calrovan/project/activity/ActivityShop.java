/*
 * Shows ShopFragment as this activity's whole content under the shop title, after refreshing the
 * coin balance through PurchaseManager.updateCoins.
 */
package com.calrovan.project.activity;

import android.os.Bundle;

import com.craftblockstudio.mapsforminecraftpe.R;

import unnamed.BaseActivity;
import unnamed.PurchaseManager;
import unnamed.ShopFragment;

/**
 * The shop on a screen of its own, opened from an item's menu.
 */
public class ActivityShop extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.shop);
        PurchaseManager.updateCoins(this);
        // On recreation the fragment manager restores the shop fragment itself, so it is added
        // only on a fresh start; replacing android.R.id.content fills the window without a layout.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ShopFragment.Companion.newInstance())
                    .commit();
        }
    }
}
