/*
 * Wraps IMakeModeApi, which is obtained from ApiService once in the constructor. getModuleHome
 * passes its lastId straight to getModuleHomeList.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;

import rx.Observable;

/**
 * 斗图首页数据的网络来源
 */
class RemoteDataSource {
  private final IMakeModeApi api;

  public RemoteDataSource(Context context, ApiService apiService) {
    this.api = apiService.getService(IMakeModeApi.class);
  }

  /**
   * lastId 为 null 时取第一页
   */
  public Observable<ModuleHomeRjo> getModuleHome(Long lastId) {
    return api.getModuleHomeList(lastId);
  }
}
