/*
 * Runs the template group presenter against the local test server. For a known group, it checks
 * that one page of five templates and the announcement arrive, and that load-more then ends
 * without a second page. For an unknown group, it checks that the server's error message reaches
 * the view. GroupView only records calls, and the presenter reaches it through setPresenter in its
 * constructor. Each test starts the presenter, waits on a view flag, then asserts.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
 * M6: a template group loaded by its id pages to its end; an unknown group shows the server's error.
 * The feed opens groups with their templates in the intent only, so this path is run through its presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateGroupPresenterTest {
    /**
     * Starts the server once, before any test makes its ApiService.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /**
     * Runs before each test, so the repository built in the test body uses this instance.
     */
    @Before
    public void makeApiService() {
        // The app's graph makes the one ApiService; getInstance hands out the last one made.
        new ApiService(new AppConfig());
    }

    /**
     * Counts each showTemplates call as a page; a refresh clears earlier templates first, so shown
     * holds what the list would display.
     */
    static class GroupView implements TemplateGroupContract.View {
        final List<Template> shown = new ArrayList<>();
        TemplateGroupContract.Presenter presenter;
        Announce announce;
        int pages;
        boolean empty;
        boolean loadMoreFailed;
        Throwable error;

        @Override public void setPresenter(TemplateGroupContract.Presenter presenter) { this.presenter = presenter; }
        @Override public void showTemplates(List<Template> templates, boolean isRefresh) {
            if (isRefresh) shown.clear();
            shown.addAll(templates);
            pages++;
        }
        @Override public void showFightTemplates(List<MakeModuleRjo.Template> templates) { }
        /**
         * Only the announcement is kept; the update value is ignored.
         */
        @Override public void setAnnounceAndUpdate(Announce announce, Update update) { this.announce = announce; }
        @Override public void setRefreshing(boolean refreshing) { }
        @Override public void showError(Throwable t) { error = t; }
        @Override public void showNoMore() { empty = true; }
        @Override public void showLoadMoreReady() { }
        /**
         * The tests read a hidden load-more as the sign that loading failed.
         */
        @Override public void hideLoadMore() { loadMoreFailed = true; }
    }

    /**
     * The API client comes from the current ApiService, so this must be called after
     * makeApiService has run.
     */
    private static TemplateGroupRepository repository(long groupId) {
        Application app = RuntimeEnvironment.getApplication();
        return new TemplateGroupRepository(ApiService.getInstance(app).getService(ModuleApi.class), groupId, false);
    }

    @Test
    public void groupPagesToItsEnd() throws Exception {
        final GroupView view = new GroupView();
        new TemplateGroupPresenter(view, repository(2));

        view.presenter.start();
        // Waits for the first page, since the presenter loads asynchronously.
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.pages == 1; }
        });
        // Group 2 yields five templates on its first page, all named after the same group.
        assertEquals(5, view.shown.size());
        for (Template t : view.shown) assertEquals("怼人专用", t.getGroupName());
        assertNotNull(view.announce);
        assertEquals("斗图必备", view.announce.getTitle());

        // The second request must end in showNoMore, with no further page and without hiding
        // load-more.
        view.presenter.loadMore();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.empty; }
        });
        assertEquals(1, view.pages);
        assertFalse(view.loadMoreFailed);
    }

    @Test
    public void unknownGroupShowsTheServerError() throws Exception {
        final GroupView view = new GroupView();
        // Group 99 is not known to the server.
        new TemplateGroupPresenter(view, repository(99));

        view.presenter.start();
        DoutuTests.await(new Callable<Boolean>() {
            @Override public Boolean call() { return view.error != null; }
        });
        // A failed first load also hides load-more, and no page is shown.
        assertTrue(view.loadMoreFailed);
        assertEquals("分组不存在", view.error.getMessage());
        assertEquals(0, view.pages);
    }
}
