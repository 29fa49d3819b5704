/*
 * Runs an asynchronous ML analysis on a bitmap. analyze wraps the bitmap in an MLFrame, a subclass
 * builds the task in createTask, and the result or failure is routed to onDetected or onError.
 * Exceptions thrown while the frame or task is built are printed and swallowed.
 */
package com.obravia.analyze.transactor;

import android.graphics.Bitmap;

import com.obravia.analyze.camera.CameraInfo;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public abstract class BaseTransactor<T> implements BitmapAnalyzer {

	@Override
	public void analyze(Bitmap bitmap) {
		try {
			MLFrame mlFrame = new MLFrame.Creator().setBitmap(bitmap).create();
			// Passing null camera info is the path through which a success result reaches
			// onDetected.
			analyzeFrame(bitmap, mlFrame, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both listeners are attached to the task right after it is created, and they run when the
	 * analysis finishes, not during this call.
	 */
	public final void analyzeFrame(Bitmap latestFrame, MLFrame frame, CameraInfo cameraInfo) {
		Task<T> task = createTask(frame);
		task.addOnSuccessListener(new OnSuccessListener<T>() {
			@Override
			public void onSuccess(T t) {
				// Results are only delivered when no camera info is given.
				if (cameraInfo == null) {
					onDetected(latestFrame, t, cameraInfo);
				}
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				onError(e);
			}
		});
	}

	public abstract Task<T> createTask(MLFrame frame);

	public abstract void onDetected(Bitmap latestFrame, T t, CameraInfo cameraInfo);

	public abstract void onError(Exception e);
}
