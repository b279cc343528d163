/*
 * Shows four face drawables in a horizontal scroller and reports the tapped one through Callback.
 * onCreateContent builds all views in code and adds them to the container passed in, using the
 * context field of UmengBaseFragment.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbelor.psmaster.R;

/**
 * 可以贴到图片上的脸，横向排列，点击后把图片资源交给Callback
 */
public class FaceFragment extends UmengBaseFragment {
    private static final int[] FACES = {
            R.drawable.edit_face_1, R.drawable.edit_face_2, R.drawable.edit_face_3, R.drawable.edit_face_4
    };

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        LinearLayout faces = new LinearLayout(context);
        // Each face cell is 64 dp square with 8 dp padding on every side, leaving 48 dp for the
        // image; at density 3 that is a 192 px cell.
        int size = DisplayUtil.dpToPx(64, context);
        int padding = DisplayUtil.dpToPx(8, context);
        for (final int face : FACES) {
            ImageView imageView = new ImageView(context);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(face);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callback is read at tap time, so setCallback may come after the views exist;
                    // until it is set, taps do nothing.
                    if (callback != null) {
                        callback.onFaceClick(face);
                    }
                }
            });
            faces.addView(imageView, new LinearLayout.LayoutParams(size, size));
        }
        scrollView.addView(faces);
        container.addView(scrollView);
    }

    /**
     * faceRes is the drawable resource id of the tapped face, one of FACES.
     */
    public interface Callback {
        void onFaceClick(int faceRes);
    }
}
