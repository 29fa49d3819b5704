/*
 * Answers two lookups for collage templates. The first is which layout sizes may be swapped for
 * one another, taken from a static table. The second is whether a template still carries a new
 * mark, kept in preferences as a JSON list of string keys. The mark methods read that list through
 * PrefUtils, parse it with Gson on each call, build a four-digit key from the two indices, and
 * either test for it or remove it.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateCompatibility {

    /**
     * Maps a switch layout's image count to the swap image counts allowed. Counts with no entry,
     * such as 6, 11 or 12, allow nothing. Each list is an anonymous ArrayList subclass filled by
     * an instance initializer.
     */
    public static HashMap<Integer, ArrayList<Integer>> compatibleLayouts = new HashMap<>();

    static {
        compatibleLayouts.put(1, new ArrayList<Integer>() {{
            add(18);
            add(19);
            add(20);
        }});
        compatibleLayouts.put(2, new ArrayList<Integer>() {{
            add(2);
            add(5);
            add(9);
            add(21);
        }});
        compatibleLayouts.put(3, new ArrayList<Integer>() {{
            add(2);
            add(3);
            add(4);
            add(5);
            add(8);
            add(12);
            add(13);
        }});
        compatibleLayouts.put(4, new ArrayList<Integer>() {{
            add(1);
            add(2);
            add(3);
            add(4);
            add(5);
            add(6);
            add(8);
        }});
        compatibleLayouts.put(5, new ArrayList<Integer>() {{
            add(1);
            add(2);
        }});
        compatibleLayouts.put(7, new ArrayList<Integer>() {{
            add(1);
            add(4);
        }});
        compatibleLayouts.put(8, new ArrayList<Integer>() {{
            add(1);
        }});
        compatibleLayouts.put(9, new ArrayList<Integer>() {{
            add(1);
            add(2);
        }});
        compatibleLayouts.put(10, new ArrayList<Integer>() {{
            add(220);
        }});
        compatibleLayouts.put(13, new ArrayList<Integer>() {{
            add(6);
        }});
    }

    /**
     *  define if current switchLayout is compatible with target swapLayout
     * @param switchLayoutNumSize   switchLayout imageLayout amount
     * @param swapLayoutNumSize switch object, imageLayout amount
     */

    public static Boolean isCompatible(int switchLayoutNumSize, int swapLayoutNumSize) {
        // A missing key returns false; e.g. isCompatible(3, 8) is true and isCompatible(6, 1) is
        // false. The result is a boxed Boolean.
        if (compatibleLayouts.get(switchLayoutNumSize) == null) {
            return false;
        } else {
            return compatibleLayouts.get(switchLayoutNumSize).contains(swapLayoutNumSize);
        }
    }

    public static void removeNewMark(Context context, int currentVertical, int currentHorizontal) {
        String things = PrefUtils.getString(context, PrefUtils.PrefKey.ISNEW_MOBAN, "");
        // Skips when the stored preference equals the default. Otherwise it rewrites the list,
        // even when the key was absent.
        if (!things.equals("")) {
            ArrayList<String> NEW_LIST = new Gson().fromJson(things, new TypeToken<ArrayList<String>>() {}.getType());
            // The key is the two-digit vertical index followed by the two-digit horizontal index
            // plus one; e.g. vertical 3 and horizontal 0 give 0301.
            String key = String.format("%02d", currentVertical) + String.format("%02d", currentHorizontal + 1);
            // Removes only the first occurrence of the key.
            NEW_LIST.remove(key);
            PrefUtils.putString(context, PrefUtils.PrefKey.ISNEW_MOBAN, new Gson().toJson(NEW_LIST));
        }
    }

    public static Boolean isNewMark(Context context, int currentVertical, int currentHorizontal) {
        // Uses the same key scheme as removeNewMark. It returns false when nothing is stored or
        // the key is absent, and it never writes preferences.
        Boolean flag = false;
        String things = PrefUtils.getString(context, PrefUtils.PrefKey.ISNEW_MOBAN, "");
        if (!things.equals("")) {
            ArrayList<String> NEW_LIST = new Gson().fromJson(things, new TypeToken<ArrayList<String>>() {}.getType());
            String key = String.format("%02d", currentVertical) + String.format("%02d", currentHorizontal + 1);
            if (NEW_LIST.contains(key)) {
                flag = true;
            }
        }
        return flag;
    }
}
