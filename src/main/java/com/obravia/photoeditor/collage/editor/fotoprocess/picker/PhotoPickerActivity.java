package com.obravia.photoeditor.collage.editor.fotoprocess.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.main.adapter.EditMode;

import java.util.ArrayList;

/**
 * The picker screen: the device's photos, newest first. A tap on a photo picked for one of the
 * editor's requests (PICK_* modes) or for the layer editor goes back to the caller under the extra
 * that caller reads, as does any pick the editor asks for; any other mode opens the editor on the
 * photo with the mode as its feature.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    public static final String EDITOR_CLASS = "com.obravia.photoeditor.collage.main.activity.EditImageActivity";

    public GridView photoGrid;
    public View emptyText;
    public ArrayList<String> photos = new ArrayList<>();
    public int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);
        mode = getIntent().getIntExtra(ImagePicker.EXTRA_MODE, EditMode.NONE.ordinal());
        photoGrid = findViewById(R.id.picker_grid);
        emptyText = findViewById(R.id.picker_empty);
        photoGrid.setAdapter(new PhotoAdapter(this, photos, R.layout.__picker_item_photo, R.id.picker_photo));
        photoGrid.setOnItemClickListener((parent, view, position, id) -> pick(photos.get(position)));
        findViewById(R.id.picker_back).setOnClickListener(v -> finish());
        if (PermissionUtils.checkPermission(this)) {
            loadPhotos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.hasStoragePermission(this)) {
            loadPhotos();
        }
    }

    public void loadPhotos() {
        photos.clear();
        photos.addAll(queryPhotos(this, getIntent().getBooleanExtra(ImagePicker.EXTRA_SHOW_GIF, false)));
        emptyText.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        ((BaseAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The paths of the device's photos (MediaStore), newest first; GIFs only when asked for.
     */
    public static ArrayList<String> queryPhotos(Context context, boolean withGif) {
        ArrayList<String> paths = new ArrayList<>();
        String selection = withGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = withGif ? null : new String[]{"image/gif"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    public void pick(String path) {
        String key = resultKey(mode);
        if (key != null) {
            setResult(RESULT_OK, new Intent().putExtra(key, path));
        } else if (getCallingActivity() != null && EDITOR_CLASS.equals(getCallingActivity().getClassName())) {
            // The editor's sky, double-exposure, art and cartoon dialogs ask with a position of
            // their own; the editor reads the extra of the dialog that asked.
            setResult(RESULT_OK, new Intent().putExtra("selectImageSky", path).putExtra("selectImageLocalDouble", path)
                    .putExtra("selectImageLocalArtImage", path).putExtra("selectCartoonBg", path));
        } else {
            Intent editor = new Intent().setClassName(this, EDITOR_CLASS);
            editor.putExtra("SELECTED_PHOTOS", path);
            editor.putExtra("TYPE_FEATURE", mode);
            startActivity(editor);
        }
        finish();
    }

    /**
     * The extra under which the caller of the mode reads the picked path, or null for the modes
     * that open the editor.
     */
    public static String resultKey(int mode) {
        if (mode == EditMode.PICK_IMAGE_ADD_PEOPLE.ordinal()) return "selectImageAddPeople";
        if (mode == EditMode.PICK_IMAGE_ADD_IMAGE_NORMAL.ordinal()) return "selectAddImage";
        if (mode == EditMode.PICK_IMAGE_ADD_FRAME.ordinal()) return "addFrameImageActivity";
        if (mode == EditMode.PICK_IMAGE_CHANGE_BG.ordinal()) return "SELECTIMAGECOLOR";
        if (mode == EditMode.PICK_IMAGE_CUTOUT.ordinal()) return "selectImageCutout";
        if (mode == EditMode.PICLAYER.ordinal()) return "SELECTED_PHOTOS_PICLAYER";
        return null;
    }

    /**
     * The grid of a list of photo paths: a cell of the given layout each, the photo in its image
     * view. The multi-photo picker shows its grid with it too.
     */
    public static class PhotoAdapter extends BaseAdapter {
        private final Activity activity;
        private final ArrayList<String> photos;
        private final int layout;
        private final int imageId;

        public PhotoAdapter(Activity activity, ArrayList<String> photos, int layout, int imageId) {
            this.activity = activity;
            this.photos = photos;
            this.layout = layout;
            this.imageId = imageId;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(layout, parent, false);
            }
            Glide.with(activity).load(photos.get(position)).into((ImageView) convertView.findViewById(imageId));
            return convertView;
        }
    }
}
