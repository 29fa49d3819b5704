package com.obravia.photoeditor.collage.editor.fotoprocess.picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the photo picker. The mode is an EditMode ordinal: the picker hands a pick made for the
 * editor's own requests back to the caller and opens the editor with any other.
 */
public class ImagePicker {
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_SHOW_GIF = "EXTRA_SHOW_GIF";

    public static ImagePickerBuilder builder() {
        return new ImagePickerBuilder();
    }

    /**
     * The builder under the name some callers give it; ImagePickerBuilder is the same builder. The
     * picker takes one photo per tap and shows neither a camera tile nor a preview page: every
     * caller asks for one photo with both off.
     */
    public static class Builder {
        public boolean showGif = false;

        public Builder setPhotoCount(int photoCount) {
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            return setPhotoCount(maxCount);
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setCameraEnabled(boolean cameraEnabled) {
            return setShowCamera(cameraEnabled);
        }

        public Builder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode, int mode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MODE, mode);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class ImagePickerBuilder extends Builder {
    }
}
