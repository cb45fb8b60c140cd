/*
 * Robolectric checks of ActivityMain switching between tagged fragments: show("help") lists the
 * help_import_map steps numbered from "1. ". The shop menu item brings up the "shop" fragment,
 * hides "settings" and sets the shop title on the action bar.
 */
package com.calrovan.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.craftblockstudio.mapsforminecraftpe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    private final ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

    @Test
    public void helpListsTheStepsOfTopicZero() {
        activity.show("help");
        // Idling the main looper runs the fragment switch and the list's layout before its
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.helpListRv);
        String[] steps = activity.getResources().getStringArray(R.array.help_import_map);
        assertEquals(steps.length, list.getAdapter().getItemCount());
        assertEquals("1. " + steps[0], ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void theMenuShowsTheShopTitledShop() {
        shadowOf(activity).clickMenuItem(R.id.menu_shop);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("shop").isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("settings").isHidden());
        assertEquals(activity.getString(R.string.shop), activity.getSupportActionBar().getTitle());
    }
}
