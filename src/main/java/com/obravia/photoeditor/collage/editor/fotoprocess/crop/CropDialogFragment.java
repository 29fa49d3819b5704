/*
 * Shows a full-screen crop dialog for one bitmap and hands the cropped result back through a
 * CropResultListener. newInstance stores the mode in a static field, sets the bitmap and listener,
 * and then shows the dialog, so the bitmap and listener are in place before the view is built.
 * Choosing a ratio from the horizontal list, or pressing the rotate and flip buttons, acts
 * directly on the CropImageView. Saving first shows an interstitial ad. When the ad closes,
 * CroppingTask blocks touches, crops off the main thread, delivers the bitmap with the static mode
 * and dismisses the dialog.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.crop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.github.flipzeus.FlipDirection;
import com.github.flipzeus.ImageFlipper;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.adapter.AspectRatioAdapter;
import com.isseiaoki.simplecropview.CropImageView;

public class CropDialogFragment extends BaseDialogFragmentAd implements AspectRatioAdapter.AspectRatioListener {
    /**
     * Reads the static mode, which every instance shares, so it reflects the most recent
     * newInstance call.
     */
    public static CropMode getCropMode() {
        return cropMode;
    }

    /**
     * newInstance overwrites this on each call, so opening a second dialog also changes the mode
     * the first one reports.
     */
    public static CropMode cropMode = CropMode.NORMAL;

    public CropImageView cropImageView;
    public Bitmap bitmap;
    public RelativeLayout loadingView;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Routes the back button through dismissWithAd instead of a plain dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissWithAd();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.crop_layout, container, false);
        AspectRatioAdapter aspectRatioAdapter = new AspectRatioAdapter();
        aspectRatioAdapter.setListener(this);
        RecyclerView fixedRatioList = (RecyclerView) view.findViewById(R.id.fixed_ratio_list);
        fixedRatioList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        fixedRatioList.setAdapter(aspectRatioAdapter);

        cropImageView = (CropImageView) view.findViewById(R.id.crop_view);
        // Starts in free-form mode until a ratio is picked from the list.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        view.findViewById(R.id.rotate).setOnClickListener(v -> cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D));
        view.findViewById(R.id.h_flip).setOnClickListener(v -> ImageFlipper.flip(cropImageView, FlipDirection.HORIZONTAL));
        view.findViewById(R.id.v_flip).setOnClickListener(v -> ImageFlipper.flip(cropImageView, FlipDirection.VERTICAL));
        // Cropping is not started here; CropAdListener.onAdClosed starts CroppingTask.
        view.findViewById(R.id.imgSave).setOnClickListener(v -> InterstitialAdManager.showSplashWithCallback(getActivity(), new CropAdListener(this)));
        loadingView = view.findViewById(R.id.loadingView);
        // Stays hidden until setLoading(true) shows it during cropping.
        loadingView.setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismissWithAd());
        return view;


    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to the full screen with a black background.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the same view id as onCreateView and loads the bitmap that was set before the
        // dialog was shown.
        cropImageView = view.findViewById(R.id.crop_view);
        cropImageView.setImageBitmap(bitmap);
        // In CARTOON mode, the user is told to crop around a face.
        if (cropMode == CropMode.CARTOON) {
            Toast.makeText(getActivity(), getString(R.string.need_crop_face), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The mode is written to the static field before the dialog exists. The bitmap and listener
     * are set before showDialog, so onViewCreated and CroppingTask can use them.
     */
    public static CropDialogFragment newInstance(@NonNull AppCompatActivity context, CropResultListener listener, Bitmap bitmap, CropMode mode) {
        cropMode = mode;
        CropDialogFragment dialog = new CropDialogFragment();
        dialog.setBitmap(bitmap);
        dialog.setListener(listener);
        FragmentUtils.showDialog(context.getSupportFragmentManager(), dialog, "CropDialogFragment");
        return dialog;
    }

    /**
     * This must be set before a crop finishes, because onPostExecute calls it without a null
     * check.
     */
    public CropResultListener listener;

    public void setListener(CropResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRatioSelected(com.steelkiwi.cropiwa.AspectRatio selectedRatio) {
        // A 10:10 entry stands for the free-form crop
        if (selectedRatio.getWidth() == 10 && selectedRatio.getHeight() == 10) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            // Any other entry fixes the crop frame to its own ratio; for example, width 16 and
            // height 9 gives a 16:9 frame.
            cropImageView.setCustomRatio(selectedRatio.getWidth(), selectedRatio.getHeight());
        }
    }

    public interface CropResultListener {
        void onCropResult(Bitmap bitmap, CropMode mode);
    }

    /**
     * True sets FLAG_NOT_TOUCHABLE on the activity's window and shows the loading view; false
     * clears the flag and hides the view.
     */
    public void setLoading(boolean isEnabled) {
        if (isEnabled) {
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
            return;
        }
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingView.setVisibility(View.GONE);
    }

    @SuppressLint("StaticFieldLeak")
    public class CroppingTask extends AsyncTask<Void, Bitmap, Bitmap> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // Reads the cropped bitmap from the view off the main thread and passes it on to
            // onPostExecute.
            return cropImageView.getCroppedBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoading(false);
            // Passes the static mode, so the mode reported is the one from the latest newInstance
            // call.
            listener.onCropResult(bitmap, getCropMode());
            // Allows state loss, so the dismissal still goes ahead even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss();
        }
    }

    public enum CropMode {
        /**
         * In this class only CARTOON changes behaviour, through the face hint; every mode is
         * passed back to the listener.
         */
        NORMAL, CARTOON, ENHANCE
    }
}
