// Stand-in for Android-Image-Cropper's CropImageView (not served): loads the image of a Uri off the
// main thread, rotates it, and returns it cropped about its centre to the aspect ratio set.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    public enum Guidelines { ON }

    private Bitmap bitmap;
    private int aspectX;
    private int aspectY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body here draws no guidelines, while the library shows them over the crop window.
     */
    public void setGuidelines(Guidelines guidelines) {
    }

    /**
     * The empty body here ignores the setting, while the library zooms as the crop window changes.
     */
    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
    }

    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(uri);
                    final Bitmap loaded = BitmapFactory.decodeStream(in);
                    in.close();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            show(loaded);
                        }
                    });
                } catch (Exception e) {
                    Log.e("CropImageView", e + "");
                }
            }
        }).start();
    }

    public void rotateImage(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            show(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    /** The shown image, or its largest centred part of the aspect ratio when one is set. */
    public Bitmap getCroppedImage() {
        // The crop here is always the centred part; the library crops to the window the user has
        // moved.
        if (bitmap == null || aspectX <= 0 || aspectY <= 0) {
            return bitmap;
        }
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * aspectX / aspectY);
        int height = Math.min(bitmap.getHeight(), width * aspectY / aspectX);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private void show(Bitmap shown) {
        bitmap = shown;
        setImageBitmap(shown);
    }
}
