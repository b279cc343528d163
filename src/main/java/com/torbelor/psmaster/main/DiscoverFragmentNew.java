/*
 * Shows the discover screen: a two-page pager of recommended and new template lists with a sliding
 * tab underline, an unread-message dot, flag-gated game and video entries, and a menu grid of
 * eight tools. onViewCreated does all the wiring. It measures the tab markers after first layout,
 * installs the pager adapter and page listener, registers with EventBus so each MessageEvent
 * refreshes the dot, reads feature flags from stored version JSON, and fills the menu. Clicks
 * arrive through the two onClick overloads and adVideo, which are bound by the generated view
 * binder. EventBus registration in onViewCreated is undone in onDestroyView.
 */
package com.torbelor.psmaster.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.model.account.User;
import com.torbelor.model.template.DiscoverTemplateContract;
import com.torbelor.model.template.db.TemplateDBManager;
import com.torbelor.psmaster.BaseFragment;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.ad.ChannelConfigure;
import com.torbelor.psmaster.adapter.MenusAdapter;
import com.torbelor.psmaster.doutu.AnimateTextActivityIntentBuilder;
import com.torbelor.psmaster.doutu.AnimateTextEnum;
import com.torbelor.psmaster.doutu.TextEmotionActivity;
import com.torbelor.psmaster.eventbus.MessageEvent;
import com.torbelor.psmaster.face.TemplateCenterActivityStarter;
import com.torbelor.psmaster.personal.LoginActivity;
import com.torbelor.psmaster.personal.PersonalActivity;
import com.torbelor.psmaster.search.SearchActivity;
import com.torbelor.psmaster.sp.LoginSp;
import com.torbelor.psmaster.sp.MessageCountSp;
import com.torbelor.psmaster.sp.UserSp;
import com.torbelor.psmaster.util.SPUtils;
import com.torbelor.psmaster.util.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 发现
public class DiscoverFragmentNew extends BaseFragment {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.discoverNew)
    View discoverNew;
    @Bind(R.id.iv_image)
    View ivImage;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.recommend)
    View recommend;
    @Bind(R.id.indicator)
    View indicator;
    @Bind(R.id.indicator1)
    View indicator1;
    @Bind(R.id.indicator2)
    View indicator2;
    @Bind(R.id.iv_to_game)
    View ivToGame;
    @Bind(R.id.titleRecommend)
    DiscoverTabView titleRecommend;
    @Bind(R.id.titleNew)
    DiscoverTabView titleNew;
    @Bind(R.id.message_indicator)
    View messageIndicator;
    @Bind(R.id.rlv_menu)
    RecyclerView rlvMenu;
    @Bind(R.id.rl_ad)
    FrameLayout rlAd;
    /**
     * Horizontal pixel gap between the left edges of the two tab markers; it stays 0 until the
     * first layout pass measures it.
     */
    int indicatorDistance;
    /**
     * List handed to MenusAdapter; because the instance is retained, it outlives each view and is
     * refilled on every onViewCreated.
     */
    private List<String> menuItems = new ArrayList<>();
    /**
     * Filled by DiscoverFragmentNew_MembersInjector from its provider.
     */
    @Inject
    TemplateDBManager templateDBManager;
    private MenusAdapter menusAdapter;

    public static DiscoverFragmentNew newInstance() {
        return new DiscoverFragmentNew();
    }

    /**
     * Shows the message dot only when MessageCountSp reports unread messages; runs when the view
     * is created and again on every MessageEvent.
     */
    private void updateLoadState() {
        MessageCountSp messageCountSp = new MessageCountSp(getContext());
        if (messageCountSp.isAllRead()) {
            messageIndicator.setVisibility(View.GONE);
        } else {
            messageIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing true attaches the inflated layout straight into the container supplied by
        // BaseFragment.
        inflater.inflate(R.layout.fragment_discover1, container, true);
    }

    @OnClick(R.id.btnMe)
    public void onClick() {
        startActivity(new Intent(getContext(), PersonalActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps fields such as menuItems and menusAdapter across
        // configuration changes while the views are rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated. A retained fragment without a view then
        // gets no events. Re-registering on the next view does not hit EventBus's
        // already-registered error.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets updateLoadState change view visibility no matter which thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        updateLoadState();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Positions are only known after layout. The listener removes itself at once, so the
        // measurement runs once per view creation.
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Offsets are relative to the fragment's root view. With the root at x=10 and the
                // markers at 50 and 210, offset1 is 40, offset2 is 200, and indicatorDistance is
                // 160.
                int[] loc = new int[2];
                view.getLocationInWindow(loc);
                int left = loc[0];
                indicator1.getLocationInWindow(loc);
                int offset1 = loc[0] - left;
                indicator2.getLocationInWindow(loc);
                int offset2 = loc[0] - left;

                indicatorDistance = offset2 - offset1;

                // The cast assumes indicator sits in a LinearLayout; any other parent would throw
                // ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                layoutParams.width = indicator1.getWidth();
                layoutParams.height = indicator1.getHeight();
                layoutParams.leftMargin = offset1;
                indicator.setLayoutParams(layoutParams);
                // Starts the underline at page index times distance, so if the pager already shows
                // page 1 the underline sits under the second tab.
                indicator.setTranslationX(indicatorDistance * viewPager.getCurrentItem());
            }
        });

        // FragmentPagerAdapter calls getItem only when no fragment for that position is held yet.
        // Position 0 gives the recommend list and 1 the newest list. getCount is 2, so the
        // throwing branch is unreachable through the pager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new DiscoverListFragmentBuilder(DiscoverTemplateContract.DiscoverTemplateType.RECOMMEND).build();
                    case 1:
                        return new DiscoverListFragmentBuilder(DiscoverTemplateContract.DiscoverTemplateType.NEW).build();
                    default:
                        throw new IllegalStateException("Invalid position.");
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline follows the drag. With a distance of 160 and an offset of 0.5 from
                // page 0, it moves to 80. With only two pages, position 1 arrives only when
                // resting on the last page with offset 0, giving the full 160. Each call also
                // swaps which marker is coloured and visible.
                if (position == 0) {
                    indicator.setTranslationX(positionOffset * indicatorDistance);
                    indicator1.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    indicator2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    indicator.setTranslationX((1 - positionOffset) * indicatorDistance);
                    indicator1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    indicator2.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                    indicator2.setVisibility(View.VISIBLE);
                    indicator1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the two tab views' selected state matching the page the pager settles on.
                if (position == 0) {
                    recommend.setSelected(true);
                    discoverNew.setSelected(false);
                } else if (position == 1) {
                    discoverNew.setSelected(true);
                    recommend.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the recommend tab selected to match the pager's starting page, since
        // onPageSelected only fires on later changes.
        recommend.setSelected(true);

        updateLoadState();
        EventBus.getDefault().register(this);

        // 控制游戏、广告入口显示与隐藏
        SPUtils spUtils = SPUtils.getInstance(getContext());
        // Both entries read flags from the version JSON saved under VERSION_JSON; when
        // ChannelConfigure.enabled is true both stay hidden whatever the flags say.
        String versionJson = spUtils.getString("VERSION_JSON");
        if (UpdateUtils.isFeatureEnabled(versionJson, "showGame") && !ChannelConfigure.enabled) {
            ivToGame.setVisibility(View.VISIBLE);
        } else {
            ivToGame.setVisibility(View.GONE);
        }
        // Same rule as the game entry: visible only when its flag is on and
        // ChannelConfigure.enabled is false.
        if (UpdateUtils.isFeatureEnabled(versionJson, "") && !ChannelConfigure.enabled) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        /**----------------菜单部分----------------**/
        GridLayoutManager man = new GridLayoutManager(getActivity(), 4);
        // Four columns and eight items give two rows of four.
        rlvMenu.setLayoutManager(man);
        // Clearing first matters because the retained list survives view rebuilds; without it,
        // each rebuild would add another eight entries.
        menuItems.clear();
        for (int i = 0; i < 8; i++) {
            menuItems.add( "");
        }
        menusAdapter = new MenusAdapter(getActivity(), menuItems);
        rlvMenu.setAdapter(menusAdapter);
        // Clicks act only when the host is MainActivity, and are otherwise ignored. Positions 0 to
        // 7 map to the cases below, and anything else does nothing.
        menusAdapter.setOnItemAdapterClick(new MenusAdapter.itemAdapterClick() {
            @Override
            public void onItemClick(int postion, View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof  MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    switch (postion) {
                        case 0://换脸
                            mainActivity.face(null);
                            break;
                        case 1://涂抹
                            mainActivity.smear(null);
                            break;
                        case 2://模板
                            TemplateCenterActivityStarter.start(getActivity(), 8);
                            break;
                        case 3://变脸
                            mainActivity.openFaceMorphPicker();
                            break;
                        case 4://上神教教
                            Intent intent = new Intent(mainActivity, GodHlepYouActivity.class);
                            startActivity(intent);
                            break;
                        case 5://闪图
                            mainActivity.openFlashPicker();
                            break;
                        case 6://文字表情
                            getActivity().startActivity(new Intent(getActivity(), TextEmotionActivity.class)
                            );
                            break;
                        case 7://动画文字
                            getActivity().startActivity(
                                    new AnimateTextActivityIntentBuilder(AnimateTextEnum.EMPTY.getId())
                                            .build(getActivity())
                            );
                            break;
                    }
                }
            }
        });
        /**----------------菜单部分----------------end **/

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Shared handler for the tab, game and search views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.discoverNew, R.id.recommend, R.id.iv_to_game, R.id.bg_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg_search://搜索
                getActivity().startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.discoverNew://最新
                // The smooth scroll also fires onPageScrolled and onPageSelected, which move the
                // underline and update the tab selection as the page changes.
                viewPager.setCurrentItem(1, true);
                indicator1.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                indicator2.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                indicator2.setVisibility(View.VISIBLE);
                indicator1.setVisibility(View.GONE);
                break;
            case R.id.recommend://推荐
                viewPager.setCurrentItem(0, true);
                indicator1.setBackgroundColor(getActivity().getResources().getColor(R.color.colorPrimary));
                indicator2.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                indicator1.setVisibility(View.VISIBLE);
                indicator2.setVisibility(View.GONE);
                break;
            case R.id.iv_to_game://游戏
                // The game opens only when LoginSp holds a non-empty mobile number. Otherwise the
                // login screen opens. With a number, the loaded user and the phone go to
                // GameWebViewActivity as extras.
                User user = UserSp.getInstance(getActivity()).loadUser();
                LoginSp mLoginSp = new LoginSp(getActivity());
                String phone = mLoginSp.getMobile();
                if (phone == null || TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), GameWebViewActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
            default:
                break;
        }
    }

    @OnClick(R.id.iv_video)//广告
    public void adVideo() {

    }
}
