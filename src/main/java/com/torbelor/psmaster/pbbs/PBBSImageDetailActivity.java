/*
 * Shows one picture from either the before or the after list at a given position; the compare
 * button flips showAfter and redraws. befores, afters and index are @Arg fields that
 * PBBSImageDetailActivityStarter.fill copies from the intent.
 */
package com.torbelor.psmaster.pbbs;

import activitystarter.Arg;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;

/**
 * 求P的原图和P后的图，点击切换
 */
public class PBBSImageDetailActivity extends BaseNoFragmentActivity {
    @Arg
    String[] befores;
    @Arg
    String[] afters;
    @Arg
    int index;

    /**
     * Starts false, so the before picture shows first.
     */
    private boolean showAfter;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_pbbs_image_detail, parent, true);
    }

    @Override
    protected void onContentReady() {
        final SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.image);
        final TextView btnCompare = (TextView) findViewById(R.id.btnCompare);
        show(image, btnCompare);
        btnCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAfter = !showAfter;
                show(image, btnCompare);
            }
        });
    }

    private void show(SimpleDraweeView image, TextView btnCompare) {
        // With no after pictures the before list is used even in after mode, while the button text
        // still flips.
        String[] urls = showAfter && afters.length > 0 ? afters : befores;
        if (urls.length > 0) {
            // index is clamped to the last entry: index 3 with two URLs shows the second. An empty
            // list leaves the image unchanged.
            image.setImageURI(Uri.parse(urls[Math.min(index, urls.length - 1)]));
        }
        btnCompare.setText(showAfter ? "看原图" : "看P图");
    }
}
