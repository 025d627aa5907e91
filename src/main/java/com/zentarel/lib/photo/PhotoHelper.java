/*
 * Lets a native caller pick an image from the gallery or take a photo, and returns the encoded
 * bytes through native callbacks. The static openPhoto and openCamera methods wrap a JSON options
 * string in a Message, and the handler forwards it to the matching instance method on
 * Native.context. That method copies the options into instance fields and launches the picker or
 * the camera. onActivityResult then either sends the image through CropImageActivity and
 * PreviewActivity, or scales it and returns it at once. The camera path depends on
 * localTempImageFileName, which openCamera sets before onActivityResult reads it.
 */
package com.zentarel.lib.photo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.zentarel.lib.Method;
import com.zentarel.lib.Native;
import com.zentarel.lib.utils.DDTHelper;
import com.zentarel.lib.utils.Image;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

/**
 * Relies on the inherited context, startActivityForResult, onActivityResult and toast helpers; the
 * request codes below only match results that this class itself started.
 */
public class PhotoHelper extends Method {

    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final String ROOT_PATH = "DDT";
    public static final File FILE_ROOT = new File(FILE_SDCARD, ROOT_PATH);
    public static final String IMAGE_PATH = "Image";
    /**
     * Resolves to <external storage>/DDT/Image, the folder where camera shots are written before
     * they are read back.
     */
    public static final File FILE_IMAGE = new File(FILE_ROOT, IMAGE_PATH);

    public static final int OPEN_PHOTO = 1;
    public static final int OPEN_CAMERA = 2;

    /**
     * These request codes are kept apart from OPEN_PHOTO and OPEN_CAMERA, which are only
     * Message.what values for the handler.
     */
    public static final int FLAG_CHOOSE_IMG = 5;// 相册选图标识
    public static final int FLAG_CHOOSE_PHONE = 6;// 拍照标识
    public static final int FLAG_MODIFY_FINISH = 7;// 裁剪结束
    public static final int FLAG_MODIFY_PREVIEW = 8;// 到预览结果标识

    /**
     * Shared static state: openCamera sets it to a fresh name before launching the camera, and the
     * FLAG_CHOOSE_PHONE branch rebuilds the same file from it.
     */
    public static String localTempImageFileName = "";

    /**
     * Uses the no-argument Handler constructor, so messages run on the Looper of the thread that
     * loaded this class; each message turns a static call into an instance call on Native.context.
     */
    private static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case OPEN_PHOTO:
                    Native.context.openPhoto(bundle);
                    break;
                case OPEN_CAMERA:
                    Native.context.openCamera(bundle);
                    break;
            }
        }
    };

    /**
     * Puts the raw JSON under the key "json", which openPhoto(Bundle) and openCamera(Bundle) read
     * back.
     */
    private static void sendMessage(int which, String json) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("json", json);
        msg.setData(data);
        msg.what = which;
        handler.sendMessage(msg);
    }

    public static void openPhoto(String json) {
        sendMessage(OPEN_PHOTO, json);
    }

    public static void openCamera(String json) {
        sendMessage(OPEN_CAMERA, json);
    }

    public static boolean saveImageToPhotosAlbum(String url) {
        // Returns false without trying to save when no context has been set.
        if (context != null) {
            return DDTHelper.saveImageToPhotosAlbum(context, url);
        } else {
            return false;
        }
    }

    /**
     * Defaults apply until a JSON parse succeeds, and the values then persist on this instance for
     * later requests and for onActivityResult.
     */
    private boolean isCrop = false;
    private int quality = 75;
    private int originalWidth = 1334;
    private int originalHeight = 750;
    private int thumbWidth = 200;
    private int thumbHeight = 200;

    public void openPhoto(Bundle bundle) {
        try {
            // Keys are read in order, so if one is missing or of the wrong type, the fields read
            // before it keep their new values and the later ones keep their previous values.
            String json = bundle.getString("json");
            JSONObject jsonObject = new JSONObject(json);
            isCrop = jsonObject.getBoolean("isCrop");
            quality = jsonObject.getInt("quality");
            originalWidth = jsonObject.getInt("originalWidth");
            originalHeight = jsonObject.getInt("originalHeight");
            thumbWidth = jsonObject.getInt("thumbWidth");
            thumbHeight = jsonObject.getInt("thumbHeight");
        } catch (Exception e) {
            Log.e("[ddt_log]Java", "[PhotoHelper] (openPhoto) can not decode json, use default args !");
        } finally {
            // 选取图库的图片
            try {
                // Runs in finally, so the picker opens even when the options JSON is null or
                // malformed.
                Intent intent = new Intent();
                /**
                 * 选择操作的类型，该操作将会返回选择的内容。
                 * 事实上，新建一个内容请求可以看做一个对等的资源打开动作：
                 * 原本就存在的一个内容被返回回来
                 */
                intent.setAction(Intent.ACTION_PICK);
                //设置上传格式
                intent.setType("image/*");
                startActivityForResult(intent, FLAG_CHOOSE_IMG);
            } catch (Exception e) {
                e.printStackTrace();
                // ACTION_PICK失败时改用ACTION_GET_CONTENT
                try {
                    // The second intent ends up with ACTION_GET_CONTENT, because setAction
                    // overrides the ACTION_PICK passed to the constructor.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, FLAG_CHOOSE_IMG);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showShortToast("打开相册失败");
                }
            }
        }
    }

    public void openCamera(Bundle bundle) {
        try {
            String json = bundle.getString("json");
            JSONObject jsonObject = new JSONObject(json);
            isCrop = jsonObject.getBoolean("isCrop");
            quality = jsonObject.getInt("quality");
            originalWidth = jsonObject.getInt("originalWidth");
            originalHeight = jsonObject.getInt("originalHeight");
            thumbWidth = jsonObject.getInt("thumbWidth");
            thumbHeight = jsonObject.getInt("thumbHeight");
        } catch (Exception e) {
            Log.e("[ddt_log]Java", "[PhotoHelper] (openCamera) can not decode json, use default args !");
        } finally {
            // 判断存储卡是否可以用，可用进行存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Uses the current time in milliseconds, so a clock value of 1000 gives "1000.png"
                // inside FILE_IMAGE.
                localTempImageFileName = "" + (new Date()).getTime() + ".png";
                if (!FILE_IMAGE.exists()) {
                    FILE_IMAGE.mkdirs();
                }

                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //拍照的原图最后存储的地方
                    File file = new File(FILE_IMAGE, localTempImageFileName);
                    Uri uri;
                    //判断当前的版本，7.0以上需要使用FileProvider来管理输出图片
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.garena.game.ddttw.ApolloFileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    // 指定拍照方向
                    intent.putExtra("orientation", 0);
                    // With EXTRA_OUTPUT the camera saves the full image to this Uri, and the
                    // result branch reads it from disk rather than from the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, FLAG_CHOOSE_PHONE);
                } catch (Exception e) {
                    showShortToast("打開相機失敗");
                }
            } else {
                showShortToast("SD卡未加載，請檢查");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: a Uri with an authority is resolved through the content resolver's DATA
        // column, and one without an authority is used as a plain file path.
        if (requestCode == FLAG_CHOOSE_IMG && resultCode == RESULT_OK) {
            String path = null;
            if (data != null) {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    if (!TextUtils.isEmpty(originalUri.getAuthority())) {
                        Cursor cursor = getContentResolver().query(originalUri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor != null) {
                            boolean hasRow = cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // An empty cursor (hasRow false) or a missing column (index -1) leaves
                            // path null, which leads to the long error toast below.
                            if (hasRow && columnIndex >= 0 && columnIndex < cursor.getColumnCount()) {
                                path = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                    } else {
                        if (!TextUtils.isEmpty(originalUri.getPath())) {
                            path = originalUri.getPath();
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(path)) {
                // 需要裁剪时提交到裁剪页面
                if (isCrop) {
                    // Hands only the path and quality to the cropper; its result comes back as
                    // FLAG_MODIFY_FINISH.
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("quality", quality);
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                } else {
                    try {
                        // Scales within the originalWidth by originalHeight bounds (1334 by 750
                        // unless the JSON said otherwise); a null result means the file could not
                        // be decoded as an image.
                        Bitmap mOriginalBitmap = Image.getScaleBitmap(path, originalWidth, originalHeight);
                        if (mOriginalBitmap == null) {
                            showShortToast("請選擇正確的圖像文件！");
                        } else {
                            // The thumbnail is made from the scaled bitmap, and both are encoded
                            // with the same quality value.
                            Bitmap mThumbBitmap = Image.getThumbBitmap(mOriginalBitmap,thumbWidth,thumbHeight);
                            byte[] picByte = Image.bitmapToBytes(mOriginalBitmap, quality);
                            byte[] thumbByte = Image.bitmapToBytes(mThumbBitmap, quality);
                            // The native side gets a callback only when both encodings succeed;
                            // otherwise nothing is sent.
                            if (picByte != null && thumbByte != null) {
                                nativeScalePhotoCallback(picByte, thumbByte);
                            }
                        }
                    } catch (Exception e) {
                        showShortToast("請選擇正確的圖像文件！");
                    }
                }
            } else {
                showLongToast("圖片獲取異常，請重試");
            }
        } else if (requestCode == FLAG_CHOOSE_PHONE && resultCode == RESULT_OK) {
            // Camera result: the captured file is rebuilt from the static name, so this works even
            // when the returned intent is null.
            File file = new File(FILE_IMAGE, localTempImageFileName);
            String path = file.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                // 需要裁剪时提交到裁剪页面
                if (isCrop) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("quality", quality);
                    startActivityForResult(intent, FLAG_MODIFY_FINISH);
                } else {
                    try {
                        Bitmap mOriginalBitmap = Image.getScaleBitmap(path, originalWidth, originalHeight);
                        if (mOriginalBitmap == null) {
                            showShortToast("請選擇正確的圖像文件！");
                        } else {
                            Bitmap mThumbBitmap = Image.getThumbBitmap(mOriginalBitmap,thumbWidth,thumbHeight);
                            byte[] picByte = Image.bitmapToBytes(mOriginalBitmap, quality);
                            byte[] thumbByte = Image.bitmapToBytes(mThumbBitmap, quality);
                            if (picByte != null && thumbByte != null) {
                                nativeScalePhotoCallback(picByte, thumbByte);
                            }
                        }
                    } catch (Exception e) {
                        showShortToast("請選擇正確的圖像文件！");
                    }
                }
            } else {
                showLongToast("圖片獲取異常，請重試");
            }
        } else if (requestCode == FLAG_MODIFY_FINISH && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // Passes the cropped path and bitmap to the preview, whose result arrives as
                    // FLAG_MODIFY_PREVIEW.
                    Intent intent = new Intent(this, PreviewActivity.class);
                    intent.putExtra("path", data.getStringExtra("path"));
                    intent.putExtra("bitmap", (Parcelable) data.getParcelableExtra("bitmap"));
                    startActivityForResult(intent, FLAG_MODIFY_PREVIEW);
                } catch (Exception e) {
                    showLongToast("選擇的圖片過大！");
                }
            }
        } else if(requestCode == FLAG_MODIFY_PREVIEW && resultCode == RESULT_CANCELED){
            //预览页面回传-pick re-cut
            if (data != null) {
                // A cancelled preview reopens the cropper on the same path to crop again; this
                // intent carries no quality extra.
                Intent intent = new Intent(this, CropImageActivity.class);
                intent.putExtra("path", data.getStringExtra("path"));
                startActivityForResult(intent, FLAG_MODIFY_FINISH);
            }
        } else if (requestCode == FLAG_MODIFY_PREVIEW && resultCode == RESULT_OK) {
            // 预览页面回传-pick
            if (data != null) {
                // The preview returns the final encoded bytes, which go to native code together
                // with their length.
                byte[] picByte = data.getByteArrayExtra("photo_bytes");
                if (picByte != null) {
                    Log.e("TencentCosUpload", "photoSize =\n" + picByte.length);
                    nativePhotoCallback(picByte, picByte.length);
                }
            }
        }
    }

    /**
     * Implemented in native code; it receives the cropped-and-previewed result.
     */
    public static native void nativePhotoCallback(byte[] data, int length);

    /**
     * Implemented in native code; it receives the scaled image and its thumbnail when no crop was
     * requested.
     */
    public static native void nativeScalePhotoCallback(byte[] picByte, byte[] thumbByte);
}
