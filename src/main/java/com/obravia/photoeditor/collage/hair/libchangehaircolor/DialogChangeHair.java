/*
 * Recolours the hair in a photo using a per-pixel mask of segment values, where value 1 marks hair
 * and takes the chosen colour. The mask becomes a tint bitmap (`resultBitmap`), and the photo is
 * cut to that tint's opaque shape (`skyBitmap`). A GPUImage luminosity blend of the two is shown,
 * faintly opaque, over the original photo. Picking a swatch or a picker colour reruns
 * `updateHairColor`. After the user edits the mask in MaskPeopleDialog, `mode` switches to 2 and
 * later colours are laid flat on the edited shape instead. Save waits for an interstitial to close
 * and hands the listener a snapshot of the on-screen preview layout.
 */
package com.obravia.photoeditor.collage.hair.libchangehaircolor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.libmaskpeople.MaskPeopleDialog;
import com.obravia.photoeditor.collage.hair.libchangehaircolor.adapter.HairColorAdapter;
import com.obravia.photoeditor.collage.hair.libchangehaircolor.modle.HairColorModel;
import com.obravia.photoeditor.collage.util.ImageUtils;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import top.defaults.colorpicker.ColorPickerView;

/**
 * The bitmaps, mask, GPU image and filter live in fields that the click and callback paths read.
 * `initViews` must therefore run before any listener fires; `onCreateView` calls it each time a
 * view is created.
 */
public class DialogChangeHair extends BaseDialogFragmentAd implements View.OnClickListener, HairColorAdapter.OnColorSelectListener {
    public View rootView;
    public TextView chooseColorText;
    public static final String TAG = DialogChangeHair.class.getSimpleName();
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public ImageView backButton;
    public ImageView saveButton;
    public RelativeLayout colorPickerLayout;

    public ImageView originImage;
    public ImageView hairImage;
    public RelativeLayout saveLayout;

    public ImageView maskButton;
    public RecyclerView recyclerView;
    public ColorPickerView colorPicker;
    public TextView cancelColorText;

    public HairColorAdapter colorAdapter;
    public GPUImageFilter gpuFilter = null;
    /**
     * The photo kept only where `resultBitmap` is opaque, built in `initViews`. `createFilter`
     * reads it, so it must be set before the first `createFilter` call.
     */
    public Bitmap skyBitmap;
    public SeekBar alphaSeekBar;
    /**
     * Passed to ImageView.setAlpha(int), which takes 0 to 255, so the hair layer starts about 14%
     * opaque (36 / 255). It also seeds the slider's starting progress.
     */
    public int alphaValue = 36;
    public ArrayList<HairColorModel> hairModels = new ArrayList<>();
    /**
     * One ARGB colour per mask entry, rebuilt by `buildColorMap` with whatever `color` holds at
     * the time; its length equals the mask's.
     */
    public int[] colorMap = null;

    public ImageView chooseColorButton;
    public AppCompatActivity activity;
    public int color = 0;
    /**
     * 1 rebuilds the tint from `maskBytes` and blends it on the GPU; 2 is set after a mask edit,
     * and from then on only the flat colour is laid over the edited shape.
     */
    public int mode = 1;
    public GPUImage gpuImage;
    public byte[] maskBytes;

    public DialogChangeHair() {
    }

    /**
     * `bytes` must hold one row-major entry per source pixel (width * height), since
     * `createBitmap` uses the width as stride. A shorter array makes it throw. Hair pixels (value
     * 1) start out in the default tint, so the hair texture built from them in `initViews` holds
     * the hair.
     */
    public DialogChangeHair(Bitmap sourceBitmap, byte[] bytes, AppCompatActivity activity) {
        this.sourceBitmap = sourceBitmap;
        this.activity = activity;
        this.maskBytes = bytes;
        // Read before `buildColorMap` runs, since that method writes the current `color` into
        // every hair pixel.
        color = activity.getResources().getColor(R.color.blueAl);
        colorMap = buildColorMap(bytes);
        resultBitmap = Bitmap.createBitmap(colorMap, 0, sourceBitmap.getWidth(), sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);


    }

    /**
     * Builds a fresh two-input filter: the first input is whatever image is set on `gpuImage` (the
     * tint), the second is `skyBitmap`. A luminosity blend keeps the tint's hue and saturation and
     * takes brightness from the photo, so hair shading shows through the new colour.
     */
    public final GPUImageFilter createFilter() {
        GPUImageTwoInputFilter filterImpl = new GPUImageLuminosityBlendFilter();
        filterImpl.setBitmap(skyBitmap);
        return filterImpl;
    }

    /**
     * Draws `bitmap` onto a new canvas of its own size. DST_IN with `bitmap2` then scales each
     * drawn pixel by `bitmap2`'s alpha at the same spot, so opaque mask pixels keep the photo and
     * transparent ones clear it. Both are drawn at the origin, so any part of `bitmap2` outside
     * `bitmap` is ignored.
     */
    public final Bitmap getBitmapSky(Bitmap bitmap, Bitmap bitmap2) {
        String test = "getBitmapSky:  bitmap " + bitmap.getHeight() + " bitmap2 " + bitmap2.getHeight();
        Paint paint = new Paint();
        Bitmap myBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasbg = new Canvas(myBitmap);
        canvasbg.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvasbg.drawBitmap(bitmap2, 0, 0, paint);
        return myBitmap;
    }

    /**
     * Clearing first matters because `initViews` runs on every `onCreateView`; without it the
     * swatch list would grow by fifteen entries each time. Each model pairs a preview drawable
     * with the hex colour that `onColorSelected` parses.
     */
    public final void initHairModels() {
        hairModels.clear();
        hairModels.add(new HairColorModel(R.drawable.hair01, "#c2af8f"));
        hairModels.add(new HairColorModel(R.drawable.hair02, "#a0644a"));
        hairModels.add(new HairColorModel(R.drawable.hair03, "#6e3d2c"));
        hairModels.add(new HairColorModel(R.drawable.hair04, "#bc9fa1"));
        hairModels.add(new HairColorModel(R.drawable.hair05, "#d18994"));
        hairModels.add(new HairColorModel(R.drawable.hair06, "#bd544e"));
        hairModels.add(new HairColorModel(R.drawable.hair07, "#a175b2"));
        hairModels.add(new HairColorModel(R.drawable.hair08, "#3e3c3d"));
        hairModels.add(new HairColorModel(R.drawable.hair09, "#96b589"));
        hairModels.add(new HairColorModel(R.drawable.hair10, "#887767"));
        hairModels.add(new HairColorModel(R.drawable.hair11, "#675646"));
        hairModels.add(new HairColorModel(R.drawable.hair12, "#58837a"));
        hairModels.add(new HairColorModel(R.drawable.hair13, "#897868"));
        hairModels.add(new HairColorModel(R.drawable.hair14, "#c68358"));
        hairModels.add(new HairColorModel(R.drawable.hair15, "#db5e0c"));

    }

    public final void initViews() {
        initHairModels();

        maskButton = (ImageView) rootView.findViewById(R.id.img_mask_hair);
        maskButton.setOnClickListener(this);

        saveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_save);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Example: a 720-pixel-wide photo on a 1080-pixel screen gives scale 1.5, so a
        // 960-pixel-tall photo gets a 1080 by 1440 preview area, keeping its aspect ratio.
        float scale = calculateScale(sourceBitmap.getWidth());
        int height = (int) (sourceBitmap.getHeight() * scale);
        setViewSize(saveLayout, width, height);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_color_hair);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        colorAdapter = new HairColorAdapter(getActivity(), hairModels);
        colorAdapter.setOnColorSelectListener(this);
        recyclerView.setAdapter(colorAdapter);



        colorPickerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_choose_color);
        // This is the tint until the user picks one, as in the constructor's `colorMap`.
        color = getResources().getColor(R.color.blueAl);
        String sizeColor = getResources().getColor(R.color.blueAl) + "                 ";
        chooseColorButton = (ImageView) rootView.findViewById(R.id.img_choose_color);
        chooseColorButton.setOnClickListener(this);
        colorPicker = (ColorPickerView) rootView.findViewById(R.id.colorPicker);
        chooseColorText = (TextView) rootView.findViewById(R.id.tv_choose_color);
        chooseColorText.setOnClickListener(this);
        cancelColorText = (TextView) rootView.findViewById(R.id.tc_cancel_color);
        cancelColorText.setOnClickListener(this);
        colorPicker = (ColorPickerView) rootView.findViewById(R.id.colorPicker);
        alphaSeekBar = (SeekBar) rootView.findViewById(R.id.sb_alpha);
        alphaSeekBar.setProgress(alphaValue);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The new opacity, 0 to 255 for ImageView.setAlpha(int), is applied only when the
                // finger lifts, so dragging shows no change until release.
                hairImage.setAlpha(seekBar.getProgress());
                String alpha = seekBar.getProgress() + "      ss";
            }
        });

        gpuImage = new GPUImage(activity);
        gpuImage.setImage(resultBitmap);

        // Built from the first tint. In mode 1 the mask shape stays the same, so later recolours
        // keep using this cut-out.
        skyBitmap = getBitmapSky(sourceBitmap, resultBitmap);
        backButton = (ImageView) rootView.findViewById(R.id.img_back_change_hair);
        backButton.setOnClickListener(this);

        saveButton = (ImageView) rootView.findViewById(R.id.img_save_change_hair);
        saveButton.setOnClickListener(this);

        originImage = (ImageView) rootView.findViewById(R.id.img_origin_change_hair);
        originImage.setImageBitmap(sourceBitmap);

        hairImage = (ImageView) rootView.findViewById(R.id.img_hair);
        hairImage.setImageBitmap(resultBitmap);

        // The tint is blended on the GPU, and the blended bitmap, not the raw tint, ends up in
        // `hairImage` at the starting alpha.
        GPUImage gPUImage = gpuImage;
        GPUImageFilter createFilter = createFilter();
        gpuFilter = createFilter;
        gPUImage.setFilter(createFilter);
        Bitmap filter = gpuImage.getBitmapWithFilterApplied();
        hairImage.setImageBitmap(filter);
        hairImage.setAlpha(alphaValue);
        gpuImage.setImage(resultBitmap);
        GPUImageFilter createFilter2 = createFilter();
        gpuFilter = createFilter2;
        gpuImage.setFilter(createFilter2);
        hairImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }

    /**
     * In mode 1 the whole pipeline reruns with the new `color`: a new colour map, a new tint
     * bitmap and a new filter reading `skyBitmap`, with the blended output shown. In mode 2
     * `resultBitmap` is not reassigned, so each new colour is reapplied to the shape the mask
     * dialog returned, without the luminosity blend.
     */
    public final void updateHairColor() {
        if (mode == 1) {
            colorMap = buildColorMap(maskBytes);
            resultBitmap = Bitmap.createBitmap(colorMap, 0,sourceBitmap.getWidth(),  sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            gpuImage.setImage(resultBitmap);
            gpuFilter = createFilter();
            gpuImage.setFilter(gpuFilter);
            hairImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        }
        else{
            hairImage.setImageBitmap(applyColorFilter(resultBitmap));
        }


    }


    @Override
    public void onColorSelected(int position) {
        // Exactly one swatch, the tapped one, ends up selected; the adapter then redraws all rows
        // to show it.
        for (int i = 0; i < hairModels.size(); i++) {
            if (position == i) {
                hairModels.get(i).setSelected(true);
            } else {
                hairModels.get(i).setSelected(false);
            }
        }
        colorAdapter.notifyDataSetChanged();
        BitmapFactory.decodeResource(activity.getResources(), hairModels.get(position).getImageId());
        // Color.parseColor throws IllegalArgumentException on a malformed code, so each entry in
        // `initHairModels` has to be a valid "#rrggbb" string.
        color = Color.parseColor(hairModels.get(position).getColorCode());
        updateHairColor();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back_change_hair) {
            dismissWithAd();
        } else if (id == R.id.img_save_change_hair) {

            // With no listener, the save tap does nothing and the dialog stays open. Otherwise the
            // preview layout is captured only after the interstitial closes, so the snapshot has
            // the layout's on-screen size (screen width by scaled height), not the source bitmap's
            // resolution.
            if (listener != null) {
                InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        listener.onSave(captureView(saveLayout));
                        dismissAllowingStateLoss();

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
            }
        } else if (id == R.id.img_choose_color) {
            colorPickerLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_choose_color) {
            colorPickerLayout.setVisibility(View.GONE);
            // Only the confirm text commits the picker colour; cancel merely hides the panel and
            // keeps the previous colour.
            color = colorPicker.getColor();
            updateHairColor();

        } else if (id == R.id.tc_cancel_color) {
            colorPickerLayout.setVisibility(View.GONE);
        } else if (id == R.id.img_mask_hair) {
            // The current tint bitmap is handed over as the mask to edit; the edited result comes
            // back through `onMaskResult`.
            showMaskDialog(sourceBitmap, resultBitmap);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Refreshes `activity`, which the no-argument constructor leaves null. A host that is not
        // an AppCompatActivity makes this cast throw ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the bitmaps and mask across configuration changes. An instance made by
        // the no-argument constructor has no source bitmap and closes itself at once.
        setRetainInstance(true);
        if (sourceBitmap == null) dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // The system back key goes through `dismissWithAd`, like the back button, rather
                // than a plain dismiss.
                dismissWithAd();
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. Detaching it from any earlier parent avoids the
        // IllegalStateException Android throws when a view that already has a parent is added
        // again. `initViews` still runs each time, rebinding views and rebuilding the tint and
        // filter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_change_hair, container, false);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to full screen on a black background every time it
            // starts.
            dialog.getWindow().setLayout(width, height);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public float calculateScale(int width) {
        String calculateScaleFrame = "calculateScaleFrame: bitmapWidth" + width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screedWidth = displayMetrics.widthPixels;

        String sizeWidth = screedWidth + "             " + width;
        // Screen width divided by `width`. The int is promoted to float, so a width of 0 yields
        // Infinity rather than throwing.
        return (float) screedWidth / width;
    }

    public void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    public OnSaveListener listener;

    public void setViewSize(View view, int width, int height) {
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        layoutParams.height = height;
        layoutParams.width = width;
        String sizeLayout = height + "           " + width;
        // -1 is the value of RelativeLayout.TRUE, which turns on CENTER_IN_PARENT. The other
        // params are copied from the view's current ones before width and height are overwritten.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        view.setLayoutParams(layoutParams);
        view.invalidate();
    }


    public Bitmap captureView(View view) {
        // Renders the view as currently laid out, children and their alpha included. A view not
        // yet measured has width or height 0, and Bitmap.createBitmap throws
        // IllegalArgumentException for that.
        Bitmap mBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mBitmap);
        view.draw(canvas);
        return mBitmap;
    }


    // Maps each mask value to a display color; value 1 is the hair and takes the chosen color
    public final int[] buildColorMap(byte[] maskMap) {
        // The output has the mask's length, one colour per entry; values 1 to 10 map to fixed
        // colours and everything else to transparent. Example: mask {0, 1, 7} with `color` c gives
        // {TRANSPARENT, c, RED}.
        int[] colorMap = new int[maskMap.length];
        int size = maskMap.length;
        for (int i = 0; i < size; i++) {
            if (maskMap[i] == 1) {
                colorMap[i] = color;
            } else if (maskMap[i] == 2) {
                colorMap[i] = Color.BLUE;
            } else if (maskMap[i] == 3) {
                colorMap[i] = Color.DKGRAY;
            } else if (maskMap[i] == 4) {
                colorMap[i] = Color.YELLOW;
            } else if (maskMap[i] == 5) {
                colorMap[i] = Color.LTGRAY;
            } else if (maskMap[i] == 6) {
                colorMap[i] = Color.CYAN;
            } else if (maskMap[i] == 7) {
                colorMap[i] = Color.RED;
            } else if (maskMap[i] == 8) {
                colorMap[i] = Color.GRAY;
            } else if (maskMap[i] == 9) {
                colorMap[i] = Color.MAGENTA;
            } else if (maskMap[i] == 10) {
                colorMap[i] = Color.GREEN;

            } else {
                colorMap[i] = Color.TRANSPARENT;
            }
        }
        return colorMap;
    }

    public final void showMaskDialog(Bitmap source, Bitmap mask) {

        MaskPeopleDialog maskHairDialog = new MaskPeopleDialog(activity, mask, source, 1);

        maskHairDialog.setListener(new MaskPeopleDialog.OnMaskListener() {
            @Override
            public void onMaskResult(Bitmap bitmap) {
                // From now on `updateHairColor` retints this edited mask instead of rebuilding it
                // from `maskBytes`. `onMaskCancel` leaves the mode unchanged.
                resultBitmap = applyColorFilter(bitmap);
                mode = 2;
                hairImage.setImageBitmap(resultBitmap);



            }

            @Override
            public void onMaskCancel() {

            }
        });
        maskHairDialog.show(activity.getSupportFragmentManager(), "MASK_PEOPLE_HAIR");
    }

    public final Bitmap applyColorFilter(Bitmap mask) {
        // Fills a source-sized bitmap with the current colour and passes it with `mask` to
        // ImageUtils.maskBitmap; the returned bitmap is what mode 2 shows.
        Bitmap bmpCImage = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bmpCImage.eraseColor(color);
        return ImageUtils.maskBitmap(bmpCImage, mask);
    }

    /**
     * Receives the captured preview once the interstitial closes; this is the only output a save
     * produces.
     */
    public interface OnSaveListener {
        void onSave(Bitmap bitmap);
    }


}
