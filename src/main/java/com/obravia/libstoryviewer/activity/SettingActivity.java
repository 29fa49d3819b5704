/*
 * Settings screen built on SettingActivityBase. It offers a feedback row backed by PrefsManager
 * and FeedbackDialog, share and store links built from a store URL, and privacy and terms pages
 * opened in WebViewActivity. It also has premium entry points that open PremiumMemberActivity, and
 * a language spinner. Premium status, read in initViews, switches between upsell views and an
 * ad-free item. onResume records the current language. A spinner choice stores a new language
 * through LocaleHelper and, if it differs from that record, restarts the app from PicShotSplash.
 */
package com.obravia.libstoryviewer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.baseapp.activity.SettingActivityBase;
import com.obravia.libappglobal.utils.LocaleHelper;
import com.obravia.libstoryviewer.R;
import com.obravia.libstoryviewer.utils.LanguageItem;
import com.obravia.libstoryviewer.utils.LanguageUtils;
import com.bramerel.editor.picshotpro.PicShotSplash;

import java.util.Locale;

public class SettingActivity extends SettingActivityBase {
    TextView versionText;
    TextView packageText;
    TableRow premiumRow;
    private ConstraintLayout premiumBanner;
    private ConstraintLayout adFreeLayout;
    /**
     * Set at the end of initViews; both the open-store and share branches of onClick read it.
     */
    String storeUrl;
    private Spinner languageSpinner;
    /**
     * Baseline for the spinner's restart check, refreshed in each onResume from LocaleHelper.
     */
    private String currentLanguage;

    @Override
    public void initViews() {
        languageSpinner = findViewById(R.id.spinner_language);

        findViewAndSetClick(R.id.btn_submit_feedback, this);
        findViewAndSetClick(R.id.tv_share_app, this);
        findViewAndSetClick(R.id.tv_privacy_policy, this);
        findViewAndSetClick(R.id.tv_terms_of_service, this);
        findViewAndSetClick(R.id.itemShareRate, this);

        versionText = findViewById(R.id.text_view_version);
        packageText = findViewById(R.id.text_view_package);
        premiumRow = (TableRow) findViewAndSetClick(R.id.row_premium, this);

        premiumBanner = (ConstraintLayout) findViewAndSetClick(R.id.layout_banner_premium, this);
        adFreeLayout = findViewById(R.id.itemAdFree);

        findViewAndSetClick(R.id.btnBackSetting, this);

        // Shows the saved feedback text; showFeedbackDialog's dismiss listener rewrites this same
        // view after each dialog closes.
        TextView feedbackContent = findViewById(R.id.tv_feedback_content);
        String title =  PrefsManager.getFeedback();
        feedbackContent.setText(title);
        setupLanguageSpinner();
        if (PrefsManager.isPremiumUser()) {
            premiumRow.setVisibility(View.GONE);
        }

        // Premium users get the upsell row and banner hidden and the ad-free item shown; everyone
        // else gets the opposite.
        if (PrefsManager.isPremiumUser()) {
            premiumRow.setVisibility(View.GONE);
            premiumBanner.setVisibility(View.GONE);
            adFreeLayout.setVisibility(View.VISIBLE);
        } else {
            premiumRow.setVisibility(View.VISIBLE);
            premiumBanner.setVisibility(View.VISIBLE);
            adFreeLayout.setVisibility(View.GONE);
        }

        // The website string and package name are joined with no separator, so the website string
        // must end exactly where the package name belongs.
        storeUrl = getString(R.string.website) + getPackageName();
    }

    private void openPremiumActivity() {
        Intent basePremiumMember = new Intent();
        basePremiumMember.setClass(this, PremiumMemberActivity.class);
        startActivity(basePremiumMember);
    }

    private void restartApp() {
        // NEW_TASK with CLEAR_TASK launches the splash in a fresh task, and finishAffinity closes
        // this activity and those below it in the task. Every screen is therefore rebuilt and
        // picks up the newly stored language.
        Intent intent = new Intent(this, PicShotSplash.class); //Choose Start Activity here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }


    private void openPremium() {
        openPremiumActivity();
    }


    // --------------------------------------------------------------------
    // FEEDBACK
    // --------------------------------------------------------------------
    private void showFeedbackDialog() {
        // The window width is set after construction, when the content view already exists, and
        // before show().
        FeedbackDialog feedbackDialog = new FeedbackDialog(this);
        feedbackDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener runs on both submit and cancel. It rereads PrefsManager, so the row shows
        // the new text after submit and the unchanged text after cancel.
        feedbackDialog.setOnDismissListener(dialog -> ((TextView) findViewById(R.id.tv_feedback_content)).setText(PrefsManager.getFeedback()));
        feedbackDialog.show();
    }

    private void setupLanguageSpinner() {
        LanguageItem[] languageItems = LanguageUtils.getLanguageItems();


        // Tạo adapter cho spinner
        ArrayAdapter<LanguageItem> adapter = new ArrayAdapter<>(this, R.layout.lib_stories_spiner_item, languageItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);

        String language = LocaleHelper.getLanguage(this);

        String TAG = "selectLanguage: " + language;


        // Maps the stored language code to a spinner position, e.g. "ko" selects position 3. This
        // order must match both LanguageUtils.getLanguageItems and the position chain in
        // onItemSelected. An unlisted code sets nothing, so the spinner stays on its default item.
        switch (language)
        {
            case "en": languageSpinner.setSelection(0);
                break;
            case "vi": languageSpinner.setSelection(1);
                break;
            case "zh": languageSpinner.setSelection(2);
                break;
            case "ko": languageSpinner.setSelection(3);
                break;
            case "ja": languageSpinner.setSelection(4);
                break;
            case "hi": languageSpinner.setSelection(5);
                break;
            case "fr": languageSpinner.setSelection(6);
                break;
            case "de": languageSpinner.setSelection(7);
                break;
            case "es": languageSpinner.setSelection(8);
                break;
            case "ru": languageSpinner.setSelection(9);
                break;
            case "ar": languageSpinner.setSelection(10);
                break;
            case "pt": languageSpinner.setSelection(11);
                break;
            case "id": languageSpinner.setSelection(12);
                break;
            case "ur": languageSpinner.setSelection(13);
                break;
            case "sw": languageSpinner.setSelection(14);
                break;
            case "tr": languageSpinner.setSelection(15);
                break;
            case "pa": languageSpinner.setSelection(16);
                break;
            case "ms": languageSpinner.setSelection(17);
                break;
            case "it": languageSpinner.setSelection(18);
                break;
            case "th": languageSpinner.setSelection(19);
                break;
        }

        // Recorded so the listener can tell the spinner's own first report of this selection from
        // a user choice.
        final int initialPosition = languageSpinner.getSelectedItemPosition();

        // The listener is attached after the initial setSelection. The spinner's first report of
        // that selection is ignored, so the app does not restart.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean initialReport = true;

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the very first callback is checked. It is skipped only if it reports
                // initialPosition; a different first position is treated as a user choice.
                if (initialReport) {
                    initialReport = false;
                    if (position == initialPosition) {
                        return;
                    }
                }

                // Positions 0–19 map to codes in the same order as the switch above; any other
                // position stores nothing.
                if (position == 1) {
                    LocaleHelper.setLanguage(SettingActivity.this, "vi");


                } else if (position == 0){
                    LocaleHelper.setLanguage(SettingActivity.this, "en");

                } else if (position == 2) {
                    LocaleHelper.setLanguage(SettingActivity.this, "zh");
                } else if (position == 3) {
                    LocaleHelper.setLanguage(SettingActivity.this, "ko");
                } else if (position == 4) {
                    LocaleHelper.setLanguage(SettingActivity.this, "ja");
                } else if (position == 5) {
                    LocaleHelper.setLanguage(SettingActivity.this, "hi");
                } else if (position == 6) {
                    LocaleHelper.setLanguage(getBaseContext(), "fr");
                } else if (position == 7) {
                    LocaleHelper.setLanguage(getBaseContext(), "de");
                } else if (position == 8) {
                    LocaleHelper.setLanguage(getBaseContext(), "es");
                } else if (position == 9) {
                    LocaleHelper.setLanguage(getBaseContext(), "ru");
                } else if (position == 10) {
                    LocaleHelper.setLanguage(getBaseContext(), "ar");
                } else if (position == 11) {
                    LocaleHelper.setLanguage(getBaseContext(), "pt");
                } else if (position == 12) {
                    LocaleHelper.setLanguage(getBaseContext(), "id");
                } else if (position == 13) {
                    LocaleHelper.setLanguage(getBaseContext(), "ur");
                } else if (position == 14) {
                    LocaleHelper.setLanguage(getBaseContext(), "sw");
                } else if (position == 15) {
                    LocaleHelper.setLanguage(getBaseContext(), "tr");
                } else if (position == 16) {
                    LocaleHelper.setLanguage(getBaseContext(), "pa");
                } else if (position == 17) {
                    LocaleHelper.setLanguage(getBaseContext(), "ms");
                } else if (position == 18) {
                    LocaleHelper.setLanguage(getBaseContext(), "it");
                } else if (position == 19) {
                    LocaleHelper.setLanguage(getBaseContext(), "th");
                }

                String TAG = "onItemSelected: " + LocaleHelper.getLanguage(SettingActivity.this);


                // The app restarts only when the stored language now differs from the one captured
                // in onResume. For example, with currentLanguage "en", choosing position 4 stores
                // "ja" and restarts. Choosing the current language again stores the same code and
                // does nothing.
                if (!currentLanguage.equals(LocaleHelper.getLanguage(SettingActivity.this))) {
                    restartApp();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sends the URL as plain text through a chooser titled "Share".
     */
    private void shareText(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit_feedback) {
            showFeedbackDialog();
        } else if (id == R.id.tv_share_app) {
            // The share-app row opens the store URL in a viewer; the share-rate item instead sends
            // the same URL as text through shareText.
            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
            startActivity(browserIntent1);
        } else if (id == R.id.tv_privacy_policy) {
            // The asset URL travels under the "LOAD_WEB_SERVICE" key; WebViewActivity loads only
            // these two exact URLs.
            String url = "file:///android_asset/pol.html";
            openWebView("LOAD_WEB_SERVICE", url);

        } else if (id == R.id.tv_terms_of_service) {
            String url1 = "file:///android_asset/tos.html";
            openWebView("LOAD_WEB_SERVICE", url1);
        } else if (id == R.id.row_premium) {
            openPremium();
        } else if (id == R.id.itemShareRate) {
            shareText(storeUrl);
        } else if (id == R.id.layout_banner_premium) {
            openPremiumActivity();
        }

        else if (id  == R.id.btnBackSetting) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Locale locale = getResources().getConfiguration().locale;
        // Reset on every resume, so the restart check compares against the language in force when
        // this screen last came to the foreground.
        currentLanguage = LocaleHelper.getLanguage(this);
        String TAG = "onResume: " + locale.getLanguage();
    }

    public void openWebView(String name, String webUrl) {
        // The name argument becomes the extra's key, so callers must pass the key WebViewActivity
        // reads.
        Intent webIntent = new Intent(this, WebViewActivity.class);
        webIntent.putExtra(name, webUrl);
        startActivity(webIntent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.lib_stories_activity_setting_app;
    }
}
