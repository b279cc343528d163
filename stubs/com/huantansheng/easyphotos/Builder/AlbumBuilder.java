// Stand-in for the EasyPhotos album picker (com.huantansheng.easyphotos, not served). There is no
// album screen here, so starting the album shows nothing and no result comes back.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

public class AlbumBuilder {

    public AlbumBuilder(Activity activity) {
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    /** Would open the album for a result with requestCode; nothing opens here. */
    public void start(int requestCode) {
    }
}
