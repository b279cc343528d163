/*
 * Lets the user add text to a local image. The path comes from saved state, the intent or the
 * picker result, and once it is known the activity builds a template for the image and shows
 * CombCustomFragment. The picker result only stores the path; onResumeFragments adds the fragment
 * in every case.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.torbelor.psmaster.R;

import java.io.File;
import java.util.List;

/**
 * 给本地图片配文字：没有给出图片时先从相册选一张，文字框为图片下方的一条
 */
public class CombCustomLocalActivity extends UmengActivity {
    private static final String EXTRA_LOCAL_PATH = "localPath";
    private String localPath;

    public static Intent createIntent(Context context, String localPath) {
        Intent intent = new Intent(context, CombCustomLocalActivity.class);
        intent.putExtra(EXTRA_LOCAL_PATH, localPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comb_result);

        // A fragment restored from saved state is already showing, so nothing else is set up.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
            return;
        }
        // Saved state takes priority over the intent so a path chosen in the picker survives
        // recreation.
        localPath = savedInstanceState != null
                ? savedInstanceState.getString(EXTRA_LOCAL_PATH) : getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        // The picker opens only on a fresh start with no path, not after recreation.
        if (localPath == null && savedInstanceState == null) {
            startActivityForResult(SelectMorePicActivity.newIntent(this, true), 0);
        }
    }

    /**
     * 选图返回后也在这里加入编辑页，此时 Fragment 状态已恢复
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (localPath != null && getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            showImage(localPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_LOCAL_PATH, localPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // A cancelled picker or an empty selection closes the activity; otherwise only the
            // first image is used.
            List<String> images = resultCode == RESULT_OK ? data.getStringArrayListExtra("img_list") : null;
            if (images == null || images.isEmpty()) {
                finish();
            } else {
                localPath = images.get(0);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode reads the size without allocating pixels; a non-positive size means
        // the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            finish();
            return;
        }
        // E.g. a 1000x800 image gives a text box from (50, 640) to (950, 780): inset 1/20 of the
        // width on each side, from 4/5 of the height down to 1/40 above the bottom.
        int width = options.outWidth;
        int height = options.outHeight;
        // 白字黑边，文字框占图片下方五分之一
        CombTemplateDto template = new CombTemplateDto(-1L, "本地图片", null,
                Uri.fromFile(new File(path)).toString(), "在这里输入文字",
                width / 20, height * 4 / 5, width - width / 20, height - height / 40, 2, 0, -1L, false);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                CombCustomFragment.newInstance(template), R.id.content_frame);
    }
}
