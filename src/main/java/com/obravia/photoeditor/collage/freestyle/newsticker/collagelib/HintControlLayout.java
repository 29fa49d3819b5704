/*
 * Draws drag hints over a collage's dividers: a red line fading toward both ends, with a short
 * white bar on a red rim in its middle. In ALL mode onDraw walks every horizontal group, vertical
 * group and line-drag element of the CollageState. In SINGLE mode it draws only the edges of the
 * selected imageLayout that getShowOrientation flags, plus polygon sides whose LayoutLine is
 * public. Nothing is drawn until drawEnabled is set. setLocationRect sizes and places the view
 * through RelativeLayout params grown by padding, so setPaddingLayout must come first for the
 * padding to count.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.HorizontalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutLine;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LineDragLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.VerticalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;

import java.util.List;

/**
 * Implements ImageLayout2 only so it can take a location rect; the expand, name and add methods do
 * nothing.
 */
public class HintControlLayout extends View implements ImageLayout2 {
    public Bitmap pullButtonBitmap;
    /**
     * This width, redStrokeWidth, endInset and thickStrokeWidth start in dp and are converted to
     * pixels once, in the constructor.
     */
    public float whiteStrokeWidth = 4.0f;
    /**
     * Margin added on every side of the rect given to setLocationRect; it is read there, not when
     * it changes.
     */
    public float padding;
    //控制器
    public ControlMode controlMode = ControlMode.ALL;
    //控制器关联的布局
    public CollageState layoutSource;
    //单选模式下，选中的布局
    public ImageLayout imageLayout;
    /**
     * onDraw returns at once while this is false.
     */
    public boolean drawEnabled = false;
    //红色笔刷
    public Paint redPaint;
    /**
     * Same red as redPaint but wider and never given a shader, so the middle bar's rim stays
     * solid.
     */
    public Paint thickPaint;
    //白色笔刷
    public Paint whitePaint;
    public float redStrokeWidth = 2.5f;
    //红色线条两端内缩
    public float endInset = 5;
    //单行线框位置
    public RectF locationRect, paddedRect;
    /**
     * Applied only to line-drag element endpoints in ALL mode; multiplyScaleX and multiplyScaleY
     * compound these values rather than replace them.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    //白色线段两端内缩比例
    public float segmentRatio = 0.38f;
    public float thickStrokeWidth = 6;

    //控制的模式
    public enum ControlMode {
        SINGLE,//单行模式
        ALL//完全显示
    }

    public HintControlLayout(Context context, CollageState layoutSource) {
        super(context);
        this.layoutSource = layoutSource;
        // Each conversion overwrites the field with its pixel value; the three paints then take
        // these pixel widths with round caps and anti-aliasing.
        this.endInset = DensityUtils.dpToPx(context, this.endInset);
        this.redStrokeWidth = DensityUtils.dpToPx(context, this.redStrokeWidth);
        this.thickStrokeWidth = DensityUtils.dpToPx(context, this.thickStrokeWidth);
        this.whiteStrokeWidth = DensityUtils.dpToPx(context, this.whiteStrokeWidth);
        redPaint = new Paint();
        redPaint.setColor(Color.parseColor("#FB5065"));
        redPaint.setStrokeWidth(redStrokeWidth);
        redPaint.setStrokeCap(Paint.Cap.ROUND);

        thickPaint = new Paint();
        thickPaint.setColor(Color.parseColor("#FB5065"));
        thickPaint.setStrokeWidth(thickStrokeWidth);
        thickPaint.setStrokeCap(Paint.Cap.ROUND);


        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(whiteStrokeWidth);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);

        locationRect = new RectF();

        redPaint.setAntiAlias(true);

        whitePaint.setAntiAlias(true);

        thickPaint.setAntiAlias(true);
    }

    /**
     * 画渐变的直线
     */
    public final void drawGradientLine(Canvas canvas, PointF startPoint, PointF endPoint) {
        PointF startTemp = new PointF();
        PointF endTemp = new PointF();
        // Orders the ends left to right by rounded x, or top to bottom when the rounded x values
        // match, so the gradient is the same whichever way the points arrive.
        if (Math.round(startPoint.x) < Math.round(endPoint.x)) {
            startTemp.set(startPoint);
            endTemp.set(endPoint);
        } else if (Math.round(startPoint.x) == Math.round(endPoint.x)) {
            if (startPoint.y < endPoint.y) {
                startTemp.set(startPoint);
                endTemp.set(endPoint);
            } else {
                startTemp.set(endPoint);
                endTemp.set(startPoint);
            }
        } else {
            startTemp.set(endPoint);
            endTemp.set(startPoint);
        }
        //构造渐变色
        redPaint.setShader(
                //画一个内切圆
                new RadialGradient(startTemp.x + (endTemp.x - startTemp.x) / 2, //圆心 x
                        startTemp.y + (endTemp.y - startTemp.y) / 2, //圆心 y
                        (float) Math.sqrt(Math.pow(startTemp.x - endTemp.x, 2) + Math.pow(startTemp.y - endTemp.y, 2)) / 2, //半径
                        new int[]{Color.parseColor("#FB5065"), Color.parseColor("#00FB5065")}, //渐变颜色
                        new float[]{0.7f, 1}, //各个颜色比例 70%
                        Shader.TileMode.CLAMP)
        );
        // The radial gradient is centred on the midpoint with radius half the length, solid up to
        // 70% of the radius and transparent at the ends. For example, a 200 px line stays solid
        // for 70 px either side of its centre and fades over the last 30 px. The shader stays on
        // redPaint after this call.
        canvas.drawLine(startTemp.x, startTemp.y, endTemp.x, endTemp.y, redPaint);
    }

    public void multiplyScaleX(float scaleX) {
        // Two calls with 2 make scaleX 4.
        this.scaleX *= scaleX;
    }

    public void multiplyScaleY(float scaleY) {
        this.scaleY *= scaleY;
    }

    /**
     * 获取当前线框是在哪一个上下左右的位置
     *
     * @return left = 1, top = 1, right = 1, bottom = 1
     */
    public Rect getShowOrientation() {
        // Uses the Rect fields as 0/1 flags. bottom is set when imageLayout is in some vertical
        // group's lines and top when it is in that group's children; right is set for a horizontal
        // group's children and left for its lines. A layout in no group yields all zeros and gets
        // no straight-edge hint.
        CollageState collage = layoutSource;
        Rect rect = new Rect();
        List<VerticalGroupLayout> verticalGroupControls = collage.getLines();
        for (VerticalGroupLayout verticalGroupControl : verticalGroupControls) {
            if (verticalGroupControl.getLines().indexOf(imageLayout) != -1) {
                rect.bottom = 1;
            }
            if (verticalGroupControl.getChildren().indexOf(imageLayout) != -1) {
                rect.top = 1;
            }
        }

        List<HorizontalGroupLayout> horizontalGroupControls = collage.getRects();
        for (HorizontalGroupLayout horizontalGroupControl : horizontalGroupControls) {
            if (horizontalGroupControl.getChildren().indexOf(imageLayout) != -1) {
                rect.right = 1;
            }
            if (horizontalGroupControl.getLines().indexOf(imageLayout) != -1) {
                rect.left = 1;
            }
        }

        return rect;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Checked before super.onDraw, so a disabled view draws nothing at all.
        if (!drawEnabled)
            return;
        super.onDraw(canvas);
        if (pullButtonBitmap == null || pullButtonBitmap.isRecycled()) {
            // Decoded lazily, and decoded again if the bitmap has been recycled.
            pullButtonBitmap = BitmapLoader2.decodeResource(getResources(), R.mipmap.img_pull_btn_h);
        }
        if (controlMode == ControlMode.ALL) {
            // One RectF is reused for every group's location.
            RectF pRectF = new RectF();
            List<HorizontalGroupLayout> horizontalGroupControls = layoutSource.getRects();
            for (HorizontalGroupLayout horizontalGroupControl : horizontalGroupControls) {
                horizontalGroupControl.getLocationRect(pRectF);
                // A horizontal group gets a vertical hint down the middle of its rect, pulled in
                // by endInset at top and bottom; the bar then covers the middle (1 - 2 *
                // segmentRatio) of the height.
                PointF startPoint = new PointF(pRectF.left + pRectF.width() / 2, pRectF.top + endInset);
                PointF endPoint = new PointF(pRectF.left + pRectF.width() / 2, pRectF.bottom - endInset);
                drawGradientLine(canvas, startPoint, endPoint);
                startPoint.y = pRectF.top + pRectF.height() * segmentRatio;
                endPoint.y = pRectF.bottom - pRectF.height() * segmentRatio;
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, thickPaint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, whitePaint);
            }

            List<VerticalGroupLayout> verticalGroupControls = layoutSource.getLines();
            for (VerticalGroupLayout verticalGroupControl : verticalGroupControls) {
                verticalGroupControl.getLocationRect(pRectF);
                // A vertical group gets the matching horizontal hint across the middle of its
                // rect, inset by endInset at the left and right.
                PointF startPoint = new PointF(pRectF.left + endInset, pRectF.top + pRectF.height() / 2);
                PointF endPoint = new PointF(pRectF.right - endInset, pRectF.top + pRectF.height() / 2);
                drawGradientLine(canvas, startPoint, endPoint);
                startPoint.x = pRectF.left + pRectF.width() * segmentRatio;
                endPoint.x = pRectF.right - pRectF.width() * segmentRatio;
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, thickPaint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, whitePaint);
            }

            List<LineDragLayout> lineDragLayouts = layoutSource.getElements();
            for (LineDragLayout lineDragLayout : lineDragLayouts) {
                LayoutLine line = lineDragLayout.getLine();
                PointF startPoint = new PointF();
                startPoint.set(line.getSExtremePoint());
                // Line-drag endpoints are multiplied by scaleX and scaleY before drawing, while
                // the group rects above are used exactly as returned.
                startPoint.x *= scaleX;
                startPoint.y *= scaleY;

                PointF endPoint = new PointF();
                endPoint.set(line.getEExtremePoint());
                endPoint.x *= scaleX;
                endPoint.y *= scaleY;

                // The line's slope decides which way drawHintSegment moves the ends inward.
                drawHintSegment(canvas, line.slope, startPoint, endPoint);
            }
        } else if (controlMode == ControlMode.SINGLE) {
            // SINGLE mode needs a selected layout; without one nothing is drawn.
            if (imageLayout == null)
                return;
            Rect rect = getShowOrientation();
            //横向
            imageLayout.getLocationRect(locationRect);
            PointF startPoint = new PointF();
            PointF endPoint = new PointF();
            // Each flagged side gets a hint along that edge of the cell: left and right run
            // vertically, top and bottom horizontally. The two PointF objects are shared by all
            // four blocks, and every coordinate is set again in each block.
            if (rect.left == 1) {
                startPoint.x = locationRect.left;
                startPoint.y = locationRect.top + endInset;
                endPoint.x = locationRect.left;
                endPoint.y = locationRect.bottom - endInset;
                drawGradientLine(canvas, startPoint, endPoint);
                startPoint.y = locationRect.top + locationRect.height() * segmentRatio;
                endPoint.y = locationRect.bottom - locationRect.height() * segmentRatio;
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, thickPaint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, whitePaint);
            }
            if (rect.right == 1) {
                startPoint.x = locationRect.right;
                startPoint.y = locationRect.top + endInset;
                endPoint.x = locationRect.right;
                endPoint.y = locationRect.bottom - endInset;
                drawGradientLine(canvas, startPoint, endPoint);
                startPoint.y = locationRect.top + locationRect.height() * segmentRatio;
                endPoint.y = locationRect.bottom - locationRect.height() * segmentRatio;
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, thickPaint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, whitePaint);
            }
            //纵向
            if (rect.top == 1) {
                startPoint.x = locationRect.left + endInset;
                startPoint.y = locationRect.top;
                endPoint.x = locationRect.right - endInset;
                endPoint.y = locationRect.top;
                drawGradientLine(canvas, startPoint, endPoint);
                startPoint.x = locationRect.left + locationRect.width() * segmentRatio;
                endPoint.x = locationRect.right - locationRect.width() * segmentRatio;
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, thickPaint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, whitePaint);
            }
            if (rect.bottom == 1) {
                startPoint.x = locationRect.left + endInset;
                startPoint.y = locationRect.bottom;
                endPoint.x = locationRect.right - endInset;
                endPoint.y = locationRect.bottom;
                drawGradientLine(canvas, startPoint, endPoint);
                startPoint.x = locationRect.left + locationRect.width() * segmentRatio;
                endPoint.x = locationRect.right - locationRect.width() * segmentRatio;
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, thickPaint);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, whitePaint);
            }

            // Polygon cells also get a hint on each public side. Side i runs from the previous
            // vertex (the last vertex when i is 0) to vertex i, so lineList is read with the same
            // index and must be at least as long as the vertex list.
            if (imageLayout instanceof LinePathImageLayout) {
                if (pullButtonBitmap == null || pullButtonBitmap.isRecycled()) {
                    pullButtonBitmap = BitmapLoader2.decodeResource(getResources(), R.mipmap.img_pull_btn_h);
                }
                // The style stays set on redPaint for later draws.
                redPaint.setStyle(Paint.Style.FILL);
                LinePathImageLayout pathImageLayout = (LinePathImageLayout) imageLayout;
                List<PointF> points = pathImageLayout.getOriVertexPointList();
                List<LayoutLine> lineList = pathImageLayout.getLineList();
                for (int i = 0; i < points.size(); i++) {
                    LayoutLine layoutLine = lineList.get(i);
                    if (!layoutLine.isPublic()) {
                        continue;
                    }
                    PointF targetPointF = points.get(i);
                    PointF startPointF;
                    if (i == 0) {
                        startPointF = points.get(points.size() - 1);
                    } else {
                        startPointF = points.get(i - 1);
                    }
                    drawHintSegment(canvas, layoutLine.slope, startPointF, targetPointF);
                }
            }
        }
    }

    /**
     * 设置控制条在哪里出现
     */
    public void setHintControlState(ControlMode controlMode) {
        this.controlMode = controlMode;
    }

    public void setImageLayout(ImageLayout imageLayout) {
        this.imageLayout = imageLayout;
    }

    //设置绘制的区域
    @Override
    public void setLocationRect(RectF rect) {
        // Copies rect, so later changes to the caller's object do not move this view. paddedRect
        // grows it by padding on each side: rect 0,0,100,100 with padding 10 becomes
        // -10,-10,110,110, a 120 x 120 view.
        locationRect = new RectF(rect);
        paddedRect = new RectF();
        paddedRect.left = locationRect.left - padding;
        paddedRect.right = locationRect.right + padding;
        paddedRect.top = locationRect.top - padding;
        paddedRect.bottom = locationRect.bottom + padding;
        updateLayoutParams();
    }

    public void setPaddingLayout(float padding) {
        this.padding = padding;
    }

    @Override
    public void getLocationRect(RectF rect) {
        //不需要实现
    }


    @Override
    public void setVisibility(int visibility) {
        // An animation is loaded only when the visibility really changes; repeating the current
        // value leaves any running animation going. Every value other than VISIBLE uses the hide
        // animation.
        if (visibility != getVisibility()) {
            clearAnimation();
            Animation animation;
            if (visibility == View.VISIBLE) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.show_hint_control_anim);
            } else {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.hide_hint_control_anim);
            }
            setAnimation(animation);
        }
        super.setVisibility(visibility);
    }

    /**
     * 绘制提示线段
     */
    public final void drawHintSegment(Canvas canvas, float slope, PointF startPoint, PointF endPoint) {
        // Orders the endpoints the same way drawGradientLine does.
        PointF startTemp = new PointF();
        PointF endTemp = new PointF();
        if (Math.round(startPoint.x) < Math.round(endPoint.x)) {
            startTemp.set(startPoint);
            endTemp.set(endPoint);
        } else if (Math.round(startPoint.x) == Math.round(endPoint.x)) {
            if (startPoint.y < endPoint.y) {
                startTemp.set(startPoint);
                endTemp.set(endPoint);
            } else {
                startTemp.set(endPoint);
                endTemp.set(startPoint);
            }
        } else {
            startTemp.set(endPoint);
            endTemp.set(startPoint);
        }
        // ratio = (length - endInset) / length. For a segment of length 100 with dx 60, dy 80 and
        // endInset 10, ratio is 0.9, giving insetX 54 and insetY 72.
        float ratio = (float) ((Math.sqrt(Math.pow(startTemp.x - endTemp.x, 2) + Math.pow(startTemp.y - endTemp.y, 2)) - endInset) / Math.sqrt(Math.pow(startTemp.x - endTemp.x, 2) + Math.pow(startTemp.y - endTemp.y, 2)));
        float insetX = Math.abs(endTemp.x - startTemp.x) * ratio;
        float insetY = Math.abs(endTemp.y - startTemp.y) * ratio;
        float sX, sY, eX, eY;
        // For slope <= 0 the start moves right and up and the end moves left and down. For slope >
        // 0 both x and y move toward the other end. A segment whose rounded x values match, with
        // slope > 0, is instead trimmed by exactly endInset in y.
        if (slope <= 0) {
            sX = startTemp.x + insetX;
            sY = startTemp.y - insetY;
            eX = endTemp.x - insetX;
            eY = endTemp.y + insetY;
        } else {
            if (Math.round(startTemp.x) == Math.round(endTemp.x)) {
                sX = startTemp.x;
                sY = startTemp.y + endInset;
                eX = endTemp.x;
                eY = endTemp.y - endInset;
            } else {
                sX = startTemp.x + insetX;
                sY = startTemp.y + insetY;
                eX = endTemp.x - insetX;
                eY = endTemp.y - insetY;
            }

        }
        // The insets are recomputed below, so the red line and the bar are sized independently.
        drawGradientLine(canvas, new PointF(sX, sY), new PointF(eX, eY));

        // The bar's insets are segmentRatio times the difference of absolute coordinates, which is
        // |dx| and |dy| when both points have non-negative coordinates. For example, dx 60 with
        // ratio 0.38 trims 22.8 from each end, leaving 14.4 px of x span.
        insetX = Math.abs(Math.abs(endTemp.x) - Math.abs(startTemp.x)) * segmentRatio;
        insetY = Math.abs(Math.abs(endTemp.y) - Math.abs(startTemp.y)) * segmentRatio;
        if (slope <= 0) {
            sX = startTemp.x + insetX;
            sY = startTemp.y - insetY;
            eX = endTemp.x - insetX;
            eY = endTemp.y + insetY;
        } else {
            if (Math.round(startTemp.x) == Math.round(endTemp.x)) {
                sX = startTemp.x;
                sY = startTemp.y + insetY;
                eX = endTemp.x;
                eY = endTemp.y - insetY;
            } else {
                sX = startTemp.x + insetX;
                sY = startTemp.y + insetY;
                eX = endTemp.x - insetX;
                eY = endTemp.y - insetY;
            }

        }
        // Thick red is drawn first and white on top, so the white bar shows a red rim of half the
        // width difference on each side.
        canvas.drawLine(sX, sY, eX, eY, thickPaint);
        canvas.drawLine(sX, sY, eX, eY, whitePaint);
    }

    @Override
    public void expandLeft(float offset) {

    }

    @Override
    public void expandRight(float offset) {

    }

    @Override
    public void expandUp(float offset) {

    }

    @Override
    public void expandDown(float offset) {

    }

    @Override
    public String getName() {
        // Returns no name, and setName stores nothing.
        return null;
    }

    public void setName(String name) {

    }

    @Override
    public void addLine(ImageLayout2 imageLayout2) {

    }

    @Override
    public void addChild(ImageLayout2 imageLayout2) {

    }

    @Override
    public void addLinkedLine(ImageLayout2 imageLayout2) {

    }

    @Override
    public void addLinkedChild(ImageLayout2 imageLayout2) {

    }

    //更新布局的size和position
    public final void updateLayoutParams() {
        // Adding 0.5 before each cast rounds non-negative values to the nearest integer (12.6
        // becomes 13). The cast truncates toward zero, so a left of -10 gives a margin of -9.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) paddedRect.width(), (int) paddedRect.height());
        layoutParams.leftMargin = (int) (paddedRect.left + 0.5f);
        layoutParams.topMargin = (int) (paddedRect.top + 0.5f);
        layoutParams.width = (int) (paddedRect.width() + 0.5f);
        layoutParams.height = (int) (paddedRect.height() + 0.5f);
        setLayoutParams(layoutParams);
    }

    public void setVisibilityNoAnim(int visibility) {
        // Cancels any running animation and skips the animated setVisibility override, so the
        // change shows at once.
        clearAnimation();
        super.setVisibility(visibility);
    }
}
