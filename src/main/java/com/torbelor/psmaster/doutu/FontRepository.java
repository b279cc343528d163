/*
 * Looks up one font by fetching the whole list from the server and taking the entry whose id
 * matches, then fills in local download state from the file on disk. The returned Observable ends
 * in an IllegalStateException error when the response reports failure or no entry has that id.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

/**
 * 字体元数据来自服务器，字体文件存在 font 目录下，以 id 命名
 */
public class FontRepository implements IFontRepository {
    private final Context context;
    private final FontApi api;

    public FontRepository(Context context) {
        this.context = context.getApplicationContext();
        this.api = ApiService.getInstance(context).getService(FontApi.class);
    }

    @Override
    public Observable<Font> getFont(final long id) {
        return api.getFonts().map(new Func1<FontApi.FontListRjo, Font>() {
            @Override
            public Font call(FontApi.FontListRjo rjo) {
                // An exception thrown inside map reaches the subscriber through onError.
                if (!rjo.isSuccess()) {
                    throw new IllegalStateException(rjo.getMessage());
                }
                for (Font font : rjo.getFonts()) {
                    if (font.getId() == id) {
                        // getDir creates the app's private font directory if needed; the file is
                        // named after the id, so id 7 gives 7.ttf.
                        File file = new File(context.getDir("font", Context.MODE_PRIVATE), id + ".ttf");
                        font.setFontFile(file.getAbsolutePath());
                        font.setDownloadedSize(file.length());
                        // A missing file has length 0 and therefore reads as not downloaded unless
                        // totalSize is 0; with totalSize 2048 and a 1024-byte partial file,
                        // downloadedSize is 1024 and status NOT_DOWNLOADED.
                        font.setStatus(file.length() == font.getTotalSize()
                                ? Font.Status.DOWNLOADED : Font.Status.NOT_DOWNLOADED);
                        return font;
                    }
                }
                throw new IllegalStateException("没有字体 " + id);
            }
        });
    }
}
