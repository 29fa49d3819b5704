/*
 * Full-screen dialog for choosing a colour filter for a bitmap and saving the result.
 * showFilterDialog stores the source bitmap, the listener and a caller-owned list, then shows the
 * dialog; onCreateView fills that list with previews made from a 150x150 thumbnail and binds them
 * to FilterAdapter. Each tap runs FilterTask, which applies the filter to the full source bitmap
 * off the main thread while a loading overlay shows and the activity window ignores touches. Save
 * hands the preview's bitmap to the listener and dismisses.
 */
package com.obravia.photoeditor.collage.editor.filterscolor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.photoeditor.collage.R;

import java.util.List;
import java.util.Objects;

public class FilterDialogFragment extends BaseDialogFragmentAd implements FilterColorListener {

    public RecyclerView filterRecyclerView;

    /**
     * Owned by the caller but cleared and refilled in onCreateView and cleared again in onDestroy,
     * so the caller sees its contents change.
     */
    public List<Bitmap> filterBitmaps;
    public Bitmap sourceBitmap;
    public ImageView previewView;

    public FilterSaveListener listener;
    public RelativeLayout loadingView;

    /**
     * The activity window that showLoading(true) made untouchable, kept so that showLoading(false)
     * clears the flag on the same window.
     */
    private Window blockedWindow;

    /**
     * The setters run before show because onCreateView reads sourceBitmap and filterBitmaps; a
     * null list would throw at clear().
     */
    public static FilterDialogFragment showFilterDialog(@NonNull AppCompatActivity activity, FilterSaveListener listener, Bitmap bitmap, List<Bitmap> filterBitmaps) {
        FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
        filterDialogFragment.setSourceBitmap(bitmap);
        filterDialogFragment.setListener(listener);
        filterDialogFragment.setFilterBitmaps(filterBitmaps);
        filterDialogFragment.show(activity.getSupportFragmentManager(), "FilterDialogFragment");
        return filterDialogFragment;
    }

    public void setListener(FilterSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment survives configuration changes, so the bitmaps and listener set
        // through plain setters are not lost.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses go through dismissWithAd instead of the dialog's default cancel.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissWithAd();
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the window's content is set, which is why it is called
        // here before the view is returned.
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.filter_layout, container, false);
        filterBitmaps.clear();
        // The thumbnail is center-cropped to 150x150 so that building every preview stays cheap;
        // the full source is only filtered on a tap.
        filterBitmaps.addAll(FilterUtils.createFilterThumbnails(ThumbnailUtils.extractThumbnail(sourceBitmap, 150, 150)));

        filterRecyclerView = (RecyclerView) view.findViewById(R.id.rvFilterView);
        FilterAdapter filterAdapter = new FilterAdapter(filterBitmaps, this, getContext(), FilterUtils.getFilters(), FilterAdapter.FILTER_MODE);
        filterRecyclerView.setAdapter(filterAdapter);

        previewView = (ImageView) view.findViewById(R.id.preview);
        previewView.setImageBitmap(sourceBitmap);

        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            // The preview is only ever set through setImageBitmap, so its drawable is a
            // BitmapDrawable; with no filter applied, this returns the original source.
            listener.onFilterSaved(((BitmapDrawable) previewView.getDrawable()).getBitmap());
            dismiss();
        });

        loadingView = view.findViewById(R.id.loadingView);
        // Hidden until a filter task starts.
        loadingView.setVisibility(View.GONE);

        view.findViewById(R.id.imgClose).setOnClickListener(v -> {
            dismissWithAd();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the fragment is really finished, because instance retention skips
        // destruction on rotation.
        filterBitmaps.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        //Setting Special Size of Dialog with Window Manager
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists by onStart, so the size and black background are applied here to
            // fill the screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setFilterBitmaps(List<Bitmap> filterBitmaps) {
        this.filterBitmaps = filterBitmaps;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void applyFilter(String filterName) {
        // Each tap starts a new task, and every task filters the original sourceBitmap, so filters
        // replace one another and never stack.
        new FilterTask().execute(filterName);
    }

    public class FilterTask extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        public Bitmap doInBackground(String... strings) {
            // strings[0] is the filter name passed from applyFilter.
            return FilterUtils.applyFilter(sourceBitmap, strings[0]);
        }

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so updating the preview and hiding the overlay is allowed
            // here.
            previewView.setImageBitmap(bitmap);
            showLoading(false);
        }
    }

    /**
     * Does nothing before onCreateView has set loadingView. If getActivity() is null after detach,
     * the resulting NullPointerException is caught and printed instead of crashing.
     */
    public void showLoading(boolean isLoading) {
        if (loadingView == null)
            return;

        try {
            if (isLoading) {
                blockedWindow = getActivity().getWindow();
                blockedWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                // Clears only a window recorded by an earlier call and then forgets it, so a
                // second hide call leaves the window flags alone.
                if (blockedWindow != null) {
                    blockedWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    blockedWindow = null;
                }
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the bitmap shown in the preview when the user taps save.
     */
    public interface FilterSaveListener {
        void onFilterSaved(Bitmap bitmap);
    }
}
