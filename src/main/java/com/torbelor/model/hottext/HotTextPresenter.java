/*
 * Fetches hot texts from the text service and turns each string into a list item for the hot-text
 * view. start() runs the request on an IO thread and delivers the result on the Android main
 * thread. There, a successful response becomes a list, an unsuccessful one a toast, and an
 * exception an error display. The callbacks use the stored view, so attachView must have run
 * before results arrive. The subscription is registered through the base presenter's
 * addSubscription.
 */
package com.torbelor.model.hottext;

import com.orhanobut.logger.Logger;
import com.torbelor.buguabase.fragmework.BasePresenter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.buguabase.ui.IBuguaListItemAdapter;
import com.torbelor.model.dagger.scope.FragmentScope;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.ps.textpaste.HotTextResponse;
import com.torbelor.model.ps.textpaste.ITextService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@FragmentScope
public class HotTextPresenter extends BasePresenter<HotTextContract.View> implements HotTextContract.Presenter {
    private final ApiService apiService;
    private final IBuguaListItemAdapter<String, HotTextContract.Presenter> adapter;
    /**
     * Set only by attachView and null until then; both callbacks in start read it.
     */
    private HotTextContract.View view;

    @Inject
    public HotTextPresenter(ApiService apiService, IBuguaListItemAdapter<String, HotTextContract.Presenter> adapter) {
        this.apiService = apiService;
        this.adapter = adapter;
    }

    @Override
    public void start() {
        addSubscription(apiService.getService(ITextService.class)
                        .getHotTextResponse()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<HotTextResponse>() {
                            @Override
                            public void call(HotTextResponse response) {
                                // An unsuccessful response shows its message as a toast instead of
                                // replacing the list.
                                if (response.success()) {
                                    List<IBuguaListItem> hotTextList = new ArrayList<>();
                                    for (String text : response.texts()) {
                                        // Each text is converted by the injected adapter, with
                                        // this presenter passed alongside it; list order follows
                                        // response.texts().
                                        hotTextList.add(adapter.toListItem(text, HotTextPresenter.this));
                                    }
                                    view.showHotTexts(hotTextList);
                                } else {
                                    view.showToast(response.message());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Logs under the tag HotTextPresenter with an empty message before
                                // the view shows the failure.
                                Logger.t("HotTextPresenter")
                                        .e(throwable, "");
                                view.showError(throwable);
                            }
                        }));
    }

    @Override
    public void attachView(HotTextContract.View view) {
        this.view = view;
    }
}
