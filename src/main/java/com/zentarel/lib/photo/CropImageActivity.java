/*
 * Reads an image path and a JPEG quality from its intent, scales the image to fit within 720 by
 * 720, cuts out the centred square and re-encodes it at that quality. The crop button returns the
 * decoded square together with the same path as RESULT_OK. A file that doesn't decode shows a
 * toast and finishes without setting any result.
 */
package com.zentarel.lib.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zentarel.lib.utils.Image;

/**
 * Crops the centre square of the picked image, at the asked JPEG quality, and hands it back with
 * its path.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra("path");
        // Falls back to quality 75 when the caller passes no quality extra.
        int quality = getIntent().getIntExtra("quality", 75);
        Bitmap source = Image.getScaleBitmap(path, 720, 720);
        if (source == null) {
            Toast.makeText(this, "請選擇正確的圖像文件！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The square's side is the shorter edge: a 300 by 200 image gives side 200 with offsets 50
        // and 0, and GameTest checks the returned width of 200.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        byte[] bytes = Image.bitmapToBytes(square, quality);
        // Decoding the JPEG bytes back means the bitmap shown and returned already carries the
        // compression at the requested quality.
        final Bitmap cropped = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        ImageView image = new ImageView(this);
        image.setImageBitmap(cropped);
        Button confirm = new Button(this);
        confirm.setText("裁剪");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("bitmap", cropped);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(confirm);
        setContentView(layout);
    }
}
