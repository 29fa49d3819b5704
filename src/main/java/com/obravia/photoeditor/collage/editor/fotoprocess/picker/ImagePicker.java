package com.obravia.photoeditor.collage.editor.fotoprocess.picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Interim (issue 17) until issue 14 brings the picker: only the members the layer editor calls;
 * it asks the system for one image. Drop this file in favour of issue 14's.
 */
public class ImagePicker {
    public static ImagePickerBuilder builder() {
        return new ImagePickerBuilder();
    }

    public static class ImagePickerBuilder {
        public ImagePickerBuilder setPhotoCount(int count) {
            return this;
        }

        public ImagePickerBuilder setShowCamera(boolean show) {
            return this;
        }

        public ImagePickerBuilder setShowGif(boolean show) {
            return this;
        }

        public void start(Activity activity, int requestCode, int mode) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
        }
    }
}
