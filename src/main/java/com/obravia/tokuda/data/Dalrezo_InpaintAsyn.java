/*
 * Runs one fill-in request away from the main thread. doInBackground posts the picture and the
 * mask, both as multipart PNGs, to the server's inpaint path, with a bearer token, both taken from
 * BitmapStore. It returns the reply's "image" string. A reply that is not a success, any
 * exception, or a missing field gives null. onPostExecute sends null to inpaintFail and a string
 * to inpaintSucess, together with the picture's path.
 */
package com.obravia.tokuda.data;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonParser;
import com.obravia.connect.base.store.BitmapStore;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the AI server to fill the masked part of a picture: uploads the picture file and the mask
 * file and reads back the filled picture (base64). Answers on the main thread.
 */
public class Dalrezo_InpaintAsyn extends AsyncTask<String, Void, String> {
    private final GetBitmapInpaintCallback callback;
    private String imagePath;

    public Dalrezo_InpaintAsyn(GetBitmapInpaintCallback callback, String maskPath, Context context) {
        this.callback = callback;
    }

    /**
     * paths: the picture file, then the mask file.
     */
    @Override
    protected String doInBackground(String... paths) {
        // Only the picture's path is kept for the callback, not the mask's.
        imagePath = paths[0];
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "image.png", RequestBody.create(new File(paths[0]), MediaType.get("image/png")))
                .addFormDataPart("mask", "mask.png", RequestBody.create(new File(paths[1]), MediaType.get("image/png")))
                .build();
        Request request = new Request.Builder().url(BitmapStore.getServerUrl() + "inpaint")
                .header("Authorization", "Bearer " + BitmapStore.getToken()).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                // A missing "image" field throws inside the try, is caught below, and reports as a
                // failure.
                return JsonParser.parseString(response.body().string()).getAsJsonObject().get("image").getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String base64) {
        if (base64 == null) {
            callback.inpaintFail();
        } else {
            // The string is passed on as it came, still base64, for the callback to decode.
            callback.inpaintSucess(base64, imagePath);
        }
    }

    public interface GetBitmapInpaintCallback {
        void inpaintFail();

        void inpaintSucess(String base64, String path);
    }
}
