/*
 * Singleton that holds back ad display until triggers settle, and fetches the money-package ad.
 * trigger pushes the current time into a subject. Each value comes back one second later on the
 * main thread and shows the listener only if it still equals lastTriggerTime, so only the last
 * trigger of a burst shows. updateTimestamp moves lastTriggerTime forward without emitting, so a
 * trigger still pending is dropped unless it falls in the same millisecond. requestAd calls the
 * API and reports completion through the $4 and $5 actions.
 */
package com.torbelor.model.ad;

import android.support.annotation.Nullable;

import com.torbelor.model.network.ApiService;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Singleton
public class MoneyPackageManager {
    @Inject
    ApiService apiService;
    @Nullable
    IMoneyPackageListener listener;
    private Subject<Long, Long> triggerSubject = PublishSubject.create();
    /**
     * Largest time seen from trigger or updateTimestamp; Math.max keeps it from moving backwards
     * if the clock does.
     */
    private long lastTriggerTime;

    @Inject
    public MoneyPackageManager() {
        // flatMap delays each value on its own, so overlapping triggers all fire and the check
        // below drops the stale ones. For example, triggers at 1000 and 1400 ms fire at 2000 and
        // 2400; at 2000 lastTriggerTime is 1400, so only the second one shows.
        triggerSubject
            .flatMap(new Func1<Long, Observable<Long>>() {
                @Override
                public Observable<Long> call(Long timestamp) {
                    return Observable.just(timestamp)
                    .delay(1L, TimeUnit.SECONDS);
                }
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Long>() {
                   @Override
                   public void call(Long timestamp) {
                       if (timestamp != lastTriggerTime) {
                           // 有更新的触发请求，丢弃
                           return;
                       }
                       // With no listener, a due show is dropped, not kept for later.
                       if (listener != null) {
                           listener.show();
                       }
                   }
               },
               new Action1<Throwable>() {
                   @Override
                   public void call(Throwable e) {
                       e.printStackTrace();
                   }
               });
    }

    public void updateTimestamp() {
        lastTriggerTime = Math.max(lastTriggerTime, System.currentTimeMillis());
        if (listener != null) {
            listener.onTimeUpdated();
        }
    }

    public void trigger() {
        long timestamp = System.currentTimeMillis();
        // Stored before emitting, so the delayed check compares against this value or a later one.
        lastTriggerTime = Math.max(lastTriggerTime, timestamp);
        triggerSubject.onNext(timestamp);
    }

    /**
     * 请求红包广告，结束后（成功或失败）通知 listener
     */
    public void requestAd() {
        // Both actions reach the listener only through the manager reference set here.
        MoneyPackageManager$4 onSuccess = new MoneyPackageManager$4();
        onSuccess.manager = this;
        MoneyPackageManager$5 onError = new MoneyPackageManager$5();
        onError.manager = this;
        // The request runs on the io scheduler, and both actions run on the main thread.
        apiService.getService(IMoneyPackageApi.class)
            .getMoneyPackageAd()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError);
    }
}
