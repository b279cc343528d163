/*
 * Shows a paged list of templates fetched from one of two endpoints picked by the "type" argument:
 * 0 uses the hot page and anything else uses the most-used page. onActivityCreated reads the
 * arguments, shows the progress bar, wires pull-to-refresh and the load-more adapter wrapper, then
 * requests the first page with a null cursor. Pull-to-refresh repeats that request and replaces
 * the list, while onLoadMore sends the stored lastId and appends. Results are handled on the main
 * thread, where a successful response also advances lastId.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PicFragment extends UmengBaseFragment implements CustomPullrefreshLayout.OnRefreshListener, LoadMoreAdapterWrapper.ILoadMore{
    private LoadMoreAdapterWrapper<List<MakeModuleRjo.Template>, ModuleHotAdapter> adapterWrapper;
    /**
     * Row height, 28% of the screen width truncated to int: a 1080-pixel-wide screen gives 302. It
     * is set in onCreateContent so it exists before initRecyclerView hands it to the adapter.
     */
    private int itemHeight;
    /**
     * Paging cursor taken from the latest successful response; it is 0 before any response
     * arrives.
     */
    private long lastId;
    @Bind(R.id.progress_bar) ProgressBar progressBar;
    @Bind(R.id.pull_refresh) CustomPullrefreshLayout pullRefreshLayout;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    private IMakeModeApi makeModeApi;
    /**
     * The same list instance the adapter is built with. replaceTemplates clears and refills it in
     * place, so the adapter sees the new rows without being rebuilt.
     */
    private List<MakeModuleRjo.Template> templates = new ArrayList<>();
    private int type;

    private void hideAllViews() {
        this.itemHeight = (int) (DisplayUtil.getScreenWidth(getActivity().getWindowManager().getDefaultDisplay()) * 0.28d);
    }

    private void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    private void initApi() {
        this.makeModeApi = ApiService.getInstance(this.context).getService(IMakeModeApi.class);
        Bundle arguments = getArguments();
        // Bundle.getInt gives 0 when the key is missing, which selects the hot endpoint;
        // newInstance always sets the key.
        this.type = arguments.getInt("type");
    }

    private void initRecyclerView() {
        ModuleHotAdapter moduleHotAdapter = new ModuleHotAdapter(getActivity(), this.templates, ModuleHotAdapter.FromType.HOT);
        moduleHotAdapter.setItemHeight(this.itemHeight);
        this.adapterWrapper = new LoadMoreAdapterWrapper<>(moduleHotAdapter, this, this.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(this.adapterWrapper);
    }

    private void initRefreshLayout() {
        this.pullRefreshLayout.setIsNoFooter(false);
        this.pullRefreshLayout.setOnRefreshListener(this);
    }

    private void showProgress2() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * An empty page ends paging through showNoMore. Otherwise the rows are appended and the
     * wrapper is set ready for the next load.
     */
    private void appendTemplates(List<MakeModuleRjo.Template> list) {
        if (list.size() > 0) {
            this.adapterWrapper.appendItems(list);
            this.adapterWrapper.setReady();
            return;
        }
        this.adapterWrapper.showNoMore();
    }

    /**
     * The backing list is refilled in place, so the wrapper gets a full data-set change notice
     * after being set ready.
     */
    private void replaceTemplates(List<MakeModuleRjo.Template> list) {
        this.templates.clear();
        this.templates.addAll(list);
        this.adapterWrapper.setReady();
        this.adapterWrapper.notifyDataSetChanged();
    }

    private void loadFirstPage(int type) {
        loadTemplates(type, null, false);
    }

    public static PicFragment newInstance(int type) {
        PicFragment picFragment = new PicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        picFragment.setArguments(bundle);
        return picFragment;
    }

    /**
     * Order matters: initApi sets makeModeApi and type, and initRecyclerView creates
     * adapterWrapper, and the first load and its callbacks use both.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initApi();
        showProgress2();
        initRefreshLayout();
        initRecyclerView();
        loadFirstPage(this.type);
    }

    public void onRefresh() {
        loadTemplates(this.type,null, false);
    }

    @Override
    protected void onCreateContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.inflate(R.layout.fragment_pic,viewGroup);
        hideAllViews();
    }

    /**
     * 加载模板列表
     * @param type 0:热门 其他:最常用
     * @param lastId 分页游标,首页为 null
     * @param append 是否追加到当前列表
     */
    private void loadTemplates(int type,Long lastId, final boolean append) {
        Observable<ModuleHotRjo> hotModulePage;
        if(type == 0) {
            hotModulePage = this.makeModeApi.getHotModulePage(lastId);
        }else {
            hotModulePage = this.makeModeApi.getMostUsedPage(lastId);
        }
        hotModulePage.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModuleHotRjo>() {
            public void onNext(ModuleHotRjo moduleHotRjo) {
                if (moduleHotRjo.isSuccess()) {
                    // On network type 1, every template that shows a play button is also set to
                    // autoplay; other network types leave the templates unchanged.
                    if (NetworkChecker.getNetworkType(PicFragment.this.context) == 1) {
                        for (MakeModuleRjo.Template template : moduleHotRjo.getTemplates()) {
                            if (template.isShowPlayButton()) {
                                template.setAutoPlay(true);
                            }
                        }
                    }
                    // The cursor is stored before branching, so both a refresh and an appended
                    // page move it forward.
                    PicFragment.this.lastId = moduleHotRjo.getLastId();
                    // Appending returns here and leaves the progress bar and refresh indicator as
                    // they were.
                    if (append) {
                        PicFragment.this.appendTemplates(moduleHotRjo.getTemplates());
                        return;
                    }
                    PicFragment.this.replaceTemplates(moduleHotRjo.getTemplates());
                    PicFragment.this.hideProgress();
                    PicFragment.this.pullRefreshLayout.setVisibility(View.VISIBLE);
                    PicFragment.this.pullRefreshLayout.setRefreshing(false);
                    return;
                }
                // An unsuccessful response shows the server message and, like an error, ends the
                // progress bar and refresh indicator and offers a retry on an appended page; the
                // cursor stays as it was.
                Toast.makeText(PicFragment.this.context, PicFragment.this.getString(R.string.get_comb_template_error, moduleHotRjo.getMessage()), Toast.LENGTH_SHORT).show();
                PicFragment.this.hideProgress();
                PicFragment.this.pullRefreshLayout.setRefreshing(false);
                if (append) {
                    PicFragment.this.adapterWrapper.showLoadError();
                }
            }

            public void onCompleted() {
                Logger.t("当前流行").d("onCompleted");
            }

            // An error leaves lastId unchanged, so the next onLoadMore asks for the same page
            // again.
            public void onError(Throwable throwable) {
                Logger.t("当前流行").e(throwable, "");
                PicFragment.this.hideProgress();
                PicFragment.this.pullRefreshLayout.setRefreshing(false);
                if (append) {
                    PicFragment.this.adapterWrapper.showLoadError();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The stored cursor is boxed here, so before any success this sends 0 rather than null.
        loadTemplates(this.type,this.lastId, true);
    }
}
