/*
 * Shows the licences text as a padded, scrollable page under the licences title, with the views
 * built in code rather than from a layout resource.
 */
package com.calrovan.project.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.craftblockstudio.mapsforminecraftpe.R;

import unnamed.BaseActivity;

/**
 * The open-source licences of the libraries the app uses.
 */
public class ActivityLicenses extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_open_licenses);
        TextView text = new TextView(this);
        // The 16 dp padding is converted to pixels with the screen density: at density 2.0 it is
        // 32 px, at 1.5 it is 24 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.licenses);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
