/*
 * Builds the list of editing tools shown as rows in a RecyclerView and reports which tool the user
 * taps. Each constructor fills the shared tools list once, and the list order is the on-screen
 * order. The first constructor picks one of two orderings from StoreFlags.enabled. The second
 * builds a short fixed list for the collage screen. After that, onCreateViewHolder inflates a row,
 * and onBindViewHolder copies the title and icon, decides whether to show the extra people badge
 * for the tool's EditMode, and tints both images. Each holder's click handler reads the same list
 * at tap time and passes the tapped entry's EditMode to the listener.
 */
package com.obravia.photoeditor.collage.main.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.libappglobal.utils.StoreFlags;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.main.activity.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

public class EditToolsAdapter extends RecyclerView.Adapter<EditToolsAdapter.ToolViewHolder> {

    /**
     * Source of every row: binding, getItemCount and the click handler all index this list by
     * adapter position, so entry i is row i. It is filled only by the constructors. It is public
     * and mutable, so anything that edits it after the adapter is attached must call one of
     * RecyclerView's notify methods, or the rows shown will not match the indexes used on click.
     */
    public List<ToolItem> tools = new ArrayList<>();
    /**
     * Called from each row's click handler with no null check, so it must be set before the first
     * tap. The adapter only forwards the chosen EditMode; it keeps no selected state of its own.
     */
    public OnToolClickListener listener;
    /**
     * Used at construction to load titles and resolve icon attributes, and at every bind to
     * resolve the tint color. The instanceof check on BACKGROUND rows also reads it, so the same
     * adapter can bind that row differently depending on which activity hosts it.
     */
    public Activity activity;

    /**
     * Edit-screen constructor. It reads StoreFlags.enabled once, here, so changing the flag later
     * does not reorder or resize an adapter that already exists. The two orderings share most
     * tools; the one used when the flag is off holds 38 entries, and the one used when it is on
     * holds 33.
     */
    public EditToolsAdapter(OnToolClickListener listener, Activity activity) {
        this.activity = activity;
        this.listener = listener;
        // Flag off: 38 entries, starting with object removal. This is the only ordering that also
        // includes GLITCH, MIRROR, MOTION_EFFECT, DISPERSION and PIXEL, which is exactly 38 − 33 =
        // 5 extra tools.
        if (!StoreFlags.enabled) {
            // Each entry pairs a localized title with an icon id taken from a theme attribute
            // through ComponentNames.resolveResourceId, plus the EditMode sent back on tap. The
            // icon therefore depends on the activity's theme at construction time, not at bind
            // time.
            tools.add(new ToolItem(activity.getString(R.string.remove_ofject), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconRemoveOJMain), EditMode.REMOVE_OFJECT));
            tools.add(new ToolItem(activity.getString(R.string.main_color_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconChangeBGMain), EditMode.BACKGROUND_CHANGER));
            tools.add(new ToolItem(activity.getString(R.string.main_frame_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconFrameMain), EditMode.FRAMES));
            tools.add(new ToolItem(activity.getString(R.string.main_filter_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconFilterMain), EditMode.FILTER));
            tools.add(new ToolItem(activity.getString(R.string.main_text_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconTextMain), EditMode.TEXT));
            tools.add(new ToolItem(activity.getString(R.string.main_blur_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBlurMain), EditMode.BLUR));
            tools.add(new ToolItem(activity.getString(R.string.main_square_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconIntaSquareMain), EditMode.INSTA));
            tools.add(new ToolItem(activity.getString(R.string.add_people), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAddPeopleMain), EditMode.ADDPEOPLE));
            tools.add(new ToolItem(activity.getString(R.string.main_spiral_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSpiralMain), EditMode.SPIRAL));
            tools.add(new ToolItem(activity.getString(R.string.main_drip_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDripMain), EditMode.DRIP));
            tools.add(new ToolItem(activity.getString(R.string.main_change_sky_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconChangeSkyMain), EditMode.SKY));
            tools.add(new ToolItem(activity.getString(R.string.eraser), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconEraserMain), EditMode.CUT_OUT));
            tools.add(new ToolItem(activity.getString(R.string.remove_background), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconRemoveBGMain), EditMode.REMOVE_BACKGROUND));
            tools.add(new ToolItem(activity.getString(R.string.glitch), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconGlichImageMain), EditMode.GLITCH));
            tools.add(new ToolItem(activity.getString(R.string.main_double_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDoubleMain), EditMode.DOUBLE));
            tools.add(new ToolItem(activity.getString(R.string.main_portrait_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPortraitMain), EditMode.PORT_TRAIT));
            tools.add(new ToolItem(activity.getString(R.string.main_motion_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconMotionMain), EditMode.MOTION));
            tools.add(new ToolItem(activity.getString(R.string.main_mirror_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconMirrorMain), EditMode.MIRROR));
            tools.add(new ToolItem(activity.getString(R.string.main_sticker_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconStickerMain), EditMode.STICKER));
            tools.add(new ToolItem(activity.getString(R.string.main_tattoo_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconTattooMain), EditMode.STICKER_TATTOO));
            tools.add(new ToolItem(activity.getString(R.string.main_crop_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconCropMain), EditMode.CROP));
            tools.add(new ToolItem(activity.getString(R.string.main_adjust_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAdjustMain), EditMode.ADJUST));
            tools.add(new ToolItem(activity.getString(R.string.main_overlay_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconOverlayMain), EditMode.OVERLAY));
            tools.add(new ToolItem(activity.getString(R.string.main_color_pop_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconColorPopMain), EditMode.SPLASH));
            tools.add(new ToolItem(activity.getString(R.string.main_brush_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBrushMain), EditMode.BRUSH));
            tools.add(new ToolItem(activity.getString(R.string.main_paint_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPaintMain), EditMode.MOSAIC));
            tools.add(new ToolItem(activity.getString(R.string.main_beauty_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBeautyMain), EditMode.BEAUTY));
            tools.add(new ToolItem(activity.getString(R.string.add_image), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAddImageMain), EditMode.ADDIMAGE));
            tools.add(new ToolItem(activity.getString(R.string.Smoother), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSmootherMain), EditMode.SMOOTHER));
            // WHITEN passes a fixed drawable id instead of a theme attribute, so its icon does not
            // change with the theme. It is still tinted at bind time like every other row.
            tools.add(new ToolItem(activity.getString(R.string.white_skin), R.drawable.whitening, EditMode.WHITEN));
            tools.add(new ToolItem(activity.getString(R.string.light_ray), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconLightRaysMain), EditMode.LIGHT_RAY));
            tools.add(new ToolItem(activity.getString(R.string.animation), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAnimationMain), EditMode.MOTION_EFFECT));
            tools.add(new ToolItem(activity.getString(R.string.dispersion), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDispersionMain), EditMode.DISPERSION));
            tools.add(new ToolItem(activity.getString(R.string.art), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconArtMain), EditMode.ART_IMAGE));
            tools.add(new ToolItem(activity.getString(R.string.main_sketch_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSketchMain), EditMode.SKETCH));
            tools.add(new ToolItem(activity.getString(R.string.main_pixel_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPixelMain), EditMode.PIXEL));
            tools.add(new ToolItem(activity.getString(R.string.sketch_image_effect), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSketchImageMain), EditMode.SKETCH_OUTLINE_IMAGE));
            // CHANGE_HAIR also uses a fixed drawable. It is the last row in this ordering, which
            // matters if callers rely on its index.
            tools.add(new ToolItem(activity.getString(R.string.change_hair), R.drawable.ic_change_hair_main, EditMode.CHANGE_HAIR));
        } else if (StoreFlags.enabled) {
            // Flag on: 33 entries. It keeps object removal first but moves TEXT, CHANGE_HAIR,
            // STICKER, SPLASH, SKETCH and ART_IMAGE toward the top, and ends with
            // SKETCH_OUTLINE_IMAGE and LIGHT_RAY. Any code that maps a row index to a tool must
            // account for which ordering is active.
            tools.add(new ToolItem(activity.getString(R.string.remove_ofject), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconRemoveOJMain), EditMode.REMOVE_OFJECT));
            tools.add(new ToolItem(activity.getString(R.string.main_text_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconTextMain), EditMode.TEXT));
            // CHANGE_HAIR sits at index 2 here, against index 37 in the other ordering. An
            // index-based assumption about this tool is therefore only valid for one of the two
            // flag states.
            tools.add(new ToolItem(activity.getString(R.string.change_hair), R.drawable.ic_change_hair_main, EditMode.CHANGE_HAIR));
            tools.add(new ToolItem(activity.getString(R.string.main_color_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconChangeBGMain), EditMode.BACKGROUND_CHANGER));
            tools.add(new ToolItem(activity.getString(R.string.main_frame_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconFrameMain), EditMode.FRAMES));
            tools.add(new ToolItem(activity.getString(R.string.main_filter_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconFilterMain), EditMode.FILTER));
            tools.add(new ToolItem(activity.getString(R.string.eraser), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconEraserMain), EditMode.CUT_OUT));
            tools.add(new ToolItem(activity.getString(R.string.main_sticker_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconStickerMain), EditMode.STICKER));
            tools.add(new ToolItem(activity.getString(R.string.main_tattoo_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconTattooMain), EditMode.STICKER_TATTOO));
            tools.add(new ToolItem(activity.getString(R.string.main_color_pop_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconColorPopMain), EditMode.SPLASH));
            tools.add(new ToolItem(activity.getString(R.string.main_sketch_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSketchMain), EditMode.SKETCH));
            tools.add(new ToolItem(activity.getString(R.string.art), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconArtMain), EditMode.ART_IMAGE));
            tools.add(new ToolItem(activity.getString(R.string.main_blur_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBlurMain), EditMode.BLUR));
            tools.add(new ToolItem(activity.getString(R.string.main_square_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconIntaSquareMain), EditMode.INSTA));
            tools.add(new ToolItem(activity.getString(R.string.add_people), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAddPeopleMain), EditMode.ADDPEOPLE));
            tools.add(new ToolItem(activity.getString(R.string.main_spiral_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSpiralMain), EditMode.SPIRAL));
            tools.add(new ToolItem(activity.getString(R.string.main_drip_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDripMain), EditMode.DRIP));
            tools.add(new ToolItem(activity.getString(R.string.main_change_sky_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconChangeSkyMain), EditMode.SKY));
            tools.add(new ToolItem(activity.getString(R.string.remove_background), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconRemoveBGMain), EditMode.REMOVE_BACKGROUND));
            tools.add(new ToolItem(activity.getString(R.string.main_double_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDoubleMain), EditMode.DOUBLE));
            tools.add(new ToolItem(activity.getString(R.string.main_portrait_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPortraitMain), EditMode.PORT_TRAIT));
            tools.add(new ToolItem(activity.getString(R.string.main_motion_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconMotionMain), EditMode.MOTION));
            tools.add(new ToolItem(activity.getString(R.string.main_crop_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconCropMain), EditMode.CROP));
            tools.add(new ToolItem(activity.getString(R.string.main_adjust_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAdjustMain), EditMode.ADJUST));
            tools.add(new ToolItem(activity.getString(R.string.main_overlay_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconOverlayMain), EditMode.OVERLAY));
            tools.add(new ToolItem(activity.getString(R.string.main_brush_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBrushMain), EditMode.BRUSH));
            tools.add(new ToolItem(activity.getString(R.string.main_paint_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPaintMain), EditMode.MOSAIC));
            tools.add(new ToolItem(activity.getString(R.string.main_beauty_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBeautyMain), EditMode.BEAUTY));
            tools.add(new ToolItem(activity.getString(R.string.add_image), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAddImageMain), EditMode.ADDIMAGE));
            tools.add(new ToolItem(activity.getString(R.string.Smoother), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSmootherMain), EditMode.SMOOTHER));
            tools.add(new ToolItem(activity.getString(R.string.white_skin), R.drawable.whitening, EditMode.WHITEN));
            tools.add(new ToolItem(activity.getString(R.string.sketch_image_effect), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSketchImageMain), EditMode.SKETCH_OUTLINE_IMAGE));
            tools.add(new ToolItem(activity.getString(R.string.light_ray), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconLightRaysMain), EditMode.LIGHT_RAY));
        } else {
            tools.add(new ToolItem(activity.getString(R.string.cartoon_effect), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBrushMain), EditMode.CARTOON_EFFECT));
            tools.add(new ToolItem(activity.getString(R.string.main_sketch_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSketchMain), EditMode.SKETCH));
            tools.add(new ToolItem(activity.getString(R.string.art), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconArtMain), EditMode.ART_IMAGE));
            tools.add(new ToolItem(activity.getString(R.string.remove_ofject), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconRemoveOJMain), EditMode.REMOVE_OFJECT));
            tools.add(new ToolItem(activity.getString(R.string.main_color_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconChangeBGMain), EditMode.BACKGROUND_CHANGER));
            tools.add(new ToolItem(activity.getString(R.string.main_frame_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconFrameMain), EditMode.FRAMES));
            tools.add(new ToolItem(activity.getString(R.string.main_filter_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconFilterMain), EditMode.FILTER));
            tools.add(new ToolItem(activity.getString(R.string.main_text_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconTextMain), EditMode.TEXT));
            tools.add(new ToolItem(activity.getString(R.string.main_blur_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBlurMain), EditMode.BLUR));
            tools.add(new ToolItem(activity.getString(R.string.main_square_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconIntaSquareMain), EditMode.INSTA));
            tools.add(new ToolItem(activity.getString(R.string.add_people), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAddPeopleMain), EditMode.ADDPEOPLE));
            tools.add(new ToolItem(activity.getString(R.string.main_spiral_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSpiralMain), EditMode.SPIRAL));
            tools.add(new ToolItem(activity.getString(R.string.main_drip_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDripMain), EditMode.DRIP));
            tools.add(new ToolItem(activity.getString(R.string.main_change_sky_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconChangeSkyMain), EditMode.SKY));
            tools.add(new ToolItem(activity.getString(R.string.eraser), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconEraserMain), EditMode.CUT_OUT));
            tools.add(new ToolItem(activity.getString(R.string.remove_background), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconRemoveBGMain), EditMode.REMOVE_BACKGROUND));
            tools.add(new ToolItem(activity.getString(R.string.main_double_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconDoubleMain), EditMode.DOUBLE));
            tools.add(new ToolItem(activity.getString(R.string.main_portrait_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPortraitMain), EditMode.PORT_TRAIT));
            tools.add(new ToolItem(activity.getString(R.string.main_motion_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconMotionMain), EditMode.MOTION));
            tools.add(new ToolItem(activity.getString(R.string.main_sticker_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconStickerMain), EditMode.STICKER));
            tools.add(new ToolItem(activity.getString(R.string.main_tattoo_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconTattooMain), EditMode.STICKER_TATTOO));
            tools.add(new ToolItem(activity.getString(R.string.main_crop_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconCropMain), EditMode.CROP));
            tools.add(new ToolItem(activity.getString(R.string.main_adjust_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAdjustMain), EditMode.ADJUST));
            tools.add(new ToolItem(activity.getString(R.string.main_overlay_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconOverlayMain), EditMode.OVERLAY));
            tools.add(new ToolItem(activity.getString(R.string.main_color_pop_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconColorPopMain), EditMode.SPLASH));
            tools.add(new ToolItem(activity.getString(R.string.main_brush_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBrushMain), EditMode.BRUSH));
            tools.add(new ToolItem(activity.getString(R.string.main_paint_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconPaintMain), EditMode.MOSAIC));
            tools.add(new ToolItem(activity.getString(R.string.main_beauty_txt), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconBeautyMain), EditMode.BEAUTY));
            tools.add(new ToolItem(activity.getString(R.string.add_image), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconAddImageMain), EditMode.ADDIMAGE));
            tools.add(new ToolItem(activity.getString(R.string.Smoother), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSmootherMain), EditMode.SMOOTHER));
            tools.add(new ToolItem(activity.getString(R.string.white_skin), R.drawable.whitening, EditMode.WHITEN));
            tools.add(new ToolItem(activity.getString(R.string.light_ray), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconLightRaysMain), EditMode.LIGHT_RAY));
            tools.add(new ToolItem(activity.getString(R.string.sketch_image_effect), ComponentNames.resolveResourceId(activity, com.obravia.photoeditor.collage.R.attr.iconSketchImageMain), EditMode.SKETCH_OUTLINE_IMAGE));
        }
    }

    /**
     * Single callback that receives the EditMode of the tapped row. Implementers decide what
     * opening that tool means; the adapter does nothing else on a tap.
     */
    public interface OnToolClickListener {
        void onToolSelected(EditMode editMode);
    }

    /**
     * Caches the four views of one inflated row so binding does not search the view tree again.
     * The click target is the wrapping ConstraintLayout rather than the whole itemView, so taps
     * outside that layout are not reported.
     */
    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public ImageView peopleView;
        public ConstraintLayout wrapLayout;

        public ToolViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.imgToolIcon);
            titleView = (TextView) itemView.findViewById(R.id.txtTool);
            // Badge image whose visibility is set on every bind. It must stay in the row layout,
            // because binding calls methods on it unconditionally.
            peopleView = (ImageView) itemView.findViewById(R.id.imgPeople);
            wrapLayout = (ConstraintLayout) itemView.findViewById(R.id.wrapTool);

            // Installed once per holder at creation rather than in onBindViewHolder, so a recycled
            // holder keeps the same handler. That only works because the handler looks the entry
            // up again at tap time instead of capturing an item.
            wrapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current layout position when the tap happens. For
                    // example, a holder first bound to row 0 and later rebound to row 12 reports
                    // tools.get(12).type, not the tool it was created for.
                    listener.onToolSelected(tools.get(getLayoutPosition()).type);
                }
            });
        }
    }

    /**
     * Collage-screen constructor. It always adds the same seven tools in a fixed order, does not
     * consult StoreFlags, and resolves all icons through theme attributes.
     */
    public EditToolsAdapter(OnToolClickListener listener, boolean fromMain, Activity activity) {
        this.activity = activity;
        this.listener = listener;
        tools.add(new ToolItem(activity.getString(R.string.collage_layout_txt), ComponentNames.resolveResourceId(activity, R.attr.icLayoutCollase), EditMode.LAYOUT));
        tools.add(new ToolItem(activity.getString(R.string.collage_border_txt), ComponentNames.resolveResourceId(activity, R.attr.icBorderCollase), EditMode.BORDER));
        tools.add(new ToolItem(activity.getString(R.string.collage_ratio_txt), ComponentNames.resolveResourceId(activity, R.attr.icRatioCollase), EditMode.RATIO));
        tools.add(new ToolItem(activity.getString(R.string.main_filter_txt), ComponentNames.resolveResourceId(activity, R.attr.iconFilterMain), EditMode.FILTER));
        tools.add(new ToolItem(activity.getString(R.string.main_sticker_txt), ComponentNames.resolveResourceId(activity, R.attr.iconStickerMain), EditMode.STICKER));
        tools.add(new ToolItem(activity.getString(R.string.main_text_txt), ComponentNames.resolveResourceId(activity, R.attr.iconTextMain), EditMode.TEXT));
        // BACKGROUND is the last collage row. Whether its badge shows is decided at bind time from
        // the host activity, not here.
        tools.add(new ToolItem(activity.getString(R.string.collage_bg_txt), ComponentNames.resolveResourceId(activity, R.attr.icBackgroundCollase), EditMode.BACKGROUND));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        // The position comes straight from RecyclerView and indexes the list directly, which
        // relies on getItemCount matching tools.size().
        ToolItem item = tools.get(position);
        holder.titleView.setText(item.title);
        // iconRes holds whatever id the constructor stored, either a resolved attribute or a fixed
        // drawable, and it is applied as an image resource with no check.
        holder.iconView.setImageResource(item.iconRes);
        // Picks the badge state from the tool's EditMode. Every branch sets the visibility
        // explicitly, because holders are recycled: a holder that showed the badge for SPIRAL
        // would keep showing it after being rebound to FILTER unless the visibility were reset.
        switch (item.type) {
            case SPIRAL:
            case DRIP:
            case PORT_TRAIT:
            case MOTION:
            case DOUBLE:
            case BACKGROUND_CHANGER:
            case ADDPEOPLE:
            case REMOVE_BACKGROUND:
            case ART_IMAGE:
            case SKETCH:
            case CHANGE_HAIR:
            case CARTOON_EFFECT:
            case SKETCH_OUTLINE_IMAGE:
            case TRAVEL:
            case PICLAYER:
            case BEAUTY:
                holder.peopleView.setVisibility(View.VISIBLE);
                break;
            // Same mode, different result by host. Under EditImageActivity a BACKGROUND row shows
            // the badge; under any other activity, such as a collage screen built with the
            // seven-tool constructor, it is hidden.
            case BACKGROUND:
                if (activity instanceof EditImageActivity) {
                    holder.peopleView.setVisibility(View.VISIBLE);
                } else {
                    holder.peopleView.setVisibility(View.GONE);
                }
                break;
            // Any mode not listed, for example FILTER, CROP or TEXT, hides the badge. This also
            // clears a badge left over from the holder's previous binding.
            default:
                holder.peopleView.setVisibility(View.GONE);
                break;
        }

        // Both images get the same theme color with SRC_IN, which keeps each drawable's alpha
        // shape and replaces its colors. That is why fixed drawables like WHITEN still match the
        // themed icons. The color is resolved again on every bind, so a theme change picked up by
        // the activity shows on rows bound after it.
        holder.iconView.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);
        holder.peopleView.setColorFilter(ComponentNames.getColorFromAttr(activity, R.attr.colorTextTitle), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        // Equals the list filled by the constructor: 38 or 33 for the edit screen depending on the
        // flag, and 7 for the collage constructor.
        return tools.size();
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params, but with
        // attachToRoot false, because RecyclerView attaches the view itself and an
        // already-attached child would be rejected.
        return new ToolViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_editing_tools, parent, false));
    }

    /**
     * Plain value holder for one row. As a non-static inner class, every instance also keeps a
     * reference to its enclosing adapter.
     */
    public class ToolItem {
        public String title;
        public int iconRes;
        public EditMode type;

        /**
         * No validation is done. The title is shown as given, the icon id goes straight to
         * setImageResource, and the type drives both the badge switch and the click callback.
         */
        public ToolItem(String title, int iconRes, EditMode type) {
            this.title = title;
            this.iconRes = iconRes;
            this.type = type;
        }
    }
}
