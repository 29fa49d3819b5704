/*
 * Builds a CollageState from a stream of layout callbacks, turning each described rectangle, line,
 * control, sticker and binding into a layout object scaled to screen pixels. Because getInstance
 * is called by every add method, onPuzzleSettings has to run first, as it creates the
 * ScreenAdapter instance. Lines must be registered before anything names them: rect layouts, tilt
 * controls and line handlers all look lines up in the shared flaggedElements and elements lists.
 * Bindings search the collage's existing layouts by name, so they must come after the layouts they
 * name. getPuzzle finishes the build by passing the smallest raw block side seen to the collage.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.MaskedImageRenderer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.SvgClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.PathStringParser;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ToolOptions;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.HorizontalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutHandler;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutLine;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LineDragLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.PathStyle;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.SpecialShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.StickerImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.VerticalGroupLayout;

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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every add callback repeats the same pattern: scale the incoming Rect in place, wrap it in a
 * layout object, name it and register it with puzzle. The caller's Rect is overwritten with screen
 * coordinates.
 */
public class PuzzleLayoutBuilder implements LayoutCallback {

    /**
     * The collage under construction, created once per builder; every add and bind method writes
     * into it and getPuzzle returns it.
     */
    public CollageState puzzle;
    public Context context;
    /**
     * Private lines from addPrivateLine, created lazily on first use. Layouts and handlers that
     * name one of these get a clone, so each consumer owns its own copy.
     */
    public List<LayoutLine> elements;
    /**
     * Public lines from addPublicLine, created lazily on first use. Consumers receive the same
     * instance rather than a copy, so a change to one of these lines is seen by every layout that
     * holds it.
     */
    public List<LayoutLine> flaggedElements;
    /**
     * The smallest width or height of any rect block, taken before scaling. It starts at
     * ScreenAdapter.designWidth, so it only drops when a block side is smaller than that.
     */
    public float minSize = ScreenAdapter.designWidth;

    /**
     * The collage starts empty here; onPuzzleSettings must still be called before any rect is
     * added.
     */
    public PuzzleLayoutBuilder(Context context) {
        this.context = context;
        puzzle = new CollageState();
    }

    @Override
    public void onPuzzleSettings(ToolOptions settings) {
        // The adapter is created after the settings are stored. The add methods depend on this
        // instance existing before they run.
        puzzle.setSettings(settings);
        ScreenAdapter.createInstance(context);
    }

    @Override
    public void addHorizontalControl(String objectName, Rect rect) {
        // Extends the rect by 36 units above and below before scaling, so a zero-height line such
        // as top = bottom = 100 becomes a band from 64 to 136, 72 units tall. The result is
        // registered through addLine.
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        rect.left = (int) screenAdapter.scaleXAlt(rect.left);
        rect.right = (int) screenAdapter.scaleXAlt(rect.right);
        rect.top = (int) screenAdapter.scaleY(rect.top - 36);
        rect.bottom = (int) screenAdapter.scaleY(rect.bottom + 36);
        VerticalGroupLayout imageLayout = new VerticalGroupLayout();
        imageLayout.setName(objectName);
        imageLayout.setLocationRect(new RectF(rect));
        puzzle.addLine(imageLayout);
    }

    @Override
    public void addVerticalControl(String objectName, Rect rect) {
        // Mirrors addHorizontalControl on the other axis: 36 units are added to the left and right
        // before X scaling. The HorizontalGroupLayout is registered through addRect, which is the
        // list addVerticalBinding searches.
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        rect.left = (int) screenAdapter.scaleXAlt(rect.left - 36);
        rect.right = (int) screenAdapter.scaleXAlt(rect.right + 36);
        rect.top = (int) screenAdapter.scaleY(rect.top);
        rect.bottom = (int) screenAdapter.scaleY(rect.bottom);
        HorizontalGroupLayout imageLayout = new HorizontalGroupLayout();
        imageLayout.setName(objectName);
        imageLayout.setLocationRect(new RectF(rect));
        puzzle.addRect(imageLayout);
    }

    @Override
    public void addRectLayout(String objectName, Rect rect, ViewConfig viewConfig) {
        // minSize is updated from the raw rect before scaling, so the value later passed to
        // setScale is in the same units as the incoming data.
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        // 所有块里面 最小的 宽 和 高 为 这最小值
        minSize = Math.min(rect.width(), minSize);
        minSize = Math.min(rect.height(), minSize);
        ImageLayout imageLayout;
        if (viewConfig.getHint() != null && viewConfig.getHint().equals("center")) {
            // 居中: 纵向也按宽度比例缩放, 再垂直居中
            rect.left = (int) screenAdapter.scaleXAlt(rect.left);
            rect.right = (int) screenAdapter.scaleXAlt(rect.right);
            // For the "center" hint, vertical coordinates use the X scale, which keeps the block's
            // proportions. The block is then shifted down by half of the height minus the width.
            // Example: a 1080 by 1920 pixel screen gives top = (1920 - 1080) / 2 = 420, so
            // rect.top 0 maps to 420.
            int top = (int) ((screenAdapter.getHeightPx() - screenAdapter.getWidthPx()) / 2.0F);
            rect.top = top + (int) screenAdapter.scaleXAlt(rect.top);
            rect.bottom = top + (int) screenAdapter.scaleXAlt(rect.bottom);
        } else {
            rect.left = (int) screenAdapter.scaleXAlt(rect.left);
            rect.right = (int) screenAdapter.scaleXAlt(rect.right);
            rect.top = (int) screenAdapter.scaleY(rect.top);
            rect.bottom = (int) screenAdapter.scaleY(rect.bottom);
        }
        // Unlocked configs get a plain ImageLayout. Locked ones choose their type by label:
        // "special_shape", "shape", or a line-path layout for anything else.
        if (viewConfig.isLocked()) {
            if ("special_shape".equals(viewConfig.getLabel())) {
                // 多块 占地很大的那种形状
                SpecialShapePathImageLayout pathImageLayout = new SpecialShapePathImageLayout(context, 1);
                imageLayout = pathImageLayout;
                // The masks are parsed before the size correction below because it reads the first
                // mask holder. That means the JSON must yield at least one mask entry.
                parseSpecialShapeMasks(viewConfig, pathImageLayout, rect);
                imageLayout.setName(objectName);

                // A non-zero index (CenterLenth) is scaled once along the axis of the screen's
                // longer side and once along the other axis. Half the difference stretches the
                // rect toward the margin gravity. Example on a portrait screen: scaleY(100) = 150
                // and scaleXAlt(100) = 120 give a difference of 30, so a BOTTOM margin adds 15 to
                // rect.bottom.
                PathStyle shapeMask = (PathStyle) pathImageLayout.getMaskHolders().get(0);
                if (shapeMask.getIndex() != 0) {
                    int maxWidth = (int) screenAdapter.getWidthPx();
                    int maxHeight = (int) screenAdapter.getHeightPx();
                    float toMatch = maxWidth > maxHeight ? screenAdapter.scaleXAlt(shapeMask.getIndex()) : screenAdapter.scaleY(shapeMask.getIndex());
                    float doMatch = maxWidth > maxHeight ? screenAdapter.scaleY(shapeMask.getIndex()) : screenAdapter.scaleXAlt(shapeMask.getIndex());
                    float scaleDif = toMatch - doMatch;
                    // 按 gravity 把差值的一半补到下边或上边
                    if (shapeMask.getMargin() == Gravity.BOTTOM) {
                        // The compound assignment narrows the float result back to int, dropping
                        // any fraction.
                        rect.bottom += scaleDif / 2;
                    } else if (shapeMask.getMargin() == Gravity.TOP) {
                        rect.top -= scaleDif / 2;
                    }
                }
            } else if ("shape".equals(viewConfig.getLabel())) {
                // 普通单独的一个形状的 view
                ShapePathImageLayout pathImageLayout = new ShapePathImageLayout(context, 1);
                imageLayout = pathImageLayout;
                imageLayout.setName(objectName);
                parseShapeMasks(viewConfig, pathImageLayout, rect);
            } else {
                LinePathImageLayout layout = new LinePathImageLayout(context);
                imageLayout = layout;
                imageLayout.setName(objectName);
                // The summary is a comma-separated list of line ids. Each id is looked up first
                // among public lines, which are shared as is, then among private lines, which are
                // cloned. An id found in neither list, or one whose clone fails, is silently left
                // out.
                String[] preIds = viewConfig.getSummary().split(",");
                ArrayList<LayoutLine> preLines = new ArrayList<>();
                for (String u : preIds) {
                    // The probe carries only the id and zero coordinates, so the lookup depends on
                    // LayoutLine's equals matching the registered line.
                    LayoutLine line = new LayoutLine(u, 0, 0, 0, 0);
                    int i = flaggedElements != null ? flaggedElements.indexOf(line) : -1;
                    if (i != -1) {
                        preLines.add(flaggedElements.get(i));
                    } else {
                        i = elements != null ? elements.indexOf(line) : -1;
                        if (i != -1) {
                            try {
                                preLines.add(elements.get(i).clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The handlers look up public lines by name, so every line they reference must
                // already be registered through addPublicLine.
                List<LayoutHandler> handlers = parseLineHandlers(layout, viewConfig);
                layout.setLineList(preLines);
                layout.setHandlers(handlers);
                layout.setPaddingOrientation(parseOrientationMap(viewConfig));
            }
        } else {
            imageLayout = new ImageLayout(context);
        }
        if (viewConfig.isVisible()) {
            // Both drawers may be requested; selected is applied second, so when both flags are
            // true SvgClipDrawer is the last one passed to setLayoutDraw.
            imageLayout.setLayoutDraw(new MaskedImageRenderer(imageLayout));
        }
        if (viewConfig.isSelected()) {
            imageLayout.setLayoutDraw(new SvgClipDrawer(imageLayout, viewConfig.getSubtitle()));
        }

        // The location is set from rect only now, after the special-shape correction above has
        // adjusted it.
        imageLayout.setLocationRect(new RectF(rect));
        imageLayout.setName(objectName);
        imageLayout.setLayoutPuzzle(puzzle);
        imageLayout.setImageExtras(viewConfig);
        puzzle.addImageLayout(imageLayout);
    }

    @Override
    public void addVerticalBinding(String layoutId, List<String> preControlIds, List<String> preIds) {
        // Only the rect group (from addVerticalControl) named layoutId is bound. Each control id
        // is matched against image layouts, lines and rects, in that order, and each match becomes
        // a linked child. Each pre id is matched the same way and becomes a linked line. A name
        // that matches in more than one list is linked once per match, and a name that matches
        // nothing is ignored.
        for (ImageLayout2 layout : puzzle.getRects()) {
            if (layout.getName().equals(layoutId)) {
                for (String u : preControlIds) {
                    for (ImageLayout2 targetLayout : puzzle.getImageLayouts()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLinkedChild(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getLines()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLinkedChild(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getRects()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLinkedChild(targetLayout);
                        }
                    }
                }
                // The pre ids go through the same three-list search as the control ids, but
                // matches are added with addLinkedLine instead.
                for (String u : preIds) {
                    for (ImageLayout2 targetLayout : puzzle.getImageLayouts()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLinkedLine(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getLines()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLinkedLine(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getRects()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLinkedLine(targetLayout);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addSticker(String name, Rect rect, String url) {
        // Scales all four edges with no padding, unlike the control bands. The url is stored as
        // the sticker's image path.
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        // 得到左上角 和 右下角 片片的位置
        rect.left = (int) screenAdapter.scaleXAlt(rect.left);
        rect.right = (int) screenAdapter.scaleXAlt(rect.right);
        rect.top = (int) screenAdapter.scaleY(rect.top);
        rect.bottom = (int) screenAdapter.scaleY(rect.bottom);
        StickerImageLayout stickerLayout = new StickerImageLayout(context);
        stickerLayout.setName(name);
        stickerLayout.setImagePathFile(url);
        stickerLayout.setLocationRect(new RectF(rect));
        puzzle.addStickerLayout(stickerLayout);
    }

    @Override
    public void addTiltControl(String name, Rect rect, String pathId) {
        // Creates a drag layout bound to an existing public line.
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        rect.left = (int) screenAdapter.scaleXAlt(rect.left);
        rect.right = (int) screenAdapter.scaleXAlt(rect.right);
        rect.top = (int) screenAdapter.scaleY(rect.top);
        rect.bottom = (int) screenAdapter.scaleY(rect.bottom);
        LineDragLayout layout = new LineDragLayout(context);
        layout.setName(name);
        layout.setLocationRect(new RectF(rect));
        // pathId must name a line already registered through addPublicLine. The line is shared
        // with every other layout holding it, not cloned.
        layout.setLine(flaggedElements.get(flaggedElements.indexOf(new LayoutLine(pathId, 0, 0, 0, 0))));
        puzzle.addElement(layout);
    }

    @Override
    public void addPublicLine(String id, Rect rect, boolean isRow0, float mainScale, float crossScale) {
        // The list is created on first use, so lookups elsewhere treat a null list as having no
        // public lines.
        if (flaggedElements == null) {
            flaggedElements = new ArrayList<>();
        }
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        rect.left = (int) screenAdapter.scaleXAlt(rect.left);
        rect.right = (int) screenAdapter.scaleXAlt(rect.right);
        rect.top = (int) screenAdapter.scaleY(rect.top);
        rect.bottom = (int) screenAdapter.scaleY(rect.bottom);
        LayoutLine layoutLine = new LayoutLine(id, rect.left, rect.top, rect.right, rect.bottom);
        layoutLine.setPublic(true);
        // The minimum border is scaled on the X axis and the maximum border on the Y axis, so
        // mainScale and crossScale are converted with different factors.
        layoutLine.setBorderFromY(isRow0);
        layoutLine.setMinBorder(screenAdapter.scaleXAlt(mainScale));
        layoutLine.setMaxBorder(screenAdapter.scaleY(crossScale));

        // The line is kept both for later lookup by id and in the collage itself.
        flaggedElements.add(layoutLine);

        puzzle.addShape(layoutLine);
    }

    @Override
    public void addPrivateLine(String id, Rect rect) {
        // Private lines are stored only as templates for lookup. Consumers that reference them
        // receive clones, so the instance added to the collage stays separate from theirs.
        if (elements == null) {
            elements = new ArrayList<>();
        }
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        rect.left = (int) screenAdapter.scaleXAlt(rect.left);
        rect.right = (int) screenAdapter.scaleXAlt(rect.right);
        rect.top = (int) screenAdapter.scaleY(rect.top);
        rect.bottom = (int) screenAdapter.scaleY(rect.bottom);
        LayoutLine layoutLine = new LayoutLine(id, rect.left, rect.top, rect.right, rect.bottom);
        elements.add(layoutLine);
        puzzle.addShape(layoutLine);
    }

    @Override
    public void addHorizontalBinding(String guideLine, List<String> preControlIds, List<String> preIds) {
        // Binds the line group (from addHorizontalControl) named guideLine. Control ids are added
        // through addLine and pre ids through addChild. Each name is searched in image layouts,
        // then rects, then lines, so matches are added in that order. Duplicate and unknown names
        // behave as in addVerticalBinding.
        for (ImageLayout2 layout : puzzle.getLines()) {
            if (layout.getName().equals(guideLine)) {
                for (String u : preControlIds) {
                    for (ImageLayout2 targetLayout : puzzle.getImageLayouts()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLine(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getRects()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLine(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getLines()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addLine(targetLayout);
                        }
                    }
                }
                // The pre ids go through the same search as the control ids above, but matches are
                // added with addChild.
                for (String u : preIds) {
                    for (ImageLayout2 targetLayout : puzzle.getImageLayouts()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addChild(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getRects()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addChild(targetLayout);
                        }
                    }
                    for (ImageLayout2 targetLayout : puzzle.getLines()) {
                        if (targetLayout.getName().equals(u)) {
                            layout.addChild(targetLayout);
                        }
                    }
                }
            }
        }
    }

    public CollageState getPuzzle() {
        // The scale is set on every call from the current minSize, so this should be called only
        // after every rect layout has been added.
        puzzle.setScale(minSize);
        return puzzle;
    }

    /**
     * 单个几个形状的block
     */
    public final void parseSpecialShapeMasks(ViewConfig layoutViewConfig, SpecialShapePathImageLayout cameraPathImageLayout, Rect rect) {
        try {
            // The config's name field holds a JSON array with one object per mask. A JSONException
            // stops the loop, and masks added before it stay on the layout.
            JSONArray array = new JSONArray(layoutViewConfig.getName());
            for (int i = 0; i < array.length(); i++) {
                JSONObject cameraJson = array.getJSONObject(i);
                Path shapePath = null;
                // If parsing fails, shapePath stays null and a PathStyle is still created and
                // added for this entry.
                try {
                    String path = parseSVGPath(cameraJson);
                    shapePath = new PathStringParser().parse(path);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                PathStyle pathStyle = new PathStyle();
                // scaleX(1000) / 1000f turns the X scaling into a per-unit factor while keeping
                // more precision than scaling 1 would. Example: scaleX(1000) = 1500 gives 1.5.
                pathStyle.setBorderPath(shapePath, ScreenAdapter.getInstance().scaleX(1000) / 1000f);
                if (!cameraJson.isNull("PathMaskGravity")) {
                    String offsetGravity = cameraJson.getString("PathMaskGravity");
                    // Unrecognised gravity strings fall through to 0, the same as "no_gravity".
                    // PathMaskGravity is stored as padding.
                    int gravity = 0;
                    if ("bottom".equals(offsetGravity)) {
                        gravity = Gravity.BOTTOM;
                    } else if ("top".equals(offsetGravity)) {
                        gravity = Gravity.TOP;
                    } else if ("right".equals(offsetGravity)) {
                        gravity = Gravity.RIGHT;
                    } else if ("left".equals(offsetGravity)) {
                        gravity = Gravity.LEFT;
                    } else if ("center".equals(offsetGravity)) {
                        gravity = Gravity.CENTER;
                    } else if ("no_gravity".equals(offsetGravity)) {
                        gravity = 0;
                    }
                    pathStyle.setPadding(gravity);
                }
                if (!cameraJson.isNull("PathMaskGravity2")) {
                    String offsetGravity = cameraJson.getString("PathMaskGravity2");
                    // PathMaskGravity2 is stored as margin. addRectLayout reads this value from
                    // the first mask to decide whether to stretch the rect's bottom or top.
                    int gravity = 0;
                    if ("bottom".equals(offsetGravity)) {
                        gravity = Gravity.BOTTOM;
                    } else if ("top".equals(offsetGravity)) {
                        gravity = Gravity.TOP;
                    } else if ("right".equals(offsetGravity)) {
                        gravity = Gravity.RIGHT;
                    } else if ("left".equals(offsetGravity)) {
                        gravity = Gravity.LEFT;
                    } else if ("center".equals(offsetGravity)) {
                        gravity = Gravity.CENTER;
                    } else if ("no_gravity".equals(offsetGravity)) {
                        gravity = 0;
                    }
                    pathStyle.setMargin(gravity);
                }
                if (!cameraJson.isNull("PathMaskOnly")) {
                    pathStyle.setVisible(cameraJson.getBoolean("PathMaskOnly"));
                }
                if (!cameraJson.isNull("IsFull")) {
                    pathStyle.setLocked(cameraJson.getBoolean("IsFull"));
                }
                if (!cameraJson.isNull("layoutRound")) {
                    pathStyle.setScale(cameraJson.getInt("layoutRound"));
                }
                if (!cameraJson.isNull("CenterLenth")) {
                    // CenterLenth becomes the index. When it is non-zero on the first mask,
                    // addRectLayout applies its size correction.
                    pathStyle.setIndex(cameraJson.getInt("CenterLenth"));
                }
                cameraPathImageLayout.addMaskHolder(pathStyle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 读取 PathMaskPath 指向的 svg 资源中第一个 path 的 d 属性
    private String parseSVGPath(JSONObject maskJson) {
        // Any failure returns null: a missing PathMaskPath key, a missing asset, an XML parse
        // error, or a document with no path element (item(0) is then null). The exception is
        // printed and not rethrown.
        String svgPath = null;
        try {
            AssetManager am = context.getAssets();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream in = am.open(maskJson.getString("PathMaskPath"));
            Document dom;
            try {
                dom = db.parse(in);
            } finally {
                // Closing in finally releases the asset stream even when parsing throws.
                in.close();
            }
            Element root = dom.getDocumentElement();
            // Only the first path element in document order is used; any later path elements are
            // ignored.
            NodeList items = root.getElementsByTagName("path");
            Node item = items.item(0);
            NamedNodeMap pathNodeMap = item.getAttributes();
            Node dNode = pathNodeMap.getNamedItem("d");
            svgPath = dNode.getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return svgPath;
    }

    /**
     * 普通单个形状
     */
    public final void parseShapeMasks(ViewConfig layoutViewConfig, ShapePathImageLayout cameraPathImageLayout, Rect rect) {
        try {
            // Works like parseSpecialShapeMasks but reads a different set of keys. PathMaskname
            // sets the label and PathMaskPart sets the index. IsFull and CenterLenth are not read
            // here.
            JSONArray array = new JSONArray(layoutViewConfig.getName());
            for (int i = 0; i < array.length(); i++) {
                JSONObject cameraJson = array.getJSONObject(i);
                Path shapePath = null;
                try {
                    String path = parseSVGPath(cameraJson);
                    shapePath = new PathStringParser().parse(path);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                PathStyle pathStyle = new PathStyle();
                // Uses the same per-unit X factor as the special-shape masks.
                pathStyle.setBorderPath(shapePath, ScreenAdapter.getInstance().scaleX(1000) / 1000f);
                if (!cameraJson.isNull("PathMaskGravity")) {
                    String offsetGravity = cameraJson.getString("PathMaskGravity");
                    int gravity = 0;
                    if ("bottom".equals(offsetGravity)) {
                        gravity = Gravity.BOTTOM;
                    } else if ("top".equals(offsetGravity)) {
                        gravity = Gravity.TOP;
                    } else if ("right".equals(offsetGravity)) {
                        gravity = Gravity.RIGHT;
                    } else if ("left".equals(offsetGravity)) {
                        gravity = Gravity.LEFT;
                    } else if ("center".equals(offsetGravity)) {
                        gravity = Gravity.CENTER;
                    } else if ("no_gravity".equals(offsetGravity)) {
                        gravity = 0;
                    }
                    pathStyle.setPadding(gravity);
                }
                if (!cameraJson.isNull("PathMaskname")) {
                    // The label is read between the two gravity keys, but the order of the keys
                    // does not affect the result.
                    pathStyle.setLabel(cameraJson.getString("PathMaskname"));
                }
                if (!cameraJson.isNull("PathMaskGravity2")) {
                    String offsetGravity = cameraJson.getString("PathMaskGravity2");
                    int gravity = 0;
                    if ("bottom".equals(offsetGravity)) {
                        gravity = Gravity.BOTTOM;
                    } else if ("top".equals(offsetGravity)) {
                        gravity = Gravity.TOP;
                    } else if ("right".equals(offsetGravity)) {
                        gravity = Gravity.RIGHT;
                    } else if ("left".equals(offsetGravity)) {
                        gravity = Gravity.LEFT;
                    } else if ("center".equals(offsetGravity)) {
                        gravity = Gravity.CENTER;
                    } else if ("no_gravity".equals(offsetGravity)) {
                        gravity = 0;
                    }
                    pathStyle.setMargin(gravity);
                }
                if (!cameraJson.isNull("PathMaskOnly")) {
                    pathStyle.setVisible(cameraJson.getBoolean("PathMaskOnly"));
                }
                if (!cameraJson.isNull("PathMaskPart")) {
                    // The index comes from PathMaskPart here, while special shapes take it from
                    // CenterLenth.
                    pathStyle.setIndex(cameraJson.getInt("PathMaskPart"));
                }
                if (!cameraJson.isNull("layoutRound")) {
                    pathStyle.setScale(cameraJson.getInt("layoutRound"));
                }
                cameraPathImageLayout.addMaskHolder(pathStyle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 具体的切线 变化的 多条block
     */
    public final List<LayoutHandler> parseLineHandlers(LinePathImageLayout lineImageLayout, ViewConfig configproperty) {
        // A config without a primary array yields an empty list rather than null, so setHandlers
        // always receives a list.
        JSONArray parts = configproperty.getPrimaryArray();
        ArrayList<LayoutHandler> lineHandlers = new ArrayList<>();
        if (parts == null) return lineHandlers;
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        try {
            for (int i = 0; i < parts.length(); i++) {
                LayoutHandler lineHandler = new LayoutHandler();
                lineHandler.setLayout(lineImageLayout);
                JSONObject obj = parts.getJSONObject(i);
                // 得到切线的 名称
                String name = obj.getString("name");
                // Each handler's name must match a public line, which is shared with the layout
                // rather than cloned.
                lineHandler.setLine(flaggedElements.get(flaggedElements.indexOf(new LayoutLine(name, 0, 0, 0, 0))));
                //limit 段落的最小限制
                if (!obj.isNull("limit")) {
                    String strLimit = obj.getString("limit");
                    // Integer.valueOf throws NumberFormatException for a non-numeric string. That
                    // exception is not a JSONException, so it propagates out of this method.
                    int limit = Integer.valueOf(strLimit);
                    int limitPx = (int) screenAdapter.scaleXAlt(limit);
                    lineHandler.setLimit(limitPx);
                }
                //y轴切割 段落的最小限制
                if (!obj.isNull("limit_y")) {
                    // When both limit and limit_y are present, limit_y is applied second, so its
                    // Y-scaled value and the vertical flag are what remain.
                    String strLimit = obj.getString("limit_y");
                    int limit = Integer.valueOf(strLimit);
                    int limitPx = (int) screenAdapter.scaleY(limit);
                    lineHandler.setLimit(limitPx);
                    lineHandler.setVerticalLimit(true);
                }
                // > 大于 生长 动作
                if (!obj.isNull("greater_than")) {
                    String greaterThan = obj.getString("greater_than");
                    // Only "add" and "del" are recognised; any other value leaves the action
                    // unset.
                    if ("add".equals(greaterThan)) {
                        lineHandler.setGreaterThan(LayoutHandler.HandlerAction.ADD);
                    } else if ("del".equals(greaterThan)) {
                        lineHandler.setGreaterThan(LayoutHandler.HandlerAction.DEL);
                    }
                }
                // < 小于 的动作
                if (!obj.isNull("less_than")) {
                    String lessThan = obj.getString("less_than");
                    if ("add".equals(lessThan)) {
                        lineHandler.setLessThan(LayoutHandler.HandlerAction.ADD);
                    } else if ("del".equals(lessThan)) {
                        lineHandler.setLessThan(LayoutHandler.HandlerAction.DEL);
                    }
                }
                // 填充的 变化
                if (!obj.isNull("padding_change")) {
                    String paddingChange = obj.getString("padding_change");
                    if ("add".equals(paddingChange)) {
                        lineHandler.setPaddingChange(LayoutHandler.HandlerAction.ADD);
                    } else if ("del".equals(paddingChange)) {
                        lineHandler.setPaddingChange(LayoutHandler.HandlerAction.DEL);
                    }
                }

                if (!obj.isNull("add_lines")) {
                    // Each add_lines entry names a private line, which is cloned so each handler
                    // owns its copy. Its "previous" line is resolved from public lines first
                    // (shared), then from private lines (cloned). If neither list holds the name,
                    // the previous line is set to null.
                    JSONArray addLines = obj.getJSONArray("add_lines");
                    ArrayList<LayoutLine> childLines = new ArrayList<>();
                    for (int j = 0; j < addLines.length(); j++) {
                        JSONObject lineObj = addLines.getJSONObject(j);
                        String nextName = lineObj.getString("name");
                        // The name must exist among private lines, since get(-1) on a miss throws
                        // IndexOutOfBoundsException, which the JSONException handler does not
                        // catch.
                        LayoutLine nextLine = elements.get(elements.indexOf(new LayoutLine(nextName, 0, 0, 0, 0)));
                        try {
                            nextLine = nextLine.clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        LayoutLine previousLine = null;
                        String previousName = lineObj.getString("previous");
                        int pIndex = flaggedElements.indexOf(new LayoutLine(previousName, 0, 0, 0, 0));
                        if (pIndex != -1) {
                            previousLine = flaggedElements.get(pIndex);
                        } else {
                            pIndex = elements.indexOf(new LayoutLine(previousName, 0, 0, 0, 0));
                            if (pIndex != -1) {
                                try {
                                    previousLine = elements.get(pIndex).clone();
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        nextLine.setPreviousLine(previousLine);
                        childLines.add(nextLine);
                    }
                    lineHandler.setAddLines(childLines);
                }
                // A JSONException ends the loop early; handlers already completed are still
                // returned.
                lineHandlers.add(lineHandler);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lineHandlers;
    }

    public final Map<String, String> parseOrientationMap(ViewConfig configproperty) {
        // Each secondary-array entry has the form "parent-child", split on hyphens. Example: "a-b"
        // maps a to b, and "a-b-c" also maps a to b because the rest is dropped. A repeated parent
        // keeps the last entry. An entry with no hyphen throws ArrayIndexOutOfBoundsException,
        // which is not caught here.
        JSONArray parts = configproperty.getSecondaryArray();
        Map<String, String> map = new HashMap<>();
        if (parts != null) {
            for (int i = 0; i < parts.length(); i++) {
                try {
                    String[] parent_child = parts.getString(i).split("-");
                    map.put(parent_child[0], parent_child[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
