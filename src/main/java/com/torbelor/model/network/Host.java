package com.torbelor.model.network;

/**
 * API 主机，baseUrl 与 url 都以 / 结尾
 */
public class Host {
    private final String url;

    public Host(String host) {
        this.url = "http://" + host + "/";
    }

    public String getBaseUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }
}
