/*
 * Custom dislike dialog for ads that lists filter words and reports the one the user taps. The
 * constructor flattens nested filter words into a single list, the adapter renders each as a
 * centered black TextView, and a tap dismisses the dialog before passing the chosen word to the
 * listener set through setOnDislikeItemClickListener. The parent class gets the layout and list
 * view ids through the overridden getters.
 */
package com.torbelor.psmaster.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.torbelor.psmaster.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
  /**
   * Holds only leaf words, never words that carry second-level options.
   */
  final List<FilterWord> filterWords;
  private OnDislikeItemClick itemClickListener;

  public DislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
    super(context);
    // A null list gives an empty list here, so the dialog then shows no rows.
    this.filterWords = flattenFilterWords(filterWords);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TTDislikeListView lv = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
    lv.setAdapter(new MyDislikeAdapter());
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes on every tap, whether or not a listener is set.
        dismiss();
        if (itemClickListener != null) {
          FilterWord filterWord;
          // Any failure reading the tapped item sends null to the listener, so onDislike must
          // accept a null word.
          try {
            filterWord = (FilterWord) parent.getAdapter().getItem(position);
          } catch (Throwable t) {
            filterWord = null;
          }
          itemClickListener.onDislike(filterWord);
        }
      }
    });
  }

  public void setOnDislikeItemClickListener(final OnDislikeItemClick listener) {
    itemClickListener = listener;
  }

  /**
   * Recursive and depth-first: a word with second-level options is replaced by its flattened
   * options in place, so [A, B(B1, B2), C] becomes [A, B1, B2, C].
   */
  private List<FilterWord> flattenFilterWords(List<FilterWord> rawFilterWords) {
    List<FilterWord> filterWords = new ArrayList<>();
    if (rawFilterWords != null) {
      for (FilterWord f : rawFilterWords) {
        if (f.hasSecondOptions()) {
          filterWords.addAll(flattenFilterWords(f.getOptions()));
        } else {
          filterWords.add(f);
        }
      }
    }

    return filterWords;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dlg_dislike_custom;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams() {
    return null;
  }

  @Override
  public int[] getTTDislikeListViewIds() {
    return new int[]{R.id.lv_dislike_custom};
  }

  public interface OnDislikeItemClick{
    void onDislike(FilterWord filterWord);
  }

  class MyDislikeAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return filterWords == null ? 0 : filterWords.size();
    }

    @Override
    public Object getItem(int position) {
      return filterWords == null ? null : filterWords.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      FilterWord filterWord = (FilterWord) getItem(position);
      // A new TextView is built on each call, so convertView is not reused; padding is 40 pixels
      // on every side.
      TextView textView = new TextView(getContext());
      textView.setPadding(40, 40, 40, 40);
      textView.setTextColor(Color.BLACK);
      textView.setGravity(Gravity.CENTER);
      // The row shows the filter word's name as the only text.
      textView.setText(filterWord.getName());
      return textView;
    }
  }
}
