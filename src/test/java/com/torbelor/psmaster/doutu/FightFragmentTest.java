package com.torbelor.psmaster.doutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonParser;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/** M5: the meme page of the main screen lists the grouped templates from the server and opens one. */
@RunWith(RobolectricTestRunner.class)
public class FightFragmentTest {
    @BeforeClass
    public static void startServer() {
        ReplacementServer.start();
    }

    /** The main screen's meme tab, as its bottom button shows it. */
    static FightFragment openFeed() {
        MainActivity main = AccountFlows.buildMain().setup().get();
        main.findViewById(R.id.btnHot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return DoutuTests.find(main.getSupportFragmentManager(), FightFragment.class);
    }

    /** Lays the feed out and pages it until its footer says there is no more. */
    private static void toTheEnd(final RecyclerView list, final BuguaRecyclerViewAdapter adapter) throws Exception {
        DoutuTests.await(() -> adapter.getItemsCount() > 2);
        DoutuTests.layout(list);
        DoutuTests.scrollToEnd(list, () -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
            return footer instanceof LoadMoreViewHolder
                    && ((LoadMoreViewHolder) footer).noMoreLayout.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void feedListsEveryGroupToItsEndAndOpensATemplate() throws Exception {
        final FightFragment feed = openFeed();
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recycler_view);
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) list.getAdapter();
        // the footer asks for the next page until the server has no more
        toTheEnd(list, adapter);

        // the top block and the tool row, then each group's header over its templates
        assertTrue(adapter.getItems().get(0) instanceof FightTopViewModel);
        assertTrue(adapter.getItems().get(1) instanceof PicToolsViewModel);
        // (a tab ad goes in front of the third group)
        List<String> groups = new ArrayList<>();
        int templates = 0;
        for (int i = 2; i < adapter.getItemsCount(); i++) {
            Object item = adapter.getItems().get(i);
            if (item instanceof FightGroupNameViewModel) {
                groups.add(((FightGroupNameViewModel) item).getGroupName());
            } else if (item instanceof DoutuTabAdViewModel) {
                groups.add("ad");
            } else {
                assertTrue(item instanceof FightTemplateViewModel);
                templates++;
            }
        }
        assertEquals("[今日热门, 怼人专用, ad, 萌宠]", groups.toString());
        assertEquals(14, templates);

        // a template opens the caption screen on it
        DoutuTests.row(list, 3).performClick();
        Intent caption = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(CombCustomActivity.class.getName(), caption.getComponent().getClassName());
    }

    /** A next page that goes on with the group the last page ended with adds to that group. */
    @Test
    public void aNextPageGoingOnWithTheLastGroupAddsToIt() throws Exception {
        final FightFragment feed = openFeed();
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recycler_view);
        final BuguaRecyclerViewAdapter adapter = (BuguaRecyclerViewAdapter) list.getAdapter();
        ApiService api = ApiService.getInstance(feed.getActivity());
        try {
            // the first page ends with 怼人专用 (its template 3013); the next page brings two more of it
            final String more = "{\"rt\":true,\"last_id\":3016,\"templates\":["
                    + "{\"id\":3015,\"group_name\":\"怼人专用\",\"thumb\":\"http://cdn.example/img/m3015t.png\"},"
                    + "{\"id\":3016,\"group_name\":\"怼人专用\",\"thumb\":\"http://cdn.example/img/m3016t.png\"}]}";
            api.setInterceptor(chain -> !"3013".equals(chain.request().url().queryParameter("last_id"))
                    ? chain.proceed(chain.request())
                    : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), more)).build());
            toTheEnd(list, adapter);
        } finally {
            api.setInterceptor(null);
        }

        // still one header for 怼人专用: it shows 6 of its 7 templates and opens all 7
        List<IBuguaListItem> items = adapter.getItems();
        FightGroupNameViewModel header = (FightGroupNameViewModel) items.get(8);
        assertEquals("怼人专用", header.getGroupName());
        assertEquals(15, items.size());
        assertTrue(items.get(14) instanceof FightTemplateViewModel);
        assertEquals(View.VISIBLE, header.getVisibility());
        header.onHeaderClick(null);
        Intent group = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(7, new JsonParser().parse(group.getStringExtra("templates")).getAsJsonArray().size());
    }
}
