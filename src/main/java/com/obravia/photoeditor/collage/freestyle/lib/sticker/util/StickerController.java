/*
 * Handles touch input and draws on-canvas controls for one selected sticker item. handleTouch
 * routes each MotionEvent in one of three ways: to doodle strokes while text editing, to
 * handleScaleRotate or handleStretch when a zoom or edge handle was hit, or otherwise to the move,
 * scale and rotate detectors, which accumulate translateX/Y, scale and rotation. During a gesture
 * those values live in temporary matrices on the sticker (skew for translation, mirror for scale,
 * user for rotation). On ACTION_UP each matrix is folded in through concatTranslation, concatScale
 * or concatRotation and then reset to identity. Hit tests read icon bounds that drawControls sets,
 * so they match the last drawn frame.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.DoodleSticker;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

public class StickerController extends StickerBounds {

	/**
	 * Corner icon; drawControls recomputes its bounds from the sticker's draw matrix on every
	 * draw.
	 */
	public Drawable zoomIcon;
	public Drawable deleteIcon;
	public Drawable copyIcon;
	public Drawable editIcon;
	/**
	 * Stretch handles at the edge midpoints, drawn at half the corner icon size and only while
	 * controlsShown is true.
	 */
	public Drawable leftIcon, rightIcon, topIcon, bottomIcon;
	public Drawable bottomRightIcon;
	/**
	 * When true, the stretch handles can be hit and two-finger scale and rotate are skipped.
	 */
	public boolean controlsShown = false;
	public StickerListener gestureListener;
	public Context context;
	public int borderColor = Color.rgb(74, 144, 226);

	public MoveGestureDetector moveDetector;
	public ScaleGestureDetector scaleDetector;
	public RotateGestureDetector rotateDetector;

	/**
	 * Set false when a second finger lands during doodle editing, so strokes stop until the next
	 * first-finger down.
	 */
	public boolean primaryPointer = true;
	public boolean editable = false;
	public boolean copyable = false;
	public boolean textEditing = false;
	public boolean deletable = true;
	/**
	 * Choose the horizontal (lstrech) or vertical (tstrech) formula in handleStretch; both false
	 * means the diagonal formula; reset on ACTION_UP.
	 */
	public boolean lstrech, tstrech;

	/**
	 * Half-width of a corner icon in pixels (15dp); on release it is also the tolerance around the
	 * shared pivot.
	 */
	public int iconSize = 0;
	/**
	 * cornerPoints holds screen x,y pairs for the padded bottom-right, top-left, bottom-left and
	 * top-right corners; handlePoints holds the left, top, right and bottom edge midpoints.
	 */
	public float[] cornerPoints, handlePoints;
	/**
	 * dx/dy is the touch-down offset from the sticker centre; slope and intercept describe the
	 * line y = slope*x + intercept through the touch-down point, used for diagonal stretching.
	 */
	public float dx, dy, slope, intercept;
	public PointF touchDown = new PointF();

	/**
	 * Values accumulated during a gesture, reset to neutral after each ACTION_UP.
	 */
	public float translateX = 0, translateY = 0;
	public float rotation = 0, scale = 1;
	public StickerItem sticker;
	public ReleaseListener listener;
	public TouchMode touchMode = TouchMode.Normal;
	public float padding = 5f;
	public boolean skipTranslate = false;
	/**
	 * Divides padding, border width and icon size when drawing.
	 */
	public float viewScale = 1f;
	/**
	 * Anchor-to-finger length at touch-down; it is the denominator of the stretch ratio.
	 */
	public float baseLength;
	/**
	 * Static, so shared by every controller; on release the sticker centre is compared with this
	 * point.
	 */
	public static int pivotX;
	public static int pivotY;

	public PointF center;

	public StickerController() {
	}

	public StickerController(Context ctx) {
		initialize(ctx);
	}

	public void setListener(ReleaseListener listener) {
		this.listener = listener;
	}

	public StickerItem getSticker() {
		return this.sticker;
	}

	/**
	 * Returns false only when no sticker is set; every other event is consumed.
	 */
	public boolean handleTouch(MotionEvent e) {

		if (sticker == null) {
			return false;
		}

		// Raw codes are MotionEvent actions: 5 pointer down ends the stroke, 0 down re-arms, and
		// with one pointer 0/2/1/3 (down, move, up, cancel) start, extend and finish the stroke.
		if (textEditing) {
			if (sticker.getSticker() instanceof DoodleSticker) {
				DoodleSticker paintSticker = (DoodleSticker) sticker.getSticker();

				if (e.getActionMasked() == 5) {
					primaryPointer = false;
					if (paintSticker != null) {
						paintSticker.setCursorVisible(false);
						paintSticker.finishStroke();
					}
				}
				if (e.getActionMasked() == 0)
					primaryPointer = true;
				if (e.getPointerCount() <= 1 && primaryPointer) {
					if (e.getAction() == 0) {
						paintSticker.startStroke(e.getX(), e.getY());
						paintSticker.setCursorVisible(true);
					} else if (e.getAction() == 2) {
						paintSticker.continueStroke(e.getX(), e.getY());
					} else if (e.getAction() == 1 || e.getAction() == 3) {
						paintSticker.setCursorVisible(false);
						paintSticker.finishStroke();
					}
				}

			}
			return true;
		}

		// The zoom icon is tested first and regardless of controlsShown; the edge handles count
		// only when controlsShown is true.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (hitZoom((int) e.getX(), (int) e.getY())) {
				touchMode = TouchMode.SingleFingleTrans;
			} else if (controlsShown) {
				if (hitLeft((int) e.getX(), (int) e.getY())) {
					touchMode = TouchMode.lefttouch;
				} else if (hitRight((int) e.getX(), (int) e.getY())) {
					touchMode = TouchMode.righttouch;
				} else if (hitBottom((int) e.getX(), (int) e.getY())) {
					touchMode = TouchMode.toptouch;
				} else if (hitTop((int) e.getX(), (int) e.getY())) {
					touchMode = TouchMode.bottomtouch;
				}

			}
			translateX = 0;
			translateY = 0;
		}

		// Once a handle mode is set, every event goes to its handler until that handler's
		// ACTION_UP returns the mode to Normal.
		if (touchMode == TouchMode.SingleFingleTrans) {
			handleScaleRotate(e);
			return true;
		}
		if (touchMode == TouchMode.lefttouch) {
			handleStretch(e);
			return true;
		}
		if (touchMode == TouchMode.righttouch) {
			handleStretch(e);
			return true;
		}
		if (touchMode == TouchMode.toptouch) {
			handleStretch(e);
			return true;
		}
		if (touchMode == TouchMode.bottomtouch) {
			handleStretch(e);
			return true;
		}

		// Mapping the origin through the skew matrix yields its current translation, which is kept
		// as the new base when a finger lifts. skipTranslate drops the next move, whose focus
		// point jumps to the remaining finger.
		if (e.getPointerCount() >= 2) { // two finger touched

			if (!controlsShown) {
				scaleDetector.onTouchEvent(e);
				rotateDetector.onTouchEvent(e);
				if (e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
					float[] data = new float[] { 0f, 0f };
					sticker.getSkewMatrix().mapPoints(data);
					translateX = data[0];
					translateY = data[1];
					moveDetector.onPointerUp(e);

					// Skip the next move event after a pointer goes up
					skipTranslate = true;
				}
			}

		}

		// The skew matrix is rebuilt each time as a pure translation of the accumulated values. On
		// down, translateX/Y were just zeroed, so mapping them picks up any translation still held
		// in the skew matrix.
		if (moveDetector.onTouchEvent(e)) {
			Matrix matrix = new Matrix();
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// then save current X and Y coordinate
				float[] data = new float[] { translateX, translateY };
				sticker.getSkewMatrix().mapPoints(data);
				translateX = data[0];
				translateY = data[1];
			}
			matrix.postTranslate(translateX, translateY);
			sticker.setSkewMatrix(matrix);

		}

		// mapRadius multiplies scale by the mirror matrix's scale, e.g. a matrix scaled 1.5 with
		// scale 1 gives 1.5.
		if (e.getPointerCount() >= 2 && !controlsShown) {
			Matrix matrix;
			matrix = new Matrix();
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				scale = sticker.getMirrorMatrix().mapRadius(scale);
			}
			matrix.postScale(scale, scale);
			sticker.setMirrorMatrix(matrix);

			matrix = new Matrix();
			// For a matrix rotated by θ, MSCALE_X is cos θ and MSKEW_X is −sin θ, so the negated
			// atan2 is θ; e.g. 30° gives atan2(−0.5, 0.866) = −30, then 30.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				float[] data = new float[9];
				sticker.getUserMatrix().getValues(data);
				float cosTheta = data[Matrix.MSCALE_X];
				float sinTheta = data[Matrix.MSKEW_X];
				float angle = -(float) (Math.atan2(sinTheta, cosTheta) * (180 / Math.PI));
				rotation += angle;
			}
			matrix.postRotate(rotation);
			sticker.setUserMatrix(matrix);
		}

		// Folds translation, scale and rotation into the sticker, then clears the temporary
		// matrices and counters so the next gesture starts at identity.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			sticker.concatTranslation(sticker.getSkewMatrix());
			sticker.setSkewMatrix(new Matrix());
			sticker.concatScale(sticker.getMirrorMatrix());
			sticker.setMirrorMatrix(new Matrix());
			sticker.concatRotation(sticker.getUserMatrix());
			sticker.setUserMatrix(new Matrix());
			scale = 1;
			rotation = 0;
			translateX = 0;
			translateY = 0;

			// The release callback runs only for "fordiy" stickers whose dirty flag is set.
			if (!isDiyType() || !this.isFlippable()) {
			    return true;
            }

			// The atan2 here gives −θ for a drawMatrix rotated by θ. Values inside ±3° are
			// reported as they are and anything beyond is reported as 0; e.g. 2° reports −2, and
			// 10° reports 0.
			float[] data = new float[9];
			Matrix matrix = sticker.getSticker().drawMatrix;
			matrix.getValues(data);
			float cosTheta = data[Matrix.MSCALE_X];
			float sinTheta = data[Matrix.MSKEW_X];
			float stickerRotationDegrees = (float)(Math.atan2(sinTheta, cosTheta) * (180 / Math.PI));
			if (-3.0f > stickerRotationDegrees || stickerRotationDegrees > 3.0f) {
				stickerRotationDegrees = 0;
			}

			// The sticker centre in screen coordinates; it collapses to (0,0) when pivotX is 0 or
			// the centre lies outside a square of ±iconSize around the pivot.
			float[] f = new float[2];
			f[0]=sticker.width/2.0f;
			f[1]=sticker.height/2.0f;
			matrix.mapPoints(f);

			if(0 == StickerController.pivotX){
				f[0] = 0;
				f[1] = 0;
			}else {
				RectF rectF=new RectF(
						StickerController.pivotX - this.iconSize,
						StickerController.pivotY - this.iconSize,
						StickerController.pivotX + this.iconSize,
						StickerController.pivotY + this.iconSize);
				if(!rectF.contains(f[0], f[1])){
					f[0] = 0;
					f[1] = 0;
				}
			}

			// A kept centre becomes its offset to the pivot; e.g. pivot (200,300) and centre
			// (190,305) with iconSize 40 give (10,−5).
			if (listener != null){
				if (f[0] != 0) {
					f[0] = StickerController.pivotX - f[0];
					f[1] = StickerController.pivotY - f[1];
				}
				listener.onStickerRelease(stickerRotationDegrees, f[0], f[1]);
			}

		}
		return true;
	}

	/**
	 * Swaps the copy-corner drawable and the copyable flag; needs the context to be set first.
	 */
	public void setMirrored(boolean bln) {
		if(bln) {
			this.copyable = true;
			this.copyIcon = getHostContext().getResources().getDrawable(R.drawable.sticker_mirror);
		} else {
			this.copyable = false;
			this.copyIcon = getHostContext().getResources().getDrawable(R.drawable.sticker_copy);
		}
	}

	public void setCopyable(boolean copyable) {
		this.copyable = copyable;
	}

	/**
	 * Tests the icon at the top-right corner, which is drawn only while controlsShown is true.
	 */
	public boolean hitEdit(int x, int y) {
		return controlsShown ? bottomRightIcon.getBounds().contains(x, y)
				: false;
	}

	public boolean hitLeft(int x, int y) {
		return controlsShown ? leftIcon.getBounds().contains(x, y) : false;
	}

	public boolean isControlsShown() {
		return controlsShown;
	}

	public boolean isTextEditing() {
		return textEditing;
	}

	public final boolean isDiyType(){
		return null != this.sticker && this.sticker.getSticker().type.equals("fordiy");
	}

	public final boolean isFlippable(){
		return null != this.sticker && this.sticker.getSticker().dirty;
	}

	/**
	 * Padding is divided by viewScale; e.g. padding 5 at viewScale 2 places each corner 2.5 units
	 * outside the sticker.
	 */
	public final void updateCornerPoints() {

		float newpad = padding / viewScale;
		float nxpad = 0 - newpad;

		float[] pts = new float[] { sticker.width + newpad, sticker.height + newpad, nxpad, nxpad, nxpad,
				sticker.height + newpad, sticker.width + newpad, nxpad };
		sticker.getDrawMatrix().mapPoints(pts);// from mapPoints starts 4 corner
												// points acc click on sticker
		cornerPoints = pts;

	}
	
	/**
	 * Unlike the corner points, this padding is not divided by viewScale.
	 */
	public final void updateHandlePoints() {
		
		float[] pts = new float[] { 0 - padding- 0.0f, sticker.height / 2.0f, sticker.width / 2.0f,
									0 - padding - 0.0f, sticker.width + padding+0.0f, sticker.height / 2.0f,
									sticker.width / 2.0f, sticker.height + padding};

		sticker.getDrawMatrix().mapPoints(pts);     // edge midpoints for the stretch handles
		this.handlePoints = pts;
	}
	
	public final float distance(PointF p1, PointF p2) {
		float dx = p2.x - p1.x, dy = p2.y - p1.y;
		return (float) Math.sqrt((dx * dx) + (dy * dy));
	}
	
	/**
	 * The context is stored first because dpToPx and getHostContext read the field, not the
	 * parameter.
	 */
	public void initialize(Context ctx) {
		setContext(ctx);

		Resources res = ctx.getResources();
		borderColor = res.getColor(R.color.border_color);
		zoomIcon = res.getDrawable(R.drawable.sticker_zoom);
		deleteIcon = res.getDrawable(R.drawable.sticker_del);
		copyIcon = res.getDrawable(R.drawable.sticker_copy);
		editIcon = res.getDrawable(R.drawable.sticker_editor);

		scaleDetector = new ScaleGestureDetector(ctx, new ScaleHandler());
		rotateDetector = new RotateGestureDetector(ctx, new RotateHandler());
		moveDetector = new MoveGestureDetector(ctx, new MoveHandler());
		iconSize = DensityUtils.dpToPx(
				context, 15);
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public boolean hitZoom(int x, int y) {
		return zoomIcon.getBounds().contains(x, y);
	}

	public boolean hitRight(int x, int y) {
		return controlsShown ? rightIcon.getBounds().contains(x, y) : false;
	}

	public boolean hitBottom(int x, int y) {
		return controlsShown ? bottomIcon.getBounds().contains(x, y) : false;
	}

	/**
	 * Stroke is 2dp divided by viewScale; "fordiy" stickers get a 10-on/5-off dash at alpha 200.
	 * The four edges are drawn as separate paths, and nothing is drawn for a locked bitmap.
	 */
	public final void drawBorder(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(DensityUtils.dpToPx(
				getHostContext(), 2) / viewScale);
		paint.setColor(borderColor);
		paint.setAntiAlias(true);
		
		if (this.isDiyType()) {
			paint.setPathEffect(new DashPathEffect(new float[]{10,5}, 1));
			paint.setAlpha(200);
		}

		float[] pts = new float[] { 0 - padding, 0 - padding, sticker.width + padding, 0 - padding,
									sticker.width + padding, sticker.height + padding, 0 - padding,
									sticker.height + padding };

		sticker.getDrawMatrix().mapPoints(pts);

		if(!sticker.getSticker().isBitmapLocked()){
			Path p = new Path();
			paint.setStyle(Paint.Style.STROKE);
			p.moveTo(pts[0], pts[1]);
			p.lineTo(pts[2], pts[3]);
			canvas.drawPath(p, paint);
			p.reset();
			p.moveTo(pts[2], pts[3]);
			p.lineTo(pts[4], pts[5]);
			canvas.drawPath(p, paint);
			p.reset();
			p.moveTo(pts[4], pts[5]);
			p.lineTo(pts[6], pts[7]);
			canvas.drawPath(p, paint);
			p.reset();
			p.moveTo(pts[6], pts[7]);
			p.lineTo(pts[0], pts[1]);
			canvas.drawPath(p, paint);
		}
	}
	
	public void handleStretch(MotionEvent e) {
		
		// Classifies the drag: |dx| < 9 gives vertical, otherwise |dy| >= 9 gives diagonal along
		// the touch-down line, otherwise horizontal. center is then replaced by the handle centre
		// used as the anchor.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			touchDown.set(e.getX(), e.getY());

			center = getCenter();
			dx = touchDown.x - center.x;
			dy = touchDown.y - center.y;

			center = getActiveHandleCenter();

			if (-9 < dx && dx < 9) {
				tstrech = true;
				baseLength = center.y - touchDown.y;
			} else if (-9 >= dy || dy >= 9) {
				slope = dy / dx;
				intercept = touchDown.y - (slope * touchDown.x);
				baseLength = distance(center, touchDown);
			} else {
				

				lstrech = true;
				baseLength = center.x - touchDown.x;
			}

		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			float x = 0.0f, y = 0.0f, newlen = 0.0f;
			Matrix matrix1 = new Matrix(); 
			Matrix skwmatrix = new Matrix();
			
			if (lstrech) {
				
				newlen = center.x - e.getX();
				x = (newlen - baseLength) / 2;
				y = 0;

			} else if (tstrech) {
				newlen = center.y - e.getY();
				y = (newlen - baseLength) / 2;
				x = 0;

			} else {
				// Projects the finger onto the stored line, since the foot of the perpendicular
				// solves both line equations. (x0, slope*x0) then has length |half|, with its sign
				// flipped when the projection lies right of the touch-down point.
				float invslope = -1.0f / slope;
				x = (e.getY() - e.getX() * invslope - intercept)
						/ (slope - invslope);
				y = slope * x + intercept;

				newlen = distance(center, new PointF(x, y));
				double half = (newlen - baseLength) / 2;
				float x0 = (float) Math.sqrt(half * half / (slope * slope + 1));

				if (x > touchDown.x)
					x0 = -1 * x0;
				x = x0;

				y = slope * x;
			}

			// Scale applies to x only for left/right handles and to y only for top/bottom handles.
			this.scale = newlen/baseLength;
			if(touchMode == TouchMode.lefttouch || touchMode == TouchMode.righttouch){
			    matrix1.postScale(this.scale,1);
			}else if(touchMode == TouchMode.toptouch || touchMode == TouchMode.bottomtouch){
			    matrix1.postScale(1, this.scale);
			}
			sticker.setMirrorMatrix(matrix1);
			skwmatrix.setTranslate(-x, -y);
			sticker.setSkewMatrix(skwmatrix);

		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			sticker.concatScale(sticker.getMirrorMatrix());
			sticker.setMirrorMatrix(new Matrix());
			sticker.concatTranslation(sticker.getSkewMatrix());
			sticker.setSkewMatrix(new Matrix());

			touchMode = TouchMode.Normal;
			lstrech = tstrech = false;

		}
	}

	/**
	 * Zoom-icon drag: scale is finger-to-centre distance over touch-down-to-centre distance, e.g.
	 * 150/100 = 1.5. Rotation is the angle between those two vectors.
	 */
	public void handleScaleRotate(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			touchDown.set(e.getX(), e.getY());
			this.center = getCenter();
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			StickerListener gestureListener = this.gestureListener;
			if (gestureListener != null && gestureListener instanceof StickerTouchHandler) {
				((StickerTouchHandler) gestureListener).onZoomMove();
			}
			Matrix matrix = new Matrix();
			scale = distance(this.center, new PointF(e.getX(), e.getY())) / distance(this.center, touchDown);
			if (sticker != null) {
				int minSize = DensityUtils.dpToPx(context, 60);
				float[] pts = getDiagonalPoints();
				float diagX = pts[0] - pts[2];
				float diagY = pts[1] - pts[3];
				// stop shrinking once the diagonal falls below the minimum size
				if (diagX * diagX + diagY * diagY < minSize * minSize && scale <= 1) {
					return;
				}
			}
			matrix.setScale(scale, scale, 0, 0);
			sticker.setMirrorMatrix(matrix);

			Vector2D centerVec = new Vector2D(this.center.x, this.center.y);
			Vector2D downVec = new Vector2D(touchDown.x, touchDown.y);
			downVec.subtract(centerVec);
			Vector2D moveVec = new Vector2D(e.getX(), e.getY());
			moveVec.subtract(centerVec);
			float angle = (float) Math.toDegrees(moveVec.angleTo(downVec));
			Matrix rotateMatrix = new Matrix();
			rotateMatrix.setRotate(angle);
			sticker.setUserMatrix(rotateMatrix);
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			sticker.concatScale(sticker.getMirrorMatrix());
			sticker.setMirrorMatrix(new Matrix());
			sticker.concatRotation(sticker.getUserMatrix());
			sticker.setUserMatrix(new Matrix());
			touchMode = TouchMode.Normal;
		}
	}

	
	/**
	 * Padded bottom-right then top-left corners in screen coordinates, used for the minimum-size
	 * check.
	 */
	public final float[] getDiagonalPoints() {
		float[] pts = new float[] {
				sticker.width + padding, sticker.height + padding, 
				0 - padding, 0 - padding };

		sticker.getDrawMatrix().mapPoints(pts);
		return pts;
	}
	
	/**
	 * Returns the anchor: the right icon for a left drag, the left icon for a right drag, the top
	 * icon for toptouch, and the bottom icon for any other mode.
	 */
	public final PointF getActiveHandleCenter()
	{
		Rect bounds;
		
		if(touchMode == TouchMode.lefttouch)
			bounds = rightIcon.copyBounds();
		else if(touchMode == TouchMode.righttouch)
			bounds = leftIcon.copyBounds();
		else if(touchMode == TouchMode.toptouch)
			bounds = topIcon.copyBounds();
		else
			bounds = bottomIcon.copyBounds();
		
		return new PointF(bounds.centerX(), bounds.centerY());
	}

	public Context getHostContext() {
		return this.context;
	}

	public boolean hitDelete(int x, int y) {
		return deleteIcon.getBounds().contains(x, y);
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Returns null without a sticker; otherwise the mapped centre of the sticker's width by height
	 * box.
	 */
	public final PointF getCenter() {
		if (sticker == null)
			return null;

		RectF sticker = new RectF(0, 0, this.sticker.width,
				this.sticker.height);
		
		Matrix matrix = this.sticker.getDrawMatrix();
		float center[] = new float[] { sticker.centerX(), sticker.centerY() };
		matrix.mapPoints(center);
		
		return new PointF(center[0], center[1]);
	}

	/**
	 * Any new sticker sets SpriteChange, which matches no handle branch, so its events go to the
	 * gesture detectors.
	 */
	public void setSticker(StickerItem sticker) {
		if (this.sticker != sticker){
			this.sticker = sticker;
			touchMode = TouchMode.SpriteChange;
		}
	}

	public void setLocked(boolean l) {
	}

	/**
	 * Draws nothing without a sticker, when disabled, when the item is dirty, or during text
	 * editing. Icons are squares of ±iconSize/viewScale: zoom bottom-right, delete top-left,
	 * edit/bottomRight top-right, copy bottom-left.
	 */
	public void drawControls(Canvas canvas) {
		
		String v = canvas.getHeight() + "          " + canvas.getWidth();
		
		if (sticker == null || !enabled || sticker.getSticker().isDirty() == true || textEditing) {
			return;
		}

		updateCornerPoints();
		drawBorder(canvas);// drawing borderline arount sticker

		float iconX = (float) (iconSize / viewScale);
		float iconY = (float) (iconSize / viewScale);

		zoomIcon.setBounds((int) (cornerPoints[0] - iconX),
				(int) (cornerPoints[1] - iconY),
				(int) (cornerPoints[0] + iconX),
				(int) (cornerPoints[1] + iconY));
		zoomIcon.draw(canvas);

		if (deletable) {
			deleteIcon.setBounds((int) (cornerPoints[2] - iconX),
					(int) (cornerPoints[3] - iconY),
					(int) (cornerPoints[2] + iconX),
					(int) (cornerPoints[3] + iconY));
			deleteIcon.draw(canvas);
		}

		if (controlsShown) {
			bottomRightIcon.setBounds((int) (cornerPoints[6] - iconX),
					(int) (cornerPoints[7] - iconY),
					(int) (cornerPoints[6] + iconX),
					(int) (cornerPoints[7] + iconY));
			bottomRightIcon.draw(canvas);
			
			// Edge handles are drawn at half size: left at the left midpoint, bottomIcon at the
			// top midpoint, right at the right midpoint, topIcon at the bottom midpoint.
			updateHandlePoints();
			iconX /= 2;
			iconY /= 2;

			leftIcon.setBounds((int) (handlePoints[0] - iconX),
					(int) (handlePoints[1] - iconY),
					(int) (handlePoints[0] + iconX),
					(int) (handlePoints[1] + iconY));
			leftIcon.draw(canvas);

			bottomIcon.setBounds((int) (handlePoints[2] - iconX),
					(int) (handlePoints[3] - iconY),
					(int) (handlePoints[2] + iconX),
					(int) (handlePoints[3] + iconY));
			bottomIcon.draw(canvas);

			rightIcon.setBounds((int) (handlePoints[4] - iconX),
					(int) (handlePoints[5] - iconY),
					(int) (handlePoints[4] + iconX),
					(int) (handlePoints[5] + iconY));
			rightIcon.draw(canvas);

			topIcon.setBounds((int) (handlePoints[6] - iconX),
					(int) (handlePoints[7] - iconY),
					(int) (handlePoints[6] + iconX),
					(int) (handlePoints[7] + iconY));
			topIcon.draw(canvas);

			// Restores the full icon size for the copy and edit icons drawn after this block.
			iconX *= 2;
			iconY *= 2;

		}

		if (copyable) {
			copyIcon.setBounds((int) (cornerPoints[4] - iconX),
					(int) (cornerPoints[5] - iconY),
					(int) (cornerPoints[4] + iconX),
					(int) (cornerPoints[5] + iconY));
			copyIcon.draw(canvas);
		}

		if (editable) {
			editIcon.setBounds((int) (cornerPoints[6] - iconX),
					(int) (cornerPoints[7] - iconY),
					(int) (cornerPoints[6] + iconX),
					(int) (cornerPoints[7] + iconY));
			editIcon.draw(canvas);
		}
	}

	public boolean hitCopy(int x, int y) {
		return copyable ? copyIcon.getBounds().contains(x, y) : false;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean hitTop(int x, int y) {
		return controlsShown ? topIcon.getBounds().contains(x, y) : false;
	}

	public void setGestureListener(StickerListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	public void setTranslateX(float translateX) {
		this.translateX = translateX;
	}

	public void setTranslateY(float translateY) {
		this.translateY = translateY;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean hitBottomRight(int x, int y) {
		return editable ? editIcon.getBounds().contains(x, y) : false;
	}

	/**
	 * Adds each focus movement to the translation, except the one move skipped after a finger
	 * lifts.
	 */
	public class MoveHandler extends MoveGestureDetector.MoveListener {

		@Override
		public boolean onMove(MoveGestureDetector md, MotionEvent e) {
			if (skipTranslate) {
				skipTranslate = false;
				return true;
			}
			PointF delta = md.getFocusDelta();
			translateX += delta.x;
			translateY += delta.y;
			return true;
		}
	}

	/**
	 * Multiplies the running scale and clamps it to 0.5–2; e.g. 1.8 × 1.2 = 2.16 becomes 2.
	 */
	public class ScaleHandler extends
			ScaleGestureDetector.ScaleListener {
		@Override
		public boolean onScale(ScaleGestureDetector sd) {
			scale *= sd.getScaleFactor();

			// limit scaling to maximum 2x and minimum 0.5x
			scale = Math.max(.5f, Math.min(scale, 2f));

			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return super.onScaleBegin(detector);
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			super.onScaleEnd(detector);
		}

	}

	/**
	 * Subtracts each rotation delta, so the sign of rotation is opposite to the detector's delta.
	 */
	public class RotateHandler extends
			RotateGestureDetector.RotateListener {

		@Override
		public boolean onRotate(RotateGestureDetector rd) {
			rotation -= rd.getRotationDegreesDelta();
			return true;
		}

		@Override
		public boolean onRotateBegin(RotateGestureDetector detector) {
			return super.onRotateBegin(detector);
		}

		@Override
		public void onRotateEnd(RotateGestureDetector detector) {
			super.onRotateEnd(detector);
		}
	}

	/**
	 * Chooses which handler receives events until that handler's ACTION_UP returns the mode to
	 * Normal.
	 */
	public enum TouchMode {
		Normal, SpriteChange, SingleFingleTrans, lefttouch, righttouch, toptouch, bottomtouch
	}

	/**
	 * Receives the reported rotation and the pivot offset, or zeros when the centre is not near
	 * the pivot.
	 */
	public interface ReleaseListener {
		void onStickerRelease(float totalRotation, float ptX, float ptY);
	}

}
