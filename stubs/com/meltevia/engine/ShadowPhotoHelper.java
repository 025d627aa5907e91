// Stand-in for the game engine's side of com.zentarel.lib.photo.PhotoHelper's native callbacks,
// under Robolectric: each photo handed to the engine is recorded with ShadowSDKJNI's calls, by
// the byte counts it got.
package com.meltevia.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.zentarel.lib.photo.PhotoHelper", isInAndroidSdk = false)
public class ShadowPhotoHelper extends ShadowActivity {

    @Implementation
    protected static void nativePhotoCallback(byte[] data, int length) {
        ShadowSDKJNI.record("nativePhotoCallback", data.length, length);
    }

    @Implementation
    protected static void nativeScalePhotoCallback(byte[] picByte, byte[] thumbByte) {
        ShadowSDKJNI.record("nativeScalePhotoCallback", picByte.length, thumbByte.length);
    }
}
