/*
 * Hosts a four-tab pager whose first tab lists one tag's templates, fetched with RxJava and paged
 * by a last_id cursor. At start it loads the tag home, picks the first tag, fetches that tag's
 * first page and fills the shared tag list. The adapter calls back through ISetTagListener and
 * ISetOrderListener, each of which resets paging and refetches, and scrolling to the end calls
 * loadMore for the next page. The paging fields loading, noMore and lastId change in main-thread
 * callbacks, and all requests end in onDestroy.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 更多模板：分类、热门、最常用、最新四页。分类页顶部选标签，按热门 / 最新排序，三列模板，滑到底部加载下一页
 */
public class CombClassifyActivity extends UmengActivity implements ISetTagListener, ISetOrderListener {
    /**
     * Backing list shared with the adapter; showPage changes it and then notifies the adapter.
     */
    private final List<MakeModuleRjo.Template> templates = new ArrayList<>();
    /**
     * Filled once from the first detail response and shared with the adapter for the tag header.
     */
    private final List<ClassifyDetailRjo.TagItem> tags = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private IMakeModeApi api;
    private ClassifyDetailAdapter adapter;
    private int tagId;
    /**
     * 0 热门，1 最新
     */
    private int order;
    /**
     * Cursor from the latest response; null before the first page or when the server omits it,
     * which stops loadMore.
     */
    private Long lastId;
    /**
     * True while a request is in flight; with noMore it keeps repeated scroll events from starting
     * duplicate page requests.
     */
    private boolean loading;
    private boolean noMore;
    /**
     * Latest page request, kept so reload can remove it from the composite.
     */
    private Subscription pageSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comb_classify);
        api = ApiService.getInstance(this).getService(IMakeModeApi.class);

        adapter = new ClassifyDetailAdapter(this, this, templates, tags);
        // Three columns share the screen width minus 48dp; e.g. 1080px at density 3 gives (1080 -
        // 144) / 3 = 312px per item.
        adapter.setItemWidth((DisplayUtil.getScreenWidth(getWindowManager().getDefaultDisplay())
                - DisplayUtil.dpToPx(48, this)) / 3);

        final String[] titles = getResources().getStringArray(R.array.comb_classify_pages);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page count comes from the titles array, so any position past 2 gets
                // LatestTemplatesFragment.
                switch (position) {
                    case 0:
                        return new ClassifyPage();
                    case 1:
                        return PicFragment.newInstance(0);
                    case 2:
                        return PicFragment.newInstance(1);
                    default:
                        return new LatestTemplatesFragment();
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        subscriptions.add(api.getClassifyHome()
                .flatMap(new Func1<ModuleClassifyHomeRjo, Observable<ClassifyDetailRjo>>() {
                    @Override
                    public Observable<ClassifyDetailRjo> call(ModuleClassifyHomeRjo home) {
                        // A failed or tag-less home response becomes an error, delivered to
                        // errorAction with the server message.
                        if (!home.isSuccess() || home.getTags() == null || home.getTags().isEmpty()) {
                            throw new IllegalStateException(home.getMessage());
                        }
                        // Assigned on the io thread inside flatMap, just before the detail request
                        // for the same tag.
                        tagId = home.getTags().get(0).getId();
                        return api.getClassifyDetail(tagId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassifyDetailRjo>() {
                    @Override
                    public void call(ClassifyDetailRjo rjo) {
                        tags.addAll(rjo.getTags());
                        // The footer is added once, here, before the first page is shown.
                        adapter.addFooter();
                        showPage(rjo, true);
                    }
                }, errorAction));
    }

    @Override
    protected void onDestroy() {
        // Ends every request still running so no callback reaches a destroyed activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * 分类页的列表
     */
    void attachClassifyList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll tick while at the end; loadMore's guards make the repeats
                // no-ops.
                if (DisplayUtil.isScrolledToEnd(recyclerView)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void onTagChanged(int tag) {
        tagId = tag;
        reload();
    }

    @Override
    public void onOrderChanged(int order) {
        this.order = order;
        reload();
    }

    private void reload() {
        // Removing from a CompositeSubscription also unsubscribes, so a late reply for the old tag
        // or order cannot overwrite the new list.
        if (pageSubscription != null) {
            subscriptions.remove(pageSubscription);
        }
        lastId = null;
        noMore = false;
        request(true);
    }

    private void loadMore() {
        // A null lastId means no cursor yet, e.g. before the first page has arrived.
        if (!loading && !noMore && lastId != null) {
            request(false);
        }
    }

    /**
     * 换标签或排序后从第一页取；第一页用不带 last_id 的接口，排序从下一页起生效
     */
    private void request(final boolean refresh) {
        loading = true;
        adapter.setFooterText(getString(R.string.classify_loading));
        // lastId is truncated to int for the paged call.
        Observable<ClassifyDetailRjo> observable = refresh
                ? api.getClassifyDetail(tagId)
                : api.getClassifyDetailPage(tagId, lastId.intValue(), order);
        pageSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassifyDetailRjo>() {
                    @Override
                    public void call(ClassifyDetailRjo rjo) {
                        showPage(rjo, refresh);
                    }
                }, errorAction);
        subscriptions.add(pageSubscription);
    }

    private void showPage(ClassifyDetailRjo rjo, boolean refresh) {
        // Cleared before the success check so a failed response does not leave paging blocked.
        loading = false;
        if (!rjo.isSuccess()) {
            errorAction.call(new IllegalStateException(rjo.getMessage()));
            return;
        }
        if (refresh) {
            // Only a refresh replaces the list; later pages append.
            templates.clear();
        }
        templates.addAll(rjo.getTemplates());
        lastId = rjo.getLastId();
        // An empty page is the only end signal, so every non-empty page allows one more request.
        noMore = rjo.getTemplates().isEmpty();
        adapter.notifyDataSetChanged();
        adapter.setFooterText(getString(noMore ? R.string.classify_no_more : R.string.classify_loading));
    }

    private final Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // Only the loading flag is reset, so the next scroll retries from the same lastId and
            // the list stays as it was.
            loading = false;
            Toast.makeText(CombClassifyActivity.this, R.string.classify_load_error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Page fragment that inflates a RecyclerView and hands it to the host for adapter and paging;
     * it casts the host to CombClassifyActivity.
     */
    public static class ClassifyPage extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler_view, container, false);
            ((CombClassifyActivity) getActivity()).attachClassifyList(recyclerView);
            return recyclerView;
        }
    }
}
