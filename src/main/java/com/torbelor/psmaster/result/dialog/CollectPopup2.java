/*
 * Shows a popup of five text options plus two dismiss views, built from the pop_jubao layout. The
 * constructor stores the listener and then calls onCreateContentView, which inflates the layout
 * through createPopupById and passes it to bindViews to attach click handlers. Tapping an option
 * reports its trimmed text, this popup and its position to the onMenuListener. The popup stays
 * open after such a tap, so closing it after a choice is up to the listener, which receives the
 * popup for that purpose.
 */
package com.torbelor.psmaster.result.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbelor.psmaster.R;

import razerdp.basepopup.BasePopupWindow;

public class CollectPopup2 extends BasePopupWindow {

    private onMenuListener menuListener;

    /**
     * menuListener is assigned before setContentView, so it is set by the time any option can be
     * tapped. The option handlers read the field on every click, so it must not be null then.
     */
    public CollectPopup2(Context context, onMenuListener menuListener) {
        super(context);
        this.menuListener = menuListener;
        setContentView(onCreateContentView());

    }

    public interface onMenuListener {
        /**
         * position runs from 1 for tv_content_1 to 5 for tv_content_5, and popup2 is the popup
         * that raised the click.
         */
        void onMenuItemClick(String jubaoStr, CollectPopup2 popup2,int position);
    }

    private void bindViews(View view) {
        final TextView tvContent1 = view.findViewById(R.id.tv_content_1);
        final TextView tvContent2 = view.findViewById(R.id.tv_content_2);
        final TextView tvContent3 = view.findViewById(R.id.tv_content_3);
        final TextView tvContent4 = view.findViewById(R.id.tv_content_4);
        final TextView tvContent5 = view.findViewById(R.id.tv_content_5);
        TextView viewCancel = view.findViewById(R.id.view_cancel);
        final View view111 = view.findViewById(R.id.view111);

        // view111 and the cancel view both call dismiss(), so the two take the same action.
        view111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        tvContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is read at click time and trimmed, so a tv_content_1 showing " Item A
                // " reaches the listener as "Item A" with position 1.
                menuListener.onMenuItemClick(tvContent1.getText().toString().trim(), CollectPopup2.this,1);

            }
        });

        tvContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onMenuItemClick(tvContent2.getText().toString().trim(), CollectPopup2.this,2);

            }
        });

        tvContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onMenuItemClick(tvContent3.getText().toString().trim(), CollectPopup2.this,3);

            }
        });

        tvContent4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onMenuItemClick(tvContent4.getText().toString().trim(), CollectPopup2.this,4);

            }
        });

        tvContent5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onMenuItemClick(tvContent5.getText().toString().trim(), CollectPopup2.this,5);

            }
        });




    }

    /**
     * Each call inflates a fresh view and attaches new handlers to it, and the constructor uses
     * the result as the content view.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_jubao);
        bindViews(view);
        return view;
    }
}
