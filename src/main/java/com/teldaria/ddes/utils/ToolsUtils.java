/*
 * Shrinks a photo by first reading only its bounds, picking a power-of-two sample size from them,
 * decoding at that size and recompressing to a JPEG temp file in the cache directory.
 */
package com.teldaria.ddes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ToolsUtils {

    /**
     * Halving continues only while both halved dimensions stay at or above these limits.
     */
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;

    /**
     * Decodes path at a reduced size and writes it as a JPEG into the cache directory. Returns the
     * new file's path, or path itself when it cannot be decoded or written.
     */
    public static String getSmallImagePath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000x3000 image, halving once gives 2000x1500, which is within both limits, but a
        // second halving gives a height of 750, below 1280, so sampleSize stays 2. Unreadable
        // files report -1 bounds and keep a sampleSize of 1.
        while (options.outWidth / (sampleSize * 2) >= MAX_WIDTH
                && options.outHeight / (sampleSize * 2) >= MAX_HEIGHT) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("small_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            // JPEG quality is 80, and the stream is closed and the bitmap recycled in finally,
            // after the return value is computed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
