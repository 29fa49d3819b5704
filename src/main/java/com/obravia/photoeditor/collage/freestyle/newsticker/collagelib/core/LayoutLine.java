/*
 * Represents a straight dividing line of a collage, held both as two end points and as the
 * coefficients of A·x + B·y + C = 0, together with a rounded angle from the horizontal. Callers
 * record the points where other edges cross it with addCrossover, then call findExtremePoints to
 * take the farthest-apart pair as the ends of the visible segment. moveTo shifts the line parallel
 * to itself across the scaled canvas. For a public line with both borders set, moveTo first checks
 * the resulting X or Y intercept against minBorder and maxBorder. Equality and hash code both go
 * by name.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.graphics.PointF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class LayoutLine implements Cloneable {

    public String name;

    public LayoutLine previousLine;

    public PointF pointStart = new PointF();

    public PointF pointEnd = new PointF();
    
    public PointF sExtremePoint = new PointF();
    
    public PointF eExtremePoint = new PointF();
    
    /**
     * Filled by addCrossover and scanned by findExtremePoints.
     */
    public List<PointF> crossoverPoints;

    public boolean isPublic = false;

    /**
     * Picks which intercept moveTo checks against the borders: the Y intercept when true, the X
     * intercept when false.
     */
    public boolean borderFromY;

    /**
     * A value of -1 in either border turns the border check in moveTo off.
     */
    public float minBorder = -1;

    public float maxBorder = -1;

    /**
     * Together with coefB and coefC, defines the line A·x + B·y + C = 0 through the current end
     * points; all three are set by setPoints.
     */
    public float coefA;

    public float coefB;

    public float coefC;

    /**
     * Set only in the constructor, so later moveTo calls keep the first direction. Equal x values
     * at construction make it infinite, or NaN if both points coincide.
     */
    public float slope;

    /**
     * Whole degrees from the horizontal, 0 to 90. Both differences are taken as absolute values,
     * so the direction of the slant is lost.
     */
    public float angle;

    public LayoutLine(String name, float sx, float sy, float ex, float ey) {
        this.name = name;
        crossoverPoints = new ArrayList();
        setPoints(sx, sy, ex, ey);
        slope = (ey - sy)/(ex - sx);
    }

    public void setPoints(float sx, float sy, float ex, float ey) {
        pointStart = new PointF(sx, sy);
        pointEnd = new PointF(ex, ey);
        // For example, the points (0,0) and (10,5) give A = 5, B = -10 and C = 0, and 5x - 10y = 0
        // holds at both ends.
        coefA = ey - sy;
        coefB = sx - ex;
        coefC = ex*sy - sx*ey;

        float a = Math.abs(pointStart.x  - pointEnd.x);
        float b = Math.abs(pointStart.y - pointEnd.y);
        // Takes the asin of the vertical gap over the length; (0,0) to (10,10) gives asin(0.707),
        // which is 45 degrees. Two equal points give 0/0, a NaN, which Math.round turns into 0.
        double degree = (Math.asin(b / (Math.sqrt(a * a + b * b)))) / Math.PI * 180;
        angle = Math.round((float) degree);
    }

    public void addCrossover(PointF p) {
        this.crossoverPoints.add(p);
    }

    public void clearCrossovers() {
        this.crossoverPoints.clear();
    }
    
    /**
     * Compares every ordered pair of crossovers by squared distance and keeps the farthest pair,
     * storing the point with the smaller x as sExtremePoint. The stored points are the list's own
     * PointF objects. With fewer than two distinct points no distance beats 0, so the previous
     * extreme points stay.
     */
    public void findExtremePoints() {
        double maxDistance = 0;
        for (int i = 0; i < crossoverPoints.size(); i++) {
            for (int j = 0; j < crossoverPoints.size(); j++) {
                double speed = Math.abs(Math.pow(crossoverPoints.get(i).x - this.crossoverPoints.get(j).x, 2) + Math.pow(crossoverPoints.get(i).y - this.crossoverPoints.get(j).y, 2));
                if (speed > maxDistance) {
                    if ((crossoverPoints.get(i)).x < (crossoverPoints.get(j)).x) {
                        this.sExtremePoint = crossoverPoints.get(i);
                        this.eExtremePoint = crossoverPoints.get(j);
                    } else {
                        this.sExtremePoint = crossoverPoints.get(j);
                        this.eExtremePoint = crossoverPoints.get(i);
                    }
                    maxDistance = speed;
                }
            }
        }
    }

    /**
     * Rebuilds the line parallel to itself through mPoint, spanning the whole scaled 1000-unit
     * canvas. It returns false, and leaves the line, for a null point, or for a public line with
     * borders whose intercept would leave them. Crossovers and extreme points are not updated
     * here.
     */
    public boolean moveTo(PointF mPoint) {
        if (mPoint == null) {
            return false;
        }
        PointF startPoint, endPoint;
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        // Vertical line: keeps mPoint's x and spans y from 0 to the scaled height of 1000.
        if (this.pointStart.x == this.pointEnd.x) {
            startPoint = new PointF(mPoint.x, 0);
            endPoint = new PointF(mPoint.x, adapter.scaleY(1000));
        } else if (this.pointStart.y == this.pointEnd.y) {
            startPoint = new PointF(0, mPoint.y);
            endPoint = new PointF(adapter.scaleXAlt(1000), mPoint.y);
        } else {
            // Takes the intercept of the parallel through mPoint using the stored slope. With
            // slope 0.5 and mPoint (100, 200), b is 150 and the line runs from (0, 150) to (maxX,
            // 0.5·maxX + 150).
            float b = mPoint.y - slope * mPoint.x;
            float maxX = adapter.scaleXAlt(1000);
            startPoint = new PointF(0, b);
            float maxY = slope * maxX + b;
            endPoint = new PointF(maxX, maxY);
        }

        if (isPublic) {
            if (minBorder != -1 && maxBorder != -1) {
                LayoutLine tempLine = null;
                try {
                    tempLine = clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // The copy is made non-public so its own moveTo skips this check and does not
                // recurse. It is moved only to read the intercept that the move would give.
                tempLine.setPublic(false);
                tempLine.moveTo(mPoint);
                // A move that takes the intercept outside the borders is refused.
                float value = 0;
                if (this.borderFromY) {
                    value = tempLine.getYIntercept();
                } else {
                    value = tempLine.getXIntercept();
                }
                if (value < minBorder || value > maxBorder) {
                    return false;
                }
            }
        }

        setPoints(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
        return true;
    }

    /**
     * Gives where the line meets y = 0, which is -C/A. For a horizontal line A is 0, so the float
     * result is infinite or NaN.
     */
    public float getXIntercept() {
        return -(coefC/coefA);
    }

    /**
     * Lines with the same name are equal, which matches hashCode, and the classes must match
     * exactly.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LayoutLine.class != obj.getClass()) {
            return false;
        }
        LayoutLine other = (LayoutLine) obj;
        return this.name != null ? this.name.equals(other.name) : other.name == null;
    }

    /**
     * Gives where the line meets x = 0, which is -C/B. For a vertical line B is 0, so the float
     * result is infinite or NaN.
     */
    public float getYIntercept() {
        return -(coefC/coefB);
    }

    public String getName() {
        return this.name;
    }
    
    public PointF getPointEnd() {
        return this.pointEnd;
    }
    
    public int hashCode() {
        return (this.name != null ? this.name.hashCode() : 0);
    }
    
    public PointF getPointStart() {
        return this.pointStart;
    }

    public LayoutLine getPreviousLine() {
        return previousLine;
    }

    public PointF getEExtremePoint() {
        return this.eExtremePoint;
    }

    public PointF getSExtremePoint() {
        return this.sExtremePoint;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * previousLine is printed through its own toString, so a chain of previous lines is printed in
     * full.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LayoutLine{");
        stringBuilder.append("name='").append(this.name);
        stringBuilder.append("'");
        stringBuilder.append(", previousLine=").append(this.previousLine);
        stringBuilder.append(", pointStart=").append(this.pointStart);
        stringBuilder.append(", pointEnd=").append(this.pointEnd);
        stringBuilder.append(", sExtremePoint=").append(this.sExtremePoint);
        stringBuilder.append(", eExtremePoint=").append(this.eExtremePoint);
        stringBuilder.append(", crossoverList=").append(this.crossoverPoints);
        stringBuilder.append(", isPublic=").append(this.isPublic);
        stringBuilder.append(", isBorderFromY=").append(this.borderFromY);
        stringBuilder.append(", minBorder=").append(this.minBorder);
        stringBuilder.append(", maxBorder=").append(this.maxBorder);
        stringBuilder.append(", A=").append(this.coefA);
        stringBuilder.append(", B=").append(this.coefB);
        stringBuilder.append(", C=").append(this.coefC);
        stringBuilder.append(", K=").append(this.slope);
        stringBuilder.append(", angle=").append(this.angle);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
    
    /**
     * Builds a new line from the current end points, so the coefficients and angle are recomputed.
     * The extreme points are copied into new PointF objects. The crossover list, public flag,
     * borders, borderFromY and previousLine start at their defaults.
     */
    public LayoutLine clone() throws CloneNotSupportedException {
        LayoutLine localtonelineposition = new LayoutLine(this.name, this.pointStart.x, this.pointStart.y, this.pointEnd.x, this.pointEnd.y);
        localtonelineposition.sExtremePoint = new PointF(this.sExtremePoint.x, this.sExtremePoint.y);
        localtonelineposition.eExtremePoint = new PointF(this.eExtremePoint.x, this.eExtremePoint.y);
        return localtonelineposition;
    }

    public void setPublic(boolean publicLine) {
        this.isPublic = publicLine;
    }

    public void setBorderFromY(boolean publicLineAlginFromY) {
        this.borderFromY = publicLineAlginFromY;
    }

    public void setMinBorder(float minBorder) {
        this.minBorder = minBorder;
    }

    public void setMaxBorder(float maxBorder) {
        this.maxBorder = maxBorder;
    }

    public void setPreviousLine(LayoutLine previousLine) {
        this.previousLine = previousLine;
    }
}
