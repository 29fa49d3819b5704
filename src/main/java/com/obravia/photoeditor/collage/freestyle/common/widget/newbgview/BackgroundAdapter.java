/*
 * Feeds a RecyclerView strip of background thumbnails for one BackgroundType. Each row's resource
 * comes from the type's folder under the app files directory when that folder holds png/jpg files,
 * and otherwise from the shared BgResourceManager list for the type. The folder is listed again on
 * every bind through loadResources and listImageFiles. Binding draws a downloaded file, a solid
 * color swatch or an asset image, and marks the selected row with a mask. A tap reports the
 * resource to the listener and then moves the selection. Call refresh() after the folder contents
 * change so that itemCount matches the list being indexed.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class BackgroundAdapter extends
        RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    public BackgroundType bgType = BackgroundType.COLOR;
    /**
     * Position of the highlighted row, or -1 when no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * Thumbnail edge in pixels. It stays -1 until the first bind, which sets it to 70dp converted
     * to pixels.
     */
    public int thumbSize = -1;
    /**
     * Row count reported to RecyclerView. While the disk list is non-empty, positions index into
     * that list, so this count must not exceed its size.
     */
    public int itemCount = 0;
    public String assetPrefix = "file:///android_asset/";
    public BgResourceManager manager;
    public OnResourceSelectedListener listener;
    public LayoutInflater inflater;
    public ArrayList<BgImageRes> items;
    public Context context;


    public BackgroundAdapter(Context context, BackgroundType bgType) {
        super();

        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.bgType = bgType;
        this.manager = BgResourceManager.getInstance(context);

        this.selectedIndex = -1;
        // The initial count comes from the on-disk list when it has files, otherwise from the
        // manager. refresh() replaces it with the on-disk count.
        int diskCount = loadResources(this.bgType).size();
        this.itemCount = diskCount == 0 ? this.manager.countOf(this.bgType) : diskCount;
    }

    /**
     * Redraws both the new row and the previous row so the mask moves from one to the other.
     * Passing -1 stores the value but redraws nothing, so the old highlight stays until that row
     * is rebound.
     */
    public void setSelectedIndex(int position) {
        int tmp = this.selectedIndex;
        this.selectedIndex = position;
        if (position != -1) {
            notifyItemChanged(position);
            notifyItemChanged(tmp);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    public void setListener(final OnResourceSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_bg_image_item, parent, false);
        return new BackgroundViewHolder(itemView);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        final int index = position;

        BgImageRes res;

        if (thumbSize == -1) {
            thumbSize = DensityUtils.dpToPx(context, 70.0F);
        }

        // The source is chosen on each bind. With no files on disk, the position indexes the
        // manager's list for this type; otherwise it indexes the freshly listed files.
        if (loadResources(bgType).size() == 0) {
            res = (BgImageRes) manager.getItemOf(index, bgType);
        } else {
            res = loadResources(bgType).get(index);
        }

        // Downloaded entries are read from the files directory, and the icon name already carries
        // the type folder. For example, "gradient/a.png" becomes
        // <filesDir>/photocollage//.newbackgroud//gradient/a.png.
        if (res.isOnline()) {
            String xxxx = context.getFilesDir().toString() + "/photocollage/" + "/" + ".newbackgroud/";
            Glide.with(context)
                    .load(
                            xxxx + "/" + res.getIconFileName())
                    .override(thumbSize, thumbSize)
                    .into(holder.iconImage);

        } else {
            // Color rows get a narrower cell, scaled by App.scale, and no number label.
            if (BackgroundType.COLOR == bgType) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rootLayout.getLayoutParams();
                lp.width = (int) (40 * App.scale);
                lp.height = (int) (65 * App.scale);
                holder.rootLayout.setLayoutParams(lp);

                holder.nameText.setVisibility(View.GONE);
                // In this branch position 0 shows the multicolor drawable instead of a swatch, so
                // the palette's leading "#" is not passed to Color.parseColor.
                if (index == 0) {
                    holder.iconImage.setBackgroundColor(0);
                    holder.iconImage.setImageResource(R.drawable.bgcolorful);
                } else {
                    // Clears any image left over from a recycled row, then fills the view with the
                    // entry's hex string, e.g. "#ffffff".
                    holder.iconImage.setImageResource(0);
                    holder.iconImage.setBackgroundColor(Color.parseColor(res
                            .getIconFileName()));
                }

            } else {
                String assetPath = assetPrefix + res.getIconFileName() + "         ";
                // Other offline entries are asset files. Glide loads them by URI and downscales
                // them to thumbSize.
                Glide.with(context).load(assetPrefix + res.getIconFileName()).override(thumbSize, thumbSize).into(holder.iconImage);

            }
        }
        ViewUtils.applyClickEffect(holder.itemView);

        // Numbers rows from 1, so position 0 reads "1".
        holder.nameText.setText(String.valueOf(index + 1));

        // Every bind sets both the mask visibility and the text color, so a recycled holder does
        // not keep a highlight from an earlier row.
        if (index == this.selectedIndex) {
            holder.nameText.setTextColor(Color.WHITE);
            holder.iconMask.setVisibility(View.VISIBLE);
        } else {
            holder.iconMask.setVisibility(View.INVISIBLE);
            holder.nameText.setTextColor(Color.parseColor("#4dffffff"));
        }

        final BgImageRes selectedItem = res;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing, not even a selection change. With one,
                // the listener receives the resource before the rows are redrawn.
                if (BackgroundAdapter.this.listener != null) {
                    BackgroundAdapter.this.listener.onSelected(selectedItem);
                    BackgroundAdapter.this.setSelectedIndex(index);
                }
            }
        });
    }

    /**
     * Recounts from disk only. If the folder is empty, itemCount becomes 0, even when the
     * constructor took the manager's count.
     */
    public void refresh(){
        itemCount = loadResources(bgType).size();
        notifyDataSetChanged();
    }


    /**
     * Returns bare file names, not paths, for regular files whose names contain "png" or "jpg"
     * anywhere. A missing folder makes listFiles return null, the loop throws, and the catch
     * returns an empty list.
     */
    public final ArrayList<String> listImageFiles(String path) {

        ArrayList<String> imagePathList = new ArrayList<>();
        try {
            File fileAll = new File(path);
            File[] files = fileAll.listFiles();

            for (File file : files) {
                if (file.isFile()) {
                    if (!file.getName().contains("png") && !file.getName().contains("jpg")) {
                        continue;
                    }
                    String logName = file.getName() + "                    " + "s";
                    imagePathList.add(file.getName());
                }

            }
        } catch (Exception XXX) {
            XXX.getMessage();
        }
        return imagePathList;
    }


    public final ArrayList<BgImageRes> loadResources(BackgroundType bgType) {
        ArrayList<BgImageRes> items = new ArrayList<>();
        {
            String rootpath_SD = context.getFilesDir().toString() + "/photocollage/" + "/" + ".newbackgroud/";
            bgType.getFolder();
            ArrayList<String> felist = listImageFiles(rootpath_SD + bgType.getFolder());

            for (int d = 0; d < felist.size(); d++) {
                String bgFileName = bgType.getFolder() + "/" + felist.get(d);

                items.add(createResource(String.valueOf(1),
                        bgFileName, bgFileName, bgType, true));
            }

        }
        return items;
    }

    public BgImageRes createResource(String name, String iconFileName,
                                     String imageFileName, BackgroundType bgType, boolean isWhat) {
        return buildResource(name, null, iconFileName, imageFileName, bgType, isWhat);
    }

    /**
     * Builds a TiledBackgroundLoader with an ASSERT icon type and an ONLINE image type, and reuses
     * the image name as the online resource name. logo becomes the shown name; createResource
     * passes null for it.
     */
    public final BgImageRes buildResource(String resName, String logo,
                                     String iconFileName, String imageFileName, BackgroundType bgType, boolean isWhat) {
        TiledBackgroundLoader res = new TiledBackgroundLoader();
        res.setContext(context);
        res.setName(resName);
        res.setIconFileName(iconFileName);
        res.setIconType(SourceType.ASSERT);
        res.setImageFileName(imageFileName);
        res.setImageType(SourceType.ONLINE);
        res.setBgType(bgType);
        res.setShowName(logo);
        res.setOnline(isWhat);
        res.setOnlineResName(imageFileName);
        return res;
    }

    /**
     * Holds the row's views. Every row's number label uses the app's secondary typeface.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public RelativeLayout topLayout;
        public ImageView iconImage;
        public View iconMask;
        public TextView nameText;

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootLayout = itemView.findViewById(R.id.rl);
            this.topLayout = itemView.findViewById(R.id.bg_item_top_rl);
            this.iconImage = itemView.findViewById(R.id.bg_icon_image);
            this.iconMask = itemView.findViewById(R.id.bg_icon_image_mask);
            this.nameText = itemView.findViewById(R.id.bg_itme_name);
            this.nameText.setTypeface(FotoCollageApplication
                    .secondaryTypeface);
        }
    }

    public interface OnResourceSelectedListener {
        void onSelected(BgImageRes res);
    }
}
