/*
 * Shows a white horizontal strip of eight editing tools, where each tile starts its own activity.
 * Icons, titles and click listeners are matched by index, so the three arrays must keep the same
 * length and order. Only the constructor that takes attributes fills the adapter and stores the
 * context. The one-argument constructor leaves the strip empty and the context null.
 */
package com.torbelor.psmaster.smearphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.smearphoto.inpaint.InpaintActivity;
import com.torbelor.psmaster.smearphoto.render.ImageFilterActivity;

public class ImageToolbar extends RecyclerView {
    /**
     * Set only by the constructor that takes attributes; the click listeners use it to start
     * activities.
     */
    private Context context;

    public ImageToolbar(Context context) {
        super(context);
    }

    /**
     * Index i here pairs with TITLE_RES[i] and listeners[i].
     */
    private static final int[] ICON_RES = new int[] {
            R.drawable.btn_smear_text, R.drawable.btn_smear_face, R.drawable.btn_smear_paste,
            R.drawable.btn_smear_mask, R.drawable.btn_smear_edit, R.drawable.btn_filter,
            R.drawable.btn_pen, R.drawable.btn_inpaint
    };

    private static final int[] TITLE_RES = new int[] {
            R.string.text, R.string.face, R.string.paste,
            R.string.mask, R.string.edit, R.string.photo_filter,
            R.string.color_pen, R.string.inpaint
    };

    public ImageToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        BuguaRecyclerViewAdapter.Builder builder =
                new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(context));
        // Registers item_icon under the view type that IconItem.getViewType returns.
        builder.addLayout(R.layout.item_icon, 174);
        BuguaRecyclerViewAdapter adapter = builder.build();


        setBackgroundColor(Color.WHITE);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);

        // The order of these listeners must match ICON_RES: text, face, paste, mosaic, edit,
        // filter, pen and inpaint.
        View.OnClickListener[] listeners = new View.OnClickListener[] {
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, TextPasteActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, FacePasteActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, ImagePasteActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, MosaicActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, ImageEditActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, ImageFilterActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, PenActivity.class));
                    }
                },

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageToolbar.this.context.startActivity(
                                new Intent(ImageToolbar.this.context, InpaintActivity.class));
                    }
                }
        };

        // The loop is bounded by ICON_RES, so a shorter TITLE_RES or listeners array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i =0; i < ICON_RES.length; i++) {
            adapter.addItem(new IconItem(ICON_RES[i], TITLE_RES[i], listeners[i]));
        }
    }

    /**
     * One toolbar tile that holds its icon, its title resource and the listener that starts its
     * activity.
     */
    public class IconItem extends BaseBuguaListItem implements IBuguaListItem {
        private int iconRes;
        private int titleRes;
        private View.OnClickListener clickListener;

        IconItem(int iconRes, int titleRes, View.OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.clickListener = clickListener;
        }

        /**
         * Passes the click on to the listener given at construction.
         */
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        /**
         * Returns the layout id that the constructor registered with the adapter, so every tile
         * binds to item_icon.
         */
        @Override
        public int getViewType() {
            return R.layout.item_icon;
        }
    }
}
