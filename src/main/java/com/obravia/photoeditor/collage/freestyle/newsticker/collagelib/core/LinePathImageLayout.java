/*
 * Turns a cyclic list of LayoutLine edges into a closed clip Path and keeps it in step with scale,
 * padding and corner rounding. updateLayout intersects each line with the next one, the last
 * wrapping to the first, to get vertices. It then works on scaled clones so lineList itself is
 * never rescaled, shifts the clones by the padding, intersects them again, stores their bounds in
 * locationRect2 and rebuilds the path relative to that rectangle's top-left corner. The same Path
 * object is shared with the LayoutClipDrawer and read by hitTest. setLineList, setHandlers and
 * setLayoutRound rebuild nothing, so updateLayout must run after them.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.LayoutClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A layout whose clip shape is the polygon enclosed by lineList. Consecutive lines must intersect,
 * because each vertex comes from one adjacent pair.
 */
public class LinePathImageLayout extends ImageLayout{

    /** 布局外框Path */
    public Path path;
    /** 布局直线list */
    public List<LayoutLine> lineList;
    //相对于背景的义坐标
    public List<PointF> vertexPointList;
    //用于绘制贝塞尔曲线
    public List<PointF> bezierPointList;

    /**
     * Built in createParts around the same Path instance as the path field, so rebuilding the path
     * in updateLayout changes what this drawer clips.
     */
    public LayoutClipDrawer layoutDraw2;
    /** 布局处理类 */
    public List<LayoutHandler> handlers;

    public List<PointF> getBezierPointList() {
        return bezierPointList;
    }
    public LinePathImageLayout(Context context) {
        super(context);
        createParts();
    }

    public LinePathImageLayout(Context context, AttributeSet as) {
        super(context, as);
        createParts();
    }

    /**
     * Both constructors create the lists, path and clip drawer.
     */
    private void createParts() {
        // Starts empty; updateLayout over an empty list yields no vertices and an empty closed
        // path.
        lineList = new ArrayList<>();
        path = new Path();
        // The drawer must be created after path, because it captures that Path object.
        layoutDraw2 = new LayoutClipDrawer(this, path);
        setLayoutDraw(layoutDraw2);
        vertexPointList = new ArrayList<>();
        bezierPointList = new ArrayList<>();
        // All three point lists are created here and only cleared by updateLayout, never replaced,
        // so references handed out by the getters stay valid across updates.
        oriVertexPointList = new ArrayList<>();
    }
    /**
     * 使用软件绘制层
     * @param view 要设置的view
     */
    public final void applyLayerType(View view) {
        // Level 11 is the first API with View.setLayerType; on older devices the call is skipped.
        if (Build.VERSION.SDK_INT >= 11){
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public Path getPath() {
        return path;
    }
    public void setPath(Path path) {
        this.path = path;
        // Keeps the clip drawer pointing at the new Path. Later updateLayout calls reset and
        // refill this new object.
        layoutDraw2.setClipPath(path);
    }

    @Override
    public float getPaddingLayout() {
        return this.paddingLayout2;
    }
    /**
     * Distance in pixels by which each edge is pushed toward the side named in paddingOrientation.
     * At zero the lines are only scaled.
     */
    public float paddingLayout2 = 0;

    @Override
    public void setPaddingLayout(float padding) {
        this.paddingLayout2 = padding;
        // handlers stays null until setHandlers is called, hence the guard.
        if (handlers != null){
            for (LayoutHandler handler : handlers){
                handler.setPadding(padding);
            }
        }
        // Handlers are refreshed before the geometry is rebuilt, then updateLayout recomputes the
        // path and invalidate schedules a redraw with the new clip.
        notifyHandlers();
        updateLayout();
        invalidate();
    }

    /**
     * Left empty, so edge expansion has no effect here; the shape changes only through lines,
     * scale, padding and rounding.
     */
    @Override
    public void expandLeft(float padding) {

    }

    @Override
    public void expandUp(float padding) {

    }

    @Override
    public void expandRight(float padding) {

    }

    @Override
    public void expandDown(float padding) {

    }

    /**
     * Bounds of the padded polygon in the coordinates of the parent view, filled by updateLayout.
     * It stays empty until the first update, so hitTest returns false before then.
     */
    public RectF locationRect2 = new RectF();
    /**
     * 判断是否有效触摸
     */
    @Override
    public boolean hitTest(float x, float y){
        Region region = new Region();
        boolean isOut = false;
        // Returns true only if the point lies inside locationRect2 and inside the path. The path
        // is stored relative to the rectangle's top-left corner, so the touch point is shifted by
        // the same amount first; e.g. bounds starting at (100, 50) turn a touch at (130, 80) into
        // (30, 30).
        if (path != null){
            RectF bounds = new RectF();
            if (locationRect2.contains(x,y)){
                //换成相对坐标系中
                x = x - locationRect2.left;
                y = y - locationRect2.top;

                path.computeBounds(bounds, true);
                // Region.setPath needs a clip region; the path's own bounds, truncated to ints,
                // keep every pixel the path covers.
                region.setPath(path, new Region((int)bounds.left, (int)bounds.top,(int)bounds.right,(int) bounds.bottom));
                isOut = region.contains((int)x,(int)y);
            }
        }
        return isOut;
    }

    /**
     * 宽高缩放比例
     */
    public float scaleX = 1, scaleY = 1;
    @Override
    public void getInnerRect(RectF locationRect) {
        // Copies the values into the caller's rectangle, so the caller cannot change locationRect2
        // through it.
        locationRect.set(locationRect2);
    }

    /**
     * Maps a line name to "top", "bottom", "left" or "right", choosing which side of the line the
     * padding moves it toward.
     */
    public Map<String,String> paddingOrientation;

    public List<LayoutLine> getLineList() {
        return lineList;
    }

    public List<LayoutHandler> getHandlers() {
        return handlers;
    }

    /**
     * 获取边框上的点（相对于layout所在view）
     */
    public List<PointF> getVertexPointList() {
        // After updateLayout these are the padded, scaled vertices in parent coordinates, one per
        // line.
        return vertexPointList;
    }

    /**
     * Scaled vertices of the unpadded lines, filled by the first pass of updateLayout; they are
     * separate copies from vertexPointList.
     */
    public List<PointF> oriVertexPointList;
    public List<PointF> getOriVertexPointList(){
        return oriVertexPointList;
    }

    //圆角率
    public float layoutRound;
    public float getLayoutRound() {
        return layoutRound;
    }

    public void setLineList(List<LayoutLine> lines) {
        this.lineList = lines;
    }

    public void setHandlers(List<LayoutHandler> handlers) {
        this.handlers = handlers;
    }


    //圆角半径的基准值，乘以圆角率得到实际半径
    private final static float ROUND_LIMIT = 500;


    public void setPaddingOrientation(Map<String, String> paddingOrientation) {
        this.paddingOrientation = paddingOrientation;
    }

    /**
     * 计算两条直线的交点
     */
    public final PointF intersect(LayoutLine line1, LayoutLine line2){
        // Solves coefA*x + coefB*y + coefC = 0 for both lines by Cramer's rule. For x = 10 (1, 0,
        // -10) and y = 20 (0, 1, -20) the denominator is 1 and the result is (10, 20). For
        // parallel lines the denominator is 0 and float division gives infinite or NaN
        // coordinates.
        return new PointF((line1.coefB * line2.coefC - line2.coefB * line1.coefC) / (line1.coefA * line2.coefB - line2.coefA * line1.coefB)
                , (line1.coefC * line2.coefA - line2.coefC * line1.coefA) / (line1.coefA * line2.coefB - line2.coefA * line1.coefB));
    }

    /**
     * 判断某个点，是否在界定两个点的矩形框范围内
     */
    public final boolean isInBoundingBox(PointF start1, PointF end1, PointF end2){
        // Bounds are inclusive on every side. For corners (0, 0) and (10, 5), the point (10, 5)
        // counts as inside, while (11, 5) does not.
        if (Math.min(start1.x, end1.x) <= end2.x && end2.x <= Math.max(start1.x, end1.x)
                && Math.min(start1.y,end1.y) <= end2.y && end2.y <= Math.max(start1.y,end1.y)){
            return true;
        }
        return false;
    }

    public void scaleWidth(float scale){
        // The factor compounds: scaleWidth(2) called twice gives scaleX 4. It applies only to
        // clones inside updateLayout, so lineList keeps its unscaled coordinates.
        scaleX *= scale;
        updateLayout();
        invalidate();
    }

    public void scaleHeight(float scale){
        scaleY *= scale;
        updateLayout();
        invalidate();
    }

    /**
     * 更新布局
     */
    public void updateLayout(){
        vertexPointList.clear();
        bezierPointList.clear();
        oriVertexPointList.clear();
        path.reset();
        for (int lineIndex = 0; lineIndex < lineList.size(); lineIndex++){
            LayoutLine line1 = lineList.get(lineIndex);
            LayoutLine line2;
            if (lineIndex == lineList.size() - 1){
                line2 = lineList.get(0);
            } else {
                line2 = lineList.get(lineIndex + 1);
            }
            // Each vertex is added to both lines it joins, and an unscaled copy goes into
            // oriVertexPointList.
            PointF pointF = intersect(line1, line2);
            line1.addCrossover(new PointF(pointF.x, pointF.y));
            line2.addCrossover(new PointF(pointF.x, pointF.y));
            if (pointF != null){
                vertexPointList.add(pointF);
                oriVertexPointList.add(new PointF(pointF.x, pointF.y));
            }
        }
        //进行缩放
        for (PointF pointF : oriVertexPointList){
            pointF.x *= scaleX;
            pointF.y *= scaleY;
        }
        List<LayoutLine> newLines = new ArrayList<>();
        try {
            // Working on clones leaves lineList at its original coordinates, so scaling and
            // padding are not applied twice across repeated updates.
            for (LayoutLine layoutLine : lineList){
                newLines.add(layoutLine.clone());
            }
        } catch (CloneNotSupportedException e) {
            // 克隆失败时只使用已复制的直线
        }
        for (int i = 0; i < newLines.size(); i++){
            LayoutLine line = newLines.get(i);

            //对每条直线进行缩放
            line.setPoints(line.getPointStart().x * scaleX, line.getPointStart().y * scaleY, line.getPointEnd().x * scaleX, line.getPointEnd().y * scaleY);
            if (this.paddingLayout2 == 0){
                continue;
            }
            // With padding, each line is moved from its midpoint to one of two candidate points
            // paddingLayout2 away on opposite sides.
            PointF midPoint = new PointF(line.getPointStart().x + (line.getPointEnd().x - line.getPointStart().x) / 2, line.getPointStart().y + (line.getPointEnd().y - line.getPointStart().y ) / 2);
            PointF topLeftPoint;
            PointF bottomRightPoint;
            if (line.getPointStart().x == line.getPointEnd().x){
                topLeftPoint = new PointF(midPoint.x - this.paddingLayout2, midPoint.y);
                bottomRightPoint = new PointF(midPoint.x + this.paddingLayout2, midPoint.y);
            } else {
                if (line.getPointStart().y == line.getPointEnd().y){
                    topLeftPoint = new PointF(midPoint.x , midPoint.y - this.paddingLayout2);
                    bottomRightPoint = new PointF(midPoint.x , midPoint.y + this.paddingLayout2);
                } else {
                    // Dividing by sin 90° leaves deltaX12 equal to the padding. The offsets are
                    // |cos a| and |sin a| times it, with a = line.angle read as degrees, so the
                    // shift length stays the padding: at 45° and padding 10, both offsets are
                    // about 7.07.
                    double deltaX12 = paddingLayout2 / Math.sin(Math.toRadians(90));
                    double deltaX1 = Math.abs(Math.sin(Math.toRadians(90 - line.angle)) * deltaX12);
                    double deltaY1 = Math.abs(deltaX12 * Math.sin(Math.toRadians(line.angle)));
                    // Slope sign decides whether the x offset is subtracted or added for
                    // topLeftPoint, so both candidates lie on opposite sides of the midpoint.
                    if (line.slope < 0){
                        topLeftPoint = new PointF(midPoint.x - (float)deltaY1,midPoint.y - (float)deltaX1);
                        bottomRightPoint = new PointF(midPoint.x + (float)deltaY1,midPoint.y + (float)deltaX1);
                    } else {
                        topLeftPoint = new PointF(midPoint.x + (float)deltaY1,midPoint.y - (float)deltaX1);
                        bottomRightPoint = new PointF(midPoint.x - (float)deltaY1,midPoint.y + (float)deltaX1);
                    }
                }
            }
            PointF toPoint = null;
            // "top" and "left" pick topLeftPoint (smaller y or x for axis lines), while "bottom" and
            // "right" pick bottomRightPoint. When the map exists but has no known entry for the line,
            // moveTo receives null. When the map is null, no line is moved.
            if (paddingOrientation != null){
                String orientation = paddingOrientation.get(line.getName());
                if (orientation != null){
                    switch (orientation){
                        case "top": toPoint = topLeftPoint; break;
                        case "bottom": toPoint = bottomRightPoint; break;
                        case "left": toPoint = topLeftPoint; break;
                        case "right": toPoint = bottomRightPoint; break;
                    }
                }
                line.moveTo(toPoint);
            }
        }
        // Second pass intersects the shifted, scaled clones. Its vertices, in parent coordinates,
        // replace the first-pass ones, and a temporary path through them serves only to measure
        // the bounds.
        vertexPointList.clear();
        path.reset();
        boolean isFirst = true;
        for (int i = 0; i < newLines.size(); i++){
            LayoutLine line1 = newLines.get(i);
            LayoutLine line2;
            if (i == newLines.size() - 1){
                line2 = newLines.get(0);
            } else {
                line2 = newLines.get(i + 1);
            }
            PointF pointF = intersect(line1, line2);
            if (pointF != null){
                vertexPointList.add(pointF);
                if (isFirst){
                    path.moveTo(pointF.x, pointF.y);
                    isFirst = false;
                } else {
                    path.lineTo(pointF.x, pointF.y);
                }
            }
        }
        path.close();
        locationRect2.set(0, 0, 0, 0);
        // Bounds are measured on the polygon before rounding. locationRect2 is reset first so that
        // a path with no points leaves it empty, not stale.
        path.computeBounds(locationRect2, false);
        setLocationRect(locationRect2);

        // The path is rebuilt relative to locationRect2, which hitTest relies on. bezierPointList
        // is filled only when rounding is on.
        path.reset();
        if (layoutRound != 0){
            // Base radius is ROUND_LIMIT converted through ScreenAdapter, then multiplied by
            // layoutRound. If scaleX(500) gives 500 and layoutRound is 0.1, the radius is 50.
            float maxLimitRound = ScreenAdapter.getInstance().scaleX(ROUND_LIMIT);
            isFirst = true;
            for (int i = 0; i < newLines.size(); i++){
                LayoutLine line1 = newLines.get(i);
                // point1 and midPoint are the same vertex i. point0 is the previous vertex, which
                // wraps to the last one for i = 0, and point2 is the next vertex.
                PointF point1 = new PointF(vertexPointList.get(i).x - locationRect2.left, vertexPointList.get(i).y - locationRect2.top);
                LayoutLine line2;
                PointF point2;
                if (i == newLines.size() - 1){
                    line2 = newLines.get(0);
                    point2 = new PointF(vertexPointList.get(0).x - locationRect2.left, vertexPointList.get(0).y - locationRect2.top);
                } else {
                    line2 = newLines.get(i + 1);
                    point2 = new PointF(vertexPointList.get(i + 1).x - locationRect2.left, vertexPointList.get(i + 1).y - locationRect2.top);
                }
                PointF point0;
                if (i == 0){
                    point0 = new PointF(vertexPointList.get(vertexPointList.size() - 1).x - locationRect2.left, vertexPointList.get((vertexPointList.size() - 1)).y - locationRect2.top);
                } else {
                    point0 = new PointF(vertexPointList.get(i - 1).x - locationRect2.left, vertexPointList.get((i - 1)).y - locationRect2.top);
                }
                PointF leftPoint = new PointF(-1,-1);
                PointF midPoint = new PointF(vertexPointList.get(i).x - locationRect2.left, vertexPointList.get(i).y - locationRect2.top);
                PointF rightPoint = new PointF(-1,-1);
                //计算贝塞尔曲线

                float curLayoutRound = layoutRound * maxLimitRound;
                double dis = Math.sqrt(Math.pow(midPoint.x - point0.x, 2) + Math.pow(midPoint.y - point0.y,2));
                // The radius is capped at half the edge length, so two roundings meeting on one
                // edge never overlap; an edge 60 long with radius 50 gets 30.
                if (dis / 2 < curLayoutRound){
                    curLayoutRound = ((float) dis) / 2;
                }
                // leftPoint is placed on line1, the edge from vertex i back toward point0, at
                // curLayoutRound from the corner.
                if (line1.getPointStart().x == line1.getPointEnd().x){
                    leftPoint.x = midPoint.x;
                    leftPoint.y = midPoint.y - curLayoutRound;

                    // Flips to the other side when the first guess falls outside the span between
                    // the two vertices. With mid.y 100, point0.y 200 and radius 30, 70 is outside,
                    // so 130 is used.
                    if (Math.min(midPoint.y, point0.y) > leftPoint.y || leftPoint.y >= Math.max(midPoint.y, point0.y)){
                        leftPoint.y = midPoint.y + curLayoutRound;
                    }
                } else {
                    if (line1.getPointStart().y == line1.getPointEnd().y){
                        leftPoint.y = midPoint.y;
                        leftPoint.x = midPoint.x - curLayoutRound;

                        if (Math.min(midPoint.x, point0.x) > leftPoint.x || leftPoint.x >= Math.max(midPoint.x, point0.x)){
                            leftPoint.x = midPoint.x + curLayoutRound;
                        }
                    } else {
                        // Sloped edge: the same |cos| and |sin| offsets as the padding step. The
                        // first guess follows the slope sign, and isInBoundingBox checks it lies
                        // between this vertex and point0; if not, the opposite direction is taken.
                        double deltaX12 = curLayoutRound / Math.sin(Math.toRadians(90));
                        //X轴的偏移量
                        double deltaX1 = Math.abs(Math.sin(Math.toRadians(90 - line1.angle)) * deltaX12);
                        //Y轴的偏移量
                        double deltaY1 = Math.abs(deltaX12 * Math.sin(Math.toRadians(line1.angle)));
                        if (line1.slope < 0){
                            leftPoint.x = midPoint.x - (float)deltaX1;
                            leftPoint.y = midPoint.y + (float)deltaY1;
                        } else {
                            leftPoint.x = midPoint.x - (float)deltaX1;
                            leftPoint.y = midPoint.y - (float)deltaY1;
                        }
                        if (!isInBoundingBox(point1, point0, leftPoint)){
                            if (line1.slope < 0){
                                leftPoint.x = midPoint.x + (float)deltaX1;
                                leftPoint.y = midPoint.y - (float)deltaY1;
                            } else {
                                leftPoint.x = midPoint.x + (float)deltaX1;
                                leftPoint.y = midPoint.y + (float)deltaY1;
                            }
                        }
                    }
                }


                // Radius is recomputed from scratch for the next edge, so the cap from the
                // previous edge does not carry over.
                curLayoutRound = layoutRound * maxLimitRound;
                dis = Math.sqrt(Math.pow(midPoint.x - point2.x, 2) + Math.pow(midPoint.y - point2.y,2));
                if (dis / 2 < curLayoutRound){
                    curLayoutRound = ((float) dis / 2);
                }
                // rightPoint mirrors leftPoint on line2, the edge from vertex i toward point2.
                if (line2.getPointStart().x == line2.getPointEnd().x){
                    rightPoint.x = midPoint.x;
                    rightPoint.y = midPoint.y - curLayoutRound;

                    if (Math.min(midPoint.y, point2.y) > rightPoint.y || rightPoint.y >= Math.max(midPoint.y, point2.y)){
                        rightPoint.y = midPoint.y + curLayoutRound;
                    }
                } else {
                    if (line2.getPointStart().y == line2.getPointEnd().y){
                        rightPoint.y = midPoint.y;
                        rightPoint.x = midPoint.x - curLayoutRound;

                        if (Math.min(midPoint.x, point2.x) > rightPoint.x || rightPoint.x >= Math.max(midPoint.x, point2.x)){
                            rightPoint.x = midPoint.x + curLayoutRound;
                        }
                    } else {
                        double deltaX12 = curLayoutRound / Math.sin(Math.toRadians(90));
                        //X轴的偏移量
                        double deltaX1 = Math.abs(Math.sin(Math.toRadians(90 - line2.angle)) * deltaX12);
                        //Y轴的偏移量
                        double deltaY1 = Math.abs(deltaX12 * Math.sin(Math.toRadians(line2.angle)));
                        if (line2.slope < 0){
                            rightPoint.x = midPoint.x + (float)deltaX1;
                            rightPoint.y = midPoint.y - (float)deltaY1;
                        } else {
                            rightPoint.x = midPoint.x + (float)deltaX1;
                            rightPoint.y = midPoint.y + (float)deltaY1;
                        }
                        if (!isInBoundingBox(point1, point2, rightPoint)){
                            if (line2.slope < 0){
                                rightPoint.x = midPoint.x - (float)deltaX1;
                                rightPoint.y = midPoint.y + (float)deltaY1;
                            } else {
                                rightPoint.x = midPoint.x - (float)deltaX1;
                                rightPoint.y = midPoint.y - (float)deltaY1;
                            }
                        }
                    }
                }

                // Each corner adds a straight segment up to leftPoint, then a quadratic curve with
                // the vertex as control point, ending at rightPoint. close() joins the last
                // rightPoint to the first leftPoint.
                if (isFirst){

                    path.moveTo(leftPoint.x, leftPoint.y);
                    isFirst = false;
                } else {
                    path.lineTo(leftPoint.x, leftPoint.y);
                }
                path.quadTo(midPoint.x, midPoint.y, rightPoint.x, rightPoint.y);
                // Stored back in parent coordinates, three points per corner (start, control,
                // end), so n lines give 3n points.
                bezierPointList.add(new PointF(leftPoint.x + locationRect2.left, leftPoint.y + locationRect2.top));
                bezierPointList.add(new PointF(midPoint.x + locationRect2.left,midPoint.y + locationRect2.top));
                bezierPointList.add(new PointF(rightPoint.x + locationRect2.left, rightPoint.y + locationRect2.top));
            }
        } else {
            isFirst = true;
            // Without rounding, the path is the plain polygon through the padded vertices, shifted
            // by the bounds' top-left corner.
            for (PointF pointF : vertexPointList){
                if (isFirst){
                    path.moveTo(pointF.x - locationRect2.left, pointF.y - locationRect2.top);
                    isFirst = false;
                } else {
                    path.lineTo(pointF.x - locationRect2.left, pointF.y - locationRect2.top);
                }

            }
        }

        path.close();
        // Puts this view on a software layer, so its drawing goes through the software renderer.
        applyLayerType(this);
    }
    public void notifyHandlers(){
        if (handlers != null){
            for (LayoutHandler handler : handlers){
                // Asks each handler to refresh; no geometry is recomputed here.
                handler.refresh();
            }
        }
    }

    public void setLayoutRound(float layoutRound) {
        // Stores the rate only. The rounded path appears after the next updateLayout, and 0 gives
        // sharp corners.
        this.layoutRound = layoutRound;
    }

}
