package com.zentarel.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;

public class Image {

    /**
     * Decodes the file and shrinks it, keeping its proportions, to fit width by height; null when
     * the file is no image.
     */
    public static Bitmap getScaleBitmap(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // One scale fits both bounds while keeping proportions: 1440 by 1080 into 720 by 720 gives
        // min(0.5, 0.67) = 0.5, so 720 by 540.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Never enlarges; an image already inside the bounds is returned as decoded.
        if (scale >= 1) {
            return bitmap;
        }
        // Math.max keeps each side at least 1: 2000 by 1 scaled by 0.36 would round its height to
        // 0, which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap getThumbBitmap(Bitmap bitmap, int width, int height) {
        // Scales and crops from the centre to exactly width by height.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * JPEG bytes at the given quality; null when the bitmap can't be compressed.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha, so transparent areas do not survive.
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? out.toByteArray() : null;
    }
}
