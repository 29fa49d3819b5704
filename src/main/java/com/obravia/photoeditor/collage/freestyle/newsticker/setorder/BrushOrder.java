/*
 * Keeps the display order of brush sticker categories the same way BannerOrder keeps banners, but
 * under its own preferences file and key, so the two orders are stored apart. The lists of brush
 * resources and drawable ids are built lazily on first use, and loadOrder reconciles the stored
 * order with the brush count. saveOrder updates the cached order only after a successful commit.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.setorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;

import java.util.ArrayList;
import java.util.List;

public class BrushOrder {

	public static String prefsName = "stckerbrush";

	public static List<ImageRes> resources;
	public static List<Integer> orderIds;
	/**
	 * Nine entries without a trailing comma, matching the nine brushes added in initLists.
	 */
	public static String defaultOrder = "0,1,2,3,4,5,6,7,8";
	public static String order;

	/**
	 * imgSrc is a drawable id kept in orderIds at the same position as its resource in resources.
	 */
	public static void addBrush(Context context, BrushSticker pack, int imgSrc) {
		orderIds.add(imgSrc);
		resources.add(createBrush(context, "", "", pack));
	}

	public static String loadOrder(Context context) {
		// The order saveOrder stored, or the default when none was stored.
		if (order == null)
			order = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.getString(prefsName, defaultOrder);
		if (orderIds == null)
			getOrderIds(context);
		if (!TextUtils.isEmpty(order) && orderIds != null) {
			String[] orders = order.split(",");
			// Worked example: stored "0,1,2,3,4,5,6" with 9 brushes gives part1 ",1," and newpart
			// ",8,7,1,", so order becomes "0,8,7,1,2,3,4,5,6".
			if (orders.length < orderIds.size()) {// more brushes than stored entries: insert the new indices after the first entry

				String part1 = "," + orders[1] + ",";
				StringBuilder newpart = new StringBuilder();
				newpart.append(",");
				for (int i = (orderIds.size() - 1); i >= orders.length; i--) {
					newpart.append(i);
					newpart.append(",");
				}
				newpart.append(orders[1]);
				newpart.append(",");
				order = order.replace(part1, newpart.toString());
				saveOrder(context, order);
				return order;
			} else if (orders.length > orderIds.size()) {// fewer brushes than stored entries: fall back to the default order
				order = defaultOrder;
				// The default has as many entries as there are brushes, so the recursive call
				// falls through without changing order.
				loadOrder(context);
			}
		}
		if (TextUtils.isEmpty(order)) {
			order = defaultOrder;
			saveOrder(context, order);
		}
		return order;
	}

	public static List<ImageRes> getResources(Context context) {

		if (resources == null) {
			initLists(context);
		}
		return resources;
	}

	/**
	 * The call order fixes each brush's index in the stored order string; add new brushes at the
	 * end so loadOrder can insert them.
	 */
	public static void initLists(Context context) {
		resources = new ArrayList<ImageRes>();
		orderIds = new ArrayList<Integer>();

		addBrush(context, BrushSticker.MUSCLE1, R.drawable.brush_banner_muscle1);
		addBrush(context, BrushSticker.FEMALEHAIRSTYLE, R.drawable.brush_banner_femalehairstyle);
		addBrush(context, BrushSticker.ANIMAL, R.drawable.brush_banner_animal);
		addBrush(context, BrushSticker.MANHAIRSTYLE, R.drawable.brush_banner_manhairstyle);
		addBrush(context, BrushSticker.ACCESS, R.drawable.brush_banner_access);
		addBrush(context, BrushSticker.TATOO, R.drawable.brush_banner_tattoo);
		addBrush(context, BrushSticker.BEARD, R.drawable.brush_banner_beard);
		addBrush(context, BrushSticker.LIPS, R.drawable.brush_banner_lips);
		addBrush(context, BrushSticker.WING, R.drawable.brush_banner_wing);
	}

	public static List<Integer> getOrderIds(Context context) {
		if (orderIds == null) {
			initLists(context);
		}
		return orderIds;
	}

	/**
	 * Same contract as BannerOrder.saveOrder, but the toast text is passed as a resource id.
	 */
	public static boolean saveOrder(Context context, String order) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(prefsName, order);
		boolean commit = editor.commit();
		if (commit) {
			BrushOrder.order = order;
			return true;
		} else {
			Toast.makeText(context, R.string.errortoast, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Creates a brush resource loaded from assets.
	 */
	public static StickerResource createBrush(Context context, String name, String resname, BrushSticker brushSticker) {

		// Sets only the brush sticker, so getStickerPack stays null for brush resources.
		StickerResource brush = new StickerResource();
		brush.setContext(context);
		brush.setImageType(Res.SourceType.ASSERT);
		brush.setIconType(Res.SourceType.ASSERT);

		brush.setImageFileName(resname);
		brush.setIconFileName(resname);
		brush.setName(name);
		brush.setBrushSticker(brushSticker);
		return brush;
	}
}
