/*
 * Shows a swipeable pager of discover templates with the current template's author, avatar and use
 * count, and launches the matching editor. The starting template arrives as an activity argument,
 * while the full list is read as JSON from the discover_template preferences that
 * DiscoverListFragment.showTemplateDetail writes. Page changes replace template and refresh the
 * header, so the Go button acts on the visible page. Editors are started with request code 1, and
 * an OK result from them is passed on to this activity's caller before it finishes.
 */
package com.torbelor.psmaster.main;

import activitystarter.ActivityStarter;
import activitystarter.Arg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.model.util.TextUtil;
import com.torbelor.psmaster.BaseNoFragmentActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.face.TemplateEditPageActivityIntentBuilder;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivityIntentBuilder;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscoverTemplateActivity extends BaseNoFragmentActivity {
    @Bind(R.id.view_pager)
    DiscoverTemplateViewPager mViewPager;
    @Inject
    ApiService apiService;

    @Bind(R.id.avatar)
    SimpleDraweeView sdvAvatar;

    @Bind(R.id.authorName)
    TextView tvAuthorName;

    @Bind(R.id.usedTimes)
    TextView tvUsedTimes;

    @Bind(R.id.btnCompare)
    TextView btnCompare;

    /**
     * Filled from the intent by ActivityStarter.fill in onCreate, and replaced each time a page is
     * selected.
     */
    @Arg
    DiscoverTemplate template;
    /**
     * Deserialized in onContentReady; its indices match the pager's pages.
     */
    private ArrayList<DiscoverTemplate> templates;

    /**
     * Reads only the template field, so callers update that field first.
     */
    private void showTemplateInfo() {
        sdvAvatar.setImageURI(Uri.parse(template.getAuthorAvatar()));
        tvAuthorName.setText(template.getAuthorName());
        String usedTime = TextUtil.formatCount(template.getUseTimes());

        tvUsedTimes.setText(getString(R.string.used_times, usedTime));
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        showTemplateInfo();

        // Same preferences name and key that DiscoverListFragment.showTemplateDetail writes.
        String templatePosts = getSharedPreferences("discover_template", 0).getString("data", "");

        // The anonymous TypeToken subclass keeps the generic ArrayList<DiscoverTemplate> type, so
        // Gson builds DiscoverTemplate elements rather than maps.
        templates = ApiService.createGson().fromJson(templatePosts, new TypeToken<ArrayList<DiscoverTemplate>>() {
        }.getType());


        mViewPager.setData(templates);

        // indexOf depends on DiscoverTemplate equality, because the template from the intent and
        // the deserialized entries are separate objects; it returns -1 when none matches.
        int position = templates.indexOf(template);
        mViewPager.setCurrentItem(position);
        // Added after setCurrentItem, so the initial jump does not call onPageSelected;
        // showTemplateInfo above has already filled the header.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                DiscoverTemplateActivity.this.template = templates.get(i);
                showTemplateInfo();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both editors use request code 1; only an OK result is passed on, and any other result
        // leaves this screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.btnBack, R.id.btnGo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnGo:
                try {
                    // Types other than PICTURE and PASTE fall through with no action; a null
                    // result from parse throws inside the switch and is handled by the catch
                    // below.
                    switch (TemplateType.parse(template.getType())) {
                        case PICTURE:
                            // The category must be numeric, otherwise Long.valueOf throws
                            // NumberFormatException and the catch below reports it and closes the
                            // screen.
                            Long categoryId = Long.valueOf(template.getCategory());
                            startActivityForResult(new TemplateEditPageActivityIntentBuilder(categoryId).build(this), 1);

                            // The click event is sent after the editor starts; success is ignored
                            // and failures are only logged, and the call both subscribes and
                            // observes on the io scheduler because no UI work follows.
                            apiService.getService(ITemplateService.class).sendImageTemplateClickEvent(template.getCategory())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe((Action1<BuguaResponse>) buguaResponse -> {

                                    }, e -> {
                                        Logger.e(e, "");
                                    });

                            break;
                        case PASTE:
                            Intent intentActivity = new PasteTemplateActivityIntentBuilder(Long.valueOf(template.getCategory())).createIntent(this);
                            startActivityForResult(intentActivity, 1);

                            apiService.getService(ITemplateService.class).sendPasteTemplateClickEvent(template.getCategory())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe((Action1<BuguaResponse>) buguaResponse -> {

                                    }, e -> {
                                        Logger.e(e, "");
                                    });
                            break;

                    }
                } catch (Exception e) {
                    // Any failure while parsing or starting shows the error and closes this
                    // screen.
                    showError(e);
                    finish();
                }
        }
    }

    @Override
    protected void preInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are filled and fields injected before super.onCreate, so template and
        // apiService are already set for anything the base class runs from there.
        ActivityStarter.fill(this);
        ComponentManager.getInstance().getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @OnTouch(R.id.btnCompare)
    public boolean onTouch(MotionEvent event) {
        // Pressing shows the full image; releasing or cancelling returns to the thumbnail, and the
        // button background is swapped to match.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mViewPager.loadFullImage();
                btnCompare.setBackgroundResource(R.drawable.btn_compare_bg_2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mViewPager.loadThumbnail();
                btnCompare.setBackgroundResource(R.drawable.btn_compare_bg_1);
                break;
        }

        // Returning true consumes ACTION_DOWN, which this view needs in order to receive the later
        // UP or CANCEL.
        return true;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.inflate(R.layout.activity_discover_template, container, true);
        Log.e("", "");
    }
}
