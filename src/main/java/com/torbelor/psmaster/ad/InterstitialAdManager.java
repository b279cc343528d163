/*
 * Injectable class with no fields or behavior; the constructor only lets the dependency graph
 * create it.
 */
package com.torbelor.psmaster.ad;

import javax.inject.Inject;

/**
 * 插屏广告管理。没有接入广告平台，不展示插屏广告。
 */
public class InterstitialAdManager {
    @Inject
    public InterstitialAdManager() {
    }
}
