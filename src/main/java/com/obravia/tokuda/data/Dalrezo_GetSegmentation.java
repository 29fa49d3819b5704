/*
 * Runs an object search on one picture file away from the main thread. doInBackground posts the
 * file as a multipart PNG to the server's segmentation path, with a bearer token, both taken from
 * BitmapStore. It then parses the reply's "results" field into Result objects. A reply that is not
 * a success, any exception, or a missing field gives null. onPostExecute sends null to
 * segmentationFail and a list to segmentationSuccess, together with the path.
 */
package com.obravia.tokuda.data;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obravia.connect.base.store.BitmapStore;
import com.obravia.tokuda.model.Result;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the AI server for the objects in a picture file: uploads it and reads back each object's
 * mask, box and class. Answers on the main thread.
 */
public class Dalrezo_GetSegmentation extends AsyncTask<String, Void, ArrayList<Result>> {
    private final GetBitmapSketchCallBack callBack;
    /**
     * Set in the background step so that the success callback can say which file the results
     * belong to.
     */
    private String imagePath;

    public Dalrezo_GetSegmentation(GetBitmapSketchCallBack callBack, Context context) {
        this.callBack = callBack;
    }

    @Override
    protected ArrayList<Result> doInBackground(String... paths) {
        imagePath = paths[0];
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "image.png", RequestBody.create(new File(imagePath), MediaType.get("image/png")))
                .build();
        Request request = new Request.Builder().url(BitmapStore.getServerUrl() + "segmentation")
                .header("Authorization", "Bearer " + BitmapStore.getToken()).post(body).build();
        // try-with-resources closes the response, and its body, on every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
                // If "results" is absent, Gson returns null here, which reports as a failure.
                return new Gson().fromJson(answer.get("results"), new TypeToken<ArrayList<Result>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Network, parse and file errors end up here and fall through to null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Result> results) {
        if (results == null) {
            callBack.segmentationFail();
        } else {
            callBack.segmentationSuccess(results, imagePath);
        }
    }

    public interface GetBitmapSketchCallBack {
        void segmentationFail();

        void segmentationSuccess(ArrayList<Result> results, String path);
    }
}
