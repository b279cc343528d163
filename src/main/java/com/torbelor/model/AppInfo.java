/*
 * Exposes the app's channel name, read through AssetsChannel.
 */
package com.torbelor.model;

import android.app.Application;

import com.torbelor.model.channel.AssetsChannel;

import javax.inject.Inject;

/**
 * 应用信息：渠道
 */
public class AppInfo {
    private final Application application;

    @Inject
    public AppInfo(Application application) {
        this.application = application;
    }

    public String getChannel() {
        // A new AssetsChannel is built on every call.
        return new AssetsChannel(application).getChannelName();
    }
}
