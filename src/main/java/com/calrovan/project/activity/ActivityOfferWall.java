/*
 * Lists the offers vertically and keeps the list current by observing the view model's offers with
 * this activity as owner. Each new value replaces the adapter's items, and observation stops when
 * the activity is destroyed.
 */
package com.calrovan.project.activity;

import android.os.Bundle;

import com.calrovan.project.ui.RecyclerViewManager;
import com.craftblockstudio.mapsforminecraftpe.R;

import unnamed.BaseActivity;
import unnamed.ItemAdapter;
import unnamed.ItemsViewModel;

/**
 * The offers, in a list.
 */
public class ActivityOfferWall extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle(R.string.offers);
        RecyclerViewManager recycler = findViewById(R.id.recyclerView);
        ItemAdapter adapter = new ItemAdapter(recycler);
        recycler.setLayoutManager(RecyclerViewManager.LayoutType.VERTICAL);
        recycler.setAdapter(adapter);
        ItemsViewModel.getInstance(this).getOffers().observe(this, adapter::setItems);
    }
}
