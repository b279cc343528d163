/*
 * Process-wide holder of the search API client that runs template-mix searches off the main thread
 * and turns unsuccessful responses into stream errors. getInstance creates the single instance on
 * its first call and uses the given context only to look up API services. searchTemplates then
 * issues the request on the IO scheduler and delivers results on the Android main thread, where
 * the success check runs.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;

import com.torbelor.model.network.ApiService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchTemplateRepository {
  private static SearchTemplateRepository instance;
  private ISearchApi searchApi;

  private SearchTemplateRepository(Context context) {
    IMakeModeApi templateApi = ApiService.getInstance(context).getService(IMakeModeApi.class);
    IHotApi hotApi = ApiService.getInstance(context).getService(IHotApi.class);
    searchApi = ApiService.getInstance(context).getService(ISearchApi.class);
  }

  public static SearchTemplateRepository getInstance(Context context) {
    if (instance == null) {
      synchronized (SearchTemplateRepository.class) {
        // This second null check inside the lock stops two threads that both passed the first
        // check from each building an instance.
        if (instance == null) {
          instance = new SearchTemplateRepository(context);
        }
      }
    }

    return instance;
  }

  Observable<SearchTemplateMixRjo> searchTemplates(String keyword, int page, Long lastId) {
    return searchApi.searchTemplateMix(keyword, lastId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<SearchTemplateMixRjo, SearchTemplateMixRjo>() {
          @Override
          public SearchTemplateMixRjo call(SearchTemplateMixRjo searchTemplateMixRjo) {
            if (!searchTemplateMixRjo.isSuccess()) {
              throw new IllegalStateException(searchTemplateMixRjo.getMessage());
            }

            return searchTemplateMixRjo;
          }
        });
  }
}
