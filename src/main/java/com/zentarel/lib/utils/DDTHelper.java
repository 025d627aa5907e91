/*
 * Copies an image file into the public Pictures directory under its own file name, replacing any
 * file already there, then broadcasts a media scan for the copy. When the copy fails, for example
 * because the source is missing, it logs the path and returns false without broadcasting; GameTest
 * checks both outcomes.
 */
package com.zentarel.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DDTHelper {

    /**
     * Copies the image into the device's Pictures album and asks the media scanner to list it.
     */
    public static boolean saveImageToPhotosAlbum(Context context, String path) {
        File source = new File(path);
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File target = new File(album, source.getName());
        try {
            album.mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Log.e(Device.TAG, "[DDTHelper] (saveImageToPhotosAlbum) save " + path + " failed !");
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }
}
