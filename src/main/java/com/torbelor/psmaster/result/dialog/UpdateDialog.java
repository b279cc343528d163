/*
 * Shows an update notice built from a CommonBaseBean1.ResultBean: the version in the title line,
 * the content text, and a close view that is hidden when the update is forced. Upgrading hands the
 * channel name, link and market flag to AppMarketUtils.openMarket without closing the dialog. A
 * forced update therefore leaves the layout with no view that dismisses it.
 */
package com.torbelor.psmaster.result.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.result.ApiHelper;
import com.torbelor.psmaster.result.bean.CommonBaseBean1;
import com.torbelor.psmaster.util.AppMarketUtils;
import com.torbelor.psmaster.util.ChannelUtil;

public class UpdateDialog extends Dialog {
    private CommonBaseBean1.ResultBean updateInfo;

    public UpdateDialog(@NonNull Context context, CommonBaseBean1.ResultBean updateInfo) {
        super(context, R.style.CustomProgressDialog);
        this.updateInfo = updateInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView versionView = findViewById(R.id.tv_version);
        TextView contentView = findViewById(R.id.tv_content);
        ImageView closeView = findViewById(R.id.img_close);
        TextView upgradeView = findViewById(R.id.tv_upgrade);
        // With isForceUp true the close view is GONE, so upgrade is the only action the layout
        // offers.
        closeView.setVisibility(updateInfo.isForceUp() ? View.GONE : View.VISIBLE);
        versionView.setText("【v" + updateInfo.getVersion() + "】新版上线");
        contentView.setText(updateInfo.getContent() + "");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Closing passes the version, converted to text, to ApiHelper.setAppVersion after
                // dismiss. The upgrade path never makes this call.
                ApiHelper.setAppVersion(updateInfo.getVersion() + "");
            }
        });
        upgradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ChannelUtil is created on each tap to read the channel name from the
                // dialog's context.
                AppMarketUtils.openMarket(getContext(),new ChannelUtil(getContext()).getChannelName(),updateInfo.getLinkUrl(), updateInfo.getMarketFlag());
            }
        });
    }
}
