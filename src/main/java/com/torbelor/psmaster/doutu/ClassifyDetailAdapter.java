/*
 * Feeds a RecyclerView with two fixed header items, then template rows, then footers. Position 0
 * is the tag filter, position 1 the order selector, then one row per group of up to three
 * templates, then one item per added footer view. getItemCount, getItemViewType, onBindViewHolder
 * and addFooter each recompute the row count as the template count divided by three, rounded up,
 * so they agree on where rows end and footers begin. Tag and order clicks are reported through the
 * activity object passed to the constructor, and tapping a template image opens the combination
 * editor for the template stored in that image's tag.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MakeModuleRjo.Template> templates;
    private List<ClassifyDetailRjo.TagItem> tags;
    /**
     * Tag text views built by bindTags and walked by tagClickListener to highlight the selected
     * one.
     */
    private List<TextView> tagViews;
    private int itemWidth;
    private ISetTagListener tagListener;
    private ISetOrderListener orderListener;
    /**
     * Footer views in insertion order; index k is shown at adapter position rows + 2 + k.
     */
    private List<View> footers = new ArrayList<>();
    /**
     * Text view of the most recently added footer, the one setFooterText changes.
     */
    private TextView footerText;
    /**
     * Reports the clicked tag's id, stored as an Integer tag by bindTags. It then gives the
     * clicked view the selected colours and resets every other tag view to grey on a transparent
     * background.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView textView : tagViews) {
                if (textView == v) {
                    tagListener.onTagChanged((int) textView.getTag());
                    textView.setTextColor(Color.rgb(248, 247, 247));
                    textView.setBackgroundColor(context.getResources().getColor(R.color.search_actionbar_background));
                } else {
                    textView.setTextColor(Color.rgb(152, 152, 152));
                    textView.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
                }
            }
        }
    };

    private View.OnClickListener templateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The template was stored on the image by bindContent; the click is logged via
            // StatisticService before the activity starts.
            MakeModuleRjo.Template template = (MakeModuleRjo.Template) v.getTag();

            StatisticService.onTemplateClick(context, template.getId());
            context.startActivity(CombCustomActivity.createIntent(context, toCombTemplate(template)));
        }
    };

    public ClassifyDetailAdapter(Context context, Object activity, List<MakeModuleRjo.Template> templates,
                                 List<ClassifyDetailRjo.TagItem> tags) {

        this.context = context;

        // The same activity object is cast to both listener types, so it must implement
        // ISetTagListener and ISetOrderListener or construction fails with ClassCastException.
        this.tagListener = (ISetTagListener) activity;

        this.tagViews = new ArrayList<>();
        this.templates = templates;
        this.tags = tags;

        this.orderListener = (ISetOrderListener) activity;
    }

    @Override
    public int getItemCount() {
        int count = templates.size();
        // Rows are the template count divided by three, rounded up: 7 templates give 3 rows, so
        // with no footers there are 5 items.
        count = count / 3 + (count % 3 == 0 ? 0 : 1);

        if (tags.size() == 0) {
            return count + 2 + footers.size();
        } else {
            return (count + 2 + footers.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        int count = templates.size();
        count = count / 3 + (count % 3 == 0 ? 0 : 1);
        if (position == 0) {
            return 1;
        }

        if (1 == position) {
            return 2;
        }

        // With 7 templates, positions 2 to 4 are content rows and positions from 5 on are footers.
        if (position < count + 2) {
            return 3;
        }

        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        // Type 2 needs no binding because OrderViewHolder wires its click handling in its own
        // constructor.
        switch (itemViewType) {
            case 1:
                bindTags((TagsViewHolder) holder);
                break;
            case 3:
                bindContent((ContentViewHolder) holder, position);
                break;
            case 4:
                // Each footer position binds its own footer view.
                int rows = templates.size();
                rows = rows / 3 + (rows % 3 == 0 ? 0 : 1);
                // Subtracts the two header items and the content rows: with 3 rows, position 5
                // binds footers.get(0).
                View view = footers.get(position - rows - 2);

                bindFooter((FooterViewHolder) holder, view);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // getItemViewType returns only 1 to 4, so this adapter's own positions never reach the
        // null default.
        switch (viewType) {
            case 1:
                LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_detail_tag_filter, parent, false);
                return new TagsViewHolder(container);
            case 2:
                View orderview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_fragment_classify_detail, parent, false);
                return new OrderViewHolder(orderview);
            case 3:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_fragment_module_detail, parent, false);
                return new ContentViewHolder(view);
            case 4:
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_footer, parent, false);

                return new FooterViewHolder(footer);
            default:
                return null;
        }
    }

    /**
     * Must be set before content holders are created, because ContentViewHolder copies it into its
     * image sizes only in its constructor.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Maps an adapter position to its row's templates, starting at index (position - 2) * 3:
     * position 3 gives indices 3 to 5, and with 7 templates position 4 gives only index 6.
     * Positions below 2, or at templates.size() + 2 and above, give null.
     */
    public List<MakeModuleRjo.Template> getTemplatesForRow(int position) {
        if (position < 2 || position >= templates.size() + 2) {
            return null;
        }

        List<MakeModuleRjo.Template> result = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int index = (position - 2) * 3 + i;

            if (index < templates.size()) {
                result.add(templates.get(index));
            }
        }

        return result;
    }

    /**
     * Inflates a new footer layout, points footerText at its text view, appends it and announces
     * the insertion at the last footer position. With 3 rows and this as the first footer, that
     * position is 3 + 2 + 1 - 1 = 5.
     */
    public void addFooter() {
        LinearLayout loadingContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.classify_detail_footer, null);

        footerText = (TextView) loadingContainer.findViewById(R.id.footer);
        loadingContainer.setGravity(Gravity.CENTER);
        if (!footers.contains(loadingContainer)) {
            footers.add(loadingContainer);
            int count = templates.size();
            count = count / 3 + (count % 3 == 0 ? 0 : 1);
            notifyItemInserted(count + 2 + footers.size() - 1);
        }
    }

    /**
     * Does nothing until addFooter has run; afterwards it changes only the newest footer's text.
     */
    public void setFooterText(String str) {
        if (footerText != null) {
            footerText.setText(str);
        }
    }

    private void bindTags(TagsViewHolder holder) {
        AutoNewLineTagsContainer container = (AutoNewLineTagsContainer) holder.container.findViewById(R.id.tags_container);

        // Tag views are built only while the container is still empty, so later binds of this
        // holder keep the existing views and selection.
        if (container.getChildAt(0) == null) {

            LayoutInflater inflater = LayoutInflater.from(context);

            // Cleared first so that tagClickListener only walks views belonging to this container.
            tagViews.clear();
            for (int i = 0; i < tags.size(); i++) {
                TextView tagView = (TextView) inflater.inflate(R.layout.classify_detail_tag_text, holder.container, false);
                tagView.setOnClickListener(tagClickListener);
                tagView.setText(tags.get(i).getName());
                tagView.setTag(Integer.valueOf(tags.get(i).getId()));
                // The first tag starts selected, with the same colours tagClickListener gives a
                // clicked tag.
                if (i == 0) {
                    tagView.setTextColor(Color.rgb(248, 247, 247));
                    tagView.setBackgroundColor(context.getResources().getColor(R.color.search_actionbar_background));
                }
                container.addView(tagView);
                tagViews.add(tagView);
            }
        }
    }

    private void bindContent(final ContentViewHolder holder, final int position) {
        List<SimpleDraweeView> imageView = new ArrayList<>();
        List<ImageView> playButtons = new ArrayList<>();
        List<ImageView> combHot = new ArrayList<>();
        List<TextView> useText = new ArrayList<>();

        List<MakeModuleRjo.Template> templatesForRow = getTemplatesForRow(position);
        // All three slots are hidden first so that a row with fewer templates does not show stale
        // slots from a reused holder.
        holder.item1.setVisibility(View.INVISIBLE);
        holder.item2.setVisibility(View.INVISIBLE);
        holder.item3.setVisibility(View.INVISIBLE);

        // Cases fall through, so a full row fills the lists in slot order 3, 2, 1 and a short row
        // starts from its last visible slot; the lists end up in reverse slot order.
        switch (templatesForRow.size()) {
            case 3:
                imageView.add(holder.imageView3);
                playButtons.add(holder.playButton3);
                combHot.add(holder.hotBadge3);
                useText.add(holder.useText3);

                holder.item3.setVisibility(View.VISIBLE);
            case 2:
                imageView.add(holder.imageView2);
                playButtons.add(holder.playButton2);
                combHot.add(holder.hotBadge2);
                useText.add(holder.useText2);
                holder.item2.setVisibility(View.VISIBLE);
            case 1:
                imageView.add(holder.imageView1);
                playButtons.add(holder.playButton1);
                combHot.add(holder.hotBadge1);
                useText.add(holder.useText1);
                holder.item1.setVisibility(View.VISIBLE);
            default:
                break;
        }


        for (int i = 0; i < templatesForRow.size(); i++) {
            // Reading templates from the end undoes the reversed slot lists: with two templates, i
            // = 0 pairs slot 2 with template 1 and i = 1 pairs slot 1 with template 0.
            MakeModuleRjo.Template template = templatesForRow.get(templatesForRow.size() - i - 1);
            combHot.get(i).setVisibility(template.isHot() ? View.VISIBLE : View.INVISIBLE);
            useText.get(i).setText(context.getString(R.string.module_used_time, template.getNum()));
            useText.get(i).setVisibility(View.VISIBLE);
            imageView.get(i).setVisibility(View.VISIBLE);

            imageView.get(i).setImageURI(Uri.parse(template.getThumb()).buildUpon().build());
            imageView.get(i).setTag(template);
            if (template.isShowPlayButton()) {
                playButtons.get(i).setVisibility(View.VISIBLE);
                // Auto-play is consumed once: it becomes the playing flag and is then cleared, so
                // a later rebind keeps the state instead of starting again.
                if (template.isAutoPlay()) {
                    template.setIsPlay(true);
                    template.setAutoPlay(false);
                }

                // The play button's tag is the GifCombDraweeControllerListener set in
                // ContentViewHolder and is driven through ISetButtonStatus: idle templates reset
                // to INIT, while playing ones are disabled and set to STOP.
                if (!template.isPlay()) {
                    ((ISetButtonStatus) playButtons.get(i).getTag()).setButtonStatus(ISetButtonStatus.ButtonStatus.INIT);
                } else {
                    ((ISetButtonStatus) playButtons.get(i).getTag()).setEnabled(false);
                    ((ISetButtonStatus) playButtons.get(i).getTag()).setButtonStatus(ISetButtonStatus.ButtonStatus.STOP);
                }
            } else {
                playButtons.get(i).setVisibility(View.GONE);
            }

            imageView.get(i).setTag(template);
        }
    }

    private CombTemplateDto toCombTemplate(MakeModuleRjo.Template template) {
        return new CombTemplateDto(template);
    }

    private void bindFooter(FooterViewHolder holder, View view) {
        LinearLayout footer = holder.container;

        // A view can have only one parent, so the footer is detached from any earlier holder
        // before being added to this holder's emptied container.
        footer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        footer.addView(view);
    }

    public class TagsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        public TagsViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView;
        }
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView hotOrderText;
        public TextView newOrderText;
        /**
         * Highlights the tapped sort option, greys the other, and reports 0 for the hot order or 1
         * for the new order to the activity.
         */
        private View.OnClickListener orderClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.hot_order_detail:
                        hotOrderText.setTextColor(Color.parseColor("#FFFFFF"));
                        hotOrderText.setBackgroundResource(R.color.colorPrimary);

                        newOrderText.setTextColor(Color.parseColor("#8c8c8c"));
                        newOrderText.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        orderListener.onOrderChanged(0);
                        break;
                    case R.id.new_order_detail:
                        newOrderText.setTextColor(Color.parseColor("#FFFFFF"));
                        newOrderText.setBackgroundResource(R.color.colorPrimary);

                        hotOrderText.setTextColor(Color.parseColor("#8c8c8c"));
                        hotOrderText.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        orderListener.onOrderChanged(1);
                        break;
                }
            }
        };

        public OrderViewHolder(View itemView) {
            super(itemView);

            hotOrderText = (TextView) itemView.findViewById(R.id.hot_order_detail);
            newOrderText = (TextView) itemView.findViewById(R.id.new_order_detail);

            hotOrderText.setOnClickListener(orderClickListener);
            newOrderText.setOnClickListener(orderClickListener);
        }
    }

    /**
     * Inner class so that it can reach the adapter's templateClickListener and itemWidth.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout item1;
        public LinearLayout item2;
        public LinearLayout item3;
        public ImageView playButton1;
        public ImageView playButton2;
        public ImageView playButton3;
        public SimpleDraweeView imageView1;
        public SimpleDraweeView imageView2;
        public SimpleDraweeView imageView3;
        public ImageView hotBadge1;
        public ImageView hotBadge2;
        public ImageView hotBadge3;
        public TextView useText1;
        public TextView useText2;
        public TextView useText3;

        public ContentViewHolder(View itemView) {
            super(itemView);
            imageView1 = (SimpleDraweeView) itemView.findViewById(R.id.image_1);
            imageView1.setOnClickListener(templateClickListener);
            imageView2 = (SimpleDraweeView) itemView.findViewById(R.id.image_2);
            imageView2.setOnClickListener(templateClickListener);
            imageView3 = (SimpleDraweeView) itemView.findViewById(R.id.image_3);
            imageView3.setOnClickListener(templateClickListener);

            item1 = (LinearLayout) itemView.findViewById(R.id.item_1);
            item2 = (LinearLayout) itemView.findViewById(R.id.item_2);
            item3 = (LinearLayout) itemView.findViewById(R.id.item_3);

            playButton1 = (ImageView) itemView.findViewById(R.id.play_1);
            // Each play button carries a listener bound to its own image and progress bar, which
            // bindContent later reads back from the tag.
            playButton1.setTag(new GifCombDraweeControllerListener(imageView1, playButton1,
                    (ProgressBar) itemView.findViewById(R.id.download_progress_bar_1)));
            playButton2 = (ImageView) itemView.findViewById(R.id.play_2);
            playButton2.setTag(new GifCombDraweeControllerListener(imageView2, playButton2,
                    (ProgressBar) itemView.findViewById(R.id.download_progress_bar_2)));
            playButton3 = (ImageView) itemView.findViewById(R.id.play_3);
            playButton3.setTag(new GifCombDraweeControllerListener(imageView3, playButton3,
                    (ProgressBar) itemView.findViewById(R.id.download_progress_bar_3)));

            hotBadge1 = (ImageView) itemView.findViewById(R.id.comb_hot_1);
            hotBadge2 = (ImageView) itemView.findViewById(R.id.comb_hot_2);
            hotBadge3 = (ImageView) itemView.findViewById(R.id.comb_hot_3);

            useText1 = (TextView) itemView.findViewById(R.id.use_one);
            useText2 = (TextView) itemView.findViewById(R.id.use_two);
            useText3 = (TextView) itemView.findViewById(R.id.use_three);

            // Images are made square at itemWidth by editing their layout params in place.
            ViewGroup.LayoutParams params = imageView1.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;

            params = imageView2.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;

            params = imageView3.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
        }
    }

    /**
     * Holds the footer layout root, into which bindFooter places one footer view.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView;
        }
    }
}
