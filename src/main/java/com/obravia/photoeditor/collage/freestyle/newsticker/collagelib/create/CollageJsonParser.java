/*
 * Reads a collage template's JSON and replays it as a series of LayoutCallback calls, keeping no
 * state of its own. parseCollage takes the "data" object and first reports the global options,
 * read from "puzzle_extras" or built as a default set. It then walks the optional line, sticker,
 * control and binding arrays plus the required "rect" array in a fixed order, turning each entry's
 * "position" into an android Rect. Optional keys that are absent or JSON null fall back to
 * defaults. A JSONException stops the walk where it occurs, and callback calls already made are
 * not undone.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import android.graphics.Rect;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ToolOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollageJsonParser {
    /**
     * Callbacks arrive in this order: onPuzzleSettings, addPublicLine, addPrivateLine,
     * addRectLayout, addSticker, addHorizontalControl, addVerticalControl, addTiltControl,
     * addHorizontalBinding, addVerticalBinding. A receiver that resolves binding rect names can
     * therefore count on every rect having been reported first.
     */
    public void parseCollage(JSONObject json, LayoutCallback callback) {

        ToolOptions options ;
        String name;


        JSONObject object;

        // Reallocated for each entry, so one entry's coordinates never carry over into the next.
        int bounds[];


        try {

            // If "data" is missing, getJSONObject throws and the catch below ends the method
            // before any callback is made.
            JSONObject data = json.getJSONObject("data");

            // isNull is true both for an absent key and for an explicit JSON null, so either form
            // takes the default branch.
            if(!data.isNull("puzzle_extras")){
                object = data.getJSONObject("puzzle_extras");
                boolean blurBackground;
                if(!object.isNull("blur_background")){
                    blurBackground = object.getBoolean("blur_background");

                }else {
                    blurBackground = false;
                }
                int Number;
                if(!object.isNull("blur_image_number")){
                    Number = object.getInt("blur_image_number");

                }else {
                    // An absent blur_image_number becomes level 0.
                    Number = 0;
                }
                boolean Circular;
                if(!object.isNull("circular")){
                    Circular = object.getBoolean("circular");

                }else {
                    Circular = false;
                }

                boolean imageBackground;
                if(!object.isNull("isImageBackground")){
                    imageBackground = object.getBoolean("isImageBackground");

                }else {
                    imageBackground = false;
                }

                String ImageName;
                if(!object.isNull("imageName")){
                    ImageName = object.getString("imageName");

                }else {
                    ImageName = "";
                }

                boolean Bordered;
                if(!object.isNull("shadowSelected")){
                    Bordered = object.getBoolean("shadowSelected");

                }else {
                    Bordered = false;
                }

                boolean maskWithImage;
                if(!object.isNull("isMaskImage")){
                    maskWithImage = object.getBoolean("isMaskImage");

                }else {
                    maskWithImage = false;
                }

                String maskImagePath;
                // The mask path is read only when the mask flag came out true; otherwise it stays
                // an empty path.
                if(maskWithImage && !object.isNull("isMaskImage")){
                    maskImagePath = object.getString("maskImagePath");

                }else {
                    maskImagePath = "";
                }

                boolean Shadowed;
                if(!object.isNull("isoverlap")){
                    Shadowed = object.getBoolean("isoverlap");

                }else {
                    Shadowed = false;
                }

                float Margin;
                if(!object.isNull("scaleWH")){
                    Margin = (float) object.getDouble("scaleWH");

                }else {
                    // An absent scaleWH gives a margin of 1f; a JSON value of 0.8 is narrowed to
                    // 0.8f.
                    Margin = 1f;
                }

                // Keys map to setters by position: blur_background to setEnabled,
                // blur_image_number to setLevel, circular to setCacheable, isImageBackground to
                // setFlagged, isMaskImage to setRounded, shadowSelected to setBordered, isoverlap
                // to setShadowed, scaleWH to setMargin.
                options = new ToolOptions();
                options.setEnabled(blurBackground);
                options.setLevel(Number);
                options.setCacheable(Circular);
                options.setFlagged(imageBackground);
                options.setRounded(maskWithImage);
                options.setBordered(Bordered);
                options.setShadowed(Shadowed);
                options.setMargin(Margin);
                // Name and description are set only when their flag is true, so otherwise they
                // keep whatever ToolOptions starts with.
                if (imageBackground) {
                    options.setName(ImageName);
                }
                if (maskWithImage) {
                    options.setDescription(maskImagePath);
                }

                callback.onPuzzleSettings(options);
            }else {
                // Even without puzzle_extras a fresh ToolOptions with only setBordered(false) is
                // reported, so onPuzzleSettings fires once whenever "data" is read.
                options = new ToolOptions();
                options.setBordered(false);

                callback.onPuzzleSettings(options);
            }



            if(!data.isNull("public_lines")){
                JSONArray publicLines = data.getJSONArray("public_lines");
                for(int p = 0 ;p < publicLines.length(); p++) {

                    JSONObject publicLineObj = publicLines.getJSONObject(p);
                    // "name" and "position" are required in every entry; if either is missing it
                    // throws, which aborts this entry and every later section.
                    name = publicLineObj.getString("name");


                    JSONArray lineArray = publicLineObj.getJSONArray("position");
                    // Values go to Rect(left, top, right, bottom) in order, so [0, 0, 100, 50]
                    // becomes Rect(0, 0, 100, 50); a shorter array leaves the trailing coordinates
                    // at 0.
                    bounds = new int[4];
                    for (int i = 0; i < lineArray.length(); i++) {
                        bounds[i] = lineArray.getInt(i);
                    }


                    boolean Yborder;
                    if(!publicLineObj.isNull("border_from_y")){
                        Yborder = publicLineObj.getBoolean("border_from_y");

                    }else {
                        Yborder = false;
                    }

                    int Amin;
                    if(!publicLineObj.isNull("border_min")){
                        Amin = publicLineObj.getInt("border_min");

                    }else {
                        // An absent border_min or border_max becomes -1, which the callback's
                        // float parameters receive as -1.0f.
                        Amin = -1;
                    }

                    int AMax;
                    if(!publicLineObj.isNull("border_max")){
                        AMax = publicLineObj.getInt("border_max");

                    }else{
                        AMax=-1;

                    }


                    callback.addPublicLine(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]),
                            Yborder, Amin, AMax);

                }

            }


            // Private lines carry only a name and a position, with no border settings.
            if(!data.isNull("private_lines")){

                JSONArray privatePublicLines = data.getJSONArray("private_lines");
                for(int p = 0 ;p < privatePublicLines.length(); p++) {

                    JSONObject privateLineObj = privatePublicLines.getJSONObject(p);

                    name = privateLineObj.getString("name");


                    JSONArray lineArray1 = privateLineObj.getJSONArray("position");
                    bounds = new int[4];
                    for (int i = 0; i < lineArray1.length(); i++) {
                        bounds[i] = lineArray1.getInt(i);
                    }

                    callback.addPrivateLine(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]));


                }
            }


            // Unlike the other sections, "rect" has no isNull guard, so a template without it
            // throws here and no rects, stickers, controls or bindings are reported.
            JSONArray rectArray = data.getJSONArray("rect");


            for(int r = 0 ;r < rectArray.length(); r++){
                ViewConfig rectConfig;
                JSONObject rectObj = rectArray.getJSONObject(r);
                name = rectObj.getString("name");
                JSONArray lineArray = rectObj.getJSONArray("position");
                bounds = new int[4];
                for (int i = 0; i < lineArray.length(); i++) {
                    bounds[i] = lineArray.getInt(i);
                }

                boolean flip_h;
                if(!rectObj.isNull("flip_horizontal")){
                    flip_h = rectObj.getBoolean("flip_horizontal");

                }else {
                    flip_h = false;
                }

                boolean flip_v;
                if(!rectObj.isNull("flip_vertical")){
                    flip_v = rectObj.getBoolean("flip_vertical");

                }else {
                    flip_v= false;
                }

                // An absent "image" gives index -1.
                int image =-1;
                if(!rectObj.isNull("image")){
                    image = rectObj.getInt("image");

                }else {
                    image=-1;
                }

                String circularGravityBackColor;
                boolean isCircularMask;
                // circularGravity is consulted only when a "circular" key is present, even if its
                // value is false; in every other case the colour string is null.
                if(!rectObj.isNull("circular")){

                    isCircularMask = rectObj.getBoolean("circular");
                    if(!rectObj.isNull("circularGravity")){
                        circularGravityBackColor = rectObj.getString("circularGravity");
                    }else {
                        circularGravityBackColor = null;
                    }

                }else {
                    isCircularMask = false;
                    circularGravityBackColor = null;
                }



                String maskImagePath;
                boolean maskWithImage;
                if(!rectObj.isNull("isMaskLayout")){
                    maskWithImage = rectObj.getBoolean("isMaskLayout");

                }else {
                    maskWithImage = false;
                }

                boolean PathMaskGravityBackColor;
                if(!rectObj.isNull("PathMaskFlag")){
                    PathMaskGravityBackColor = rectObj.getBoolean("PathMaskFlag");

                }else{
                    PathMaskGravityBackColor = false;
                }
                String PathMaskGravity;
                if(!rectObj.isNull("PathMaskType")){
                    PathMaskGravity = rectObj.getString("PathMaskType");

                }else{
                    PathMaskGravity = null;
                }

                String PathMaskPath;
                if(!rectObj.isNull("PathMaskData")){
                    PathMaskPath = rectObj.getString("PathMaskData");

                }else{
                    PathMaskPath = null;
                }


                // The rect mask path stays empty unless isMaskLayout is true and maskImagePath is
                // present.
                if(!maskWithImage){
                    maskImagePath="";
                }else {

                    if(!rectObj.isNull("maskImagePath")){
                        maskImagePath = rectObj.getString("maskImagePath");

                    }else {
                        maskImagePath = "";
                    }
                }

                String line_order;
                if(!rectObj.isNull("line_order")){
                    line_order = rectObj.getString("line_order");
                }else {
                    line_order = null;
                }

                // change_line and padding_orientation are kept as raw JSONArray objects and handed
                // to ViewConfig unparsed.
                JSONArray line_change;
                if(!rectObj.isNull("change_line")){
                    line_change =rectObj.getJSONArray("change_line");
                }else {
                    line_change =null;

                }


                JSONArray padding_orientation;
                if(!rectObj.isNull("padding_orientation")){
                    padding_orientation =rectObj.getJSONArray("padding_orientation");
                }else {
                    padding_orientation =null;

                }

                String positionType;
                if(!rectObj.isNull("positionType")){
                    positionType =rectObj.getString("positionType");
                }else {
                    positionType =null;

                }
                // A fresh ViewConfig is built for each rect, and optional values are applied only
                // when present, so the rest keep ViewConfig's own defaults.
                rectConfig = new ViewConfig();
                // setSelected and setSubtitle run only when isMaskLayout is true and maskImagePath
                // exists, so a mask flag without a path leaves both untouched.
                if (maskWithImage) {
                    if(!rectObj.isNull("maskImagePath")){
                        rectConfig.setSelected(maskWithImage);
                        rectConfig.setSubtitle(maskImagePath);
                    }

                }
                // PathMaskFlag gates the other two path-mask values: when it is false,
                // PathMaskType and PathMaskData are read but not applied.
                if (PathMaskGravityBackColor) {

                    rectConfig.setLocked(PathMaskGravityBackColor);
                    rectConfig.setLabel(PathMaskGravity);
                    rectConfig.setName(PathMaskPath);
                }

                if(line_order!=null) {
                    rectConfig.setSummary(line_order);
                }

                if(line_change!=null) {
                    rectConfig.setPrimaryArray(line_change);
                }

                if(positionType!=null) {
                    rectConfig.setHint(positionType);
                }

                if (padding_orientation != null) {

                    rectConfig.setSecondaryArray(padding_orientation);
                }


                // These five are applied to every rect: flip_horizontal to setClickable,
                // flip_vertical to setEditable, image to setIndex, circular to setVisible, and the
                // gravity colour, possibly null, to clearTag.
                rectConfig.setClickable(flip_h);

                rectConfig.setEditable(flip_v);
                rectConfig.setIndex(image);
                rectConfig.setVisible(isCircularMask);
                rectConfig.clearTag(circularGravityBackColor);





                callback.addRectLayout(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]), rectConfig);

            }
            //Sticker
            if(!data.isNull("stickers")){


                JSONArray stickerArray = data.getJSONArray("stickers");
                for(int s = 0 ;s < stickerArray.length(); s++) {
                    JSONObject stickerObj = stickerArray.getJSONObject(s);
                    name = stickerObj.getString("name");

                    // "sticker_path" is required for each sticker and is passed on as written.
                    String path = stickerObj.getString("sticker_path");

                    JSONArray arr = stickerObj.getJSONArray("position");
                    bounds = new int[4];
                    for (int i = 0; i < arr.length(); i++) {
                        bounds[i] = arr.getInt(i);
                    }

                    callback.addSticker(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]), path);

                }
            }

            if(!data.isNull("horizontal_control")){

                JSONArray horizontal_control = data.getJSONArray("horizontal_control");
                for(int h= 0 ;h <horizontal_control.length(); h++){

                    JSONObject horizontal_control_val = horizontal_control.getJSONObject(h);
                    name =horizontal_control_val.getString("name");

                    JSONArray horizontalControlArr = horizontal_control_val.getJSONArray("position");
                    bounds = new int[4];
                    for (int i = 0; i < horizontalControlArr.length(); i++) {
                        bounds[i] = horizontalControlArr.getInt(i);
                    }
                    callback.addHorizontalControl(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]));
                }
            }

            if(!data.isNull("vertical_control")){

                JSONArray vertical_control = data.getJSONArray("vertical_control");
                for(int v= 0 ;v < vertical_control.length(); v++) {

                    JSONObject vertical_control_object = vertical_control.getJSONObject(v);
                    name = vertical_control_object.getString("name");

                    JSONArray verticalControlArr = vertical_control_object.getJSONArray("position");
                    bounds = new int[4];
                    for (int i = 0; i < verticalControlArr.length(); i++) {
                        bounds[i] = verticalControlArr.getInt(i);
                    }
                    callback.addVerticalControl(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]));
                }
            }

            if(!data.isNull("tilt_control")){

                JSONArray tilt_control = data.getJSONArray("tilt_control");
                for(int tl= 0 ;tl < tilt_control.length(); tl++) {

                    JSONObject tilt_control_obj = tilt_control.getJSONObject(tl);


                    name = tilt_control_obj.getString("name");

                    JSONArray tilt_JsonArr = tilt_control_obj.getJSONArray("position");
                    bounds = new int[4];
                    for (int i = 0; i < tilt_JsonArr.length(); i++) {
                        bounds[i] = tilt_JsonArr.getInt(i);
                    }

                    // "line_name" is required and passed on untouched; the parser does not check
                    // it against any line reported earlier.
                    String lineName = tilt_control_obj.getString("line_name");

                    callback.addTiltControl(name, new Rect(bounds[0], bounds[1], bounds[2], bounds[3]), lineName);
                }
            }

            if(!data.isNull("horizontal_binding")){


                JSONArray horizontal_binding = data.getJSONArray("horizontal_binding");
                for(int h = 0 ;h <horizontal_binding.length(); h++ ){

                    JSONObject hbobj = horizontal_binding.getJSONObject(h);

                    name = hbobj.getString("name");

                    // Binding lists keep rect names as strings in JSON order and are not checked
                    // against the rects already reported.
                    ArrayList<String> top = new ArrayList<>();
                    JSONArray top_rect = hbobj.getJSONArray("top_rect");

                    for(int q = 0 ;q <top_rect.length(); q++ ){
                        top.add(top_rect.getString(q));
                    }


                    ArrayList<String> bottom = new ArrayList<>();
                    JSONArray bottom_rect = hbobj.getJSONArray("bottom_rect");

                    for(int q = 0 ;q <bottom_rect.length(); q++ ){
                        bottom.add(bottom_rect.getString(q));
                    }

                    callback.addHorizontalBinding(name, top, bottom);

                }
            }

            if(!data.isNull("vertical_binding")){
                JSONArray vertical_binding = data.getJSONArray("vertical_binding");
                for(int vb = 0 ;vb < vertical_binding.length(); vb++){

                    JSONObject vb_obj = vertical_binding.getJSONObject(vb);
                    name = vb_obj.getString("name");

                    ArrayList<String> left = new ArrayList<>();
                    JSONArray left_rect = vb_obj.getJSONArray("left_rect");

                    for(int z = 0 ;z < left_rect.length(); z++ ){
                        left.add(left_rect.getString(z));
                    }


                    ArrayList<String> right = new ArrayList<>();
                    JSONArray right_rect = vb_obj.getJSONArray("right_rect");

                    for(int a = 0 ;a <right_rect.length(); a++ ){
                        right.add(right_rect.getString(a));
                    }

                    callback.addVerticalBinding(name, left, right);

                }
            }


        } catch(JSONException e){
            // Only JSONException is caught; the method then returns normally with no signal to the
            // caller, while other runtime exceptions, including any thrown by the callback,
            // propagate.
            e.printStackTrace();
        }



    }
}
