/*
 * Passes home-page requests to the remote source; on refresh lastId is replaced by null, so the
 * request starts from the first page whatever cursor the caller holds.
 */
package com.torbelor.psmaster.doutu;

import rx.Observable;

/**
 * 斗图首页的数据仓库，刷新时从第一页取
 */
class FightRepository {
  private final RemoteDataSource remoteDataSource;

  public FightRepository(RemoteDataSource remoteDataSource) {
    this.remoteDataSource = remoteDataSource;
  }

  public Observable<ModuleHomeRjo> getModuleHome(boolean isRefresh, Long lastId) {
    return remoteDataSource.getModuleHome(isRefresh ? null : lastId);
  }
}
