/*
 * RecyclerView adapter for the home tool menu. The item count comes from the menus list, but each
 * label is taken from the fixed MENU_NAMES array by position. Taps report the position and item
 * view to the registered itemAdapterClick.
 */
package com.torbelor.psmaster.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelor.psmaster.R;

import java.util.List;

/**
 * 首页工具菜单，位置与 DiscoverFragmentNew 中的点击处理一一对应
 */
public class MenusAdapter extends RecyclerView.Adapter {
    /**
     * Eight labels indexed by adapter position, 0 through 7.
     */
    private static final String[] MENU_NAMES = {"换脸", "涂抹", "模板", "变脸", "上神教教", "闪图", "文字表情", "动画文字"};
    private Context context;
    private List<String> menus;
    private itemAdapterClick clicks;

    public MenusAdapter(Context context, List<String> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getItemCount() {
        // The count follows menus, while labels come from MENU_NAMES.
        return menus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // The label depends only on position; the strings in menus are not displayed.
        holder.tvName.setText(MENU_NAMES[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clicks != null) {
                    // The listener gets the position captured at bind time and the tapped item
                    // view.
                    clicks.onItemClick(position, holder.itemView);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_menu, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_menu_name);
        }
    }

    public interface itemAdapterClick {
        void onItemClick(int postion, View v);
    }

    /**
     * Replaces any earlier listener; null turns clicks off, since onClick checks for it.
     */
    public void setOnItemAdapterClick(itemAdapterClick click) {
        this.clicks = click;
    }
}
