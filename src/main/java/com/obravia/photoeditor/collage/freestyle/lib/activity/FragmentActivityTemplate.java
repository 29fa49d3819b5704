/*
 * Base activity that applies a saved app language, forces a fullscreen portrait window with no
 * title, and tracks one progress dialog fragment. The saved language code is read from shared
 * preferences into the static language field, mapped to a Locale cached in appLocale, and written
 * into the Resources configuration in both onCreate and onStart. Both fields are static, so every
 * activity in the process shares the first value resolved until other code resets them.
 * showProcessDialog and dismissProcessDialog share the processDialog field, so at most one dialog
 * is tracked at a time.
 */
package com.obravia.photoeditor.collage.freestyle.lib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obravia.photoeditor.collage.freestyle.R;

import java.util.Locale;

public class FragmentActivityTemplate extends AppCompatActivity {

  /**
   * Serves both as the preferences file name and as the key for the saved language code inside
   * that file.
   */
  public static String PREFS_NAME = "localvalue";
  /**
   * Returned when nothing is saved; it matches none of the codes below, so resolveLocale keeps the
   * locale already in the configuration.
   */
  public static String DEFAULT_LANGUAGE = "defaultvalue";
  public static String LANG_EN = "en";
  public static String LANG_ZH_CN = "zhCN";
  public static String LANG_ZH_TW = "zhTW";
  public static String LANG_RU_RU = "ruRU";
  public static String LANG_FR_FR = "frFR";
  public static String LANG_ES_ES = "esES";
  public static String LANG_PT_BR = "ptBR";
  public static String LANG_DE_DE = "deDE";
  public static String LANG_JA_JP = "jaJP";
  public static String LANG_IT_IT = "itIT";
  public static String LANG_AR_IL = "arIL";
  public static String LANG_KO_KR = "koKR";
  public static String LANG_IN_ID = "inID";
  public static String LANG_TR_TR = "trTR";

  public static Locale appLocale = null;
  public static String language;

  /**
   * Maps the code to a Locale by exact string match, so "ptBR" gives pt_BR, and any unknown code
   * falls back to the context's current locale. language is loaded only while it is null, so
   * preferences saved later are not seen until it is reset to null.
   */
  public static Locale resolveLocale(Context context) {
    Locale locale = null;

    if (language == null) {
      language = readSavedLanguage(context);
    }

    if (language.equals(LANG_EN)) {
      locale = Locale.ENGLISH;
    } else if (language.equals(LANG_ZH_CN)) {
      locale = Locale.CHINA;
    } else if (language.equals(LANG_ZH_TW)) {
      locale = Locale.TRADITIONAL_CHINESE;
    } else if (language.equals(LANG_ES_ES)) {
      locale = new Locale("es", "ES");
    } else if (language.equals(LANG_PT_BR)) {
      locale = new Locale("pt", "BR");
    } else if (language.equals(LANG_FR_FR)) {
      locale = new Locale("fr", "FR");
    } else if (language.equals(LANG_DE_DE)) {
      locale = new Locale("de", "DE");
    } else if (language.equals(LANG_JA_JP)) {
      locale = new Locale("ja", "JP");
    } else if (language.equals(LANG_IT_IT)) {
      locale = new Locale("it", "IT");
    } else if (language.equals(LANG_AR_IL)) {
      locale = new Locale("ar", "IL");
    } else if (language.equals(LANG_KO_KR)) {
      locale = new Locale("ko", "KR");
    } else if (language.equals(LANG_IN_ID)) {
      locale = new Locale("in", "ID");
    } else if (language.equals(LANG_TR_TR)) {
      locale = new Locale("tr", "TR");
    } else if (language.equals(LANG_RU_RU)) {
      locale = new Locale("ru", "RU");
    } else {
      locale = context.getResources().getConfiguration().locale;
    }
    return locale;
  }

  public static String readSavedLanguage(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREFS_NAME,
        DEFAULT_LANGUAGE);
  }

  /**
   * Resolves the locale only while appLocale is null, then sets it on the configuration and pushes
   * it back with updateConfiguration, so resources loaded afterwards from these Resources use that
   * language.
   */
  public static void applyLocale(Context context) {
    if (appLocale == null) {
      appLocale = resolveLocale(context);
    }
    Resources appResources = context.getResources();
    DisplayMetrics metrics = appResources.getDisplayMetrics();
    android.content.res.Configuration appConfiguration = appResources.getConfiguration();
    appConfiguration.locale = appLocale;
    appResources.updateConfiguration(appConfiguration, metrics);
  }

  @Override public void onStart() {
    super.onStart();
    // Applied again on each start, not only at creation, so the chosen locale is written back
    // whenever the activity becomes visible again.
    applyLocale(this);
  }

  @Override
  @SuppressLint("WrongConstant")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs right after super.onCreate, so views inflated later in a subclass's onCreate read their
    // strings in the chosen language.
    applyLocale(this);
    // Window features must be requested before any content is set, so subclasses have to call
    // setContentView only after this method returns.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  public ProcessDialogFragment processDialog;

  /**
   * Replaces any tracked dialog: the old fragment is removed in a back-stack transaction, then a
   * new ProcessDialogFragment gets the localized processing text under the "text" argument that
   * its onCreateDialog reads. Any exception thrown while showing is swallowed silently.
   */
  public void showProcessDialog() {
    try {
      if (processDialog != null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(processDialog);
        transaction.addToBackStack(null);
        transaction.commit();
        processDialog = null;
      }
      if (processDialog == null) {
        processDialog = new ProcessDialogFragment();
        Bundle bundle = new Bundle();
        String text = getResources().getString(R.string.dlg_processing);
        bundle.putString("text", text);
        processDialog.setArguments(bundle);
      }
      processDialog.show(getSupportFragmentManager(), "process");
    } catch (Exception e) {
    }
  }

  /**
   * Dismisses with state loss allowed, so this also works after onSaveInstanceState, then removes
   * the fragment and clears the field. Calling it when no dialog is tracked does nothing.
   */
  public void dismissProcessDialog() {
    try {
      if (processDialog != null) {
        processDialog.dismissAllowingStateLoss();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(processDialog);
        transaction.addToBackStack(null);
        transaction.commit();
        processDialog = null;
      }
    } catch (Exception e) {
    }
  }

  /**
   * Sticky immersive mode hides the status and navigation bars, and the layout flags lay content
   * out as if the bars were absent, so it does not shift when a swipe brings them back.
   */
  public void hideSystemUi() {
    View rootView = getWindow().getDecorView();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }

  /**
   * Back finishes the activity directly. Every key, back included, returns false, and
   * super.onKeyDown is never called, so the base class's default key handling is skipped.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        finish();
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
        return false;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        return false;
      case KeyEvent.KEYCODE_DPAD_DOWN:
        return false;
      case KeyEvent.KEYCODE_DPAD_UP:
        return false;
      default:
        break;
    }
    return false;
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }
}
