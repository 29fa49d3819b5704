/*
 * Builds texture brushes from every file in a single asset folder, once, when the adapter is
 * constructed. It shows them in square image cells and marks the picked one with a yellow
 * background. A tap records the position, refreshes all cells and reports the brush to the
 * DrawToolListener. getTextureBrushes is static, so the same list can be built without an adapter.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.draw;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.view.MagicBrush;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The texture brushes (pictures in assets/brushsticker); the picked one is framed. */
public class BrushTextureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String FOLDER = "brushsticker/brush_muscle1";
    private final Context context;
    private final DrawToolListener listener;
    private final List<MagicBrush> brushes;
    private int selectedIndex;

    public BrushTextureAdapter(Context context, DrawToolListener listener) {
        this.context = context;
        this.listener = listener;
        // All textures are decoded here, before anything is shown, and kept for the adapter's
        // lifetime.
        brushes = getTextureBrushes(context);
    }

    public static List<MagicBrush> getTextureBrushes(Context context) {
        List<MagicBrush> brushes = new ArrayList<>();
        try {
            // The brushes come in the order the asset manager lists the file names; a missing
            // folder or an empty array gives an empty grid.
            String[] names = context.getAssets().list(FOLDER);
            if (names != null) {
                for (String name : names) {
                    // try-with-resources closes each stream. Because the catch sits outside the
                    // loop, an IOException on one file ends the loop and keeps only the brushes
                    // read before it.
                    try (InputStream in = context.getAssets().open(FOLDER + "/" + name)) {
                        brushes.add(new MagicBrush(name, BitmapFactory.decodeStream(in)));
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return brushes;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // The cell is 44 dp, converted to pixels, and its padding of 6 is in raw pixels.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(6, 6, 6, 6);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageBitmap(brushes.get(position).getTexture());
        // The picked cell is opaque yellow, and the others are set to fully transparent. That also
        // clears a highlight left on a recycled cell.
        view.setBackgroundColor(position == selectedIndex ? 0xFFFFEB3B : 0);
        view.setOnClickListener(v -> {
            // The position is read at tap time so a recycled holder reports the brush it now
            // shows.
            selectedIndex = holder.getAdapterPosition();
            notifyDataSetChanged();
            listener.onMagicChanged(brushes.get(selectedIndex));
        });
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }
}
