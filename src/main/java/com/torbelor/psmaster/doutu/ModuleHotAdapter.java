/*
 * Shows templates in rows of three cells; the static createRowHolder and bindRow are also used by
 * ModuleLatestAdapter for its template rows. Data lives in the list passed to the constructor,
 * which setData and appendItems change in place; neither notifies the RecyclerView, so callers
 * must. Each cell shows a thumbnail, a hot mark, a use count and, for gifs, a play button whose
 * state comes from the template's playback flags.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.R;

import java.util.List;

/**
 * 热门 / 最多使用模板：每行三个，点模板去配字
 */
public class ModuleHotAdapter extends LoadMoreBaseAdapter<List<MakeModuleRjo.Template>> {
    /**
     * The six arrays line up by cell: index i holds the view ids of the i-th cell in a row.
     */
    private static final int[] ITEMS = {R.id.item_1, R.id.item_2, R.id.item_3};
    private static final int[] IMAGES = {R.id.image_1, R.id.image_2, R.id.image_3};
    private static final int[] PLAYS = {R.id.play_1, R.id.play_2, R.id.play_3};
    private static final int[] PROGRESS = {R.id.download_progress_bar_1, R.id.download_progress_bar_2, R.id.download_progress_bar_3};
    private static final int[] HOTS = {R.id.comb_hot_1, R.id.comb_hot_2, R.id.comb_hot_3};
    private static final int[] USES = {R.id.use_one, R.id.use_two, R.id.use_three};

    private final Activity activity;
    private final List<MakeModuleRjo.Template> templates;
    private final FromType fromType;
    /**
     * Side length of each thumbnail in pixels; it must be set before holders are created, because
     * createRowHolder reads it then.
     */
    private int itemHeight;

    public ModuleHotAdapter(Activity activity, List<MakeModuleRjo.Template> templates, FromType fromType) {
        this.activity = activity;
        this.templates = templates;
        this.fromType = fromType;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public void setData(List<MakeModuleRjo.Template> data) {
        // The constructor's list is cleared and refilled, so the caller's list sees the change
        // too.
        templates.clear();
        templates.addAll(data);
    }

    @Override
    public void appendItems(List<MakeModuleRjo.Template> data) {
        templates.addAll(data);
    }

    @Override
    public int getItemCount() {
        // Rounds up to whole rows: 7 templates give (7+2)/3 = 3 rows, the last holding one
        // template, and an empty list gives 0.
        return (templates.size() + 2) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, itemHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 7 templates, row 2 gets subList(6, 7); the sublist is a view onto templates, not a
        // copy.
        bindRow(activity, holder.itemView,
                templates.subList(position * 3, Math.min(templates.size(), position * 3 + 3)));
    }

    /**
     * 一行三个模板的 holder，图片为 itemHeight 见方
     */
    static RecyclerView.ViewHolder createRowHolder(ViewGroup parent, int itemHeight) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_module_fragment_module_detail, parent, false);
        for (int i = 0; i < 3; i++) {
            SimpleDraweeView image = (SimpleDraweeView) row.findViewById(IMAGES[i]);
            image.getLayoutParams().width = itemHeight;
            image.getLayoutParams().height = itemHeight;
            ImageView play = (ImageView) row.findViewById(PLAYS[i]);
            // bindRow reads this tag back as ISetButtonStatus, so the play view's tag must stay
            // this listener.
            play.setTag(new GifCombDraweeControllerListener(image, play, (ProgressBar) row.findViewById(PROGRESS[i])));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /**
     * 多余的格子隐藏；点图片打开配字页
     */
    static void bindRow(final Activity activity, View row, List<MakeModuleRjo.Template> rowTemplates) {
        for (int i = 0; i < 3; i++) {
            View item = row.findViewById(ITEMS[i]);
            if (i >= rowTemplates.size()) {
                // INVISIBLE keeps the empty cell's space, so the filled cells stay in their
                // columns.
                item.setVisibility(View.INVISIBLE);
                continue;
            }
            final MakeModuleRjo.Template template = rowTemplates.get(i);
            item.setVisibility(View.VISIBLE);
            SimpleDraweeView image = (SimpleDraweeView) row.findViewById(IMAGES[i]);
            image.setImageURI(Uri.parse(template.getThumb()));
            image.setTag(template);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(CombCustomActivity.createIntent(activity, new CombTemplateDto(template)));
                }
            });
            row.findViewById(HOTS[i]).setVisibility(template.isHot() ? View.VISIBLE : View.INVISIBLE);
            ((TextView) row.findViewById(USES[i])).setText(
                    activity.getString(R.string.module_used_time, template.getNum()));

            ImageView play = (ImageView) row.findViewById(PLAYS[i]);
            if (template.isShowPlayButton()) {
                // autoPlay is turned into isPlay once and then cleared, so later binds show only
                // the stored isPlay state.
                if (template.isAutoPlay()) {
                    template.setIsPlay(true);
                    template.setAutoPlay(false);
                }
                ((ISetButtonStatus) play.getTag()).setButtonStatus(template.isPlay()
                        ? ISetButtonStatus.ButtonStatus.STOP : ISetButtonStatus.ButtonStatus.INIT);
            } else {
                // GONE removes the play button for still images.
                play.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 列表的来源
     */
    public enum FromType {
        HOT
    }
}
