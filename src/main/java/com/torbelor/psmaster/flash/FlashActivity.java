/*
 * Shows the image file at filePath in a plain full-window ImageView. The path is read through
 * FlashActivityStarter in onCreate and saved in onSaveInstanceState, so a recreated activity
 * reopens the same file.
 */
package com.torbelor.psmaster.flash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 闪图：显示选好的图片
 */
public class FlashActivity extends Activity {

    String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before decoding, since it sets filePath.
        FlashActivityStarter.fill(this, savedInstanceState);
        ImageView imageView = new ImageView(this);
        // decodeFile returns null for a file it can't decode, and the view then stays empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
        setContentView(imageView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FlashActivityStarter.save(this, outState);
    }
}
