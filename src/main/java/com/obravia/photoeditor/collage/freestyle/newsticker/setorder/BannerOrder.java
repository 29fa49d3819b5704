/*
 * Keeps the display order of sticker-pack banners as a comma-separated string of indices stored in
 * SharedPreferences, next to parallel lists of banner resources and drawable ids. All state is
 * static and filled lazily: getResources and getOrderIds build the lists on first use, and
 * loadOrder reads the stored string once, then reconciles its entry count with the number of
 * banners. saveOrder writes the string and updates the cached order only when the commit succeeds.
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
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;

import java.util.ArrayList;
import java.util.List;

public class BannerOrder {

	/**
	 * Used both as the preferences file name and as the key of the stored order.
	 */
	public static String prefsName = "stcker";

	/**
	 * Parallel lists: position i in resources and in orderIds describes the same banner, in
	 * initLists call order.
	 */
	public static List<ImageRes> resources;
	public static List<Integer> orderIds;
	/**
	 * split drops the trailing empty piece, so this yields 38 entries, matching the 38 banners
	 * that initLists adds.
	 */
	public static String defaultOrder = "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,";
	public static String order;

	/**
	 * imgSrc is a drawable id stored only in orderIds; the banner resource gets an empty name and
	 * file name.
	 */
	public static void addBanner(Context context, StickerPack pack, int imgSrc) {
		orderIds.add(imgSrc);
		resources.add(createBanner(context, "", "", pack));
	}

	public static String loadOrder(Context context) {
		// The order saveOrder stored, or the default when none was stored.
		if (order == null)
			order = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.getString(prefsName, defaultOrder);
		// The lists must exist so the stored entry count can be compared with the banner count.
		if (orderIds == null)
			getOrderIds(context);
		if (!TextUtils.isEmpty(order) && orderIds != null) {
			String[] orders = order.split(",");
			// Worked example: stored "0,1,2,3" with 6 banners gives part1 ",1," and newpart
			// ",5,4,1,", so order becomes "0,5,4,1,2,3". This needs at least two stored entries
			// for orders[1].
			if (orders.length < orderIds.size()) {// more banners than stored entries: insert the new indices after the first entry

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
				// The extended order is saved before it is returned, so the next load finds
				// matching counts.
				saveOrder(context, order);
				return order;
			} else if (orders.length > orderIds.size()) {// fewer banners than stored entries: fall back to the default order
				// The recursive call re-checks the default against the banner count. With 38 of
				// each, it falls through, and the default is returned unless it was empty.
				order = defaultOrder;
				loadOrder(context);
			}
		}
		// An empty stored string is replaced by the default and persisted.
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
	 * The call order fixes each banner's index, which the saved order strings refer to. New
	 * banners appended at the end are picked up by loadOrder's insertion, but reordering these
	 * calls changes what saved strings mean. Calling this again replaces both lists.
	 */
	public static void initLists(Context context) {
		resources = new ArrayList<ImageRes>();
		orderIds = new ArrayList<Integer>();

		addBanner(context, StickerPack.FOTO, R.drawable.banner_foto);
		addBanner(context, StickerPack.EMOJI, R.drawable.banner_emoji);
		addBanner(context, StickerPack.WOW, R.drawable.banner_wow);
		addBanner(context, StickerPack.SCHOOL, R.drawable.banner_backtoschool);
		addBanner(context, StickerPack.HAPPYBIRTHDAY, R.drawable.banner_happybirthday);
		addBanner(context, StickerPack.LOVE3, R.drawable.banner_love3);
		addBanner(context, StickerPack.LOVE, R.drawable.banner_love);
		addBanner(context, StickerPack.NEWYEAR, R.drawable.banner_newyear);
		addBanner(context, StickerPack.LOVE2, R.drawable.banner_love2);
		addBanner(context, StickerPack.MOTHERSDAY, R.drawable.banner_mothersday);
		addBanner(context, StickerPack.FATHERSDAY, R.drawable.banner_fathersday);
		addBanner(context, StickerPack.EASTEREGG, R.drawable.banner_easteregg);
		addBanner(context, StickerPack.EASTER, R.drawable.banner_easter);
		addBanner(context, StickerPack.FLOWERS, R.drawable.banner_flowers);
		addBanner(context, StickerPack.THUG, R.drawable.banner_thug);
		addBanner(context, StickerPack.GOLDEN, R.drawable.banner_golden);
		addBanner(context, StickerPack.HEADWEAR, R.drawable.banner_headwear);
		addBanner(context, StickerPack.SNAP, R.drawable.banner_popular);
		addBanner(context, StickerPack.FANTASYNEON, R.drawable.banner_fantasyneon);
		addBanner(context, StickerPack.LIFE, R.drawable.banner_life);
		addBanner(context, StickerPack.GIRL, R.drawable.banner_girlspower);
		addBanner(context, StickerPack.DOODLES, R.drawable.banner_doodles);
		addBanner(context, StickerPack.HOLIDAY, R.drawable.banner_text);
		addBanner(context, StickerPack.QUEEN, R.drawable.banner_queen);
		addBanner(context, StickerPack.STICKY, R.drawable.banner_sticky);
		addBanner(context, StickerPack.FUNNYFACE, R.drawable.banner_funnyface);
		addBanner(context, StickerPack.GIRLBOSS, R.drawable.banner_girlboss);
		addBanner(context, StickerPack.STRANGE, R.drawable.banner_strange);
		addBanner(context, StickerPack.WARMAUTUMN, R.drawable.banner_warmautumn);
		addBanner(context, StickerPack.XMASPIC, R.drawable.banner_xmaspic);
		addBanner(context, StickerPack.XMASFONT, R.drawable.banner_xmasfont);
		addBanner(context, StickerPack.HALLOWEEN, R.drawable.banner_halloween);
		addBanner(context, StickerPack.THANKSGIVING, R.drawable.banner_thanksgiving);
		addBanner(context, StickerPack.PRETTYNUMBER, R.drawable.banner_prettynumber);
		addBanner(context, StickerPack.ROUNDSTICKER, R.drawable.banner_round);
		addBanner(context, StickerPack.GIDDY, R.drawable.banner_giddylizer);
		addBanner(context, StickerPack.YUMMY, R.drawable.banner_yummy);
		addBanner(context, StickerPack.CARTOON, R.drawable.banner_cartoon);
	}

	public static List<Integer> getOrderIds(Context context) {
		if (orderIds == null) {
			initLists(context);
		}
		return orderIds;
	}

	/**
	 * commit writes synchronously; on failure a toast is shown and the cached order is left
	 * unchanged.
	 */
	public static boolean saveOrder(Context context, String order) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(prefsName, order);
		boolean commit = editor.commit();
		if (commit) {
			BannerOrder.order = order;
			return true;
		} else {
			Toast.makeText(context, context.getString(R.string.errortoast), Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Creates a banner resource loaded from assets.
	 */
	public static StickerResource createBanner(Context context, String name, String resname, StickerPack pack) {

		// Both image and icon point to the same asset name, which addBanner passes as an empty
		// string.
		StickerResource banner = new StickerResource();
		banner.setContext(context);
		banner.setImageType(Res.SourceType.ASSERT);
		banner.setIconType(Res.SourceType.ASSERT);

		banner.setImageFileName(resname);
		banner.setIconFileName(resname);
		banner.setName(name);
		banner.setStickerPack(pack);
		return banner;
	}
}
