/*
 * Finds the device's country through two chained asynchronous HTTP requests and saves it as the
 * country code. fetchIp asks IP_URL for the public address as plain text and, on a non-empty
 * reply, calls lookupCountry. lookupCountry queries LOCATION_API_URL with that address as the ip
 * parameter, parses the JSON reply on the main thread and stores its country_code2 field through
 * PrefsManager. Failures end quietly: nothing is retried and no caller is told, so the stored code
 * stays as it was.
 */
package com.dalrezo.richads.networking.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IpLocator {

    public static String TAG = "LocationFinder";
    /**
     * The two services' addresses: settings that a run can point elsewhere through the system
     * properties iplocator.ip_url and iplocator.location_url.
     */
    public static String IP_URL = System.getProperty("iplocator.ip_url", "https://ipv4.icanhazip.com/");
    public static String LOCATION_API_URL = System.getProperty("iplocator.location_url", "https://api.iplocation.net/");

    public static void lookupCountry(final Context context, String ip) {
        // HttpUrl.get throws IllegalArgumentException when LOCATION_API_URL is not a valid http or
        // https URL, and this happens on the calling thread, before any request is made.
        HttpUrl urlBuilder = HttpUrl.get(LOCATION_API_URL);
        HttpUrl.Builder urlBuilder2 = urlBuilder.newBuilder();
        // addQueryParameter percent-encodes the value, so whatever text fetchIp received is sent
        // as one well-formed ip parameter.
        urlBuilder2.addQueryParameter("ip", ip);
        String url = urlBuilder2.build().toString();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();
        Request request = requestBuilder.build();

        // A new client is created for each call, and enqueue runs the callbacks on one of OkHttp's
        // background threads, not on the main thread.
        OkHttpClient okClient = new OkHttpClient();
        okClient.newCall(request).enqueue(new Callback() {
            // Created together with the callback object, on the thread that calls lookupCountry,
            // and bound to the main looper so that the parsing Runnable below runs on the main
            // thread; context must not be null.
            public Handler handler = new Handler(context.getApplicationContext().getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                String message = "onFailure:1 " + e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, and it can be called only once; it
                // runs here on the background thread because it may block on network reads.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getString throws JSONException when country_code2 is missing,
                                // and the catch swallows it, leaving the old stored code in place;
                                // a value that is present is stored as it is, without any check of
                                // its format.
                                String countryCode = jsonObject.getString("country_code2");
                                PrefsManager.setCountryCode(countryCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (response != null && response.body() != null) {
                    response.close();
                }
            }
        });
    }

    public static void fetchIp(final Context context) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(IP_URL);
        requestBuilder.get();
        Request request = requestBuilder.build();

        OkHttpClient okClient = new OkHttpClient();
        okClient.newCall(request).enqueue(new Callback() {
            private Handler handler = new Handler(context.getApplicationContext().getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                String message = "onFailure:1 " + e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    // trim strips the line break that a plain-text reply may end with before the
                    // address goes into the query, and a blank reply ends the chain here.
                    final String content = response.body().string().trim();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            // Runs on the OkHttp thread; the catch takes, for example, the
                            // IllegalArgumentException from an invalid LOCATION_API_URL, which
                            // stops the lookup.
                            IpLocator.lookupCountry(context, content);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (response != null && response.body() != null) {
                    response.close();
                }
            }
        });
    }
}
