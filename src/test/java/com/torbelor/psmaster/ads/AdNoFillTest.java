package com.torbelor.psmaster.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dhcw.sdk.BDAdvanceBaseAppNative;
import com.torbelor.model.AppConfig;
import com.torbelor.model.ad.IMoneyPackageListener;
import com.torbelor.model.ad.MoneyPackageManager;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.psmaster.R;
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
 * Ads that bring nothing: the board's ad row binds empty instead of failing, the red-packet
 * request reports that it finished, and the reward video reports no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNoFillTest {

    @Test
    public void noFillLeavesRowsAndRedPacketUsable() throws Exception {
        server.ReplacementServer.start();
        Application application = RuntimeEnvironment.getApplication();

        PBBSAdViewModel adRow = new PBBSAdViewModel(application, new NativeAdManager(application),
                DiscoverTemplateContract.NativeAdEnum.BTN_P);
        assertNull(adRow.getAdView());
        // Made the way the generated mapper makes it for this layout (the mapper is not in the build yet).
        ItemPBbsAdBinding binding = new ItemPBbsAdBindingImpl(null, LayoutInflater.from(application)
                .inflate(R.layout.item_p_bbs_ad, new FrameLayout(application), false));
        binding.setVariable(174, adRow);
        binding.executePendingBindings();
        assertEquals(0, ((FrameLayout) binding.getRoot()).getChildCount());

        MoneyPackageManager moneyPackage = new MoneyPackageManager();
        Field api = MoneyPackageManager.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(moneyPackage, new ApiService(new AppConfig()));
        final List<String> heard = new ArrayList<>();
        Field listener = MoneyPackageManager.class.getDeclaredField("listener");
        listener.setAccessible(true);
        listener.set(moneyPackage, new IMoneyPackageListener() {
            @Override public void show() { heard.add("show"); }
            @Override public void onAdRequestFinished() { heard.add("finished"); }
            @Override public void onTimeUpdated() { heard.add("time"); }
        });
        moneyPackage.requestAd();
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("finished", heard.get(0));

        // The reward video (Pangle) has nothing to play: the caller hears an error, not a load.
        final List<String> video = new ArrayList<>();
        TestPlayVideo.getInstance().loadRewardVideo(Robolectric.buildActivity(Activity.class).setup().get(),
                new BDAdvanceBaseAppNative() {
                    @Override public void onADLoad() { video.add("load"); }
                    @Override public void onError(int code) { video.add("error"); }
                });
        for (int i = 0; i < 80 && video.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[error]", video.toString());
    }
}
