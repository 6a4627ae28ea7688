/*
 * Builds and publishes JPEG files under the device's DCIM folder. createImageFileFromDCIM reserves
 * an empty, time-stamped file, saveImageFile writes a bitmap to a path such as that file's, and
 * galleryAddPic asks the media scanner to index the file so gallery apps can list it.
 */
package com.cytavio.event.metlifetour.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtil {

    /** A new file DCIM/<eventName>/<subDir>/<prefix>_yyyyMMdd_HHmmss.jpg, its folders made. */
    public static File createImageFileFromDCIM(String eventName, String subDir, String prefix) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + eventName + "/" + subDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // An empty prefix falls back to the lowercased subDir, so subDir "Photo" with prefix ""
        // gives a name like photo_<yyyyMMdd_HHmmss>.jpg.
        String name = ("".equals(prefix) ? subDir.toLowerCase() : prefix) + "_" + timeStamp + ".jpg";
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    public static void galleryAddPic(Context context, File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }

    public static void saveImageFile(Bitmap bitmap, String path) throws IOException {
        FileOutputStream fos = new FileOutputStream(path);
        // Quality 100 is the top of JPEG's 0 to 100 scale, so the least detail is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
    }
}
