/*
 * Keeps stickers in two ordered layers and routes touch, selection, drawing and export through
 * them together with a shared StickerController. The primary list holds most stickers, and a
 * secondary list holds stickers whose type is "fordiy". attach must run before onTouchEvent, which
 * reads panel directly; attach builds the gesture detector once. Hit tests walk each list from
 * last to first, so the topmost drawn item wins, and they check the secondary list only while it
 * is visible. drawItems paints background, secondary layer, callback, primary layer and controls
 * in that order, and renderToBitmap reuses it offscreen. Extra events go to stickerListener when
 * it implements narrower listener interfaces.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.BackgroundDrawer;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.FrameListener;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerController;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerEditListener;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerSelectListener;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerListener;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerMoveListener;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerStateListener;

import java.util.LinkedList;
import java.util.List;

public class StickerManager {
    /**
     * Gates both hit testing and drawing of secondaryItems; addItem turns it on whenever a
     * "fordiy" sticker is added.
     */
    public boolean secondaryVisible = false;

    /**
     * Drawn before the primary items, so this layer sits underneath them; within it, later entries
     * are drawn on top.
     */
    public LinkedList<StickerItem> secondaryItems = new LinkedList<>();
    /**
     * Optional; invoked between the secondary and primary layers in drawItems and receives the
     * scale flag.
     */
    public DrawCallback drawCallback;

    public void setDrawCallback(DrawCallback drawCallback) {
        this.drawCallback = drawCallback;
    }

    /**
     * Compares the sticker's type string by equals, so a sticker with a null type makes this
     * throw.
     */
    public boolean isForDiy(StickerItem item) {
        return item.getSticker().type.equals("fordiy");
    }

    public void removeItem(StickerItem item) {
        items.remove(item);
    }

    public void removeSecondaryItem(StickerItem item) {
        secondaryItems.remove(item);
    }

    public List<StickerItem> getItems() {
        return items;
    }

    public List<StickerItem> getSecondaryItems() {
        return secondaryItems;
    }

    /**
     * Draw order is bottom to top: index 0 is painted first and the last element ends up on top.
     */
    public LinkedList<StickerItem> items = new LinkedList<>();
    /**
     * Item hit by the latest ACTION_DOWN, or null when that press landed on empty canvas.
     */
    public StickerItem lastTouched;
    public StickerController panel;
    /**
     * drawItems paints nothing until enable() sets this; nothing in this class sets it back to
     * false.
     */
    public boolean enabled;
    public GestureDetector gestureDetector;
    public StickerListener stickerListener;

    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts only primary items whose sticker bitmap is not locked; secondary items are ignored,
     * and an empty list gives 0.
     */
    public int getVisibleItemCount() {
        int visible = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).getSticker().isBitmapLocked()) {
                    visible++;
                }
            }
        }
        return visible;
    }

	/**
	 * When true, single taps no longer reorder the tapped item or fire onStickerTapped.
	 */
	public boolean locked;
	
	public void enable(){
		this.enabled=true;
	}
	
	public BackgroundDrawer backgroundDrawer;
	

	/**
	 * Removes the controller's current sticker from the layer its type places it in, then clears
	 * the controller; does nothing when no sticker is selected.
	 */
	public void deleteSelected()
	{
		StickerItem item = panel.getSticker();
		if(item!=null){

		    if(isForDiy(item)){
                secondaryItems.remove(item);
            } else {
                items.remove(item);
            }

			panel.setSticker(null);
		}
	}

	public void setSecondaryVisible(boolean secondaryVisible) {
	    this.secondaryVisible = secondaryVisible;
    }

	/**
	 * Same search as findItemAt, but a hit is also reported through onStickerSelected. Only items
	 * whose offsetX flag is true can be hit. Example: if items holds [A, B] and both contain the
	 * point, B at index 1 is returned.
	 */
	public StickerItem selectItemAt(float x, float y) {
		for (int i = getItemCount() - 1; i >= 0; i--) {
			StickerItem item = items.get(i);
			if (item.offsetX && item.containsPoint(x, y)) {
				if (stickerListener != null) {
					stickerListener.onStickerSelected(item.getSticker());
				}
				return item;
			}
		}
        if (!secondaryVisible) return null;
        for (int i = secondaryItems.size() - 1; i >= 0; i--) {
            StickerItem item = secondaryItems.get(i);
            if (item.offsetX && item.containsPoint(x, y)) {
                if (stickerListener != null) {
                    stickerListener.onStickerSelected(item.getSticker());
                }
                return item;
            }
        }
		return null;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public StickerItem getLastTouched() {
		return lastTouched;
	}
	
	/**
	 * Brush stickers go to the front, so they are drawn first and lie under the others. A "fordiy"
	 * sticker joins the secondary layer at most once and makes that layer visible. Every other
	 * sticker goes to the end, on top. Only the secondary layer rejects duplicates.
	 */
	public void addItem(StickerItem item) {
		if (item.getSticker().type.equals("brush")) {
			items.addFirst(item);
        } else if (isForDiy(item)) {
            secondaryVisible = true;
            if (!secondaryItems.contains(item)) {
                secondaryItems.addLast(item);
            }
        } else {
			items.addLast(item);
		}
	}

	public Sticker getSelectedData() {
		StickerItem item = panel.getSticker();
		if (item != null) {
			return item.getSticker();
		} else {
			return null;
		}
	}

	public void setBackgroundDrawer(BackgroundDrawer backgroundDrawer) {
		this.backgroundDrawer = backgroundDrawer;
	}

	/**
	 * Stores the controller on every call but builds the gesture detector only the first time,
	 * using that first controller's host context.
	 */
	public void attach(StickerController sticker, final boolean forLayout) {
		panel = sticker;

		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(panel.getHostContext(),
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onDown(MotionEvent e) {
							StickerItem item = findItemAt(e.getX(), e.getY());
							if (item != null) {
								if (stickerListener != null) {
									stickerListener.onStickerDown(item.getSticker());
								}
							} else if (stickerListener != null) {
								stickerListener.onCanvasDown();
							}
							// onTouchEvent ignores the detector's return value, so the booleans
							// returned by these callbacks do not decide whether an event is
							// consumed.
							return false;
						}

						@Override
						public void onShowPress(MotionEvent e) {
						}

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							final StickerItem item = selectItemAt(e.getX(), e.getY());
							if (item != null && !locked) {
							    // Move the tapped sticker to the top of its layer
							    if (isForDiy(item)) {
                                    removeSecondaryItem(item);
                                } else {
                                    removeItem(item);
                                }
								// Removing and re-adding puts a normal sticker at the end of its
								// list; a brush sticker goes back to the front instead and stays
								// at the bottom.
								addItem(item);
								if (stickerListener != null) {
									stickerListener.onStickerTapped(item.getSticker());
								}
							}
							return true;
						}

						@Override
						public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
							return false;
						}

						@Override
						public void onLongPress(MotionEvent e) {
							StickerItem item = findItemAt(e.getX(), e.getY());
							if (item != null) {
								if (stickerListener != null) {
									stickerListener.onStickerLongPress(item.getSticker());
								}
							}
						}

						@Override
						public boolean onFling(MotionEvent e1, MotionEvent e2,
								float velocityX, float velocityY) {
							return false;
						}

						@Override
						public boolean onDoubleTap(MotionEvent e){
						    StickerItem item = findItemAt(e.getX(), e.getY());
						    if(stickerListener !=null && item!=null){
                                stickerListener.onStickerDoubleTap(item.getSticker());
                            }
						    return false;
                        }
					});
		}
	}
	
	/**
	 * Clears the controller's selected flag, then draws everything into a new bitmap sized from
	 * the background drawer's width and height.
	 */
	public Bitmap renderToBitmap() {
		if(panel!=null && panel.selected){
			panel.selected = false;
		}
		
        int w = backgroundDrawer.getWidth();
        int h = backgroundDrawer.getHeight();
        
        float xs=(float)w/backgroundDrawer.getScaleX();
        float ys=(float)h/backgroundDrawer.getScaleY();

        Bitmap result = null;

        // Fall back to smaller bitmaps when memory runs out
        try {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error0) {
            error0.printStackTrace();

            try {
                result = Bitmap.createBitmap(w/2, h/2, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError error1) {

                try {
                    // The third and fourth attempts also switch to ARGB_4444, which halves the
                    // bytes per pixel on top of the smaller size.
                    result = Bitmap.createBitmap(w/4, h/4, Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError error2) {

                    try {
                        result = Bitmap.createBitmap(w/8, h/8, Bitmap.Config.ARGB_4444);
                    } catch (OutOfMemoryError error3) {
                        // If all four allocations fail, the method skips drawing and returns null.
                        result = null;
                    }
                }
            }
        }

        if (result != null) {
            Canvas canvas = new Canvas(result);

            // Since xs divided by w cancels, the scale reduces to the result width over
            // backgroundDrawer.getScaleX(), and likewise for height, so a halved fallback bitmap
            // also halves the drawing scale.
            canvas.scale(xs * result.getWidth() / w, ys * result.getHeight() / h);
            draw(canvas);
        }

        return result;
	}

    public void clearSelection() {
        if(panel!=null)
        panel.selected = false;
    }

	/**
	 * Hit test without listener calls, used for down, long press, double tap and touch routing; it
	 * checks the primary layer first and the secondary layer only when visible.
	 */
	public StickerItem findItemAt(float x, float y) {
		for (int i = getItemCount() - 1; i >= 0; i--) {
			StickerItem item = items.get(i);
			if (item.offsetX && item.containsPoint(x, y)) {
				return item;
			}
		}
        if (!secondaryVisible) return null;
        for (int i = secondaryItems.size() - 1; i >= 0; i--) {
            StickerItem item = secondaryItems.get(i);
            if (item.offsetX && item.containsPoint(x, y)) {
                return item;
            }
        }
		return null;
	}

	/**
	 * On ACTION_DOWN during text editing, the event goes straight to the controller. Otherwise
	 * handle zones are tested in a fixed order, and the first hit wins: zoom, then the four side
	 * handles (only while controls are shown), then delete, edit, bottom-right and copy. The last
	 * four zones consume the event, so neither the gesture detector nor the controller sees it.
	 */
	public boolean onTouchEvent(MotionEvent event,boolean forLayout) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(panel.isTextEditing()){
				return panel.handleTouch(event);
			}
			StickerItem itemAt=findItemAt(event.getX(),event.getY());
			
			if (panel.hitZoom((int) event.getX(), (int) event.getY())) {
				return panel.handleTouch(event);
			}else if (panel.isControlsShown() && panel.hitLeft((int) event.getX(), (int) event.getY())) {
				return panel.handleTouch(event);
			} else if (panel.isControlsShown() && panel.hitRight((int) event.getX(), (int) event.getY())) {
				return panel.handleTouch(event);
			} else if (panel.isControlsShown() && panel.hitTop((int) event.getX(), (int) event.getY())) {
				return panel.handleTouch(event);
			} else if (panel.isControlsShown() && panel.hitBottom((int) event.getX(), (int) event.getY())) {
				return panel.handleTouch(event);
			} else if (panel.hitDelete((int) event.getX(), (int) event.getY())) {
				if (stickerListener != null) {
					if(itemAt!=null){ 
						stickerListener.onDeleteRequested(itemAt.getSticker());
					}else{
						stickerListener.onDeleteRequested(null);
					}
				}
	
				return true;
			} else if (panel.hitEdit((int) event.getX(), (int) event.getY())) {
				if (stickerListener != null) {
					// An edit request carries the controller's current sticker only when the item
					// under the finger is a "fordiy" one; otherwise it carries null.
					if(itemAt!=null &&isForDiy(itemAt)){ 
						stickerListener.onEditRequested(panel.getSticker()!=null?panel.getSticker().getSticker():null);
					}else{
						stickerListener.onEditRequested(null);
					}
				}
	
				return true;
			} else if (panel.hitBottomRight((int) event.getX(), (int) event.getY())) {
				if (stickerListener != null) {
					if(itemAt!=null){ 
						stickerListener.onResizeRequested(itemAt.getSticker());
					}else{
						stickerListener.onResizeRequested(null);
					}
				}
	
				return true;
			} else if (panel.hitCopy((int) event.getX(), (int) event.getY())) {
				// A listener that implements both interfaces receives both copy callbacks.
				if (stickerListener != null &&
                        stickerListener instanceof StickerEditListener) {
                    ((StickerEditListener) stickerListener).onCopyRequested();
				}

                if (stickerListener != null &&
                        stickerListener instanceof StickerSelectListener) {
                    ((StickerSelectListener) stickerListener).onCopySelected();
                }
	
				return true;
			}
		
			// A press outside every handle zone makes the item under the finger the selection, or
			// clears the selection when there is none.
			if (itemAt != null) {
				panel.selected = true;
				lastTouched = itemAt;
				panel.setSticker(itemAt);
				if (stickerListener instanceof StickerStateListener) {
					((StickerStateListener) stickerListener).onStateChanged();
				}
			} else {
				panel.setSticker(null);
				lastTouched = null;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (stickerListener != null) {
				// The moved item is looked up at the release point, so onStickerMoved reports
				// whatever item lies under the finger at ACTION_UP.
				StickerItem itemAt=findItemAt(event.getX(),event.getY());
				if (itemAt != null &&  stickerListener instanceof StickerMoveListener) {
					((StickerMoveListener)  stickerListener).onStickerMoved(itemAt.getSticker());
				}
				if (stickerListener instanceof FrameListener) {
					((FrameListener) stickerListener).onMoveFinished();
				}
			}
		}
		
		// Every event not consumed earlier reaches the gesture detector and then the controller,
		// whose result is returned.
		if(this.gestureDetector != null)
		this.gestureDetector.onTouchEvent(event);
		
		return panel.handleTouch(event);
	}
	
	/**
	 * Unscaled draw; drawItems ignores the pivot and scale values when the scale flag is false.
	 */
	public void draw(Canvas canvas) {
		this.drawItems(canvas,false,0,0,0,0);
	}
    public void setBackgroundImage(BitmapDrawable background) {}
    /**
     * Later steps paint over earlier ones: background, secondary layer, draw callback, primary
     * layer, then the controller's controls. In the unscaled path, while text is being edited,
     * only the controller's current sticker is drawn from the primary layer, but the secondary
     * layer is still drawn in full.
     */
    public void drawItems(Canvas canvas,boolean scale,float px,float py,float sx,float sy) {
    	String log = px+"          "+py+"             "+sx+"                 "+sy;
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));

        if (enabled) {
		
    	if(backgroundDrawer!=null)backgroundDrawer.drawBackground(canvas);
    	
    	if (secondaryItems != null && secondaryVisible) {
    	    for (StickerItem item : secondaryItems) {
                if (scale)
                    item.scaleAround(canvas,px,py,sx,sy);
                else
                    item.drawSticker(canvas);
            }
        }

        if (drawCallback != null) {
            drawCallback.onDraw(canvas, scale);
        }

		if (items != null) {
			for (StickerItem item : items) {
				if (scale){
					item.scaleAround(canvas,px,py,sx,sy);
				}
				else
				if(!panel.isTextEditing())
					item.drawSticker(canvas);
				else if(item==panel.getSticker())
					item.drawSticker(canvas);
			}
		}
		
		if(panel!=null){
			panel.drawControls(canvas);
		}
	}
    }

	public void setStickerListener(StickerListener stickerListener) {
		this.stickerListener = stickerListener;
	}

	public void setForLayout(boolean forLayout) {}

	/**
	 * Hook for drawing between the two sticker layers; forEdit receives the scale flag passed to
	 * drawItems.
	 */
	public interface DrawCallback {
        void onDraw(Canvas canvas, boolean forEdit);
    }
}
