/*
 * Flattens an optional announcement and a list of groups into one list of rows. Each group adds a
 * title row showing its update time, then rows of up to three templates drawn by
 * ModuleHotAdapter's row code. Only appendItems is overridden, so setData throws from the base
 * class.
 */
package com.torbelor.psmaster.doutu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新模板：顶部公告，然后每组一个标题行（更新时间）和每行三个模板
 */
public class ModuleLatestAdapter extends LoadMoreBaseAdapter<List<LatestTemplateRjo.New>> {
    private static final int TYPE_ANNOUNCEMENT = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_ROW = 2;

    private final Activity activity;
    private final List<LatestTemplateRjo.New> news;
    private LatestTemplateRjo.Announcement announcement;
    private int itemHeight;

    public ModuleLatestAdapter(Activity activity, LatestTemplateRjo.Announcement announcement,
                               List<LatestTemplateRjo.New> news) {
        this.activity = activity;
        this.announcement = announcement;
        this.news = news;
    }

    public void setAnnouncement(LatestTemplateRjo.Announcement announcement) {
        this.announcement = announcement;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override
    public void appendItems(List<LatestTemplateRjo.New> data) {
        news.addAll(data);
    }

    /**
     * 每一行：公告为 null，组标题为 New，模板行为该行的模板
     */
    private List<Object> rows() {
        // Rebuilt on every call from getItemCount, getItemViewType and onBindViewHolder, so its
        // cost grows with the number of templates; an announcement plus groups of 4 and 3
        // templates gives 1 + (1 + 2) + (1 + 1) = 6 rows.
        List<Object> rows = new ArrayList<>();
        // An announcement without a title adds no row.
        if (announcement != null && announcement.getTitle() != null) {
            rows.add(null);
        }
        for (LatestTemplateRjo.New aNew : news) {
            rows.add(aNew);
            List<MakeModuleRjo.Template> templates = aNew.getTemplates();
            for (int i = 0; i < templates.size(); i += 3) {
                rows.add(templates.subList(i, Math.min(templates.size(), i + 3)));
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows().get(position);
        return row == null ? TYPE_ANNOUNCEMENT : row instanceof LatestTemplateRjo.New ? TYPE_GROUP : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only template rows use itemHeight; the other two types inflate the same footer layout.
        if (viewType == TYPE_ROW) {
            return ModuleHotAdapter.createRowHolder(parent, itemHeight);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_detail_footer, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows().get(position);
        if (row == null) {
            ((TextView) holder.itemView.findViewById(R.id.footer))
                    .setText(announcement.getTitle() + "：" + announcement.getText());
        } else if (row instanceof LatestTemplateRjo.New) {
            ((TextView) holder.itemView.findViewById(R.id.footer)).setText(((LatestTemplateRjo.New) row).getUpdateTime());
        } else {
            // The cast holds because, besides null and New entries, rows() adds only template
            // sublists.
            ModuleHotAdapter.bindRow(activity, holder.itemView, (List<MakeModuleRjo.Template>) row);
        }
    }
}
