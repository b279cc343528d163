/*
 * Tab title item that feeds both the strip and the grid in TemplateCenterFragment. A click passes
 * its tab id to the presenter's selectTab. markSelected sets the selected flag inherited from
 * BaseBuguaListItem and is called when the tab's page is shown.
 */
package com.torbelor.psmaster.face;

import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.model.template.TemplateCenterContract;
import com.torbelor.psmaster.R;

public class TemplateCenterTitleViewModel extends BaseBuguaListItem {
    private final String title;
    private final long tabId;
    private final TemplateCenterContract.Presenter presenter;

    public TemplateCenterTitleViewModel(String title, long id, TemplateCenterContract.Presenter presenter) {
        this.title = title;
        this.tabId = id;
        this.presenter = presenter;
    }

    @Override
    public int getViewType() {
        return R.id.vm_template_center_title;
    }

    /**
     * 点击时，选择模板内容页
     *
     * @param view 被选中的控件
     */
    public void onItemClick(View view) {
        presenter.selectTab(tabId);
    }

    public String getTitle() {
        return title;
    }

    public void markSelected() {
        setSelected(true);
    }
}
