package com.obravia.photoeditor.collage.freestyle.common.resource;

import android.content.res.AssetManager;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * Resource backed by a JSON file in assets; json stays null until loadAsset succeeds.
 */
public class JsonAssetRes extends Res {
    public String assetName;
    
    public JSONObject json;

    public void setIndex(int index) {
    }

    
    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public JSONObject getJson() {
        return json;
    }

    //读取assets中的json文件
    public void loadAsset() {
        if (assetName == null || assetName == "") return;

        // Relies on context inherited from Res, which must be set before this call.
        AssetManager assetManager = context.getAssets();

        try {
            StringBuilder responseStrBuilder = new StringBuilder();


            try (BufferedReader streamReader = new BufferedReader(new InputStreamReader(assetManager.open(assetName)), 4096)) {
            String line = null;
            // Line breaks are dropped while reading; JSON treats them as whitespace, so parsing is
            // unchanged.
            while ((line = streamReader.readLine()) != null) {
                responseStrBuilder.append(line);
            }
            }

            json = new JSONObject(responseStrBuilder.toString());
            
        } catch (Exception e) {
            // On a read or parse failure, json keeps its previous value, which is null if never
            // loaded.
            e.printStackTrace();
        }
    } 
}
