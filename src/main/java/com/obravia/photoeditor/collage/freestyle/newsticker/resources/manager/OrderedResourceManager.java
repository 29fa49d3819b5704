/*
 * Builds a brush resource list by reading BrushOrder's full resource list and its saved
 * comma-separated order, then copying the entries at those positions into resources in that order.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.manager;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BrushOrder;

import java.util.ArrayList;
import java.util.List;

public class OrderedResourceManager {

    public List<ImageRes> resources = new ArrayList<>();

    public OrderedResourceManager(Context context) {
        orderedList = BrushOrder.getResources(context);
        String savedIndex = BrushOrder.loadOrder(context);
        String[] indexs = savedIndex.split(",");
        // keep only saved indices that exist in the list
        for (String o : indexs) {
            if (Integer.valueOf(o) < orderedList.size())
                resources.add(orderedList.get(Integer.valueOf(o)));
        }
    }

    public int getSize() {
        return resources.size();
    }

    public Res getResource(int index) {
        return resources.get(index);
    }

    /**
     * Full resource list from BrushOrder. The constructor sets it before the saved indices are
     * checked against its size.
     */
    public List<ImageRes> orderedList;

}
