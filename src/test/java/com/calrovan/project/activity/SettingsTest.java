/*
 * Robolectric tests of each settings preference, reached through the "settings" fragment that
 * ActivityMain shows. A click either starts an activity, which the test then builds and inspects,
 * or opens a dialog whose buttons are pressed. The test then checks loaded URLs, the saved consent
 * answers, the about text and the share and rate intents.
 */
package com.calrovan.project.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.craftblockstudio.mapsforminecraftpe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SettingsFragment;

/**
 * Each preference of the settings screen, as ActivityMain shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();

    /**
     * Clicks a preference by key and returns the next activity started, which is null when the
     * preference starts none.
     */
    private Intent click(String key) {
        ((SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings")).findPreference(key).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The click's result is ignored here, since these preferences answer with a dialog.
     */
    private AlertDialog clickForDialog(String key) {
        click(key);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void licencesShowTheirText() {
        Intent intent = click(activity.getString(R.string.settings_key_open_licenses));
        // The licences screen's first content child is a scroll view, and its first child holds
        // the licence text.
        ActivityLicenses licences = Robolectric.buildActivity(ActivityLicenses.class, intent).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("Apache License 2.0"));
    }

    @Test
    public void policyAndAgreementLoadTheirLinksAndBackReturnsToMain() {
        // Each pair is a preference key and the URL its web screen must load.
        String[][] pages = {{activity.getString(R.string.settings_confidentiality_key), "https://example.com/privacy"},
                {activity.getString(R.string.settings_user_agreement_key), "https://example.com/terms"}};
        for (String[] page : pages) {
            ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, click(page[0])).setup().get();
            WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(page[1], shadowOf(view).getLastLoadedUrl());
            // Back from a web page starts ActivityMain and finishes the web screen.
            web.onBackPressed();
            assertEquals(ActivityMain.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void gdprAndCcpaKeepTheAnswerGiven() {
        // GDPR is declined and CCPA is accepted.
        clickForDialog(activity.getString(R.string.settings_gdrp_key)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        clickForDialog(activity.getString(R.string.settings_ccpa_key)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The defaults passed are the opposite of the expected answers, so an answer that was
        // never written fails the check.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("gdpr_personalised", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ccpa_do_not_sell", false));
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        AlertDialog about = clickForDialog("about");
        assertEquals("Block Maps\n\nVersion 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareAndRateStartTheirIntents() {
        Intent share = click("share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        assertEquals("market://details?id=" + activity.getPackageName(), click("rate").getDataString());
    }

    @Test
    public void reshownSettingsTitleTheActionBar() {
        // Settings is shown again after help, so the title has to be reset on each show and not
        // only the first time.
        activity.show("help");
        activity.show("settings");
        assertEquals(activity.getString(R.string.settings), activity.getSupportActionBar().getTitle());
    }
}
