/*
 * Decodes pictures from URIs and resources, turns them upright by their EXIF orientation, limits
 * their longer side, and crops them to a target aspect ratio. loadScaledBitmap and
 * loadResourceBitmap both end in rotateAndScale, which recycles its input and retries at smaller
 * sizes on OutOfMemoryError. maxDimension is a static setting that changes how loadScaledBitmap
 * caps the requested size.
 */
package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;

public class BitmapUtils {
  public static int maxDimension = 192;

  public static Bitmap loadScaledBitmap(Context mcontext, Uri uri, int size) {
    if (uri == null) {
      return null;
    }
    // -1 means no orientation was found, and rotateAndScale treats it the same as 0.
    int orientation = -1;

    if (uri != null) {
      String scheme = uri.getScheme();
      if (scheme != null) {
        // File URIs read EXIF from their path directly. Content URIs ask BitmapLoader2 first and
        // fall back to the EXIF data of the resolved path. Any failure leaves orientation at -1.
        if (scheme.equalsIgnoreCase("file")) {

          try {

            float aa = BitmapLoader2.exifToDegrees(new ExifInterface(uri.getPath()).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 1));

            orientation = (int) aa;

          } catch (Exception ex) {

          }
        } else if (scheme.equalsIgnoreCase("content")) {

          try {

            float aa = BitmapLoader2.getOrientation(mcontext, uri);
            orientation = (int) aa;

          } catch (Exception ex) {
            // fall back to the EXIF data of the file behind the content uri
            try {
              String path = BitmapLoader2.getPath(mcontext, uri);
              float aa = BitmapLoader2.exifToDegrees(new ExifInterface(path).getAttributeInt(
                  ExifInterface.TAG_ORIENTATION, 1));
              orientation = (int) aa;
            } catch (Exception ex1) {

            }
          }
        }
      }
    }
    try {

      // Caps size by maxDimension: with the default of 192, a request of 1800 becomes 1500; above
      // 192, a request of 2500 becomes 2000; at 64 or below, anything over 1200 becomes 1200.
      // Requests of 1200 or less pass through unchanged.
      if (size > 1200 && maxDimension > 64) {
        if (maxDimension <= 192 && size > 1500) {
          size = 1500;
        }
        if (maxDimension > 192 && size > 2000) {
          size = 2000;
        }
      } else if (size > 1200) {
        size = 1200;
      }

      // The result is ignored: the call may bring up the permission prompt, and the decode below
      // is attempted either way.
      checkStoragePermission(mcontext);
      String aa = uri + "                    sdf";
      // Decoded as stored: MediaStore's getBitmap turns the picture by its EXIF orientation on
      // API 29 and above, and rotateAndScale would then turn it a second time.
      InputStream is = mcontext.getApplicationContext().getContentResolver().openInputStream(uri);
      Bitmap bit;
      try {
        // The stream is decoded at full resolution; scaling down to size happens afterwards in
        // rotateAndScale.
        bit = BitmapFactory.decodeStream(is);
      } finally {
        is.close();
      }
      return rotateAndScale(bit, orientation, size);
    } catch (Exception ex) {
      // Any failure, such as a null stream or a context that cannot be cast to Activity, ends in a
      // null return.
      String aa = ex.getMessage() + "            s";
      ex.printStackTrace();
    }

    return null;
  }

  /**
   * Consumes src: it is recycled whenever a new bitmap replaces it, so callers must use only the
   * returned bitmap. Any rotation other than -1 or 0 produces a bitmap with the rotated bounds, so
   * 90 applied to 4000x3000 gives 3000x4000.
   */
  public static Bitmap rotateAndScale(Bitmap src, int rotation, int maxSize) throws Exception {

    if (src == null)
      return null;
    // rotate according to rotation
    if (rotation == -1 || rotation == 0) {
    } else {
      Matrix matrix = new Matrix();
      matrix.setRotate(rotation, src.getWidth(), src.getHeight());
      Bitmap bitmapNew =
          Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
      if (bitmapNew != src && !src.isRecycled()) {
        src.recycle();
      }

      src = bitmapNew;
    }

    int newWidth = src.getWidth();
    int newHeight = src.getHeight();

    if (src != null) {
      // Scales only when the longer side reaches maxSize, and keeps the aspect ratio. With maxSize
      // 1500, 3000x2000 gives ratio 1.5 and a size of 1500x1000, while 2000x3000 gives 1000x1500.
      // A square image takes the else branch.
      if (Math.max(src.getWidth(), src.getHeight()) >= maxSize) {
        float ratio = ((float) src.getWidth()) / src.getHeight();

        if (ratio > 1) {
          newWidth = maxSize;
          if (src.getWidth() <= maxSize) {
            newWidth = src.getWidth();
          }
          newHeight = (int) (((float) maxSize) / ratio);

        } else {

          newHeight = maxSize;
          if (src.getHeight() <= maxSize) {
            newHeight = src.getHeight();
          }

          newWidth = (int) (((float) maxSize) * ratio);
        }

      }
    }

    Bitmap newBitmap = null;
    try {
      // On OutOfMemoryError the target shrinks to 90%, then 80%, then 60% of its size; a failure
      // at 60% propagates to the caller.
      newBitmap = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    } catch (OutOfMemoryError ex) {
      try {
        newBitmap = Bitmap.createScaledBitmap(src, (int) (newWidth * 0.9f), (int) (newHeight * 0.9f),
            true);
      } catch (OutOfMemoryError ex1) {
        try {
          newBitmap =
              Bitmap.createScaledBitmap(src, (int) (newWidth * 0.8f), (int) (newHeight * 0.8f), true);
        } catch (OutOfMemoryError ex2) {
          newBitmap =
              Bitmap.createScaledBitmap(src, (int) (newWidth * 0.6f), (int) (newHeight * 0.6f), true);
        }
      }
    }

    int bi = newBitmap.getWidth();
    int ssUn = newBitmap.getHeight();

    // When no scaling was needed, createScaledBitmap may return src itself, and it must not be
    // recycled then.
    if (src != newBitmap) {
      src.recycle();
    }
    return newBitmap;
  }

  public static Bitmap loadResourceBitmap(Context mcontext, int resId, int maxSize) {
    // The options from BitmapLoader2's bounds pass feed its sampled decode, with maxSize as both
    // limits; rotateAndScale then caps the longer side without rotating.
    BitmapFactory.Options opts = BitmapLoader2.decodeBoundsOptions(mcontext.getResources(), resId);
    try {
      InputStream is = mcontext.getResources().openRawResource(resId);
      Bitmap bitmap = BitmapLoader2.decodeSampledBitmap(is, opts, maxSize, maxSize);
      is.close();
      return rotateAndScale(bitmap, 0, maxSize);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Center-crops src to the destination aspect ratio and draws it into a new destWidth by
   * destHeight bitmap. Invalid input returns src itself, and src is never recycled. For example,
   * 400x300 cropped to 100x100 has ratio 1, which is below 1.333, so the width is cut to 300,
   * starting at x = 50.
   */
  public static Bitmap cropToAspect(Bitmap src, int destWidth, int destHeight) {
    if (src == null || src.isRecycled() || destWidth <= 0 || destHeight <= 0) {
      return src;
    }

    // crop area[ratio > src]
    // top
    // +-----------+
    //
    //
    // ............
    // +-----------+ bottom
    Bitmap result;
    int width = src.getWidth();
    int height = src.getHeight();
    float ratio = (float) destWidth / destHeight;
    float srcRatio = (float) width / height;
    Rect subRect = new Rect(0, 0, width, height);

    if (ratio > srcRatio) {
      // means src's height is bigger, need to crop height, centre
      int newHeight = (int) (width * (1 / ratio));
      int diff = (height - newHeight) / 2;

      subRect.top = diff;
      subRect.bottom = subRect.top + newHeight;
    } else if (ratio < srcRatio) {
      // means src's width is bigger, need to crop width, centre
      int newWidth = (int) (height * ratio);
      int diff = (width - newWidth) / 2;

      subRect.left = diff;
      subRect.right = subRect.left + newWidth;
    }
    try {
      result = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
    } catch (OutOfMemoryError error) {
      // ARGB_4444 halves the memory per pixel when a full-colour bitmap cannot be allocated.
      result = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_4444);
    }

    Canvas canvas = new Canvas(result);
    Rect targetRect = new Rect(0, 0, destWidth, destHeight);
    Paint paint = new Paint();

    canvas.drawBitmap(src, subRect, targetRect, paint);

    return result;
  }

  /**
   * Returns true only below API 23 or when the permission is already granted. Without the
   * permission on API 23 and above mcontext must be an Activity. 123 is the request code passed to
   * onRequestPermissionsResult.
   */
  public static boolean checkStoragePermission(Context mcontext) {
    if (Build.VERSION.SDK_INT >= 23) {
      if (ContextCompat.checkSelfPermission(mcontext,
          Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {

        // When a rationale should be shown, no request is made, and false is returned all the
        // same.
        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mcontext,
            Manifest.permission.READ_EXTERNAL_STORAGE)) {

          ActivityCompat.requestPermissions((Activity) mcontext,
              new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
              123);
        }
        return false;
      } else {
        return true;
      }
    } else {
      return true;
    }
  }
}
