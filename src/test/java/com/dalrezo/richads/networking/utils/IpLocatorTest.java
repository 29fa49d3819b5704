package com.dalrezo.richads.networking.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class IpLocatorTest {
    private final String defaultIpUrl = IpLocator.IP_URL;
    private final String defaultLocationUrl = IpLocator.LOCATION_API_URL;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(Path.of("stubs/localserver/data.json"), 0);
    }

    @After
    public void tearDown() {
        server.stop();
        IpLocator.IP_URL = defaultIpUrl;
        IpLocator.LOCATION_API_URL = defaultLocationUrl;
    }

    /**
     * Runs the main thread's work until the country is stored, or ten seconds pass.
     */
    private String awaitCountry() throws InterruptedException {
        for (int i = 0; i < 200 && PrefsManager.getCountryCode().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return PrefsManager.getCountryCode();
    }

    @Test
    public void theAppsStartStoresTheCountryOfItsAddress() throws Exception {
        IpLocator.IP_URL = server.url() + "ip/";
        IpLocator.LOCATION_API_URL = server.url() + "country/";

        // The app starts: its Application starts the look-up (IpLocator.fetchIp).
        RuntimeEnvironment.getApplication().onCreate();

        // The stand-in sees this machine's address, 127.0.0.1, which its data places in "US".
        assertEquals("US", awaitCountry());
    }
}
