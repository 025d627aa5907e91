/*
 * Full-screen background activity that hosts the update prompt. It fills its content with a
 * LinearLayout painted from an asset image, then reads the update type, path and file name from
 * its Intent. It passes them, together with InitHelper.initCallBack, to UpdateDialogHelper, and
 * the back key is disabled while it is open.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 后台更新提示dialog 
 */
public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this);
        // 背景图片，必须放在assets目录下
        linearLayout.setBackground(getBackground("update_background.jpg"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        setContentView(linearLayout);

        Intent intent = getIntent();
        // type falls back to 1 when the extra is absent, while updatePath and fileName come back
        // null if they were not supplied.
        int type = intent.getIntExtra("type", 1);
        String updatePath = intent.getStringExtra("updatePath");
        String fileName = intent.getStringExtra("fileName");

        UpdateDialogHelper updateDialogHelper = new UpdateDialogHelper(this);
        updateDialogHelper.showUpdateView(type, updatePath, fileName, InitHelper.initCallBack);
    }

    /**
     * Left empty so the back key cannot close the prompt; the user has to leave through the
     * dialog's own buttons.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns null when the asset cannot be opened. setBackground(null) then just leaves the
     * layout without a background instead of failing.
     */
    private Drawable getBackground(String key) {
        AssetManager assets = this.getResources().getAssets();
        Drawable background = null;
        try {
            InputStream input = assets.open(key);

            background = Drawable.createFromStream(input, key);
            input.close();
        } catch (IOException e) {
            Log.e("INTEGRATESDK", "未发现背景图片===" + e.getMessage());
        }
        return background;
    }

}
