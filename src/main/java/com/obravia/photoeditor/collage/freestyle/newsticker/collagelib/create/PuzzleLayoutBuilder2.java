/*
 * Turns layout callbacks into image layouts for a single CollageState. The line callbacks store
 * scaled LayoutLine entries in two lists. addRectLayout picks a layout type from the ViewConfig,
 * and line-path layouts look up their comma-separated line ids in those lists, so lines have to be
 * reported before the rects that name them. Shape and special-shape layouts read a JSON array of
 * mask entries; each entry loads an SVG asset, parses the first path's d attribute and becomes a
 * PathStyle. onPuzzleSettings calls ScreenAdapter.createInstance, and the add methods later read
 * it through ScreenAdapter.getInstance.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.MaskedImageRenderer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.PathStringParser;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.SvgClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ToolOptions;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutLine;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.PathStyle;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.SpecialShapePathImageLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds Puzzle layout for CollageState.
 */
public class PuzzleLayoutBuilder2 implements LayoutCallback {
    /**
     * Used to build each layout and to open the mask SVG files from the app assets.
     */
    public Context context;
    /**
     * Lines from addPublicLine, already scaled; stays null until the first call, and addRectLayout
     * reads it for every line-path layout.
     */
    public List<LayoutLine> lineRects;
    public CollageState puzzle;
    /**
     * Design scale handed to scaleByDesign for every rect and line coordinate.
     */
    public int scale;
    /**
     * Lines from addPrivateLine; a layout gets clones of these, whereas public lines are shared by
     * reference.
     */
    public List<LayoutLine> pieceRects;

    /**
     * The puzzle starts hidden and inactive, and every layout built later is attached to this one
     * instance.
     */
    public PuzzleLayoutBuilder2(Context context, int scaleDat) {
        this.puzzle = new CollageState();

        this.context = context;

        puzzle.setVisible(false);
        puzzle.setActive(false);
        this.scale = scaleDat;
    }

    /**
     * Get used puzzle instance with applied layout.
     *
     * @return puzzle layout
     */
    public CollageState getPuzzle() {
        return this.puzzle;
    }


    /**
     * Stores the tool options on the puzzle and sets up the ScreenAdapter that the scaling code in
     * the add methods uses.
     */
    @Override
    public void onPuzzleSettings(ToolOptions options) {
        this.puzzle.setSettings(options);
        ScreenAdapter.createInstance(this.context);
    }

    /**
     * The control, binding and sticker callbacks have empty bodies, so any such data in the layout
     * source is dropped.
     */
    @Override
    public void addHorizontalControl(String name, Rect bounds) {
    }

    @Override
    public void addVerticalControl(String name, Rect bounds) {
    }

    @Override
    public void addTiltControl(String name, Rect bounds, String points) {
    }

    @Override
    public void addHorizontalBinding(String higher,
                                     List<String> lower, List<String> horizontalShifts) {
    }

    @Override
    public void addVerticalBinding(String left,
                                   List<String> right, List<String> verticalShifts) {
    }

    @Override
    public void addSticker(String level, Rect bounds, String icon) {
    }

    /**
     * Scales the given bounds in place, so the caller's Rect holds screen coordinates once this
     * returns.
     */
    @Override
    public void addRectLayout(String shapeId, Rect bounds, ViewConfig config) {

        ImageLayout imageLayout;
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        // Each edge is scaled on its own and truncated to int, so a scaled width can be one pixel
        // off the scaled original width.
        bounds.left = (int) adapter.scaleByDesign((float) bounds.left, scale);
        bounds.right = (int) adapter.scaleByDesign((float) bounds.right, scale);
        bounds.top = (int) adapter.scaleByDesign((float) bounds.top, scale);
        bounds.bottom = (int) adapter.scaleByDesign((float) bounds.bottom, scale);

        // Locked configs get a path-based layout: label "special_shape" or "shape" picks a mask
        // layout, and any other label builds its outline from lines.
        if (config.isLocked()) {
            if ("special_shape".equals(config.getLabel())) {
                SpecialShapePathImageLayout shapePathLayout = new SpecialShapePathImageLayout
                        (this.context, 0);
                imageLayout = shapePathLayout;
                applySpecialShapePaths(config, shapePathLayout, bounds);
                imageLayout.setName(shapeId);
            } else {
                if ("shape".equals(config.getLabel())) {
                    ShapePathImageLayout shapePathLayout = new ShapePathImageLayout(this.context, 0);
                    imageLayout = shapePathLayout;
                    applyShapePaths(config, shapePathLayout, bounds);
                    imageLayout.setName(shapeId);
                } else {
                    LinePathImageLayout pathImageLayout = new LinePathImageLayout(this.context);
                    imageLayout = pathImageLayout;
                    imageLayout.setName(shapeId);
                    // The summary holds line ids such as "a,b,c"; each id is wrapped in a
                    // zero-sized LayoutLine used only as an indexOf key, so matching depends on
                    // how LayoutLine.equals compares.
                    String[] ids = config.getSummary().split(",");
                    List<LayoutLine> layoutLines = new ArrayList<>();
                    for (String id : ids) {
                        LayoutLine line = new LayoutLine(id, 0, 0, 0, 0);
                        int index = this.lineRects.indexOf(line);

                        // Public lines are searched first; private lines only when the id is not
                        // public, and an id found in neither list is skipped without error.
                        if (index != -1) {
                            layoutLines.add(this.lineRects.get(index));
                        } else {
                            index = this.pieceRects == null ? -1 : this.pieceRects.indexOf(line);
                            if (index != -1) {
                                try {
                                    // Cloning lets this layout change its private line without
                                    // touching the stored entry; if cloning fails, the line is
                                    // left out.
                                    layoutLines.add(this.pieceRects.get(index).clone());
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    pathImageLayout.setLineList(layoutLines);
                    // Padding is read from the config's secondary array as side-to-value pairs.
                    pathImageLayout.setPaddingOrientation(parsePaddingMap(config));

                }
            }


        } else {
            // Unlocked configs get a plain rectangular ImageLayout with no path or line list.
            imageLayout = new ImageLayout(this.context);
        }


        // The renderer set last wins, so a config that is both visible and selected ends up with
        // the SvgClipDrawer.
        if (config.isVisible()) {
            imageLayout.setLayoutDraw(new MaskedImageRenderer(imageLayout));
        }
        if (config.isSelected()) {
            imageLayout.setLayoutDraw(new SvgClipDrawer(imageLayout, config.getSubtitle()));
        }
        // Location comes from the bounds scaled above, converted to float.
        imageLayout.setLocationRect(new RectF(bounds));

        // The name is set again here so that every branch, including the plain layout, gets it.
        imageLayout.setName(shapeId);
        imageLayout.setLayoutPuzzle(this.puzzle);
        imageLayout.setImageExtras(config);
        // Layouts join the puzzle in callback order.
        this.puzzle.addImageLayout(imageLayout);
    }

    /**
     * config.getName() holds a JSON array of mask entries; each entry adds one PathStyle to the
     * layout, in array order.
     */
    public final void applySpecialShapePaths(ViewConfig config, SpecialShapePathImageLayout layout,
                                             Rect bounds) {
        try {
            JSONArray jsonArray = new JSONArray(config.getName());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // Parse path
                String visualPath = null;
                InputStream stream = null;
                try {
                    // optString returns "" for a missing key, so the small mask file is used only
                    // when PathMaskPathSmall has a non-empty value; otherwise PathMaskPath is
                    // required.
                    if (object.optString("PathMaskPathSmall").equals("")) {
                        stream = this.context.getAssets().open(object.getString("PathMaskPath"));
                    } else {
                        stream = this.context.getAssets().open(object.optString("PathMaskPathSmall"));
                    }
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    Document doc = db.parse(stream);
                    Element docEle = doc.getDocumentElement();
                    // Only the d attribute of the first path element in the SVG is used.
                    visualPath = docEle.getElementsByTagName("path").item(0).getAttributes().getNamedItem("d").getNodeValue();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeStream(stream);
                }

                Path path = null;
                try {
                    path = new PathStringParser().parse(visualPath);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                ScreenAdapter adapter = ScreenAdapter.getInstance();
                // Ratio between screen and design width, from scaling 1000: if scaleX(1000) gave
                // 1500, paths are scaled by 1.5.
                float scaleX = adapter.scaleX(1000.0f) / 1000.0f;

                PathStyle style = new PathStyle();
                // Entries from the small mask file become fill paths; entries from the full mask
                // file become border paths.
                if (object.optString("PathMaskPathSmall").equals("")) {
                    style.setBorderPath(path, scaleX);
                } else {
                    style.setFillPath(path, scaleX);
                }


                // isNull is true for both a missing key and JSON null, so gravity is set only when
                // given; an unknown word such as "middle" maps to NO_GRAVITY.
                if (!object.isNull("PathMaskGravity")) {
                    String gravity = object.getString("PathMaskGravity");
                    int gravityValue;
                    if ("bottom".equals(gravity)) {
                        gravityValue = Gravity.BOTTOM;
                    } else if ("top".equals(gravity)) {
                        gravityValue = Gravity.TOP;
                    } else if ("right".equals(gravity)) {
                        gravityValue = Gravity.RIGHT;
                    } else if ("left".equals(gravity)) {
                        gravityValue = Gravity.LEFT;
                    } else if ("center".equals(gravity)) {
                        gravityValue = Gravity.CENTER;
                    } else {
                        gravityValue = Gravity.NO_GRAVITY;
                    }
                    style.setPadding(gravityValue);
                }
                if (!object.isNull("PathMaskname")) {
                    style.setLabel(object.getString("PathMaskname"));
                }
                // Same word mapping as PathMaskGravity, but the value goes to setMargin.
                if (!object.isNull("PathMaskGravity2")) {
                    String gravity = object.getString("PathMaskGravity2");
                    int gravityValue;
                    if ("bottom".equals(gravity)) {
                        gravityValue = Gravity.BOTTOM;
                    } else if ("top".equals(gravity)) {
                        gravityValue = Gravity.TOP;
                    } else if ("right".equals(gravity)) {
                        gravityValue = Gravity.RIGHT;
                    } else if ("left".equals(gravity)) {
                        gravityValue = Gravity.LEFT;
                    } else if ("center".equals(gravity)) {
                        gravityValue = Gravity.CENTER;
                    } else {
                        gravityValue = Gravity.NO_GRAVITY;
                    }
                    style.setMargin(gravityValue);
                }
                if (!object.isNull("PathMaskOnly")) {
                    style.setVisible(object.getBoolean("PathMaskOnly"));
                }
                // layoutRound and PathMaskPart have to be JSON integers (or numeric strings), or
                // the whole array stops processing.
                if (!object.isNull("layoutRound")) {
                    style.setScale(object.getInt("layoutRound"));
                }
                if (!object.isNull("PathMaskPart")) {
                    style.setIndex(object.getInt("PathMaskPart"));
                }
                layout.addMaskHolder(style);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Simpler variant of the special-shape loader: it always reads PathMaskPath, always builds a
     * border path, and reads only PathMaskGravity and PathMaskOnly.
     */
    public final void applyShapePaths(ViewConfig config, ShapePathImageLayout layout, Rect bounds) {
        try {
            JSONArray jsonArray = new JSONArray(config.getName());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // Parse path
                String visualPath = null;
                InputStream stream = null;
                try {
                    stream = this.context.getAssets().open(object.getString("PathMaskPath"));

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    Document doc = db.parse(stream);
                    Element docEle = doc.getDocumentElement();
                    visualPath = docEle.getElementsByTagName("path").item(0).getAttributes().getNamedItem("d").getNodeValue();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeStream(stream);
                }

                Path path = null;
                try {
                    path = new PathStringParser().parse(visualPath);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                PathStyle style = new PathStyle();
                // Uses the same screen-to-design ratio as the special-shape loader, e.g. 1.5 when
                // scaleX(1000) returns 1500.
                style.setBorderPath(path, ScreenAdapter.getInstance().scaleX(1000.0f)  / 1000.0f);
                if (!object.isNull("PathMaskGravity")) {
                    String gravity = object.getString("PathMaskGravity");
                    int gravityValue;
                    if ("bottom".equals(gravity)) {
                        gravityValue = Gravity.BOTTOM;
                    } else if ("top".equals(gravity)) {
                        gravityValue = Gravity.TOP;
                    } else if ("right".equals(gravity)) {
                        gravityValue = Gravity.RIGHT;
                    } else if ("left".equals(gravity)) {
                        gravityValue = Gravity.LEFT;
                    } else if ("center".equals(gravity)) {
                        gravityValue = Gravity.CENTER;
                    } else {
                        gravityValue = Gravity.NO_GRAVITY;
                    }
                    style.setPadding(gravityValue);
                }
                if (!object.isNull("PathMaskOnly")) {
                    style.setVisible(object.getBoolean("PathMaskOnly"));
                }
                layout.addMaskHolder(style);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts the null stream left behind when opening the asset failed, and logs any close error.
     */
    private static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the id and scaled bounds are kept; orientation and the position limits play no part in
     * this builder.
     */
    @Override
    public void addPublicLine(String lineId, Rect bounds, boolean isHorizontal, float minPos, float maxPos) {
        if (this.lineRects == null) {
            this.lineRects = new ArrayList();
        }
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        bounds.left = (int) adapter.scaleByDesign((float) bounds.left, scale);
        bounds.right = (int) adapter.scaleByDesign((float) bounds.right, scale);
        bounds.top = (int) adapter.scaleByDesign((float) bounds.top, scale);
        bounds.bottom = (int) adapter.scaleByDesign((float) bounds.bottom, scale);

        // The LayoutLine is built from the already-scaled corners, left, top, right, bottom in
        // that order.
        this.lineRects.add(new LayoutLine(lineId, bounds.left, bounds.top, bounds.right,
                bounds.bottom));
    }

    /**
     * Private lines are stored apart from public ones and are looked up only when an id is missing
     * from the public list.
     */
    @Override
    public void addPrivateLine(String lineId, Rect bounds) {
        if (this.pieceRects == null) {
            this.pieceRects = new ArrayList();
        }
        ScreenAdapter adapter = ScreenAdapter.getInstance();
        bounds.left = (int) adapter.scaleByDesign((float) bounds.left, scale);
        bounds.right = (int) adapter.scaleByDesign((float) bounds.right, scale);
        bounds.top = (int) adapter.scaleByDesign((float) bounds.top, scale);
        bounds.bottom = (int) adapter.scaleByDesign((float) bounds.bottom, scale);

        this.pieceRects.add(new LayoutLine(lineId, bounds.left, bounds.top, bounds.right,
                bounds.bottom));
    }

    /**
     * Parses padding entries of the form "key-value" into a map.
     *
     * @param config view config
     *
     * @return map of paddings for all block sides
     */
    public final Map<String, String> parsePaddingMap(ViewConfig config) {
        // Each entry is split on "-": "left-10" maps left to 10, "left-10-x" keeps only 10, and a
        // repeated key keeps the last value.
        JSONArray padding = config.getSecondaryArray();
        Map<String, String> paddingOrientation = new HashMap<>();
        if (padding != null) {
            for (int i = 0; i < padding.length(); i++) {
                try {
                    String[] keyValue = padding.getString(i).split("-");
                    paddingOrientation.put(keyValue[0], keyValue[1]);
                } catch (JSONException e) {
                    // A non-string entry is logged and skipped while the rest of the array is
                    // still read.
                    e.printStackTrace();
                }
            }
        }

        // With no secondary array the map comes back empty, never null.
        return paddingOrientation;
    }


}
