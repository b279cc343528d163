// Stand-in for the EasyPhotos album picker (com.huantansheng.easyphotos, not served). There is no
// album screen here, so starting the album shows nothing and no result comes back.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, Object imageEngine) {
        return new AlbumBuilder(activity);
    }
}
