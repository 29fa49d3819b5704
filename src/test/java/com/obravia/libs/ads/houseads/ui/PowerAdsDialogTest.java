/*
 * Checks the more-apps dialog end to end. House ads are loaded from a local stub server whose
 * address replaces the shared base URL. The dialog is then shown in a bare activity, and its list
 * must hold three rows. Tapping the first row must start a view intent on the store link followed
 * by that app's package. The test changes two pieces of global state, the base URL and the static
 * ad holder, and tearDown restores both so later tests start clean.
 */
package com.obravia.libs.ads.houseads.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.houseads.HouseAdsLoader;
import com.obravia.libs.ads.houseads.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PowerAdsDialogTest {
    /**
     * Captured when the test instance is created, before the test swaps in the stub server's
     * address, so tearDown can put the original back.
     */
    private final String defaultBaseUrl = MainApp.baseUrl;

    @After
    public void tearDown() {
        MainApp.baseUrl = defaultBaseUrl;
        // The loaded ads sit in a static holder that outlives the test; clearing it keeps other
        // tests from seeing these three entries.
        HouseAdsHolder.ads.clear();
    }

    @Test
    public void listsTheLoadedAppsAndATapOpensTheStorePage() throws Exception {
        // As on a device, where Picasso's provider starts with the app.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Port 0 lets the server pick any free port; url() reports the one it chose.
        LocalServer server = new LocalServer(Path.of("stubs/localserver/data.json"), 0);
        MainApp.baseUrl = server.url();
        CountDownLatch loaded = new CountDownLatch(1);
        // onError is left empty, so a failed load only shows up later, when the row count
        // assertion fails.
        HouseAdsLoader.loadData(activity, true, new HouseAdsListener() {
            @Override
            public void onSuccess() {
                loaded.countDown();
            }

            @Override
            public void onError() {
            }
        });
        // Waits up to twenty seconds and ignores the result, so a timeout carries on and fails at
        // the assertions rather than here.
        loaded.await(20, TimeUnit.SECONDS);
        // Stopped once the data is loaded, so the dialog must draw its rows from the holder, not
        // from the network.
        server.stop();

        // The device has a browser and no app that opens a bare package name.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, web);

        PowerAdsDialog dialog = new PowerAdsDialog();
        dialog.show(activity.getSupportFragmentManager(), "more_apps");
        // Runs the fragment transaction queued on the main thread so the dialog's view exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getView().findViewById(R.id.rv_list_ads);
        assertEquals(3, list.getChildCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_ad_name);
        assertEquals("Collage Maker", firstName.getText().toString());

        list.getChildAt(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Expects the store link resource followed directly by the package name, with no separator
        // added.
        assertEquals(activity.getString(R.string.powerads_link_googleplay) + "com.example.collagemaker", opened.getDataString());
    }
}
