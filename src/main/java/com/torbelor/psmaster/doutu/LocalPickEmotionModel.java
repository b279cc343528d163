/*
 * Wraps a local image file as a pickable emotion whose URI is the file's own file URI. The server
 * id and server file name are looked up lazily: each getter calls upload while its field is still
 * null. Two models are equal when they wrap equal File objects, so a HashSet of picks holds each
 * file once.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class LocalPickEmotionModel implements IPickEmotionModel {
	private final File mFile;
	/**
	 * Null means the value has not yet been obtained through upload.
	 */
	private Long emotionId = null;
	private String serverFileName = null;

	public LocalPickEmotionModel(File file) {
		this.mFile = file;
	}

	public long getServerId(Context context) throws FileNotFoundException, ConnectTimeoutException, JSONException {
		if (emotionId == null) {
			upload(context);
		}
		return emotionId;
	}

	public String getServerFileName(Context context) throws FileNotFoundException, ConnectTimeoutException, JSONException {
		if (serverFileName == null) {
			upload(context);
		}
		return serverFileName;
	}

	private void upload(Context context) throws FileNotFoundException, ConnectTimeoutException, JSONException {
		// upload only shows a short toast.
		Toast.makeText(context, "???LocalPickEmotionModel.upload", Toast.LENGTH_SHORT).show();
	}

	@Override
	public Uri getEmotionUri() {
		return Uri.fromFile(mFile);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || LocalPickEmotionModel.class != o.getClass()) return false;

		LocalPickEmotionModel that = (LocalPickEmotionModel) o;

		return mFile != null ? mFile.equals(that.mFile) : that.mFile == null;

	}

	@Override
	public int hashCode() {
		// Matches equals: the hash comes from the file alone, and is 0 for a null file.
		return mFile != null ? mFile.hashCode() : 0;
	}
}
