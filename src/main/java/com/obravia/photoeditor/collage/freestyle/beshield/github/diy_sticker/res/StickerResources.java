/*
 * Builds the fixed list of cut shapes once and shares it through getInstance. Each entry is an
 * ImageRes holding a plain and a selected drawable for the picker plus an image file path, and
 * ShapeAdapter reads the entries by index.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

import java.util.ArrayList;
import java.util.List;

public class StickerResources {

    public List<Res> resources;
    /**
     * Shared instance created on the first getInstance call; it keeps the context given then.
     */
    public static StickerResources instance;

    public StickerResources(Context context) {

        resources = new ArrayList<>();
        // List order sets each shape's position in the picker, so the S number in each name
        // matches its adapter position.
        resources.add(createResource(context, "S0", R.drawable.diy_cut_0, R.drawable.diy_cut_selected_0, "shape/res/00.png"));
        resources.add(createResource(context, "S1", R.drawable.diy_cut_1, R.drawable.diy_cut_selected_1, "shape/res/01.png"));
        resources.add(createResource(context, "S2", R.drawable.diy_cut_2, R.drawable.diy_cut_selected_2, "shape/res/02.png"));
        resources.add(createResource(context, "S3", R.drawable.diy_cut_3, R.drawable.diy_cut_selected_3, "shape/res/03.png"));
        resources.add(createResource(context, "S4", R.drawable.diy_cut_4, R.drawable.diy_cut_selected_4, "shape/res/04.png"));
        resources.add(createResource(context, "S5", R.drawable.diy_cut_5, R.drawable.diy_cut_selected_5, "shape/res/05.png"));
        resources.add(createResource(context, "S6", R.drawable.diy_cut_6, R.drawable.diy_cut_selected_6, "shape/res/06.png"));
        resources.add(createResource(context, "S7", R.drawable.diy_cut_7, R.drawable.diy_cut_selected_7, "shape/res/07.png"));
        resources.add(createResource(context, "S8", R.drawable.diy_cut_8, R.drawable.diy_cut_selected_8, "shape/res/08.png"));
        resources.add(createResource(context, "S9", R.drawable.diy_cut_9, R.drawable.diy_cut_selected_9, "shape/res/09.png"));
        resources.add(createResource(context, "S10", R.drawable.diy_cut_10, R.drawable.diy_cut_selected_10, "shape/res/10.png"));

    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static StickerResources getInstance(Context context) {
        if (instance == null) {
            instance = new StickerResources(context);
        }
        return instance;
    }

    public final ImageRes createResource(Context context, String name, int iconDraw, int selectIconDraw, String imageFileName) {
        ImageRes res = new ImageRes();
        res.setContext(context);
        // Icon and image are both marked ASSERT, unlike the CACHE type used for user-made
        // stickers.
        res.setIconType(Res.SourceType.ASSERT);
        res.setImageType(Res.SourceType.ASSERT);
        res.setName(name);
        res.setIconDraw(iconDraw);
        res.setSelectIconDraw(selectIconDraw);
        res.setImageFileName(imageFileName);
        return res;
    }

    public int getCount() {
        return resources.size();
    }

    public Res getResource(int pos) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return resources.get(pos);
    }
}
