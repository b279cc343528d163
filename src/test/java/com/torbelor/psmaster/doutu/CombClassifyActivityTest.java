/*
 * Tests the classify screen opened from the feed by selecting each pager page and scrolling its
 * list until the load-more footer shows its no-more or error state. Row counts are then compared
 * with the server's data. listToTheEnd is the shared path: it selects a page, finds its fragment
 * by the "android:switcher" tag built from the pager id and position, waits for the first rows,
 * and scrolls to the end. The failure test swaps an interceptor on the shared ApiService instance
 * and clears it in a finally block, because that instance outlives each activity and each test.
 */
package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** M6: the feed's classify button opens more templates: a tag's list, and the hot, most-used and latest lists paged to their end. */
@RunWith(RobolectricTestRunner.class)
public class CombClassifyActivityTest {
    /**
     * Started once for the whole class, before any test opens the feed.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /** Shows a page of the pager and pages its list until its footer says there is no more. */
    private static RecyclerView.Adapter listToTheEnd(CombClassifyActivity activity, int page) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Passing false for smooth scrolling switches pages at once; the idle lets the pager
        // create the page's fragment before it is looked up by tag.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // If the page was not created under this tag, findFragmentByTag returns null and getView
        // throws.
        View view = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
        final RecyclerView list = (RecyclerView) view.findViewById(
                page == 3 ? R.id.module_latest_recycler_view : R.id.recycler_view);
        // The wrapper adds the footer after the inner adapter's rows, so the wrapper's last
        // position is the footer. The inner adapter's count is what the tests compare.
        final LoadMoreAdapterWrapper<?, ?> wrapper = (LoadMoreAdapterWrapper<?, ?>) list.getAdapter();
        // Waiting for the first rows keeps the footer check below from running on a list that has
        // not loaded yet.
        DoutuTests.await(() -> wrapper.getAdapter().getItemCount() > 0);
        DoutuTests.scrollToEnd(list, () -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(wrapper.getItemCount() - 1);
            return footer instanceof LoadMoreAdapterWrapper.LoadMoreViewHolder
                    && ((LoadMoreAdapterWrapper.LoadMoreViewHolder) footer).noMoreLayout.getVisibility() == View.VISIBLE;
        });
        // Returns the inner adapter, so callers count data rows without the footer.
        return wrapper.getAdapter();
    }

    @Test
    public void tagHotMostUsedAndLatestListsPageToTheirEnd() throws Exception {
        FightFragment feed = FightFragmentTest.openFeed();
        feed.getView().findViewById(R.id.classify).performClick();
        // The click's intent is read back and replayed to build the activity, so the screen gets
        // exactly the extras the feed sends.
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        final CombClassifyActivity activity = Robolectric.buildActivity(CombClassifyActivity.class, intent).setup().get();

        // the first tag (熊猫头) has five templates: tag row, order row, two template rows and the footer
        final RecyclerView classify = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        // Waits for any rows, then checks the exact count, so a slow load fails the count rather
        // than the wait.
        DoutuTests.await(() -> classify.getAdapter().getItemCount() > 0);
        assertEquals(5, classify.getAdapter().getItemCount());

        // seven hot templates in rows of three; all fourteen by use count over two pages
        assertEquals(3, listToTheEnd(activity, 1).getItemCount());
        // Fourteen templates in rows of three make five rows: 3 + 3 + 3 + 3 + 2. The seven hot
        // ones above make 3 + 3 + 1, three rows.
        assertEquals(5, listToTheEnd(activity, 2).getItemCount());
        // latest: the announcement, then per page a day row and its template rows (12 + 2)
        assertEquals(1 + 1 + 4 + 1 + 1, listToTheEnd(activity, 3).getItemCount());
        // a pull to refresh starts the list again from its first page: the same rows, once
        LatestTemplatesFragment latest = (LatestTemplatesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3");
        final SwipeRefreshLayout pull = (SwipeRefreshLayout) latest.getView().findViewById(R.id.module_latest_swipe_refresh);
        // The spinner is set by hand and onRefresh is called directly, as a pull gesture would do;
        // the wait ends when the fragment turns the spinner off.
        pull.setRefreshing(true);
        latest.onRefresh();
        DoutuTests.await(() -> !pull.isRefreshing());
        // The same count as before shows that the refresh replaced the rows instead of appending
        // to them.
        assertEquals(1 + 1 + 4 + 1 + 1, listToTheEnd(activity, 3).getItemCount());
        // No toast appeared during any of the paging or the refresh, so no error was shown.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aGroupHeaderOverMoreThanSixOpensAllOfTheGroup() throws Exception {
        FightFragment feed = FightFragmentTest.openFeed();
        List<MakeModuleRjo.Template> all;
        // The full use_num list is fetched straight from the server, so the header gets real
        // template objects to work with.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://www.app-host.example/psticker/use_num").build()).execute()) {
            // The templates array is parsed into a generic list; the TypeToken keeps the element
            // type that a plain class literal would lose.
            all = new Gson().fromJson(new JsonParser().parse(response.body().string()).getAsJsonObject().get("templates"),
                    new TypeToken<List<MakeModuleRjo.Template>>() {
                    }.getType());
        }
        // six or fewer: the feed shows them all and the header opens nothing
        FightGroupNameViewModel header = new FightGroupNameViewModel(feed.getActivity(), "萌宠");
        // With six templates and the header set not visible, a click must start no activity.
        header.setTemplates(all.subList(0, 6));
        header.setVisible(false);
        header.onHeaderClick(null);
        assertNull(shadowOf(feed.getActivity()).getNextStartedActivity());

        header = new FightGroupNameViewModel(feed.getActivity(), "全部");
        // With the full list and the header visible, the click starts TemplateGroupActivity, which
        // is built from the recorded intent.
        header.setTemplates(all);
        header.setVisible(true);
        header.onHeaderClick(null);
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        TemplateGroupActivity group = Robolectric.buildActivity(TemplateGroupActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) group.findViewById(R.id.recycler_view);
        final LoadMoreAdapterWrapper<?, ?> wrapper = (LoadMoreAdapterWrapper<?, ?>) list.getAdapter();
        DoutuTests.scrollToEnd(list, () -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(wrapper.getItemCount() - 1);
            return footer instanceof LoadMoreAdapterWrapper.LoadMoreViewHolder
                    && ((LoadMoreAdapterWrapper.LoadMoreViewHolder) footer).noMoreLayout.getVisibility() == View.VISIBLE;
        });
        // a spacer row, then all twelve templates of the page
        assertEquals(1 + 12, wrapper.getAdapter().getItemCount());
        // The screen's title is the group name that was given to the header.
        assertEquals("全部", group.getTitle().toString());
    }

    /** The footer row bound again in a new holder (list refreshed) moves there instead of crashing. */
    @Test
    public void theFooterRowCanBeBoundInANewHolder() throws Exception {
        FightFragment feed = FightFragmentTest.openFeed();
        feed.getView().findViewById(R.id.classify).performClick();
        CombClassifyActivity activity = Robolectric.buildActivity(CombClassifyActivity.class,
                shadowOf(feed.getActivity()).getNextStartedActivity()).setup().get();
        final RecyclerView classify = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        // Waiting for exactly five rows makes position 4 the footer row.
        DoutuTests.await(() -> classify.getAdapter().getItemCount() == 5);
        RecyclerView.Adapter adapter = classify.getAdapter();
        RecyclerView.ViewHolder holder = null;
        // Creating and binding two holders for position 4 mimics a refresh. The footer's content
        // must move into the newest holder's container.
        for (int i = 0; i < 2; i++) {
            holder = adapter.onCreateViewHolder(classify, adapter.getItemViewType(4));
            adapter.onBindViewHolder(holder, 4);
        }
        // One child shows that the footer view was moved into the second holder, not duplicated.
        assertEquals(1, ((ClassifyDetailAdapter.FooterViewHolder) holder).container.getChildCount());
    }

    /** Answers every request with the server's refusal. */
    private static final Interceptor REFUSED = chain -> new Response.Builder().request(chain.request())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"rt\":false,\"message\":\"忙\"}")).build();
    private static final Interceptor OFFLINE = chain -> {
        throw new IOException("offline");
    };

    /** A failed or refused next page shows the footer's error, which retries on tap; a failed or refused refresh stops spinning. */
    @Test
    public void aFailedHotPageCanBeRetried() throws Exception {
        FightFragment feed = FightFragmentTest.openFeed();
        // The interceptor is set on this shared instance, so it affects every request until it is
        // cleared in the finally below.
        ApiService api = ApiService.getInstance(feed.getActivity());
        feed.getView().findViewById(R.id.classify).performClick();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        try {
            // Each kind of breakage is tried on both the hot and the latest page, four rounds in
            // all.
            for (Interceptor broken : new Interceptor[]{OFFLINE, REFUSED}) {
                for (int page : new int[]{1, 3}) {   // hot, latest
                    // next pages (they carry a last_id) break; the list asks for one as soon as it shows
                    api.setInterceptor(chain -> chain.request().url().queryParameter("last_id") != null
                            ? broken.intercept(chain) : chain.proceed(chain.request()));
                    // A fresh activity is built from the same intent each round, so no list state
                    // carries over from the previous round.
                    CombClassifyActivity activity = Robolectric.buildActivity(CombClassifyActivity.class, intent).setup().get();
                    ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    final RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                            .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView()
                            .findViewById(page == 3 ? R.id.module_latest_recycler_view : R.id.recycler_view);
                    // A one-element array lets the lambda hand the found footer holder back out.
                    final RecyclerView.ViewHolder[] footer = new RecyclerView.ViewHolder[1];
                    DoutuTests.scrollToEnd(list, () -> {
                        footer[0] = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
                        return footer[0] instanceof LoadMoreAdapterWrapper.LoadMoreViewHolder
                                && ((LoadMoreAdapterWrapper.LoadMoreViewHolder) footer[0]).errorLayout.getVisibility() == View.VISIBLE;
                    });
                    // The interceptor is removed before the tap, so the retry succeeds. The list
                    // must then reach the same totals as in the first test: 3 hot rows or the 8
                    // latest rows.
                    api.setInterceptor(null);
                    footer[0].itemView.performClick();
                    assertEquals(page == 3 ? 1 + 1 + 4 + 1 + 1 : 3, listToTheEnd(activity, page).getItemCount());
                }

                // once the list is shown, every request breaks
                CombClassifyActivity activity = Robolectric.buildActivity(CombClassifyActivity.class, intent).setup().get();
                // Here the first pages load normally; only afterwards does every request break, so
                // the refresh below is the call that fails.
                listToTheEnd(activity, 1);
                api.setInterceptor(broken);
                PicFragment hot = (PicFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
                final SwipeRefreshLayout pull = (SwipeRefreshLayout) hot.getView().findViewById(R.id.pull_refresh);
                pull.setRefreshing(true);
                hot.onRefresh();
                // The refresh must end with the spinner off, even though its request failed or was
                // refused.
                DoutuTests.await(() -> !pull.isRefreshing());
            }
        } finally {
            api.setInterceptor(null);
        }
    }
}
