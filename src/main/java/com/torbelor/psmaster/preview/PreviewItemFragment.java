/*
 * Shows one image in a pinch-zoomable view, loaded with Glide at high priority. The source comes
 * from the two arguments the builder fills: a local image's file path takes precedence over a url,
 * and with neither set nothing is loaded.
 */
package com.torbelor.psmaster.preview;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.torbelor.model.image.Image;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.view.PinchImageView;

import java.io.File;

@FragmentWithArgs
public class PreviewItemFragment extends BaseFragment {
    @Arg
    Image image;

    @Arg
    String url;


    @Bind(R.id.iv)
    PinchImageView mIv;

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_preview_item, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Uri uri = null;
        if (image != null) {
            uri = Uri.fromFile(new File(image.getPath()));
        } else if (url != null) {
            uri = Uri.parse(url);
        }

        if (uri != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(uri);
            // Loading only starts at into, after the options have been applied to this builder.
            requestBuilder.apply(new RequestOptions().priority(Priority.HIGH));

            requestBuilder.into(mIv);
        }
    }
}
