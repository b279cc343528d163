/*
 * Checks that the app stays usable when ad requests come back empty, and that a filled ad view can
 * move from one bound row to another. Each test drives real view models, bindings or activities
 * under Robolectric. Where results arrive asynchronously, it polls with short sleeps and idles the
 * main looper so that posted callbacks run. The second test switches on the static
 * ChannelConfigure.enabled flag and turns it off again in a finally block, so other tests in the
 * same run see ads off.
 */
package com.torbelor.psmaster.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dhcw.sdk.BDAdvanceBaseAppNative;
import com.torbelor.model.AppConfig;
import com.torbelor.model.ad.IMoneyPackageListener;
import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.AccountFlows;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.ChannelConfigure;
import com.torbelor.psmaster.main.DiscoverFragmentNew;
import com.torbelor.psmaster.main.DiscoverListFragment;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.main.RtbActivity;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.ad.NativeAdManager;
import com.torbelor.psmaster.databinding.ItemPBbsAdBinding;
import com.torbelor.psmaster.databinding.ItemPBbsAdBindingImpl;
import com.torbelor.psmaster.util.TestPlayVideo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job A19. With the channel's feed ads switched on and no ad filled, the home feed still shows
 * every template; a station ad on the "my" page opens its page in RtbActivity. Ads that bring nothing: the board's ad row binds empty instead of failing, the red-packet
 * request reports that it finished, and the reward video reports no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

    @Test
    public void noFillLeavesRowsAndRedPacketUsable() throws Exception {
        // Started first so that each network call below has something to answer it; each test
        // starts it itself instead of relying on run order.
        server.ReplacementServer.start();
        Application application = RuntimeEnvironment.getApplication();

        PBBSAdViewModel adRow = new PBBSAdViewModel(application, new NativeAdManager(application),
                DiscoverTemplateContract.NativeAdEnum.BTN_P);
        // A view model built with nothing filled holds no ad view, so the binding below has
        // nothing to add.
        assertNull(adRow.getAdView());
        // Made the way the generated mapper makes it for this layout (the mapper is not in the build yet).
        ItemPBbsAdBinding binding = new ItemPBbsAdBindingImpl(null, LayoutInflater.from(application)
                .inflate(R.layout.item_p_bbs_ad, new FrameLayout(application), false));
        // executePendingBindings applies the variable at once instead of on the next frame, so the
        // child count can be checked on the following line.
        binding.setVariable(174, adRow);
        binding.executePendingBindings();
        // Zero children shows that the null ad view was skipped, rather than added or thrown on.
        assertEquals(0, ((FrameLayout) binding.getRoot()).getChildCount());

        MoneyPackageManager moneyPackage = new MoneyPackageManager();
        // The manager's apiService and listener fields are set by reflection. The names must match
        // the declared fields, or getDeclaredField throws NoSuchFieldException.
        Field api = MoneyPackageManager.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(moneyPackage, new ApiService(new AppConfig()));
        // Callback names are recorded in arrival order, so the assertion below can check which one
        // came first.
        final List<String> heard = new ArrayList<>();
        Field listener = MoneyPackageManager.class.getDeclaredField("listener");
        listener.setAccessible(true);
        listener.set(moneyPackage, new IMoneyPackageListener() {
            @Override public void show() { heard.add("show"); }
            @Override public void onAdRequestFinished() { heard.add("finished"); }
            @Override public void onTimeUpdated() { heard.add("time"); }
        });
        moneyPackage.requestAd();
        // Polls up to 200 times at 25 ms each, about five seconds. It idles the main looper every
        // round so callbacks posted there run, and it stops as soon as anything is heard.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If nothing arrived in time, get(0) throws and the test fails. Otherwise the first
        // callback must be the finished one, not show or a time update.
        assertEquals("finished", heard.get(0));

        // The reward video (Pangle) has nothing to play: the caller hears an error, not a load.
        final List<String> video = new ArrayList<>();
        // The loader is given a freshly built and set-up plain Activity to work against.
        TestPlayVideo.getInstance().loadRewardVideo(Robolectric.buildActivity(Activity.class).setup().get(),
                new BDAdvanceBaseAppNative() {
                    @Override public void onADLoad() { video.add("load"); }
                    @Override public void onError(int code) { video.add("error"); }
                });
        // Up to 80 rounds of 25 ms, about two seconds, ending early once any callback is recorded.
        for (int i = 0; i < 80 && video.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Comparing the whole list's text requires exactly one callback, an error, with no load
        // recorded before the wait ended.
        assertEquals("[error]", video.toString());
    }

    @Test
    public void adsOnWithNoFillLeaveScreensUsable() throws Exception {
        server.ReplacementServer.start();
        // The flag is static and shared by every test, so the finally below restores it even if an
        // assertion fails.
        ChannelConfigure.enabled = true;
        MainActivity main;
        try {
            main = AccountFlows.buildMain().setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            DiscoverListFragment recommend = null;
            // The recommend list is taken as the first child fragment of the discover fragment. If
            // no DiscoverFragmentNew is attached, recommend stays null and the next line throws.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DiscoverFragmentNew) {
                    recommend = (DiscoverListFragment) f.getChildFragmentManager().getFragments().get(0);
                }
            }
            final RecyclerView feed = (RecyclerView) recommend.getView().findViewById(R.id.recyclerView);
            AccountFlows.waitFor(() -> feed.getAdapter().getItemCount() > 0);
            // After the first rows appear, one more sleep and idle let later inserts settle, so
            // any rows added late would change the count checked next.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, feed.getAdapter().getItemCount());
        } finally {
            ChannelConfigure.enabled = false;
        }

        // An account id from the init endpoint is stored under ACCOUNT_ID before the "my" page is
        // opened.
        String accountId = AccountFlows.post("https://www.photo-service.example/ptu/info/initAccount", null,
                "{\"uuid\":\"ad-page\"}").getAsJsonObject("result").get("accountId").getAsString();
        SPUtils.getInstance(main).putString("ACCOUNT_ID", accountId);
        AccountFlows.click(main.findViewById(R.id.btnWd));
        final RecyclerView stations = (RecyclerView) main.findViewById(R.id.rv_station);
        AccountFlows.waitFor(() -> stations.getAdapter() != null);
        // Rows are bound only after a layout pass. Measuring with zero specs (unspecified) and
        // laying out at 1080 by 1920 gives position 0 a view holder.
        stations.measure(0, 0);
        stations.layout(0, 0, 1080, 1920);
        AccountFlows.click(stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        // The click starts the station page by intent; Robolectric records the intent instead of
        // launching it, and it is read back here.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(RtbActivity.class.getName(), page.getComponent().getClassName());
        // The recorded intent is replayed into a real RtbActivity to check that its WebView loads
        // the url extra unchanged.
        RtbActivity rtb = Robolectric.buildActivity(RtbActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) rtb.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(page.getStringExtra("url").startsWith("https://www.photo-service.example/"));
    }

    /** A filled feed ad rebound in another row (list scrolled back) moves there instead of crashing the list. */
    @Test
    public void aFeedAdBoundInASecondRowMovesThere() {
        Application application = RuntimeEnvironment.getApplication();
        android.view.View ad = new android.view.View(application);
        // One ad view is wrapped in a single view model, which is then bound twice below.
        DiscoverListFragment.ExpressAdViewModel adRow = new DiscoverListFragment.ExpressAdViewModel(ad, 300, 600, 400);
        com.torbelor.psmaster.databinding.ItemIndexExpressAdBinding binding = null;
        // Two separate bindings take the same view model, as a recycled list does when a row is
        // bound again. The second bind must take the ad view out of the first container.
        for (int i = 0; i < 2; i++) {
            binding = new com.torbelor.psmaster.databinding.ItemIndexExpressAdBindingImpl(null, LayoutInflater.from(application)
                    .inflate(R.layout.item_index_express_ad, new FrameLayout(application), false));
            binding.setVariable(174, adRow);
            binding.executePendingBindings();
        }
        // The ad's parent is the last binding's container, so it left the first one.
        assertEquals(binding.adContainer, ad.getParent());
    }
}
