package com.calrovan.project.activity;

import unnamed.BaseActivity;

/**
 * Placeholder so that ShopFragment compiles on this branch; the lead's ActivityMain replaces it.
 */
public class ActivityMain extends BaseActivity {
}
