/*
 * A dialog listing two contact entries, WeChat and QQ, built in code as a vertical list of
 * TextViews whose numbers come from string resources. Tapping an entry dismisses the dialog and
 * then passes that entry's KEFU_ constant and number to the DialogClick given to the constructor.
 */
package com.torbelor.psmaster.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.psmaster.R;

/**
 * 联系客服：列出微信客服和QQ客服，点击一项把它的号码交给DialogClick
 */
public class KefuDialog extends Dialog {
    public static final int KEFU_WECHAT = 1;
    public static final int KEFU_QQ = 2;

    public interface DialogClick {
        /**
         * @param kefu KEFU_WECHAT 或 KEFU_QQ
         * @param text 客服的微信号或QQ号
         */
        void onItemClick(int kefu, String text);
    }

    private final DialogClick dialogClick;

    public KefuDialog(Context context, DialogClick dialogClick) {
        super(context);
        this.dialogClick = dialogClick;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, used as the outer padding and halved for each row's top and bottom
        // padding: density 2 gives 32 and 16.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(createItem(context, KEFU_WECHAT, "微信客服：",
                context.getString(R.string.kefu_wechat_id), padding));
        content.addView(createItem(context, KEFU_QQ, "QQ客服：",
                context.getString(R.string.kefu_qq_number), padding));
        setTitle("联系客服");
        setContentView(content);
    }

    private TextView createItem(Context context, final int kefu, String label, final String number,
                                int padding) {
        TextView item = new TextView(context);
        // The row shows the label followed by the number, but only the number is passed on click.
        item.setText(label + number);
        item.setTextSize(16);
        item.setTextColor(0xff333333);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(0, padding / 2, 0, padding / 2);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already closed when the callback runs.
                dismiss();
                dialogClick.onItemClick(kefu, number);
            }
        });
        return item;
    }
}
