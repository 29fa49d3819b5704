package com.obravia.photoeditor.collage.freestyle.common.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewCutoutActivity;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewDiystickerActivity;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.common.utils.ImageUtils;
import com.obravia.photoeditor.collage.freestyle.common.view.BorderedImageSticker;
import com.obravia.photoeditor.collage.freestyle.common.view.MyStickerCanvasView_Framer;
import com.obravia.photoeditor.collage.freestyle.common.widget.AdjustBarView;
import com.obravia.photoeditor.collage.freestyle.common.widget.BottomBarViewNew;
import com.obravia.photoeditor.collage.freestyle.common.widget.SinglePicBarView;
import com.obravia.photoeditor.collage.freestyle.common.widget.SinglePicBarView_Diy;
import com.obravia.photoeditor.collage.freestyle.common.widget.adapters.TemplateAdapter;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameAdapter;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameData;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameViewNew;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BackgroundType;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgViewNew;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.CategoryListener;
import com.obravia.photoeditor.collage.freestyle.common.widget.scale.RatioItem;
import com.obravia.photoeditor.collage.freestyle.common.widget.scale.ScaleLayout;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadStatusListener;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.activity.FragmentActivityTemplate;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerEditListener;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerListener;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForBrush;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.CollageView;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.TemplateCompatibility;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.BitmapUriHolder;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageJsonParser;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.LayoutCallback;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.PuzzleLayoutBuilder;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.PuzzleLayoutBuilder2;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternBgViewNew;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternChangeRec;
import com.obravia.photoeditor.collage.util.ImageSaver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The collage screen: the photos lie on a canvas as stickers that are moved, turned and sized by
 * touch, or fill the cells of a template; over a background, under a frame, with stickers on top.
 * Each item of the bottom bar opens its panel or picker, and what that hands back is applied here.
 */
public class FreeStyleCollageActivity extends FragmentActivityTemplate implements CategoryListener,
        BgViewNew.BgViewListener, FrameAdapter.OnFrameSelectListener, PatternBgViewNew.BgClickListener,
        SinglePicBarView.ActionListener, StickerListener, StickerEditListener, DownloadStatusListener {

    /**
     * The first three characters of the app's version ("1.0" for 1.0.0), set at start-up; the
     * bottom bar keeps its per-version marks under it.
     */
    public static String shortVersion;
    /** The words of a background page's download button, and its title. */
    public static String freeDownloadLabel;
    public static String backgroundLabel;

    public static final int REQUEST_ADD_IMAGE = 1;
    public static final int REQUEST_BG_IMAGE = 2;
    public static final int REQUEST_STICKER = 3;
    public static final int REQUEST_BRUSH = 4;
    public static final int REQUEST_DIY = 5;
    /** The pattern panel's DIY page asks the gallery under this code. */
    public static final int REQUEST_PATTERN_IMAGE = 10;
    /** The cut-out screen: its result code too. */
    public static final int REQUEST_CUTOUT = 4132;

    /** The templates, one JSON file each, in the assets. */
    public static final String TEMPLATE_DIR = "collage/templates";

    /** Share of the canvas's shorter side that a new photo, and a new sticker, takes. */
    public static final float PHOTO_SHARE = 0.5f;
    public static final float STICKER_SHARE = 0.3f;

    public FrameLayout collageArea;
    public RelativeLayout collageBox;
    public FrameLayout panelContainer;
    public FrameLayout bottomContainer;
    public ImageView background;
    public MyStickerCanvasView_Framer canvas;
    public CollageView collageView;
    public BottomBarViewNew bottomBar;
    public SinglePicBarView_Diy singlePicBar;
    public ScaleLayout scaleLayout;
    public BgViewNew bgView;
    public FrameViewNew frameView;
    public PatternBgViewNew patternView;
    public RecyclerView templateList;
    public TemplateAdapter templateAdapter;
    public AdjustBarView adjustBar;

    /**
     * The templates the template panel lists after the free canvas (its entry 0): those with a
     * cell for each photo. templateIndex is the entry in use.
     */
    public List<String> templates = new ArrayList<>();
    public int templateIndex = 0;
    /** The template's cells: the padding and the rounding (the adjust bar's 0 to 100), and whether the padding shows. */
    public int padding = 0;
    public int round = 0;
    public boolean paddingShown = true;

    /** The photos' border: 0 none, 1 gradient, 2 white, 3 black. */
    public int borderType = 0;
    /** The width to height of the collage, or null to fill the screen. */
    public RatioItem ratio;

    /** The background when the pattern panel opened, put back when it is closed without a pick. */
    public Drawable backgroundBeforePattern;
    /** What the pattern panel has picked: the pattern, the colour under it, its layout (1 to 13). */
    public Bitmap patternBitmap;
    public int patternColor = Color.WHITE;
    public int patternLayout = 1;
    /** The level of each adjustment of the pattern (alpha, size, turn, margin): 0, or 1 to 13. */
    public int[] patternLevels = new int[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_collage);
        ResourceDownloader.dialogContext = this;
        BottomBarViewNew.loadLabels(this);
        freeDownloadLabel = getString(R.string.sticker_download);
        backgroundLabel = BottomBarViewNew.backgroundLabel;

        collageArea = findViewById(R.id.collage_area);
        collageBox = findViewById(R.id.collage_box);
        panelContainer = findViewById(R.id.panel_container);
        bottomContainer = findViewById(R.id.bottom_container);
        background = findViewById(R.id.collage_bg);
        canvas = findViewById(R.id.sticker_canvas);
        canvas.setdrawframer();
        canvas.controller.setStickerListener(this);
        canvas.getImageTransformPanel().setCopyable(true);
        collageView = findViewById(R.id.collage_view);
        collageView.setSelectedEditListener(selected -> {
            if (selected) {
                BitmapUriHolder photo = collageView.getSelectedLayout().getSelectedImageLayout().getBitwithuri();
                showSinglePicBar(photo.flippedHorizontal, photo.flippedVertical);
            } else {
                showBottomBar();
            }
        });

        bottomBar = new BottomBarViewNew(this, this, false, false, false, null);
        bottomContainer.addView(bottomBar);
        singlePicBar = new SinglePicBarView_Diy(this);
        singlePicBar.setSinglePicListener(this);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        // The photos the multi-photo picker hands on, laid out as the add-image item lays them once
        // the canvas has its size.
        canvas.post(() -> {
            for (Uri uri : uris(getIntent())) {
                addPhoto(uri);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (ResourceDownloader.dialogContext == this) {
            ResourceDownloader.dialogContext = null;
        }
        if (bgView != null) {
            bgView.clearAdapters();
        }
        if (frameView != null) {
            frameView.clearAdapter();
        }
        if (patternView != null) {
            patternView.clearState();
        }
        super.onDestroy();
    }

    // The bottom bar

    @Override
    public void onCategoryChosen(String label, int position) {
        if (label.equals(BottomBarViewNew.addImageLabel)) {
            pickPhotos(REQUEST_ADD_IMAGE, true);
        } else if (label.equals(BottomBarViewNew.templeLabel)) {
            showTemplates();
        } else if (label.equals(BottomBarViewNew.scaleLabel)) {
            if (scaleLayout == null) {
                scaleLayout = new ScaleLayout(this, 0, true);
                scaleLayout.setClick((item, index) -> {
                    setRatio(item);
                    return true;
                });
            }
            showPanel(scaleLayout);
        } else if (label.equals(BottomBarViewNew.borderLabel)) {
            if (templateIndex == 0) {
                setBorderType((borderType + 1) % 4);
            } else {
                showAdjustBar();
            }
        } else if (label.equals(BottomBarViewNew.patternLabel)) {
            if (patternView == null) {
                patternView = new PatternBgViewNew(this, this);
                patternView.setBgClick(this);
            }
            backgroundBeforePattern = background.getDrawable();
            showPanel(patternView);
        } else if (label.equals(BottomBarViewNew.backgroundLabel)) {
            if (bgView == null) {
                bgView = new BgViewNew(this);
                bgView.setBgClick(this);
            }
            bgView.setLayoutList(photoUris());
            showPanel(bgView);
        } else if (label.equals(BottomBarViewNew.frameLabel)) {
            if (frameView == null) {
                frameView = new FrameViewNew(this);
                frameView.setClickByAd(this);
            }
            showPanel(frameView);
        } else if (label.equals(BottomBarViewNew.stickerLabel)) {
            startActivityForResult(new Intent(this, StickerForNew.class), REQUEST_STICKER);
        } else if (label.equals(BottomBarViewNew.brushLabel)) {
            startActivityForResult(new Intent(this, StickerForBrush.class), REQUEST_BRUSH);
        } else if (label.equals(BottomBarViewNew.diyLabel)) {
            startActivityForResult(new Intent(this, NewDiystickerActivity.class), REQUEST_DIY);
        }
    }

    /**
     * Shows one panel over the bottom bar, in place of the one shown.
     */
    public void showPanel(View panel) {
        closePanel();
        panelContainer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void closePanel() {
        panelContainer.removeAllViews();
    }

    /**
     * Back closes the panel shown, keeping what it applied; with none shown it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (panelContainer.getChildCount() > 0) {
            closePanel();
        } else {
            super.onBackPressed();
        }
    }

    public void pickPhotos(int requestCode, boolean several) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, several);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STICKER || requestCode == REQUEST_BRUSH) {
            addPickedStickers(requestCode == REQUEST_BRUSH);
        } else if (requestCode == REQUEST_DIY) {
            // The DIY screen hands its picks back with RESULT_CANCELED.
            if (data != null && data.getStringArrayListExtra("data") != null) {
                for (String path : data.getStringArrayListExtra("data")) {
                    addDiySticker(path);
                }
            }
        } else if (requestCode == REQUEST_CUTOUT) {
            // The cut-out is kept among the DIY stickers, which the pattern's DIY page lists.
            if (resultCode == REQUEST_CUTOUT) {
                patternView.resetImgViewpager();
            }
        } else if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = uris(data);
            if (requestCode == REQUEST_ADD_IMAGE) {
                for (Uri uri : uris) {
                    addPhoto(uri);
                }
            } else if (requestCode == REQUEST_BG_IMAGE && !uris.isEmpty()) {
                bgView.addUri(uris.get(0));
                onImageSelected(uris.get(0), 0, null);
            } else if (requestCode == REQUEST_PATTERN_IMAGE && !uris.isEmpty()) {
                Intent cutout = new Intent(this, NewCutoutActivity.class);
                cutout.putExtra("uri", uris.get(0).toString());
                startActivityForResult(cutout, REQUEST_CUTOUT);
            }
        }
    }

    /**
     * The photos a gallery hands back: several as clip data, one as the data uri.
     */
    public static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    // The canvas

    /**
     * Reads the photo at the size a saved collage has and lays it on the canvas, in its border. A
     * template has no cell for it, so the photos go back on the free canvas.
     */
    public void addPhoto(Uri uri) {
        Bitmap bitmap;
        try {
            bitmap = ImageUtils.decodeUri(this, uri, LowMemoryCheck.outSizeInt);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.imgload_faile, Toast.LENGTH_SHORT).show();
            return;
        }
        BorderedImageSticker sticker = new BorderedImageSticker(canvas.controller.getItemCount());
        sticker.setUri(uri);
        sticker.fillMode = borderType;
        sticker.setBitmap(bitmap);
        selectTemplate(0);
        addToCanvas(sticker, PHOTO_SHARE);
    }

    /**
     * The stickers the picker handed back, in the order they were picked; brush stickers lie under
     * everything else.
     */
    public void addPickedStickers(boolean brush) {
        for (String name : StickerCache.selectedStickers) {
            StickerBitmapResource resource = StickerCache.stickerMap.get(name);
            Bitmap bitmap = resource == null ? null : resource.loadBitmapScaled();
            if (bitmap != null) {
                Sticker sticker = new Sticker(canvas.controller.getItemCount());
                if (brush) {
                    sticker.type = "brush";
                }
                sticker.setBitmap(bitmap);
                addToCanvas(sticker, STICKER_SHARE);
            }
        }
        StickerCache.selectedStickers = new ArrayList<>();
        StickerCache.stickerMap.clear();
    }

    public void addDiySticker(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            Sticker sticker = new Sticker(canvas.controller.getItemCount());
            sticker.type = "fordiy";
            sticker.setBitmap(bitmap);
            addToCanvas(sticker, STICKER_SHARE);
        }
    }

    /**
     * Puts the sticker at the canvas's centre, its longer side the given share of the canvas's
     * shorter side; each next one a little lower and to the right, so they don't hide each other.
     */
    public void addToCanvas(Sticker sticker, float share) {
        StickerItem item = new StickerItem(sticker);
        float scale = share * Math.min(canvas.getWidth(), canvas.getHeight()) / Math.max(item.width, item.height);
        item.getScaleMatrix().postScale(scale, scale);
        float step = DensityUtils.dpToPx(this, 16) * (canvas.controller.getItemCount() % 4);
        item.getTranslationMatrix().postTranslate(canvas.getWidth() / 2f - item.width / 2f + step,
                canvas.getHeight() / 2f - item.height / 2f + step);
        canvas.controller.addItem(item);
        canvas.invalidate();
    }

    /**
     * The photos on the canvas, from the first laid down.
     */
    public List<StickerItem> photoItems() {
        List<StickerItem> photos = new ArrayList<>();
        for (StickerItem item : canvas.controller.getItems()) {
            if (item.getSticker() instanceof BorderedImageSticker) {
                photos.add(item);
            }
        }
        return photos;
    }

    public ArrayList<Uri> photoUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (StickerItem item : photoItems()) {
            uris.add(((BorderedImageSticker) item.getSticker()).getUri());
        }
        return uris;
    }

    public StickerItem getSelectedItem() {
        return canvas.getImageTransformPanel().getSticker();
    }

    @Override
    public void onStickerTapped(Sticker sticker) {
        // A photo gets its own bar; a tap on anything else puts the main bar back, as does the
        // tap that ends a touch of the delete handle, which leaves nothing chosen.
        StickerItem item = getSelectedItem();
        if (sticker instanceof BorderedImageSticker && item != null) {
            float[] values = new float[9];
            item.getMirrorMatrix().getValues(values);
            showSinglePicBar(values[Matrix.MSCALE_X] < 0, values[Matrix.MSCALE_Y] < 0);
        } else {
            showBottomBar();
        }
    }

    /**
     * The bar of the chosen photo, in place of the main bar, showing whether it is mirrored and
     * flipped.
     */
    public void showSinglePicBar(boolean mirrored, boolean flipped) {
        singlePicBar.setMirrorSelected(mirrored);
        singlePicBar.setFlipSelected(flipped);
        if (singlePicBar.getParent() == null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(singlePicBar);
        }
    }

    public void showBottomBar() {
        if (bottomBar.getParent() == null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(bottomBar);
        }
    }

    @Override
    public void onDeleteRequested(Sticker sticker) {
        canvas.controller.deleteSelected();
        canvas.invalidate();
        showBottomBar();
    }

    /**
     * Lays a copy of the chosen sticker a little lower and to the right of it.
     */
    @Override
    public void onCopyRequested() {
        StickerItem item = getSelectedItem();
        if (item == null) {
            return;
        }
        Sticker source = item.getSticker();
        Sticker copy;
        if (source instanceof BorderedImageSticker) {
            BorderedImageSticker photo = new BorderedImageSticker(canvas.controller.getItemCount());
            photo.setUri(((BorderedImageSticker) source).getUri());
            photo.fillMode = ((BorderedImageSticker) source).fillMode;
            copy = photo;
        } else {
            copy = new Sticker(canvas.controller.getItemCount());
        }
        copy.type = source.type;
        copy.setBitmap(source.getBitmap());
        StickerItem copyItem = new StickerItem(copy);
        try {
            copyItem.matrices = item.matrices.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        float step = DensityUtils.dpToPx(this, 16);
        copyItem.getTranslationMatrix().postTranslate(step, step);
        canvas.controller.addItem(copyItem);
        canvas.invalidate();
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
    }

    @Override
    public void onStickerDown(Sticker sticker) {
    }

    @Override
    public void onCanvasDown() {
        showBottomBar();
    }

    @Override
    public void onStickerLongPress(Sticker sticker) {
    }

    @Override
    public void onStickerDoubleTap(Sticker sticker) {
    }

    @Override
    public void onEditRequested(Sticker sticker) {
    }

    @Override
    public void onResizeRequested(Sticker sticker) {
    }

    // The bar of one photo

    /**
     * Acts on the chosen photo: a sticker on the free canvas, or a template's cell.
     */
    @Override
    public void onAction(SinglePicBarView.Action action) {
        ImageLayout cell = templateIndex == 0 ? null : collageView.getSelectedLayout().getSelectedImageLayout();
        StickerItem item = templateIndex == 0 ? getSelectedItem() : null;
        if (action == SinglePicBarView.Action.BREAK || (cell == null && item == null)) {
            if (cell != null) {
                collageView.onLayoutSelected(cell);
            }
            canvas.getImageTransformPanel().setSticker(null);
            canvas.invalidate();
            showBottomBar();
            return;
        }
        Bitmap photo = cell != null ? cell.getmBitmap() : item.getSticker().getBitmap();
        switch (action) {
            case MIRROR:
                if (cell != null) {
                    collageView.refreshSelected();
                } else {
                    item.getMirrorMatrix().postScale(-1, 1);
                }
                singlePicBar.setMirrorSelected(!singlePicBar.findViewById(R.id.img_mirror).isSelected());
                break;
            case FLIP:
                if (cell != null) {
                    collageView.fitSelected();
                } else {
                    item.getMirrorMatrix().postScale(1, -1);
                }
                singlePicBar.setFlipSelected(!singlePicBar.findViewById(R.id.img_flip).isSelected());
                break;
            case FILTER:
                // The filter screen fills the list with its thumbnails.
                FilterDialogFragment.showFilterDialog(this, bitmap -> replaceBitmap(cell, item, bitmap), photo,
                        new ArrayList<>());
                break;
            case CROP:
                CropDialogFragment.newInstance(this, (bitmap, mode) -> replaceBitmap(cell, item, bitmap), photo,
                        CropDialogFragment.CropMode.NORMAL);
                break;
            default:
                break;
        }
        canvas.invalidate();
    }

    /**
     * The photo after a filter or a crop; a sticker keeps its place, size and turn.
     */
    public void replaceBitmap(ImageLayout cell, StickerItem item, Bitmap bitmap) {
        if (cell != null) {
            cell.setImageBitmap(bitmap);
        } else {
            item.getSticker().setBitmap(bitmap);
            item.updateSize();
            canvas.invalidate();
        }
    }

    /**
     * Gives every photo the border, and the bar's border item its look.
     */
    public void setBorderType(int type) {
        borderType = type;
        for (StickerItem item : photoItems()) {
            BorderedImageSticker photo = (BorderedImageSticker) item.getSticker();
            photo.fillMode = type;
            photo.setBitmap(photo.getBitmap());
        }
        bottomBar.setBordertype(type);
        canvas.invalidate();
    }

    // Ratio

    /**
     * Sizes the collage to the ratio, as large as the screen lets it be; no ratio fills it. A
     * template is laid out again at the new size.
     */
    public void setRatio(RatioItem item) {
        ratio = item.getRatioX() == 0 ? null : item;
        int width = collageArea.getWidth();
        int height = collageArea.getHeight();
        if (ratio != null) {
            if (width * ratio.getRatioY() > height * ratio.getRatioX()) {
                width = height * ratio.getRatioX() / ratio.getRatioY();
            } else {
                height = width * ratio.getRatioY() / ratio.getRatioX();
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collageBox.getLayoutParams();
        params.width = ratio == null ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        params.height = ratio == null ? ViewGroup.LayoutParams.MATCH_PARENT : height;
        collageBox.setLayoutParams(params);
        if (templateIndex > 0) {
            buildTemplate(width, height);
        }
    }

    // Templates

    /**
     * Lists the free canvas and the templates with a cell for each photo, each shown with the
     * photos in it.
     */
    public void showTemplates() {
        List<Bitmap> photos = photoBitmaps();
        List<CollageState> thumbnails = new ArrayList<>();
        thumbnails.add(new CollageState());
        templates.clear();
        int side = getResources().getDimensionPixelOffset(R.dimen.size68);
        try {
            for (String name : getAssets().list(TEMPLATE_DIR)) {
                PuzzleLayoutBuilder2 builder = new PuzzleLayoutBuilder2(this, side);
                parseTemplate(name, builder);
                CollageState thumbnail = builder.getPuzzle();
                if (thumbnail.getImageLayouts().size() == photos.size()) {
                    templates.add(name);
                    thumbnails.add(thumbnail);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        templateAdapter = new TemplateAdapter(this, thumbnails, photos.size());
        templateAdapter.applyBitmaps(photos);
        templateAdapter.setSelectedIndex(templateIndex);
        templateAdapter.setOnTemplateClickListener((view, index) -> selectTemplate(index));
        if (templateList == null) {
            templateList = new RecyclerView(this);
            templateList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        }
        templateList.setAdapter(templateAdapter);
        showPanel(templateList);
        templateList.getLayoutParams().height = side + getResources().getDimensionPixelOffset(R.dimen.size24);
    }

    /**
     * Entry 0 puts the photos back on the free canvas; another lays them in that template's
     * cells, where the canvas keeps only the stickers.
     */
    public void selectTemplate(int index) {
        templateIndex = index;
        if (templateAdapter != null) {
            templateAdapter.setSelectedIndex(index);
        }
        for (StickerItem photo : photoItems()) {
            photo.visible = index == 0;
            photo.offsetX = index == 0;
        }
        canvas.getImageTransformPanel().setSticker(null);
        canvas.invalidate();
        collageView.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        if (index > 0) {
            TemplateCompatibility.removeNewMark(this, photoItems().size(), index);
            buildTemplate(collageBox.getWidth(), collageBox.getHeight());
        }
    }

    /**
     * Lays the template out at the collage's size, with a photo in each cell and the cells'
     * padding and rounding.
     */
    public void buildTemplate(int width, int height) {
        ScreenAdapter.setScreenSize(width, height);
        PuzzleLayoutBuilder builder = new PuzzleLayoutBuilder(this);
        parseTemplate(templates.get(templateIndex - 1), builder);
        CollageState puzzle = builder.getPuzzle();
        collageView.setLayoutPuzzle(puzzle);
        // Each cell's photo keeps the turns it is given, and takes them along when it moves.
        for (ImageLayout cell : puzzle.getImageLayouts()) {
            cell.setBitwithuri(new BitmapUriHolder());
        }
        TemplateAdapter.setPhotos(puzzle, photoBitmaps(), 0, 4);
        applyAdjustments();
    }

    public void parseTemplate(String name, LayoutCallback builder) {
        try (InputStream in = getAssets().open(TEMPLATE_DIR + "/" + name)) {
            String json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            new CollageJsonParser().parseCollage(new JSONObject(json), builder);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Bitmap> photoBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (StickerItem item : photoItems()) {
            bitmaps.add(item.getSticker().getBitmap());
        }
        return bitmaps;
    }

    /**
     * The bar of a template's cells: padding, rounding, and whether the padding shows.
     */
    public void showAdjustBar() {
        if (adjustBar == null) {
            adjustBar = new AdjustBarView(this);
            adjustBar.setSeekBarInProgress(padding);
            adjustBar.setSeekRoundBarProgress(round);
            adjustBar.setSelectPaddingModel(paddingShown);
            adjustBar.setAdjustBarProgressListener(new AdjustBarView.AdjustListener() {
                @Override
                public void onRoundProgress(int progress) {
                    round = progress;
                    applyAdjustments();
                }

                @Override
                public void onPaddingModelToggled(boolean isOn) {
                    paddingShown = isOn;
                    applyAdjustments();
                }

                @Override
                public void onInnerProgress(int progress) {
                    padding = progress;
                    applyAdjustments();
                }
            });
        }
        showPanel(adjustBar);
    }

    /**
     * Padding 100 is 50 of the template's 1000 units; rounding 100 is half a cell.
     */
    public void applyAdjustments() {
        collageView.applyPadding(paddingShown ? ScreenAdapter.getInstance().scaleX(padding / 2f) : 0);
        collageView.setLayoutRound(round / 200f);
    }

    // Background

    @Override
    public void onResourceSelected(BgImageRes res) {
        if (res.getBgType() == BackgroundType.COLOR) {
            // The first colour is the colourful swatch, no colour of its own.
            if (!res.getImageFileName().equals("#")) {
                background.setImageDrawable(new ColorDrawable(Color.parseColor(res.getImageFileName())));
            }
        } else {
            background.setImageBitmap(res.getBitmap());
        }
    }

    @Override
    public void onImageSelected(Uri uri, int index, String s) {
        try {
            background.setImageBitmap(ImageUtils.decodeUri(this, uri, LowMemoryCheck.outSizeInt));
        } catch (IOException e) {
            Toast.makeText(this, R.string.imgload_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFirstItemClick() {
        pickPhotos(REQUEST_BG_IMAGE, false);
    }

    @Override
    public void onShowAd(BackgroundType backgroundType) {
    }

    @Override
    public void onShowPopup() {
    }

    @Override
    public void close() {
        closePanel();
    }

    @Override
    public void onPageChanged() {
    }

    // Frame

    @Override
    public void onFrameClick(int position, int tab) {
        FrameData catalogue = FrameData.getInstance();
        List<FrameData> frames = tab == FrameViewNew.selectedIndex ? catalogue.getFrames() : catalogue.getHolidayFrames();
        onFrameChosen(frames.get(position));
    }

    /**
     * Draws the frame's pieces over the collage; the first frame of a list is none.
     */
    @Override
    public void onFrameChosen(FrameData frame) {
        canvas.setList(frame.getAssets());
        canvas.invalidate();
    }

    @Override
    public void cancel() {
        closePanel();
    }

    @Override
    public void onFrameDownloaded(FrameData frame) {
    }

    @Override
    public void onIconUrl(String key) {
    }

    // Pattern

    @Override
    public void onBitmapClick(Bitmap bitmap, int color) {
        patternBitmap = bitmap;
        patternColor = color;
        drawPattern();
    }

    @Override
    public void onColorClick(int color) {
        patternColor = color;
        drawPattern();
    }

    /**
     * From the layout page, the pattern's layout; from the adjust page, the level of the
     * adjustment chosen there.
     */
    @Override
    public void onLayoutSelected(int position) {
        if (patternView.pager.getCurrentItem() == 2) {
            patternLevels[PatternChangeRec.selectedMode] = position;
        } else {
            patternLayout = position;
        }
        drawPattern();
    }

    @Override
    public void onModeChanged() {
    }

    @Override
    public void onListFinished() {
    }

    @Override
    public void onCloseConfirmed() {
        background.setImageDrawable(backgroundBeforePattern);
    }

    /**
     * The pattern over its colour, repeated across the collage: layout n (from 1) puts n + 1
     * patterns across, bigger as the size level goes up; the alpha level fades it, the turn level
     * turns it by 15 degrees a step, the margin level leaves a white edge around each.
     */
    public void drawPattern() {
        int width = collageBox.getWidth();
        int height = collageBox.getHeight();
        if (patternBitmap == null || width == 0 || height == 0) {
            return;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.eraseColor(patternColor);
        int tile = Math.max(1, width * (12 + patternLevels[1]) / (12 * (patternLayout + 1)));
        int margin = tile * patternLevels[3] / 48;
        Bitmap scaled = Bitmap.createScaledBitmap(patternBitmap, tile, tile, true);
        Canvas draw = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(255 - patternLevels[0] * 16);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        for (int top = 0; top < height; top += tile) {
            for (int left = 0; left < width; left += tile) {
                draw.save();
                draw.rotate(patternLevels[2] * 15f, left + tile / 2f, top + tile / 2f);
                if (margin > 0) {
                    draw.drawRect(left, top, left + tile, top + tile, white);
                }
                draw.drawBitmap(scaled, null, new Rect(left + margin, top + margin, left + tile - margin,
                        top + tile - margin), paint);
                draw.restore();
            }
        }
        background.setImageBitmap(result);
    }

    // Sticker picker

    /**
     * The sticker picker's shop tab: the packs are sold nowhere but on the picker's own pages.
     */
    @Override
    public void onStatus(int status) {
    }

    // Save

    /**
     * Shows the ad the app shows before a save, then saves: in high quality for a user who
     * removed the ads.
     */
    public void save() {
        if (canvas.controller.getItemCount() == 0) {
            Toast.makeText(this, R.string.collage_no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        InterstitialAdManager.showSplashWithCallback(this, new InterstitialAdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                ImageSaver.SaveQuality quality = PrefsManager.isRemoveAd()
                        ? ImageSaver.SaveQuality.HIGH_QUALITY : ImageSaver.SaveQuality.NORMAL;
                File file = ImageSaver.saveBitmap(renderCollage(), quality);
                Toast.makeText(FreeStyleCollageActivity.this, file == null ? getString(R.string.collage_not_saved)
                        : getString(R.string.collage_saved, file.getPath()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdShowed() {
            }
        });
    }

    /**
     * The collage as it shows, without the handles of the chosen sticker, its longer side the
     * output size.
     */
    public Bitmap renderCollage() {
        canvas.getImageTransformPanel().setSticker(null);
        float scale = (float) LowMemoryCheck.outSizeInt / Math.max(collageBox.getWidth(), collageBox.getHeight());
        Bitmap result = Bitmap.createBitmap(Math.round(collageBox.getWidth() * scale),
                Math.round(collageBox.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas draw = new Canvas(result);
        draw.save();
        draw.scale(scale, scale);
        background.draw(draw);
        draw.restore();
        // A template's cells are drawn at the saved size.
        if (templateIndex > 0) {
            collageView.drawLayouts(draw, result.getWidth(), result.getHeight());
        }
        draw.scale(scale, scale);
        canvas.draw(draw);
        return result;
    }
}
