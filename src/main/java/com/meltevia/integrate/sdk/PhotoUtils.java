package com.meltevia.integrate.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes at full size, with no scaling, unlike Image.getScaleBitmap.
 */
public class PhotoUtils {
    /**
     * Decodes the image file at the path; null when the file is missing or is not an image.
     */
    public static Bitmap getBitmapByFilePath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
