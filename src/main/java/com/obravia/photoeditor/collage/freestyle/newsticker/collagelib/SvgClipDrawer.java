/*
 * Clips a collage cell's image to an outline read from an SVG asset. On the first draw the outline
 * is loaded from the first path element's d attribute and scaled so its width matches the layout's
 * location rect. draw paints the image into a layer and keeps it only inside the outline using
 * DST_IN. drawScaled rescales both the outline and the image matrix for an output canvas and
 * composites with SRC_IN instead, and hitTest checks layout-local points against the same outline.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class SvgClipDrawer implements ClipDrawer {
    public ImageLayout layout;
    public Context context;
    /**
     * Null until loadPathFromAsset runs; an empty Path when the asset had no usable outline.
     */
    public Path clipPath;
    /**
     * Asset name of the SVG file, set only by the two-argument constructor.
     */
    public String svgAsset;

    public SvgClipDrawer(ImageLayout _layout) {
        layout = _layout;
        context = layout.getContext();
    }

    public SvgClipDrawer(ImageLayout _layout, String asset) {
        this(_layout);
        svgAsset = asset;
    }

    public final void loadPathFromAsset() {
        // Without an asset name, clipPath is left as it was.
        if (svgAsset == null || svgAsset.equals("")) return;
        String path = null;
        InputStream in = null;
        // Any failure here, such as a missing asset or a path element without a d attribute, is
        // printed and leaves path null, which yields an empty clipPath below.
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            in = context.getAssets().open(svgAsset);
            Document doc = documentBuilder.parse(in);
            Element elem = doc.getDocumentElement();
            NodeList paths = elem.getElementsByTagName("path");
            // Only the first path element is used; any later ones are ignored.
            if (paths.item(0) != null) {
                path = paths.item(0).getAttributes().getNamedItem("d").getNodeValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        PathStringParser pathParser = new PathStringParser();
        if (path != null && path.length() > 0) {
            Path parsedPath = null;
            try {
                parsedPath = pathParser.parse(path);
            } catch (ParseException e) {
                // Unparseable path data falls back to an empty Path rather than null.
                e.printStackTrace();
                clipPath = new Path();
                return;
            }
            clipPath = parsedPath;

            RectF bounds = new RectF();
            clipPath.computeBounds(bounds, false);

            RectF viewRect = new RectF();
            layout.getLocationRect(viewRect);
            Matrix matrix = new Matrix();
            // Applies a uniform scale so the path's width equals the layout's width: bounds width
            // 200 and layout width 500 give 2.5. No translation is applied, so the outline keeps
            // the origin the SVG gave it.
            float scale = viewRect.width() / bounds.width();
            matrix.setScale(scale, scale);
            clipPath.transform(matrix);
        } else {
            clipPath = new Path();
        }
    }

    public boolean hitTest(float x, float y) {
        if (clipPath == null) {
            return false;
        }

        // The rect is shifted to the origin, so x and y are expected in layout-local coordinates;
        // for example, (100,50)–(400,350) becomes (0,0)–(300,300).
        RectF locationRect = new RectF();
        layout.getLocationRect(locationRect);
        float left = locationRect.left;
        float top = locationRect.top;
        locationRect.left = left - left;
        locationRect.top = top - top;
        locationRect.right -= left;
        locationRect.bottom -= top;

        if (!locationRect.contains(x, y)) {
            return false;
        }

        Region region = new Region();
        if (clipPath == null) return false;
        RectF bounds = new RectF();
        clipPath.computeBounds(bounds, true);
        // The region is the path clipped to its own bounds truncated to ints. The point is
        // truncated too, so (10.9, 5.2) is tested as (10, 5).
        region.setPath(clipPath, new Region((int) bounds.left,
                (int) bounds.top,
                (int) bounds.right,
                (int) bounds.bottom));
        if (region.contains((int) x, (int) y)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The asset is parsed on the first draw, and again on any later draw while clipPath is
        // still null.
        if (clipPath == null) {
            loadPathFromAsset();
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The layer confines DST_IN to this cell's pixels.
        int saved = canvas.saveLayer(0, 0, layout.getWidth(), layout.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        Bitmap bitmap = layout.getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap,
                    layout.getImageMatrix(),
                    paint);
        }

        // DST_IN keeps the image already drawn only where the opaque white path covers it, so the
        // order matters: image first, then path.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(clipPath, paint);

        canvas.restoreToCount(saved);

        // The darkening overlay follows the outline, unlike the full-canvas mask colour below.
        if (layout.isAvoid()) {
            Paint avoidPaint = new Paint();
            avoidPaint.setStyle(Paint.Style.FILL);
            avoidPaint.setColor(Color.parseColor("#99000000"));
            canvas.drawPath(clipPath, avoidPaint);
        }

        if (layout.isMaskColor()) {
            canvas.drawColor(layout.getMaskColor());
        }
    }

    @Override
    public void drawScaled(Canvas canvas, int width, int height, int scaledWidth, int scaledHeight) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        RectF layoutRect = new RectF();
        // drawRect becomes the inner rect in output coordinates, with each axis scaled by its own
        // ratio.
        layout.getInnerRect(layoutRect);

        // The result is unused; the call throws NullPointerException when no ScreenAdapter
        // instance exists.
        ScreenAdapter.getInstance();
        RectF drawRect = new RectF(ScreenAdapter.scaleValue(layoutRect.left, width, scaledWidth),
                ScreenAdapter.scaleValue(layoutRect.top, height, scaledHeight),
                ScreenAdapter.scaleValue(layoutRect.right, width, scaledWidth),
                ScreenAdapter.scaleValue(layoutRect.bottom, height, scaledHeight));

        // Any drawable type other than FastBitmapDrawable throws ClassCastException here.
        FastBitmapDrawable drawable = (FastBitmapDrawable) layout.getDrawable();
        // Nothing is drawn without a drawable, a live bitmap and a clip path.
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = layout.getmBitmap();
        if (bitmap == null || bitmap.isRecycled()) return;
        Matrix bitmapMatrix = layout.getImageViewMatrix();
        Matrix matrix = new Matrix();
        matrix.set(bitmapMatrix);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        RectF viewRect = new RectF();
        viewRect.set(drawRect);

        if (clipPath != null) {
            RectF bounds = new RectF();
            clipPath.computeBounds(bounds, false);

            // A uniform factor fits the outline's width to the scaled cell: drawRect width 600
            // over bounds width 300 gives 2.
            float alpha = viewRect.width() / bounds.width();

            //Create a new clipPath
            Path scaledClipPath = new Path(clipPath);
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(alpha, alpha);
            // The path is scaled first and then moved to the cell's corner in output coordinates.
            scaleMatrix.postTranslate(drawRect.left, drawRect.top);
            scaledClipPath.transform(scaleMatrix);

            // The image uses translate-then-scale, so its inner-rect offset grows with viewAlpha
            // as well.
            float viewAlpha = (float) width / (float) scaledWidth;
            matrix.postTranslate(layoutRect.left, layoutRect.top);
            matrix.postScale(viewAlpha, viewAlpha);

            // Maps two inner corners of the bitmap through the final matrix to bound the layer; a
            // 400 × 300 bitmap with an identity matrix yields (1,1)–(399,299). Anything drawn
            // outside that box, including parts of the path, is lost when the layer is merged.
            float[] f = new float[]{1f, 1f, bitmap.getWidth() - 1, bitmap.getHeight() - 1};
            matrix.mapPoints(f);

            int saved = canvas.saveLayer(f[0], f[1], f[2], f[3], null, Canvas.ALL_SAVE_FLAG);

            // Draw the Alpha
            canvas.drawPath(scaledClipPath, paint);

            // Fill Bitmap
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps bitmap pixels only where the path just laid down opaque white.
            canvas.drawBitmap(bitmap,
                    matrix,
                    paint);

            paint.setXfermode(null);
            canvas.restoreToCount(saved);

        }
    }
}
