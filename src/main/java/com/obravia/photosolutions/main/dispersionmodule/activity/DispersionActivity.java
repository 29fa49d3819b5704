package com.obravia.photosolutions.main.dispersionmodule.activity;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment; the constructor keeps none of its arguments.
 */
public class DispersionActivity extends DialogFragment {


	/**
	 * Listener type for setListener; it declares no callbacks.
	 */
	public interface DispersionListener {
	}

	public DispersionActivity(Context context, AppCompatActivity activity, Bitmap input) {

	}

	public void setListener(DispersionListener listener) {
	}

}
