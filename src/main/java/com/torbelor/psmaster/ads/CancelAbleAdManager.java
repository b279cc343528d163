/*
 * An injectable class with an empty body, whose @Inject constructor lets the graph create it.
 */
package com.torbelor.psmaster.ads;

import javax.inject.Inject;

/**
 * 可取消的广告，目前没有广告要取消
 */
public class CancelAbleAdManager {
    @Inject
    public CancelAbleAdManager() {
    }
}
