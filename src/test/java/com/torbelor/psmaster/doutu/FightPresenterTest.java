package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.torbelor.model.AppConfig;
import com.torbelor.model.network.ApiService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ReplacementServer;

/** M5: the meme feed pages the grouped templates from psticker/recommend to their end. */
@RunWith(RobolectricTestRunner.class)
public class FightPresenterTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void makeApiService() {
        // The app's graph makes the one ApiService; getInstance hands out the last one made.
        new ApiService(new AppConfig());
    }

    static class FeedView implements FightContract.View {
        final List<MakeModuleRjo.Template> shown = new ArrayList<>();
        final List<Boolean> refreshes = new ArrayList<>();
        FightContract.Presenter presenter;
        boolean noMore;
        boolean failed;

        @Override public void setPresenter(FightContract.Presenter presenter) { this.presenter = presenter; }
        @Override public void showTemplates(List<MakeModuleRjo.Template> templates, boolean isRefresh) {
            if (isRefresh) shown.clear();
            shown.addAll(templates);
            refreshes.add(isRefresh);
        }
        @Override public void onLoadingDone() { }
        @Override public void onNoMoreData() { noMore = true; }
        @Override public void onLoadFailed() { failed = true; }
        @Override public void onRefreshEnded(boolean isSuccess) { }
        @Override public void onAdsLoaded(List<NativeAdInfo> infos) { }
        @Override public void loadMore() { presenter.loadMore(); }
    }

    @Test
    public void refreshListsGroupedTemplatesAndLoadMorePagesToTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final FeedView view = new FeedView();
        new FightPresenter(view, new FightRepository(new RemoteDataSource(app, ApiService.getInstance(app))),
                new ApiCache<ModuleHomeRjo>(app), app);

        view.presenter.refresh();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.refreshes.size() == 1; }
        });
        assertEquals(12, view.shown.size());
        assertEquals("今日热门", view.shown.get(0).getGroupName());

        view.loadMore();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.refreshes.size() == 2; }
        });
        assertFalse(view.refreshes.get(1));
        assertEquals(14, view.shown.size());

        view.loadMore();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.noMore; }
        });
        assertEquals(2, view.refreshes.size());
        assertFalse(view.failed);

        // Each group's templates come together, so the fragment makes one header per group.
        List<String> groups = new ArrayList<>();
        for (MakeModuleRjo.Template t : view.shown) {
            if (groups.isEmpty() || !groups.get(groups.size() - 1).equals(t.getGroupName())) {
                assertFalse(t.getGroupName(), groups.contains(t.getGroupName()));
                groups.add(t.getGroupName());
            }
        }
        assertEquals(3, groups.size());
    }
}
