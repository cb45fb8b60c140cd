/*
 * Hosts the settings, shop and help fragments stacked in one container and switches between them
 * by tag, hiding all but one. onCreate adds all three only on a fresh start; after recreation the
 * fragment manager restores them itself, together with their hidden state. The options menu maps
 * each of its three items to a show call, and any other item goes to the superclass.
 */
package com.calrovan.project.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.craftblockstudio.mapsforminecraftpe.R;

import unnamed.BaseActivity;
import unnamed.HelpFragment;
import unnamed.SettingsFragment;
import unnamed.ShopFragment;

/**
 * The launcher: hosts the app's fragments in one container and shows one at a time, chosen from
 * the options menu. Hide and show keep each fragment alive, so their onHiddenChanged runs.
 */
public class ActivityMain extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipping the adds on restore keeps a second copy of each fragment from being added under
        // the same tag.
        if (savedInstanceState == null) {
            // commitNow runs the adds synchronously, so the show call that follows already finds
            // all three fragments in getFragments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, SettingsFragment.newInstance(), "settings")
                    .add(R.id.container, ShopFragment.Companion.newInstance(), "shop")
                    .add(R.id.container, HelpFragment.Companion.newInstance(0), "help")
                    .commitNow();
            // Settings is the first screen; without this call all three fragments would be visible
            // at once.
            show("settings");
        }
    }

    /**
     * Shows the fragment with this tag and hides the others.
     */
    public void show(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment the manager holds is visited, so only those whose tag matches are shown;
        // an unknown tag hides all of them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (tag.equals(fragment.getTag())) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                show("settings");
                return true;
            case R.id.menu_shop:
                show("shop");
                return true;
            case R.id.menu_help:
                show("help");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
