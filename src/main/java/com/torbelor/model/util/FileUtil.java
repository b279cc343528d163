/*
 * Network and stream helpers. uploadImage sends a local file as a multipart form to the host's
 * upload endpoint and parses the JSON reply into a key and a url. writeToFile copies a stream to a
 * path. Both block the calling thread and report failures by throwing.
 */
package com.torbelor.model.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaServerError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 以 multipart（字段 file）POST 到主站的 upload，服务器返回 {"rt":true,"key":"...","url":"..."}。
     * 同步执行，请在后台线程调用。
     *
     * @return {key, url}
     */
    public static String[] uploadImage(ApiService apiService, String path) throws IOException {
        File file = new File(path);
        // The form field is named file and carries the local file name; the content type is the
        // generic application/octet-stream whatever the image format.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(new AppConfig().getHost().getBaseUrl() + "upload")
                .post(body)
                .build();

        // Blocks on the network; the finally below closes the response on every path, including
        // the throws.
        Response response = apiService.getHttpClient().newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Upload failed: " + response.code());
            }
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // A missing or false rt counts as failure; the server's message is passed on when
            // present, otherwise null.
            if (!json.has("rt") || !json.get("rt").getAsBoolean()) {
                throw new BuguaServerError(json.has("message") ? json.get("message").getAsString() : null);
            }
            return new String[]{json.get("key").getAsString(), json.get("url").getAsString()};
        } finally {
            response.close();
        }
    }

    /**
     * 把输入流写入文件，写完关闭输入流
     */
    public static void writeToFile(InputStream input, String path) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            byte[] buffer = new byte[4096];
            int read;
            // Only the bytes actually read are written, so a short last chunk is not padded.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            // The input stream is closed even on success, so callers must not reuse it.
            input.close();
        }
    }
}
