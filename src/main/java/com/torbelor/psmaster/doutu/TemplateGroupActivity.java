/*
 * Screen showing one template group. Intent extras are first injected into the package-private
 * fields. The fragment in content_frame is then found or created. A presenter is then attached to
 * it: LocalPresenter over templates decoded from a JSON extra when isLocalMore is true, or
 * TemplateGroupPresenter backed by the network repository otherwise. The presenter is destroyed
 * before the activity.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbelor.model.network.ApiService;
import com.torbelor.psmaster.R;

import java.util.List;

/**
 * 一个模板分组的全部模板。从首页“更多”进来时（isLocalMore）直接显示带来的模板，否则按分组 id 分页加载
 */
public class TemplateGroupActivity extends UmengActivity {
    String title;
    Long groupId;
    Boolean isRecommend;
    Boolean isLocalMore;
    String templates;
    private TemplateGroupContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setTitle and the branches below, because they read the injected fields.
        // The fields are package-private so the builder can assign them.
        TemplateGroupActivityIntentBuilder.inject(getIntent(), this);
        setContentView(R.layout.activity_comb_result);
        setTitle(title);

        TemplateGroupFragment fragment =
                (TemplateGroupFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the existing fragment, so a new fragment
        // is added only on first creation. A fresh presenter is still built on every onCreate.
        if (fragment == null) {
            fragment = new TemplateGroupFragmentBuilder(isLocalMore, isRecommend, title).build();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.content_frame);
        }

        // The isLocalMore extra must be present, because unboxing a null Boolean throws
        // NullPointerException.
        if (isLocalMore) {
            // templates holds a JSON array of MakeModuleRjo.Template. The anonymous TypeToken
            // keeps the generic element type for Gson.
            List<MakeModuleRjo.Template> list = new Gson().fromJson(templates,
                    new TypeToken<List<MakeModuleRjo.Template>>() {
                    }.getType());
            presenter = new LocalPresenter(fragment, list);
        } else {
            presenter = new TemplateGroupPresenter(fragment, new TemplateGroupRepository(
                    ApiService.getInstance(this).getService(ModuleApi.class), groupId, isRecommend));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 首页带来的模板一次显示完，没有更多
     */
    private static class LocalPresenter implements TemplateGroupContract.Presenter {
        private final TemplateGroupContract.View view;
        private final List<MakeModuleRjo.Template> templates;

        LocalPresenter(TemplateGroupContract.View view, List<MakeModuleRjo.Template> templates) {
            this.view = view;
            this.templates = templates;
            view.setPresenter(this);
        }

        @Override
        public void start() {
            view.showFightTemplates(templates);
            view.showNoMore();
        }

        @Override
        public void loadMore() {
            view.showNoMore();
        }

        @Override
        public void destroy() {
        }
    }
}
