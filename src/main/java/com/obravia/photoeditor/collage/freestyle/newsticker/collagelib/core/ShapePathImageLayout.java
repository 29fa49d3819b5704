package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.LayoutClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell cut to the shape of its masks: the SVG paths of the template, in the cell's own
 * coordinates at the size the cell had when the template was built.
 */
public class ShapePathImageLayout extends ImageLayout {
    /**
     * The radius of a full rounding, as for line cells.
     */
    private static final float ROUND_LIMIT = 500;

    public List<PathStyle> maskHolders = new ArrayList<>();
    public Path drawPath = new Path();
    public float layoutRound;

    /**
     * Both builders pass a kind (1 or 0); the cell is the same for both.
     */
    public ShapePathImageLayout(Context context, int kind) {
        super(context);
        setLayoutDraw(new LayoutClipDrawer(this, drawPath));
    }

    public void addMaskHolder(PathStyle pathStyle) {
        maskHolders.add(pathStyle);
    }

    public List<PathStyle> getMaskHolders() {
        return maskHolders;
    }

    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
    }

    /**
     * The outline to clip to, in view coordinates, brought up to date first. The same Path object
     * is returned each time, so a drawer holding it follows the cell.
     */
    public Path getDrawPath() {
        updateDrawPath();
        return drawPath;
    }

    /**
     * Joins the masks (a mask's fill path where it has one, else its border path), scales them by
     * as much as the cell has grown or shrunk since it was built, keeping their proportions, and
     * places them by the first mask's gravity. The corners are rounded when a rounding is set and
     * the first mask allows it (its layoutRound is not 0).
     */
    public void updateDrawPath() {
        drawPath.reset();
        if (initialRect == null || maskHolders.isEmpty()) {
            return;
        }
        Path shape = new Path();
        for (PathStyle style : maskHolders) {
            shape.addPath(style.getFillPath().isEmpty() ? style.getBorderPath() : style.getFillPath());
        }
        RectF inner = new RectF();
        getInnerRect(inner);
        float scale = Math.min(inner.width() / initialRect.width(), inner.height() / initialRect.height());
        Rect placed = new Rect();
        Gravity.apply(maskHolders.get(0).getPadding(), Math.round(initialRect.width() * scale),
                Math.round(initialRect.height() * scale),
                new Rect(0, 0, Math.round(inner.width()), Math.round(inner.height())), placed);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(placed.left, placed.top);
        shape.transform(matrix);
        if (layoutRound != 0 && maskHolders.get(0).getScale() != 0) {
            Paint paint = new Paint();
            paint.setPathEffect(new CornerPathEffect(layoutRound * ScreenAdapter.getInstance().scaleX(ROUND_LIMIT)));
            paint.getFillPath(shape, drawPath);
        } else {
            drawPath.addPath(shape);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateDrawPath();
        super.onDraw(canvas);
    }
}
