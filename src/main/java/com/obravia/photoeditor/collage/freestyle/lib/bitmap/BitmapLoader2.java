package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the resource models and views: decoding from resources, assets, files
 * and streams, mirroring, reading a photo's orientation, and letting an ImageView's bitmap go.
 */
public class BitmapLoader2 {

    /**
     * Null when resources is null or the id is not an image.
     */
    public static Bitmap decodeResource(Resources resources, int id) {
        return BitmapFactory.decodeResource(resources, id);
    }

    public static Bitmap decodeAsset(Resources resources, String fileName) {
        return decodeAsset(resources, fileName, 1);
    }

    /**
     * Decodes an asset at 1/sampleSize of its width and height (sampleSize 2 turns 800x600 into
     * 400x300). Null when the asset can't be opened.
     */
    public static Bitmap decodeAsset(Resources resources, String fileName, int sampleSize) {
        if (resources == null || fileName == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try (InputStream is = resources.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Only the size of the image is read, into outWidth and outHeight.
     */
    public static BitmapFactory.Options decodeBoundsOptions(Resources resources, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, id, options);
        return options;
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least
     * reqWidth x reqHeight, taking the image size from options (see decodeBoundsOptions). A
     * 4000x3000 image asked at 1200x1200 is decoded at 1/2, 2000x1500.
     */
    public static Bitmap decodeSampledBitmap(InputStream is, BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * A new bitmap flipped left to right, or top to bottom when vertical is true; src is kept.
     */
    public static Bitmap mirror(Bitmap src, boolean vertical) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] flipped = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int to = vertical ? (height - 1 - y) * width + x : y * width + (width - 1 - x);
                flipped[to] = pixels[y * width + x];
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(flipped, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * The clockwise rotation, in degrees, that an EXIF orientation value asks for.
     */
    public static float exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The orientation the media store keeps for a content uri. Throws when the provider has none,
     * so that the caller can read the EXIF data instead.
     */
    public static int getOrientation(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                throw new IllegalArgumentException("No orientation for " + uri);
            }
            return cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
        }
    }

    /**
     * The file behind a media store content uri, or null when the provider names none.
     */
    public static String getPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }

    /**
     * Takes the image out of the view so that its bitmap can be collected. The bitmap is not
     * recycled, as an image loader may still hold it.
     */
    public static void releaseImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }
}
