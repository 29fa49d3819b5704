/*
 * A view that paints a drop shadow behind each image cell of a CollageState, choosing the shadow
 * shape from the type of each layout's drawer. Four shadow objects are made once in init, and
 * currentShadow is pointed at one of them per layout. onDraw works in view coordinates shifted by
 * padding. drawShadows instead maps each cell onto another canvas through a matrix and
 * ScreenAdapter scaling, rebuilding path shapes in that space. Per layout the order matters:
 * setShape, then makeSquare (it tests currentShadow), then setParameter, then any setPath, then
 * the draw.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obravia.photoeditor.collage.freestyle.common.shadow.BaseShadow;
import com.obravia.photoeditor.collage.freestyle.common.shadow.OvalShadow;
import com.obravia.photoeditor.collage.freestyle.common.shadow.PathShadow;
import com.obravia.photoeditor.collage.freestyle.common.shadow.RectShadow;
import com.obravia.photoeditor.collage.freestyle.common.shadow.ShadowConfig;
import com.obravia.photoeditor.collage.freestyle.common.shadow.ShadowDepth;
import com.obravia.photoeditor.collage.freestyle.common.shadow.SpecialPathShadow;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.SpecialShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.LayoutClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.MaskedImageRenderer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.PaddingLayoutDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

import java.util.List;

public class ShadowBackgroundView extends View {
    /**
     * Depth-3 configuration used by onDraw; drawShadows builds its own per layout instead.
     */
    public ShadowConfig shadowConfig;
    public OvalShadow ovalShadow;
    public RectShadow rectShadow;
    public PathShadow pathShadow;
    public SpecialPathShadow specialShadow;
    /**
     * Always one of the four instances above; reassigned for each layout, so its value after a
     * draw reflects the last layout.
     */
    public BaseShadow currentShadow = null;
    /**
     * Only passed on to the special path shadow, and only in onDraw.
     */
    public float pathStrokeWidth;
    /**
     * Unscaled corner radius; each draw multiplies it by scaleFactor before converting it to
     * pixels.
     */
    public float layoutRound = 0;
    public CollageState puzzle;
    /**
     * Replaced by the puzzle's own scale in setPuzzle.
     */
    public float scaleFactor = ScreenAdapter.designWidth;
    /**
     * Reused across layouts and frames so onDraw does not allocate a rect per cell.
     */
    public RectF bounds;

    public ShadowBackgroundView(Context context) {
        super(context);
        init();
    }

    public ShadowBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Forces the given view to draw in software. The version check passes on every API level from
     * 11 up.
     */
    public void useSoftwareLayer(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Both constructors call this, so every shadow object exists before the first draw, and the
     * rectangle shadow is the starting shape.
     */
    public final void init() {
        shadowConfig = new ShadowConfig();
        shadowConfig.initDepth(getContext(), ShadowDepth.Depth3);

        ovalShadow = new OvalShadow();
        rectShadow = new RectShadow();
        pathShadow = new PathShadow();
        specialShadow = new SpecialPathShadow(getContext());
        currentShadow = rectShadow;
        bounds = new RectF();
    }

    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
    }

    /**
     * The puzzle must not be null, since its scale is read at once.
     */
    public void setPuzzle(CollageState puzzle) {
        this.puzzle = puzzle;
        this.scaleFactor = puzzle.getScale();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzle == null)
            return;
        List<ImageLayout> layouts = puzzle.getImageLayouts();
        for (ImageLayout layout : layouts) {
            layout.getInnerRect(bounds);
            bounds.left = bounds.left + getPaddingLeft();
            bounds.right = bounds.right + getPaddingLeft();
            bounds.top = bounds.top + getPaddingTop();
            bounds.bottom = bounds.bottom + getPaddingTop();
            // Set for every layout whatever shape is chosen, because the rectangle shadow is
            // shared by all cells.
            rectShadow.setCornerRadius(ScreenAdapter.getInstance().scaleX(scaleFactor * layoutRound));
            // Tests run in this order and the first match wins, so a drawer matching several types
            // gets the earliest shape.
            if (layout.getLayoutDraw() instanceof PaddingLayoutDrawer) {
                setShape(ShapeType.SPECIAL_PATH);
            } else if (layout.getLayoutDraw() instanceof MaskedImageRenderer) {
                setShape(ShapeType.OVAL);
            } else if (layout.getLayoutDraw() instanceof LayoutClipDrawer) {
                setShape(ShapeType.PATH);
            } else {
                setShape(ShapeType.RECT);
            }
            // Must follow setShape, because makeSquare only acts when the oval shadow is current.
            makeSquare(bounds);
            if (currentShadow instanceof SpecialPathShadow) {
                ((SpecialPathShadow) currentShadow).setStrokeWidth(pathStrokeWidth);
            }
            // Bounds are truncated to whole pixels here.
            currentShadow.setParameter(shadowConfig, (int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            // The path is attached after setParameter, in the same coordinates as the bounds
            // passed just above.
            if (currentShadow instanceof PathShadow && layout instanceof LinePathImageLayout) {
                ((PathShadow) currentShadow).setPath(((LinePathImageLayout) layout).getPath());
            }
            if (currentShadow instanceof PathShadow && layout instanceof ShapePathImageLayout) {
                ((PathShadow) currentShadow).setPath(((ShapePathImageLayout) layout).getDrawPath());
            }

            if (currentShadow instanceof SpecialPathShadow && layout instanceof SpecialShapePathImageLayout) {
                ((SpecialPathShadow) currentShadow).setPath(((SpecialShapePathImageLayout) layout).getDrawPath());
            }
            currentShadow.drawShadow(canvas);
        }
    }

    // For the oval shadow, shrinks the longer side so the bounds become a centered square.
    public final void makeSquare(RectF bounds) {
        // For example, bounds 100 wide and 160 high give an offset of 30, so top and bottom each
        // move in by 30 to leave a 100 by 100 square; equal sides take the else branch with an
        // offset of 0.
        if (currentShadow != ovalShadow) {
            return;
        }
        if (bounds.width() < bounds.height()) {
            float offset = (bounds.height() - bounds.width()) / 2;
            bounds.top += offset;
            bounds.bottom -= offset;
        } else {
            float offset = (bounds.width() - bounds.height()) / 2;
            bounds.left += offset;
            bounds.right -= offset;
        }
    }

    public void setPathStrokeWidth(float pathStrokeWidth) {
        this.pathStrokeWidth = pathStrokeWidth;
    }

    @Deprecated
    public void setShape(boolean oval) {
        if (oval) {
            if (!(currentShadow instanceof RectShadow))
                currentShadow = rectShadow;
        } else {
            if (!(currentShadow instanceof OvalShadow))
                currentShadow = ovalShadow;
        }
    }

    /**
     * Only reassigns when the current shadow is not already of that kind; a null argument leaves
     * currentShadow unchanged.
     */
    public void setShape(ShapeType shape) {
        if (shape == ShapeType.RECT) {
            if (!(currentShadow instanceof RectShadow))
                currentShadow = rectShadow;
        } else if (shape == ShapeType.OVAL) {
            if (!(currentShadow instanceof OvalShadow))
                currentShadow = ovalShadow;
        } else if (shape == ShapeType.PATH) {
            if (!(currentShadow instanceof PathShadow))
                currentShadow = pathShadow;
        } else if (shape == ShapeType.SPECIAL_PATH) {
            if (!(currentShadow instanceof SpecialPathShadow))
                currentShadow = specialShadow;
        }
    }

    /**
     * Renders the same shadows onto another canvas. Each inner rect goes through a matrix that
     * adds canvasSize/2 and then multiplies by scaleX and scaleY. For example, x = 10 with
     * canvasSize 100 and scaleX 2 becomes (10 + 50) × 2 = 120. Each edge is then passed through
     * ScreenAdapter.scaleValue from the from size to the to size of its axis. puzzle must already
     * be set.
     */
    public void drawShadows(Canvas canvas, float scaleX, float scaleY, float canvasSize,
                            int scaleFromWidth, int scaleFromHeight, int scaleToWidth, int scaleToHeight) {
        ScreenAdapter ada = ScreenAdapter.getInstance();
        Matrix matrix = new Matrix();
        matrix.postTranslate(canvasSize / 2, canvasSize / 2);
        matrix.postScale(scaleX, scaleY);
        List<ImageLayout> layouts = puzzle.getImageLayouts();
        RectF innerRectF = new RectF();
        for (ImageLayout layout : layouts) {
            layout.getInnerRect(innerRectF);

            matrix.mapRect(innerRectF);

            final RectF bounds = new RectF(
                    ScreenAdapter.scaleValue(innerRectF.left, scaleFromWidth, scaleToWidth),
                    ScreenAdapter.scaleValue(innerRectF.top, scaleFromHeight, scaleToHeight),
                    ScreenAdapter.scaleValue(innerRectF.right, scaleFromWidth, scaleToWidth),
                    ScreenAdapter.scaleValue(innerRectF.bottom, scaleFromHeight, scaleToHeight)
            );
            // The radius is scaled against the larger side of the target canvas rather than this
            // view.
            rectShadow.setCornerRadius(ada.scaleByDesign(layoutRound * scaleFactor, Math.max(canvas.getWidth(), canvas.getHeight())));
            if (layout.getLayoutDraw() instanceof PaddingLayoutDrawer) {
                setShape(ShapeType.SPECIAL_PATH);
            } else if (layout.getLayoutDraw() instanceof MaskedImageRenderer) {
                setShape(ShapeType.OVAL);
            } else if (layout.getLayoutDraw() instanceof LayoutClipDrawer) {
                setShape(ShapeType.PATH);
            } else {
                setShape(ShapeType.RECT);
            }
            makeSquare(bounds);
            ((SpecialPathShadow) specialShadow).setSourceSize(scaleFromWidth, scaleFromHeight);
            // A fresh configuration per layout, with offsets and blur rescaled from the source
            // height to this view's height, leaves the onDraw configuration untouched.
            ShadowConfig shadowConfig = new ShadowConfig();
            shadowConfig.initDepth(getContext(), ShadowDepth.Depth3);
            shadowConfig.bottomOffset = ScreenAdapter.scaleValue(shadowConfig.bottomOffset, scaleFromHeight, getHeight());
            shadowConfig.topOffset = ScreenAdapter.scaleValue(shadowConfig.topOffset, scaleFromHeight, getHeight());
            shadowConfig.bottomBlur = ScreenAdapter.scaleValue(shadowConfig.bottomBlur, scaleFromHeight, getHeight());
            shadowConfig.topBlur = ScreenAdapter.scaleValue(shadowConfig.topBlur, scaleFromHeight, getHeight());
            currentShadow.setParameter(shadowConfig, (int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);

            if (currentShadow instanceof PathShadow && layout instanceof LinePathImageLayout) {

                // Path shapes carry absolute coordinates, so the shadow area is reset to start at
                // the canvas origin and reach the cell's right and bottom edges.
                currentShadow.setParameter(shadowConfig, 0, 0, (int) bounds.right, (int) bounds.bottom);

                Path path = new Path();
                LinePathImageLayout linePathImageLayout = (LinePathImageLayout) layout;
                // Path points are scaled by scaleX on both axes and then offset by canvasSize,
                // rather than going through the matrix used for the bounds.
                float unitSize = canvasSize;
                if (linePathImageLayout.getLayoutRound() != 0) {

                    List<PointF> bezierPointList = linePathImageLayout.getBezierPointList();
                    // Points are read in threes: the first is a line target and the next two are
                    // the control and end points of a quadratic curve. The list length must
                    // therefore be a multiple of three.
                    for (int i = 0, count = 0; i < bezierPointList.size(); i += 3) {
                        float newX = ScreenAdapter.scaleValue(bezierPointList.get(i).x, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        float newY = ScreenAdapter.scaleValue(bezierPointList.get(i).y, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        // The first point also opens the contour before the line to it.
                        if (count == 0) {
                            count++;
                            path.moveTo(newX, newY);
                        }
                        path.lineTo(newX, newY);

                        float xm = ScreenAdapter.scaleValue(bezierPointList.get(i + 1).x, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        float ym = ScreenAdapter.scaleValue(bezierPointList.get(i + 1).y, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        float x3 = ScreenAdapter.scaleValue(bezierPointList.get(i + 2).x, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        float y3 = ScreenAdapter.scaleValue(bezierPointList.get(i + 2).y, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        path.quadTo(xm, ym, x3, y3);
                    }
                } else {
                    // Without rounding, the cell is rebuilt as a straight-edged polygon through
                    // its vertices.
                    List<PointF> pointList = linePathImageLayout.getVertexPointList();
                    for (int i = 0, count = 0; i < pointList.size(); i++) {
                        float newX = ScreenAdapter.scaleValue(pointList.get(i).x, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        float newY = ScreenAdapter.scaleValue(pointList.get(i).y, scaleFromWidth, scaleToWidth) * scaleX + unitSize;
                        if (count == 0) {
                            count++;
                            path.moveTo(newX, newY);
                        }
                        String message = "name " + linePathImageLayout.getName() + " x " + newX + " y " + newY;
                        path.lineTo(newX, newY);
                    }
                }
                path.close();
                ((PathShadow) currentShadow).setPath(path);
            } else if (currentShadow instanceof PathShadow && layout instanceof ShapePathImageLayout) {
                currentShadow.setParameter(shadowConfig, 0, 0, (int) bounds.right, (int) bounds.bottom);
                ShapePathImageLayout shapePathImageLayout = (ShapePathImageLayout) layout;
                Path path = new Path(shapePathImageLayout.getDrawPath());
                RectF innerRect = new RectF();
                shapePathImageLayout.getInnerRect(innerRect);
                // One uniform factor for the copied draw path. For example, a from width of 1000,
                // a to width of 500 and a scaleX of 2 give 1000 × 2 / 500 = 4.
                float scale = scaleFromWidth * scaleX / scaleToWidth;
                Matrix pathMatrix = new Matrix();
                pathMatrix.setScale(scale, scale);
                // Applied after the scale, so the scaled path is moved to the cell's inner
                // top-left corner in target space plus canvasSize.
                pathMatrix.postTranslate(
                        canvasSize + ScreenAdapter.scaleValue(innerRect.left, scaleFromWidth, scaleToWidth) * scaleX,
                        canvasSize + ScreenAdapter.scaleValue(innerRect.top, scaleFromHeight, scaleToHeight) * scaleY
                );
                path.transform(pathMatrix);
                path.close();
                ((PathShadow) currentShadow).setPath(path);
            } else if (currentShadow instanceof SpecialPathShadow && layout instanceof SpecialShapePathImageLayout) {
                // Same rebuild as the shape branch above, but the path is taken from the special
                // shape layout.
                currentShadow.setParameter(shadowConfig, 0, 0, (int) bounds.right, (int) bounds.bottom);
                SpecialShapePathImageLayout shapePathImageLayout = (SpecialShapePathImageLayout) layout;
                Path path = new Path(shapePathImageLayout.getDrawPath());
                RectF innerRect = new RectF();
                shapePathImageLayout.getInnerRect(innerRect);
                float scale = scaleFromWidth * scaleX / scaleToWidth;
                Matrix pathMatrix = new Matrix();
                pathMatrix.setScale(scale, scale);
                pathMatrix.postTranslate(
                        canvasSize + ScreenAdapter.scaleValue(innerRect.left, scaleFromWidth, scaleToWidth) * scaleX,
                        canvasSize + ScreenAdapter.scaleValue(innerRect.top, scaleFromHeight, scaleToHeight) * scaleY
                );
                path.transform(pathMatrix);
                path.close();

                ((PathShadow) currentShadow).setPath(path);
            }

            // The special shape is drawn as a blurred alpha mask rather than through drawShadow.
            // extractAlpha with a blur paint returns an alpha-only bitmap plus an offset. The
            // canvas is shifted by that offset converted with dpToPx and shifted back by the same
            // amount afterwards, so the next layout starts from an unchanged canvas. The alpha of
            // 80 out of 255 keeps the mask faint.
            if (currentShadow instanceof SpecialPathShadow) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAlpha(80);
                paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
                int[] offset = new int[2];
                Bitmap shadow = ((SpecialPathShadow) currentShadow).createShadowBitmap(2f).extractAlpha(paint, offset);
                canvas.translate(-DensityUtils.dpToPx(getContext(), offset[0]), -DensityUtils.dpToPx(getContext(), offset[1]));
                canvas.drawBitmap(shadow, 0, 0, paint);
                canvas.translate(DensityUtils.dpToPx(getContext(), offset[0]), DensityUtils.dpToPx(getContext(), offset[1]));
            } else {
                currentShadow.drawShadow(canvas);
            }
        }
    }

    /**
     * One value per shadow object; which one is used depends on each layout's drawer type.
     */
    public enum ShapeType {
        RECT,
        OVAL,
        PATH,
        SPECIAL_PATH
    }
}
