/*
 * Callbacks MoneyPackageManager makes to show the ad, to report that an ad request ended, and
 * after a timestamp update.
 */
package com.torbelor.model.ad;

public interface IMoneyPackageListener {
    void show();

    void onAdRequestFinished();

    void onTimeUpdated();
}
