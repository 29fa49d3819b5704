package com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.DATA;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The two photos of the last cell swap in the collage: their uris, and their orders in the same
 * sequence.
 */
public class SwapData {
    public static List<Uri> imageUris = new ArrayList<>();
    public static List<Integer> imageOrders = new ArrayList<>();
}
