/*
 * Font metadata that comes from two places: Gson fills id, name, url and totalSize from the server
 * list, and the FontDAO.DBModel constructor rebuilds a Font from a stored row. downloadedSize,
 * fontFile and status are transient, so Gson neither reads nor writes them; they are set locally
 * through the setters.
 */
package com.torbelor.psmaster.doutu;

import com.google.gson.annotations.SerializedName;
import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 字体：服务器给出 id、名称、地址和大小，本地文件长度等于大小时才算下载完成
 */
@NotProguard
public class Font {
    public enum Status {
        NOT_DOWNLOADED(0),
        DOWNLOADING(1),
        DOWNLOADED(2);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }

    private long id;
    private String name;
    private String url;
    /**
     * The server sends this value under the key size.
     */
    @SerializedName("size")
    private long totalSize;
    private transient long downloadedSize;
    private transient String fontFile;
    private transient Status status = Status.NOT_DOWNLOADED;

    /**
     * Gson builds parsed fonts through this no-arg constructor, so the field initializer runs and
     * status starts as NOT_DOWNLOADED.
     */
    public Font() {
    }

    public Font(long id, String name, String url, long totalSize, String fontFile) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.totalSize = totalSize;
        this.fontFile = fontFile;
    }

    public Font(FontDAO.DBModel model) {
        this(model.id, model.name, model.url, model.totalSize, model.fontFile);
        this.downloadedSize = model.downloadedSize;
        // Picks the Status whose code equals the stored int; an unknown code such as 5 leaves the
        // NOT_DOWNLOADED default in place.
        for (Status s : Status.values()) {
            if (s.code == model.status) {
                this.status = s;
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
