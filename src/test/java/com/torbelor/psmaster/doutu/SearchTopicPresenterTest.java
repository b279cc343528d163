/*
 * Runs the topic search presenter against the local test server with a recording view, searches
 * one word, waits for the view to show content, then checks that exactly one title came back and
 * that it contains the word. The presenter is never stored by the test: its constructor has to
 * register itself through the view's setPresenter, and the test then drives the search through
 * that reference.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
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

/**
 * M12: the topic search lists only matching topics. Nothing in the tree opens SearchTopicFragment (the
 * search screen's pager has the template page only), so its presenter is run here.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicPresenterTest {
    /**
     * Starts the server once for the class, before any test makes its ApiService.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /**
     * Runs before each test body, so the getInstance call inside the test finds this fresh
     * instance.
     */
    @Before
    public void makeApiService() {
        // The app's graph makes the one ApiService; getInstance hands out the last one made.
        new ApiService(new AppConfig());
    }

    /**
     * Records what the presenter shows: titles gather every topic title, and done flips on
     * showContent, the one flag the test waits for.
     */
    static class TopicView implements SearchTopicContract.View {
        final List<String> titles = new ArrayList<>();
        SearchTopicContract.Presenter presenter;
        boolean noResult;
        boolean done;

        @Override public void setPresenter(SearchTopicContract.Presenter presenter) { this.presenter = presenter; }
        /**
         * Appends whether or not isReplace is set, so titles counts every title from every call
         * rather than only the last page.
         */
        @Override public void showTopics(SearchTopicRjo topics, boolean isReplace) {
            for (PlazaRjo.TopicListItem item : topics.getTopicListItems()) titles.add(item.getDataModel().getTitle());
        }
        /**
         * Turns any reported error into an AssertionError, so a failing request cannot pass as an
         * empty result.
         */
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
    public void searchWordListsOnlyMatchingTopics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final TopicView topics = new TopicView();
        // The presenter is not kept here; if its constructor did not call setPresenter,
        // topics.presenter would be null on the next line.
        new SearchTopicPresenter(topics, new SearchTopicRepository(app,
                ApiService.getInstance(app).getService(ISearchApi.class)));
        topics.presenter.search("熊猫");
        // Assertions wait until showContent has run, because the search answers asynchronously.
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return topics.done; }
        });
        // One title expected: only one of the server's topics matches the word.
        assertEquals(1, topics.titles.size());
        assertTrue(topics.titles.get(0).contains("熊猫"));
    }
}
