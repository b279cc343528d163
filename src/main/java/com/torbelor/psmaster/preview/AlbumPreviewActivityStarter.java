/*
 * Moves the image argument of AlbumPreviewActivity in and out of Intents and Bundles under a
 * single key. getIntent, start and startWithFlags pack the image as a Parcelable extra, save
 * writes it into the outgoing state, and fill restores it, preferring saved state over the launch
 * intent.
 */
package com.torbelor.psmaster.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbelor.model.image.Image;

public final class AlbumPreviewActivityStarter {
  public static void fill(AlbumPreviewActivity instance, Bundle savedInstanceState) {
    Intent intent = instance.getIntent();
    // If neither source holds the key, image is left unchanged, which for a fresh activity means
    // null.
    if (savedInstanceState != null && savedInstanceState.containsKey(_KEY_IMAGE)) {
      instance.image = (Image) savedInstanceState.getParcelable(_KEY_IMAGE);
    }  else if (intent.hasExtra(_KEY_IMAGE)) {
      instance.image = (Image) intent.getParcelableExtra(_KEY_IMAGE);
     }
  }

  public static Intent getIntent(Context context, Image image) {
    Intent intent = new Intent(context, AlbumPreviewActivity.class);
    intent.putExtra(_KEY_IMAGE, (android.os.Parcelable) image);
    return intent;
  }

  public static void save(AlbumPreviewActivity instance, Bundle outState) {
    outState.putParcelable(_KEY_IMAGE, (android.os.Parcelable) instance.image);
  }

  public static void start(Context context, Image image) {
    Intent intent = getIntent(context, image);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, Image image, int flags) {
    Intent intent = getIntent(context, image);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  static final String _KEY_IMAGE = "com.torbelor.psmaster.preview.imageStarterKey";

}
