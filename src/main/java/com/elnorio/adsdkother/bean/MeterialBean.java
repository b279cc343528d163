package com.elnorio.adsdkother.bean;

import java.util.List;

/**
 * One ad material: its videos (lineMate), the advertiser's name, description and logo, and where
 * the download button leads (openMode 2: an APK at jumpUrl, otherwise a web page).
 */
public class MeterialBean {
    private List<String> lineMate;
    private String vname;
    private String vdesc;
    private String logoUrl;
    private int openMode;
    private String jumpUrl;

    public List<String> getLineMate() {
        return lineMate;
    }

    public String getVname() {
        return vname;
    }

    public String getVdesc() {
        return vdesc;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getOpenMode() {
        return openMode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
