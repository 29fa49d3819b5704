/*
 * Background sign-in: posts a JSON object with user and password to the server address plus
 * "login", reads the "token" field from a successful reply, and stores it under TOKEN_API together
 * with the current time before calling loginFinish. Any other outcome ends in loginFail.
 */
package com.obravia.connect.base.data;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obravia.connect.base.model.Credentials;
import com.obravia.connect.base.store.BitmapStore;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signs in to the AI server; keeps the token it hands out (TOKEN_API) and when (the token update
 * time), then tells the listener, from the background thread.
 */
public class LoginTask extends AsyncTask<Credentials, Void, Void> {
    private final LoginListener listener;

    public LoginTask(Activity activity, LoginListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Credentials... credentials) {
        JsonObject body = new JsonObject();
        // execute must be given at least one Credentials; only the first is read.
        body.addProperty("user", credentials[0].user);
        body.addProperty("password", credentials[0].password);
        Request request = new Request.Builder().url(BitmapStore.getServerUrl() + "login")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        // The try-with-resources closes the response on every path. A non-success status, a failed
        // call or a reply whose token can't be read as a string all fall through to loginFail.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                String token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
                MainApp.getPreferences().edit().putString("TOKEN_API", token).apply();
                PrefsManager.setTokenUpdateTime(System.currentTimeMillis());
                listener.loginFinish();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.loginFail();
        return null;
    }

    public interface LoginListener {
        void loginFail();

        void loginFinish();
    }
}
