/*
 * Shows, in a grid, the catalogue items of the category named by the FRAGMENT_DATA intent extra,
 * which also becomes the title. The items are fetched through ItemLoader on a background thread
 * and handed to the adapter on the main thread.
 */
package com.calrovan.project.activity;

import android.os.Bundle;

import com.calrovan.project.ui.RecyclerViewManager;
import com.craftblockstudio.mapsforminecraftpe.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ContentItem;
import unnamed.GridUtils;
import unnamed.ItemAdapter;
import unnamed.ItemLoader;

/**
 * The catalogue's items of the category in the FRAGMENT_DATA extra, in a grid.
 */
public class ActivityRelated extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String category = getIntent().getStringExtra("FRAGMENT_DATA");
        setTitle(category);
        RecyclerViewManager recycler = findViewById(R.id.recyclerView);
        ItemAdapter adapter = new ItemAdapter(recycler);
        // The column count comes from GridUtils.getColumnCount, given a base of 2 and this
        // activity.
        recycler.setLayoutManager(RecyclerViewManager.LayoutType.GRID, GridUtils.getColumnCount(2, this));
        recycler.setAdapter(adapter);
        ItemLoader loader = ItemLoader.getInstance(this);
        // The fetch runs off the main thread, and the result is posted back with runOnUiThread
        // because the adapter may only be changed on the main thread.
        new Thread(() -> {
            List<ContentItem> items = loader.getItems(category);
            runOnUiThread(() -> adapter.setItems(items));
        }).start();
    }
}
