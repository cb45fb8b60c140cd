/*
 * Builds the settings screen from the preference XML and attaches a click handler to each entry.
 * Two entries open ActivityWebView with a link taken from string resources, one opens the licenses
 * screen, two show dialogs through GdprDialogHelper and ConsentManager, one shows an about dialog,
 * and two hand off to AppLinkUtils to share or rate the app. onCreatePreferences loads the
 * hierarchy, and onCreate looks up each entry by key right after super.onCreate, so every key must
 * exist in that XML. When the fragment is shown again after being hidden, it resets the action bar
 * title.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceCategory;

import com.calrovan.project.activity.ActivityLicenses;
import com.calrovan.project.activity.ActivityWebView;
import com.craftblockstudio.mapsforminecraftpe.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Every click handler returns true, which tells the preference framework that the click was
     * handled.
     */
    private boolean openLicenses(Preference preference) {
        startActivity(new Intent(getContext(), ActivityLicenses.class));
        return true;
    }

    private boolean openConfidentialityPolicy(Preference preference) {
        Intent intent = new Intent(getContext(), ActivityWebView.class);
        // ActivityWebView receives the link under the "EXTRA" key, together with the
        // BACK_ACTIVITY_MAIN flag set to true; openUserAgreement sends the same pair with its own
        // link.
        intent.putExtra("EXTRA", getString(R.string.settings_confidentiality_link));
        intent.putExtra("BACK_ACTIVITY_MAIN", true);
        startActivity(intent);
        return true;
    }

    private boolean openUserAgreement(Preference preference) {
        Intent intent = new Intent(getContext(), ActivityWebView.class);
        intent.putExtra("EXTRA", getString(R.string.settings_user_agreement_link));
        intent.putExtra("BACK_ACTIVITY_MAIN", true);
        startActivity(intent);
        return true;
    }

    private boolean showGdprDialog(Preference preference) {
        new GdprDialogHelper(getContext()).show(getActivity(), true, null);
        return true;
    }

    private boolean showCcpaDialog(Preference preference) {
        ConsentManager.getInstance().show(requireActivity());
        return true;
    }

    private boolean showAboutDialog(Preference preference) {
        final String appName = getString(R.string.app_name);
        // The version line joins the settings_aboutus_version label, one space and the package's
        // version name; the message then shows the app name, a blank line and this line.
        final String versionName = getString(R.string.settings_aboutus_version)
                + " " + PackageInfoUtils.getVersionName(requireContext(), requireContext().getPackageName());

        // Skips the dialog when the host activity is finishing, because a dialog cannot attach to
        // a window that is being torn down; the method still returns true.
        if (!requireActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(getResources().getString(R.string.settings_aboutus_header));
            builder.setMessage(appName + "\n\n" + versionName);
            // With a null listener, OK just closes the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
        }
        return true;
    }

    private boolean shareApp(Preference preference) {
        AppLinkUtils.shareApp(requireContext());
        return true;
    }

    private boolean rateApp(Preference preference) {
        AppLinkUtils.rateApp(requireContext());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, which inflates the hierarchy, so every
        // findPreference call below must come after it.
        super.onCreate(savedInstanceState);
        // findPreference returns null for a key that is missing from the XML, and the next call
        // would then throw, so renaming a key here needs the same change in R.xml.preference.
        PreferenceCategory categoryGeneral = findPreference("general");
        // Turning off reserved icon space removes the left indent kept for icons; this is done for
        // each category and preference in turn.
        categoryGeneral.setIconSpaceReserved(false);

        Preference openLicences = findPreference(getString(R.string.settings_key_open_licenses));
        openLicences.setIconSpaceReserved(false);
        openLicences.setOnPreferenceClickListener(this::openLicenses);

        Preference preferenceKeyConfidentiality = findPreference(getString(R.string.settings_confidentiality_key));
        preferenceKeyConfidentiality.setIconSpaceReserved(false);
        preferenceKeyConfidentiality.setOnPreferenceClickListener(this::openConfidentialityPolicy);

        Preference preferenceKeyUserAgreement = findPreference(getString(R.string.settings_user_agreement_key));
        preferenceKeyUserAgreement.setIconSpaceReserved(false);
        preferenceKeyUserAgreement.setOnPreferenceClickListener(this::openUserAgreement);

        Preference preferenceKeyGdpr = findPreference(getString(R.string.settings_gdrp_key));
        preferenceKeyGdpr.setIconSpaceReserved(false);
        preferenceKeyGdpr.setOnPreferenceClickListener(this::showGdprDialog);

        Preference preferenceKeyCcpa = findPreference(getString(R.string.settings_ccpa_key));
        preferenceKeyCcpa.setIconSpaceReserved(false);
        preferenceKeyCcpa.setOnPreferenceClickListener(this::showCcpaDialog);

        // Keys in this second group are literal strings, while the first group's keys come from
        // string resources.
        PreferenceCategory categoryOther = findPreference("other");
        categoryOther.setIconSpaceReserved(false);

        Preference preferenceKeyAbout = findPreference("about");
        preferenceKeyAbout.setIconSpaceReserved(false);
        preferenceKeyAbout.setOnPreferenceClickListener(this::showAboutDialog);

        Preference preferenceKeyShare = findPreference("share");
        preferenceKeyShare.setIconSpaceReserved(false);
        preferenceKeyShare.setOnPreferenceClickListener(this::shareApp);

        Preference preferenceKeyRate = findPreference("rate");
        preferenceKeyRate.setIconSpaceReserved(false);
        preferenceKeyRate.setOnPreferenceClickListener(this::rateApp);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible and still has an activity; being hidden
        // leaves the title as it is.
        if (!hidden && getActivity() != null) {
            // The host activity must be an AppCompatActivity, or this cast throws.
            ActionBar actionBarHandler = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBarHandler != null) {
                actionBarHandler.setTitle(getString(R.string.settings));
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Inflates R.xml.preference, rooted at rootKey when one is given; this XML supplies every
        // key that onCreate looks up.
        setPreferencesFromResource(R.xml.preference, rootKey);
    }
}
