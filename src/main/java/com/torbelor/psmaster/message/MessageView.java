/*
 * A RecyclerView that shows pages of like notifications, each wrapped in a MessageItem whose
 * display strings are computed once when the item is built. Pages arrive through setMessages,
 * which appends items and tells the adapter whether more can be loaded. When the adapter asks for
 * more, the request is forwarded to the Callback set by setCallback. A Decoration draws a thin
 * divider under message rows. Each MessageItem cuts its quoted text to three lines and sends a
 * click to either a template screen or a comment screen.
 */
package com.torbelor.psmaster.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torbelor.buguabase.ui.BaseBuguaListItem;
import com.torbelor.buguabase.ui.BuguaRecyclerViewAdapter;
import com.torbelor.buguabase.ui.IBuguaListItem;
import com.torbelor.model.message.Message;
import com.torbelor.model.util.SizeUtil;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.template.CommentActivityStarter;
import com.torbelor.psmaster.template.SingleTemplateActivityStarter;
import com.torbelor.psmaster.util.StringUtil;
import com.torbelor.psmaster.view.SpaceItem;

import java.util.List;

public class MessageView extends RecyclerView {
    /**
     * Built in the two-argument constructor; every public method below dereferences it.
     */
    private BuguaRecyclerViewAdapter adapter;
    /**
     * May be null; load-more requests are dropped until a callback is set.
     */
    private Callback callback;

    /**
     * Delegates so both construction paths build the adapter, layout manager and decoration.
     */
    public MessageView(Context context) {
        this(context, null);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isListEmpty() {
        return adapter.getItems().isEmpty();
    }

    public void clearMessages() {
        adapter.clearItems();
        // A full refresh, since no item ranges are tracked when clearing.
        adapter.notifyDataSetChanged();
    }

    public MessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        BuguaRecyclerViewAdapter.Builder builder = new BuguaRecyclerViewAdapter.Builder(LayoutInflater.from(context));
        // Both row layouts are registered so the adapter can inflate message rows and the leading
        // spacer row; MessageItem reports the item_message id as its view type, which the
        // decoration checks.
        builder.addLayout(R.layout.item_message, 174);
        builder.addLayout(R.layout.item_space, 174);
        builder.setLoadMoreListener(new BuguaRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                if (callback != null) {
                    callback.onLoadMore();
                }
            }
        });
        adapter = builder.build();
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);

        addItemDecoration(new Decoration());
    }

    /**
     * An empty list is taken as the end of the data: load-more is marked finished and nothing is
     * added.
     */
    public void setMessages(List<Message> messages) {
        if (messages.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            // The 12 dp spacer goes in only when the list is still empty, so it sits once at the
            // top and not before every later page.
            if (adapter.getItems().isEmpty()) {
                adapter.addItem(new SpaceItem(SizeUtil.dpToPx(12, getContext())));
            }

            for (Message message : messages) {
                adapter.addItem(new MessageItem(message));
            }

            adapter.loadMoreComplete();
        }

        // Runs in both branches so the load-more state change is also redrawn.
        adapter.notifyDataSetChanged();
    }

    private class Decoration extends ItemDecoration {
        private Drawable divider;

        Decoration() {
            divider = new ColorDrawable(Color.parseColor("#E6E6E6"));
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            // Dividers start 60 dp in from the left padding and run to the right padding.
            final int left = parent.getPaddingLeft() + SizeUtil.dpToPx(60, parent.getContext());
            final int right = parent.getWidth() - parent.getPaddingRight();

            // The loop stops two short of the child count, so the last two attached children never
            // get a divider; with 5 children only indices 0 to 2 are checked.
            for (int i = 0; i < parent.getChildCount() - 2; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                int itemType = adapter.getItemViewType(position);

                // Only message rows get a divider; spacer rows are skipped.
                if (itemType == R.layout.item_message) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // Placed just below the bottom margin, plus translationY so the line follows a
                    // row while it animates.
                    final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                    // The divider is 0.5 dp thick.
                    final int bottom = top + SizeUtil.dpToPx(0.5f, parent.getContext());
                    divider.setBounds(left, top, right, bottom);

                    divider.draw(c);
                }
            }
        }
    }

    public interface Callback {
        void onLoadMore();
    }

    /**
     * List row for one message; its text is computed in the constructor so binding needs no text
     * measurement.
     */
    public class MessageItem extends BaseBuguaListItem implements IBuguaListItem {
        private Message message;
        private String text;

        MessageItem(Message message) {
            this.message = message;

            prepareText();
        }

        private void prepareText() {
            // Wraps the message in curly quotes before the line count is taken.
            text = "\u201c" + message.getText() + "\u201d";

            Paint paint = new Paint();
            paint.setTextSize(SizeUtil.dpToPx(13, getContext()));
            TextPaint textPaint = new TextPaint(paint);
            // Text wraps at 42 + 12 = 54 dp with 13 dp text.
            int width = SizeUtil.dpToPx(42 + 12, getContext());

            // The count uses a layout with includePad true; the truncation layout below uses
            // false.
            int lines = countLines(text, textPaint, width);
            boolean greaterThanThreeLines = lines > 3;

            if (greaterThanThreeLines) {
                // 只保留 3 行
                text = "\u201c" + message.getText();
                StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                // Line index 2 is the third line; start and end bound its characters in text.
                int start = layout.getLineStart(2);
                int end = layout.getLineEnd(2);

                float fixSpaceForLastLineWidth = paint.measureText("...\u201d"); // 给 "...\u201d" 留出位置
                float lastLineWidth = layout.getLineWidth(2);

                // Shortens the third line one character at a time until its width plus the
                // ellipsis and quote fits the wrap width; each pass measures the slice from start
                // through end inclusive.
                while (width < (lastLineWidth + fixSpaceForLastLineWidth)) {
                    end--;

                    String s = text.subSequence(start, end + 1).toString();
                    lastLineWidth = paint.measureText(s);
                }

                // Keeps every character before end and appends the ellipsis with the closing
                // quote.
                text = text.subSequence(0, end) + "...\u201d";
            }
        }

        public void onItemClick(View view) {
            // A null comment means the like was on a template comment; otherwise it was on a
            // reply.
            if (message.getComment() == null) {
                SingleTemplateActivityStarter.start(getContext(), message.getRecommendId());
            } else {
                CommentActivityStarter.start(getContext(), message.getComment());
            }
        }

        public String getActionText() {
            // Uses the same null-comment test as onItemClick to choose the wording.
            return "赞了你的" + (message.getComment() == null ? "评论" : "回复");
        }

        /**
         * Complements getReplyVisibility: with an image the body shows and the reply hides,
         * otherwise the reverse.
         */
        public int getBodyVisibility() {
            return TextUtils.isEmpty(message.getImage()) ? GONE : VISIBLE;
        }

        public Message getMessage() {
            return message;
        }

        public String getText() {
            return text;
        }

        public int getReplyVisibility() {
            return TextUtils.isEmpty(message.getImage()) ? VISIBLE : GONE;
        }

        public String getTime() {
            return StringUtil.formatTime(message.getTime());
        }

        private int countLines(CharSequence source, TextPaint paint, int width) {
            // Wraps source at the given width and returns how many lines result.
            Layout staticLayout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true); // includePad
            return staticLayout.getLineCount();
        }

        @Override
        public int getViewType() {
            return R.layout.item_message;
        }
    }
}
