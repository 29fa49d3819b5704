/*
 * These tests run HouseAdsLoader.loadData against a LocalServer that serves
 * stubs/localserver/data.json, with MainApp.baseUrl pointed at it. The listener puts each outcome
 * into a queue, and load waits on that queue for the result. The tests check three things: apps
 * already installed on the device are left out; a copy saved in AdsPreferences serves when it is
 * under a day old and is fetched again when older; and an unreachable server or a missing network
 * reports an error. HouseAdsHolder.ads is static, so it is cleared before and after each test.
 */
package com.dalrezo.richads.networking.houseads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.dalrezo.richads.networking.ads.AdsPreferences;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.obravia.libs.ads.houseads.bean.AdBean;
import com.obravia.libs.ads.houseads.ui.HouseAdsHolder;
import com.obravia.libs.ads.houseads.ui.HouseAdsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A blocking queue lets the test thread wait for an outcome even if the listener is called on
     * another thread.
     */
    private final LinkedBlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
    private final HouseAdsListener listener = new HouseAdsListener() {
        @Override
        public void onSuccess() {
            outcomes.add("success");
        }

        @Override
        public void onError() {
            outcomes.add("error");
        }
    };
    private LocalServer server;
    /**
     * Read when the test object is built, so tearDown can put back the address that other code
     * uses.
     */
    private final String defaultBaseUrl = MainApp.baseUrl;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; url() then gives the address the loader
        // should use.
        server = new LocalServer(Path.of("stubs/localserver/data.json"), 0);
        MainApp.baseUrl = server.url();
        HouseAdsHolder.ads.clear();
    }

    @After
    public void tearDown() {
        server.stop();
        MainApp.baseUrl = defaultBaseUrl;
        HouseAdsHolder.ads.clear();
    }

    private String load(boolean forceUpdate) throws InterruptedException {
        HouseAdsLoader.loadData(app, forceUpdate, listener);
        // poll returns null after 20 seconds with no outcome, so a silent loader fails the
        // assertion rather than hanging the test.
        return outcomes.poll(20, TimeUnit.SECONDS);
    }

    private List<String> heldPackages() {
        List<String> packages = new ArrayList<>();
        for (AdBean bean : HouseAdsHolder.ads) {
            packages.add(bean.getPackageName());
        }
        return packages;
    }

    @Test
    public void fetchesLeavesOutInstalledAppsThenServesTheCopyWithinADay() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.cartoonface";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // With this package registered as installed, the loader is expected to drop its ad.
        shadowOf(app.getPackageManager()).installPackage(installed);

        assertEquals("success", load(true));
        // The list keeps the server's order, with cartoonface removed because it is installed; the
        // next test shows the full order collagemaker, cartoonface, textart.
        assertEquals(List.of("com.example.collagemaker", "com.example.textart"), heldPackages());
        assertEquals("Collage Maker", HouseAdsHolder.ads.get(0).getName());

        // With the server gone, the copy kept in the preferences still serves.
        server.stop();
        HouseAdsHolder.ads.clear();
        // forceUpdate is false and the server is down, so success can only come from the copy the
        // first load saved.
        assertEquals("success", load(false));
        assertEquals(List.of("com.example.collagemaker", "com.example.textart"), heldPackages());
    }

    @Test
    public void aCopyOlderThanADayIsFetchedAgain() throws Exception {
        AdsPreferences.getInstance().putString(AppConstants.prefAllHouseAd, "[{\"packageName\":\"com.example.old\"}]");
        // The saved time is 25 hours old, past a one-day limit, so even without forceUpdate the
        // loader fetches again; the old entry is replaced by the server's three.
        AdsPreferences.getInstance().putLong(AppConstants.currentTimeHouseAd, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));

        assertEquals("success", load(false));
        assertEquals(List.of("com.example.collagemaker", "com.example.cartoonface", "com.example.textart"), heldPackages());
    }

    @Test
    public void anUnreachableServerOrNoNetworkIsAnError() throws Exception {
        server.stop();
        // With the server stopped the request cannot connect, which must be reported through
        // onError.
        assertEquals("error", load(true));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("error", load(true));
        // Neither failure may leave ads in the holder.
        assertTrue(HouseAdsHolder.ads.isEmpty());
    }
}
