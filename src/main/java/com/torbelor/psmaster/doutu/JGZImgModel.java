/*
 * Wraps a LocalPickEmotionModel built from a file path and forwards the URI and server lookups to
 * it. Two instances are equal exactly when their wrapped models are equal, and the hash comes from
 * the same model, so the two stay consistent when instances are used as set or map keys.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class JGZImgModel implements IPickEmotionModel {
    private final LocalPickEmotionModel mProxy;

    public JGZImgModel(String filePath) {
        mProxy = new LocalPickEmotionModel(new File(filePath));
    }

    @Override
    public Uri getEmotionUri() {
        return mProxy.getEmotionUri();
    }

    /**
     * File, timeout and JSON exceptions from the lookup pass straight to the caller.
     */
    public String getServerFileName(Context context) throws FileNotFoundException, ConnectTimeoutException, JSONException {
        return mProxy.getServerFileName(context);
    }

    public long getServerId(Context context) throws FileNotFoundException, ConnectTimeoutException, JSONException {
        return mProxy.getServerId(context);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof JGZImgModel)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        JGZImgModel that = (JGZImgModel)object;
        return mProxy.equals(that.mProxy);
    }

    @Override
    public int hashCode() {
        return mProxy.hashCode();
    }
}
