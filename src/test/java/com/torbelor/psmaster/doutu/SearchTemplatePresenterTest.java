package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** M12: a search word lists only matching templates and topics; no result shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SearchTemplatePresenterTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    @Before
    public void makeApiService() {
        // The app's graph makes the one ApiService; getInstance hands out the last one made.
        new ApiService(new AppConfig());
    }

    static class TemplateView implements SearchTemplateContract.View {
        final List<String> titles = new ArrayList<>();
        SearchTemplateContract.Presenter presenter;
        int total = -1;
        boolean noResult;
        boolean noMore;

        @Override public void setPresenter(SearchTemplateContract.Presenter presenter) { this.presenter = presenter; }
        @Override public void showResult(SearchTemplateMixRjo result, boolean first, String keyword) {
            if (first) total = result.getTotal();
            for (MakeModuleRjo.Template t : result.getTemplates()) titles.add(t.getTitle());
            for (ZbTemplate t : result.getZbtemplates()) titles.add(t.getTitle());
        }
        @Override public void showNoResult() { noResult = true; }
        @Override public void showError(Throwable throwable) { throw new AssertionError(throwable); }
        @Override public void showReady() { }
        @Override public void showNoMore() { noMore = true; }
        @Override public void showLoadError() { }
        @Override public void showLoadingDialog(boolean cancelable) { }
        @Override public void dismissLoadingDialog() { }
        @Override public void showProgress() { }
        @Override public void showContent() { }
    }

    static class TopicView implements SearchTopicContract.View {
        final List<String> titles = new ArrayList<>();
        SearchTopicContract.Presenter presenter;
        boolean noResult;
        boolean done;

        @Override public void setPresenter(SearchTopicContract.Presenter presenter) { this.presenter = presenter; }
        @Override public void showTopics(SearchTopicRjo topics, boolean isReplace) {
            for (PlazaRjo.TopicListItem item : topics.getTopicListItems()) titles.add(item.getDataModel().getTitle());
        }
        @Override public void showError(Throwable e) { throw new AssertionError(e); }
        @Override public void showNoResult() { noResult = true; }
        @Override public void showAds(List<NativeAdInfo> list) { }
        @Override public void showLoading() { }
        @Override public void showError() { }
        @Override public void showEnd() { }
        @Override public void showLoadingDialog(boolean cancelable) { }
        @Override public void dismissLoadingDialog() { }
        @Override public void showProgress() { }
        @Override public void showContent() { done = true; }
    }

    @Test
    public void searchWordListsOnlyMatchingTemplatesAndTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final TemplateView view = new TemplateView();
        new SearchTemplatePresenter(view, SearchTemplateRepository.getInstance(app), 0);

        view.presenter.search("熊猫");
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.total >= 0; }
        });
        assertEquals(5, view.total);
        assertEquals(6, view.titles.size());
        for (String title : view.titles) assertTrue(title, title.contains("熊猫"));

        view.presenter.loadMore();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.noMore; }
        });
        assertFalse(view.noResult);

        final TopicView topics = new TopicView();
        new SearchTopicPresenter(topics, new SearchTopicRepository(app,
                ApiService.getInstance(app).getService(ISearchApi.class)));
        topics.presenter.search("熊猫");
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return topics.done; }
        });
        assertEquals(1, topics.titles.size());
        assertTrue(topics.titles.get(0).contains("熊猫"));
    }

    @Test
    public void noResultShowsTheEmptyView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final TemplateView view = new TemplateView();
        new SearchTemplatePresenter(view, SearchTemplateRepository.getInstance(app), 0);

        view.presenter.search("没有这个词");
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.noResult; }
        });
        assertTrue(view.titles.isEmpty());
    }
}
