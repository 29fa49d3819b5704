package com.obravia.photosolutions.main.dispersionmodule.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.obravia.analyze.transactor.SegmentationTransactor;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.util.ImageUtils;

import java.util.Random;

/**
 * The dispersion effect, as a full-screen dialog: the person is found in the photo and the part of
 * them toward the right breaks into square fragments that scatter over the background, further and
 * thinner the further right. Save hands the dispersed photo to the listener.
 */
public class DispersionActivity extends BaseDialogFragmentAd {
	/** Side of a fragment, in pixels of the photo. */
	public static final int FRAGMENT_SIZE = 8;

	public interface DispersionListener {
		default void onDispersionApplied(Bitmap bitmap) {
		}

		/** No person was found: the dialog has said so and closes. */
		default void onDispersionFailed() {
		}
	}

	public final AppCompatActivity activity;
	public final Bitmap input;
	public DispersionListener listener;
	public Bitmap result;
	public ImageView preview;
	public View loadingView;

	public DispersionActivity() {
		this(null, null, null);
	}

	public DispersionActivity(Context context, AppCompatActivity activity, Bitmap input) {
		this.activity = activity;
		this.input = input;
	}

	public void setListener(DispersionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (input == null) dismissAllowingStateLoss();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(activity, getTheme()) {
			@Override
			public void onBackPressed() {
				dismissWithAd();
			}
		};
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_dispersion, container, false);
		preview = view.findViewById(R.id.img_dispersion);
		preview.setImageBitmap(input);
		loadingView = view.findViewById(R.id.loadingView);
		view.findViewById(R.id.img_close_dispersion).setOnClickListener(v -> dismissWithAd());
		view.findViewById(R.id.img_save_dispersion).setOnClickListener(v -> save());
		findPerson();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		}
	}

	/** Cuts the person out of the photo; with no person the dialog says so and closes. */
	public final void findPerson() {
		MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
				.setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).create();
		SegmentationTransactor transactor = new SegmentationTransactor(activity, setting, input, 0);
		transactor.setFillColor(Color.TRANSPARENT);
		transactor.setListener(new SegmentationTransactor.SegmentationListener() {
			@Override
			public void onSuccess(Bitmap person) {
				if (ImageUtils.hasPeople(person)) {
					result = disperse(input, person);
					preview.setImageBitmap(result);
					loadingView.setVisibility(View.GONE);
				} else {
					onFailed();
				}
			}

			@Override
			public void onFailed() {
				ImageUtils.showSegmentationError(activity);
				if (listener != null) listener.onDispersionFailed();
				dismissAllowingStateLoss();
			}
		});
		transactor.analyze(input);
	}

	/** Nothing is handed back before the effect is ready. */
	public final void save() {
		if (result == null) return;
		InterstitialAdManager.showSplashWithCallback(activity, new InterstitialAdManager.AdClosedListener() {
			@Override
			public void onAdClosed() {
				if (listener != null) listener.onDispersionApplied(result);
				dismissAllowingStateLoss();
			}

			@Override
			public void onAdShowed() {
			}
		});
	}

	/**
	 * The photo with the person (opaque on transparency, at the photo's size) dispersed. Where the
	 * person was, the background is filled from the nearest background pixel of the same row.
	 * Across the person's width a fragment's chance of flying off grows from none at the left
	 * edge to all at the right; a flying fragment moves right by up to a third of the photo's
	 * width, more the further right it started, and a little up or down.
	 */
	public static Bitmap disperse(Bitmap photo, Bitmap person) {
		int width = photo.getWidth();
		int height = photo.getHeight();
		int[] pixels = new int[width * height];
		int[] figure = new int[width * height];
		photo.getPixels(pixels, 0, width, 0, 0, width, height);
		person.getPixels(figure, 0, width, 0, 0, width, height);

		int left = width, right = -1;
		for (int y = 0; y < height; y++) {
			int row = y * width;
			for (int start = 0; start < width; start++) {
				if (figure[row + start] >>> 24 == 0) continue;
				int end = start;
				while (end < width && figure[row + end] >>> 24 != 0) end++;
				left = Math.min(left, start);
				right = Math.max(right, end - 1);
				// Each half of the run takes the background pixel beside it; a run that reaches the
				// photo's edge takes the one on its other side.
				int middle = start == 0 ? -1 : end == width ? width : (start + end) / 2;
				for (int x = start; x < end; x++) {
					int fill = x < middle ? start - 1 : end;
					if (fill >= 0 && fill < width) pixels[row + x] = pixels[row + fill];
				}
				start = end;
			}
		}

		int[] out = pixels.clone();
		Random random = new Random(width * 31L + height);
		int span = Math.max(1, right - left);
		int spread = width / 3;
		for (int cellY = 0; cellY < height; cellY += FRAGMENT_SIZE) {
			for (int cellX = Math.max(0, left); cellX <= right; cellX += FRAGMENT_SIZE) {
				float share = (cellX + FRAGMENT_SIZE / 2f - left) / span;
				int dx = 0, dy = 0;
				if (random.nextFloat() < share * share) {
					dx = Math.min(spread, Math.round(spread * share * (0.5f + random.nextFloat()) / 1.5f));
					dy = random.nextInt(2 * FRAGMENT_SIZE + 1) - FRAGMENT_SIZE;
				}
				for (int y = cellY; y < Math.min(height, cellY + FRAGMENT_SIZE); y++) {
					for (int x = cellX; x < Math.min(width, cellX + FRAGMENT_SIZE); x++) {
						int p = figure[y * width + x];
						int toX = x + dx, toY = y + dy;
						if (p >>> 24 != 0 && toX < width && toY >= 0 && toY < height) {
							out[toY * width + toX] = p;
						}
					}
				}
			}
		}
		return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
	}
}
