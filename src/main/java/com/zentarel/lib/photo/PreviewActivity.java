/*
 * Shows the bitmap passed in its intent under two buttons. Confirm returns it as JPEG bytes under
 * photo_bytes with RESULT_OK. The recrop button returns only the original path with
 * RESULT_CANCELED, so that path is available to crop again.
 */
package com.zentarel.lib.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentarel.lib.utils.Image;

/**
 * Shows the cropped image: confirm returns its bytes, crop again returns its path cancelled.
 */
public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra("path");
        final Bitmap bitmap = getIntent().getParcelableExtra("bitmap");

        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        Button confirm = new Button(this);
        confirm.setText("確定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Encoded at quality 100; the quality the caller asked for was already applied
                // during the crop step.
                data.putExtra("photo_bytes", Image.bitmapToBytes(bitmap, 100));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        Button recrop = new Button(this);
        recrop.setText("重新裁剪");
        recrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("path", path);
                // The result is cancelled yet still carries data, so the path survives for a new
                // crop.
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(confirm);
        layout.addView(recrop);
        setContentView(layout);
    }
}
