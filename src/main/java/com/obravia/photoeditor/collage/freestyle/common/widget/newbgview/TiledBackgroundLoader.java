/*
 * Turns a background pattern image into a square bitmap filled by repeating that image as tiles.
 * loadBitmap reads a given file into a 600-pixel square, while getBitmap reads this resource's own
 * image into a 480-pixel square, taking a downloaded file or an asset depending on imageType. Both
 * retry after an OutOfMemoryError, sampling the image at half width and height and using a target
 * half as wide, 300 or 240 pixels. When no image could be decoded, the square is filled by the
 * paint without a shader.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.File;

import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

public class TiledBackgroundLoader extends BgImageRes {
    @Override
    public Bitmap loadBitmap(File file) {
        Bitmap bmp = null;
        Bitmap bitmap = null;
        try {
            bmp = BitmapFactory.decodeFile(file.toString());
            // For example, a 200x200 pattern repeats three times across and three times down this
            // 600x600 target.
            bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // Fall back to a half-size decode and a smaller tile target when memory runs out
            e.printStackTrace();
            System.gc();
            System.runFinalization();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Sample size 2 keeps every second pixel in each direction, so a 400x400 file decodes
            // to 200x200, a quarter of the memory.
            options.inSampleSize = 2;
            options.inPurgeable = true;
            options.inInputShareable= true;
            options.inJustDecodeBounds = false;
            // The fallback decodes the passed file again with the sampling options.
            bmp = BitmapFactory.decodeFile(file.toString(), options);
            bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        if (!(bmp == null || bmp.isRecycled())) {
            // REPEAT in both directions tiles the pattern from the top-left corner until the whole
            // target is covered.
            paint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        paint.setAntiAlias(true);
        // drawPaint covers the whole canvas, so the result always has the full target size.
        new Canvas(bitmap).drawPaint(paint);
        paint.setShader(null);
        if (!(bmp == null || bmp.isRecycled())) {
        }
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        Bitmap bmp = null;
        try {
            // A downloaded background is a file under the pack folders; the others are assets.
            bmp = imageType == Res.SourceType.ONLINE
                    ? BitmapFactory.decodeFile(ResourceDownloader.getBackgroundDir(imageFileName))
                    : BitmapLoader2.decodeAsset(getResources(), imageFileName);
            // At 480 pixels, getBitmap's square covers less area than loadBitmap's 600.
            bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // Fall back to a half-size decode and a smaller tile target when memory runs out
            e.printStackTrace();
            System.gc();
            System.runFinalization();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 2;
            options.inPurgeable = true;
            options.inInputShareable= true;
            options.inJustDecodeBounds = false;
            bmp = imageType == Res.SourceType.ONLINE
                    ? BitmapFactory.decodeFile(ResourceDownloader.getBackgroundDir(imageFileName), options)
                    : BitmapLoader2.decodeAsset(getResources(), imageFileName, options.inSampleSize);
            bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        }

        Paint paint = new Paint();
        if (bmp != null && !bmp.isRecycled()) {
            paint.setShader(new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPaint(paint);
        paint.setShader(null);
        if (bmp != null && !bmp.isRecycled()) {
        }
        return bitmap;
    }
}
