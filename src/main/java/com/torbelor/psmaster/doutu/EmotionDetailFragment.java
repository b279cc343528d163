/*
 * Shows one emotion image in a zoomable Fresco view. newLocalInstance and newServerInstance put
 * the source type and either a File or a URL string into the arguments. onViewCreated reads them
 * back, and setupView builds a controller that autoplays animations plus a hierarchy with
 * placeholder and failure drawables, then adds a ZoomableDraweeView that fills the container. The
 * view is built in code each time the fragment's view is created.
 */
package com.torbelor.psmaster.doutu;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.torbelor.psmaster.R;

import java.io.File;

/**
 * 表情详情页（支持缩放）
 */
public class EmotionDetailFragment extends UmengFragment {

  /**
   * Chooses which argument key holds the image: local uses "emotionFile", server uses
   * "emotionFileName".
   */
  private static enum SourceType {
    server, local
  }

  private SourceType sourceType;

  private File localFile;

  // 文件名为 URL
  @Nullable private String serverFileName;

  @Bind(R.id.container) FrameLayout mContainer;

  public static EmotionDetailFragment newLocalInstance(File file) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("sourceType", SourceType.local);
    // File is Serializable, which lets it travel in the arguments bundle.
    bundle.putSerializable("emotionFile", file);

    EmotionDetailFragment fragment = new EmotionDetailFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  public static EmotionDetailFragment newServerInstance(String fileName) {
    Bundle bundle = new Bundle();
    bundle.putString("emotionFileName", fileName);
    bundle.putSerializable("sourceType", SourceType.server);

    EmotionDetailFragment fragment = new EmotionDetailFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_emotion_detail, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // readArguments ends in setupView, which adds a child to mContainer, so it runs here, after
    // the layout has been inflated.
    readArguments();
  }

  private void readArguments() {
    Bundle bundle = getArguments();

    sourceType = (SourceType) bundle.getSerializable("sourceType");

    // If the source type is neither value, both sources stay unset and setupView passes a null
    // URI.
    if(sourceType == SourceType.local) {
      localFile = (File) bundle.getSerializable("emotionFile");
    } else if(sourceType == SourceType.server) {
      serverFileName = bundle.getString("emotionFileName");
    }

    setupView();
  }

  private void setupView() {
    // A server name is parsed as a URI string, and a local file becomes a file: URI.
    Uri uri =
        sourceType == SourceType.server ? Uri.parse(serverFileName)
            : sourceType == SourceType.local ? Uri.fromFile(localFile) : null;
    // Autoplay starts animated images as soon as they load.
    AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder()
        .setUri(uri).setAutoPlayAnimations(true).build();

    Drawable placeholderDrawable = getResources().getDrawable(R.drawable.loading_emotion);
    Drawable errorDrawable = getResources().getDrawable(R.drawable.loading_emotion_failed);

    // CENTER_INSIDE shrinks a large image to fit without cropping and does not enlarge a small
    // one.
    final GenericDraweeHierarchy hierarchy =
        new GenericDraweeHierarchyBuilder(getResources())
            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            .setPlaceholderImage(placeholderDrawable)
            .setFailureImage(errorDrawable)
            .build();

    ZoomableDraweeView zoomableDraweeView = new ZoomableDraweeView(getActivity());
    zoomableDraweeView.setController(abstractDraweeController);
    zoomableDraweeView.setHierarchy(hierarchy);
    // The zoom view fills the container, so the whole container area can be used for zoom
    // gestures.
    zoomableDraweeView.setLayoutParams(new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ));

    mContainer.addView(zoomableDraweeView);
  }
}
