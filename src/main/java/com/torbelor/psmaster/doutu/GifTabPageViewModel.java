/*
 * Data-binding model for one pager page with six fixed slots. Each slot's getters work out its
 * thumbnail, its visibility and its selection mark from the page's templates, pageIndex, the
 * global selectedIndex and the isLastPage flag. On the last page, the slot right after the final
 * template acts as an add item showing a bundled drawable. Clicking a template slot reports it to
 * the Listener; clicking the add item asks the Listener to refresh.
 */
package com.torbelor.psmaster.doutu;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.view.View;

import com.android.databinding.library.baseAdapters.BR;
import com.torbelor.psmaster.R;

public class GifTabPageViewModel extends BaseObservable {
    private final MakeModuleRjo.Template[] templates;
    private final int pageIndex;
    private final Listener listener;
    /**
     * Global index across all pages, pageIndex * 6 + slot. The value -1 matches no slot, because
     * that sum is never negative.
     */
    private int selectedIndex = -1;

    private boolean isLastPage;

    GifTabPageViewModel(MakeModuleRjo.Template[] templates, int pageIndex, Listener listener) {
        this.templates = templates;
        this.pageIndex = pageIndex;
        this.listener = listener;
    }

    public interface Listener {
        void onTemplateClicked(int pageIndex, int index, MakeModuleRjo.Template template);

        void onRefresh();
    }

    /**
     * A template slot parses the template's thumb string. The add slot builds a res URI whose path
     * is the drawable's resource id. Any other slot gets Uri.EMPTY.
     */
    private Uri thumbUriAt(int index) {
        if (hasTemplate(index)) {
            return Uri.parse(templates[index].getThumb());
        } else if (isAddItem(index)) {
            return new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.add_change))
                    .build();
        }

        return Uri.EMPTY;
    }

    private int placeholderVisibility(int index) {
        // Empty slots become INVISIBLE rather than GONE, so they keep their space in the layout.
        return (hasTemplate(index) || isAddItem(index)) ? View.VISIBLE : View.INVISIBLE;
    }

    private int selectionVisibility(int index) {
        // Selection is drawn only over a real template; on page 1, slot 2 is marked when
        // selectedIndex is 8.
        return (hasTemplate(index) && selectedIndex == pageIndex * 6 + index) ? View.VISIBLE : View.INVISIBLE;
    }

    private boolean isAddItem(int index) {
        // A last page with four templates makes slot 4 the add item. With six templates the index
        // would be 6, which no slot getter asks for.
        return isLastPage && index == templates.length;
    }

    private boolean hasTemplate(int index) {
        // A null array counts as having no templates.
        return templates != null && templates.length > index;
    }

    /**
     * At most one branch runs: hasTemplate needs index below the length, while isAddItem needs
     * index equal to it.
     */
    public void onItemClick(int index) {
        if (hasTemplate(index)) {
            listener.onTemplateClicked(pageIndex, index, templates[index]);
        }

        if (isAddItem(index)) {
            listener.onRefresh();
        }
    }

    void setSelectedIndex(int i) {
        this.selectedIndex = i;

        // BR ids of the six bindable selection visibilities
        notifyPropertyChanged(BR.selected0Visibility);
        notifyPropertyChanged(BR.selected1Visibility);
        notifyPropertyChanged(BR.selected2Visibility);
        notifyPropertyChanged(BR.selected3Visibility);
        notifyPropertyChanged(BR.selected4Visibility);
        notifyPropertyChanged(BR.selected5Visibility);
    }

    public Uri getThumbUri0() {
        return thumbUriAt(0);
    }

    public int getVisibility0() {
        return placeholderVisibility(0);
    }

    public Uri getThumbUri1() {
        return thumbUriAt(1);
    }

    public int getVisibility1() {
        return placeholderVisibility(1);
    }

    public Uri getThumbUri2() {
        return thumbUriAt(2);
    }

    public int getVisibility2() {
        return placeholderVisibility(2);
    }

    public Uri getThumbUri3() {
        return thumbUriAt(3);
    }

    public int getVisibility3() {
        return placeholderVisibility(3);
    }

    public Uri getThumbUri4() {
        return thumbUriAt(4);
    }

    public int getVisibility4() {
        return placeholderVisibility(4);
    }

    public Uri getThumbUri5() {
        return thumbUriAt(5);
    }

    public int getVisibility5() {
        return placeholderVisibility(5);
    }

    /**
     * Only the selection getters are bindable, so setSelectedIndex can refresh them. Thumbnails
     * and slot visibilities are read when the page is bound.
     */
    @Bindable
    public int getSelectionVisibility0() {
        return selectionVisibility(0);
    }

    @Bindable
    public int getSelectionVisibility1() {
        return selectionVisibility(1);
    }

    @Bindable
    public int getSelectionVisibility2() {
        return selectionVisibility(2);
    }

    @Bindable
    public int getSelectionVisibility3() {
        return selectionVisibility(3);
    }

    @Bindable
    public int getSelectionVisibility4() {
        return selectionVisibility(4);
    }

    @Bindable
    public int getSelectionVisibility5() {
        return selectionVisibility(5);
    }

    /**
     * This change is not announced to bindings, so it must be set before the page is bound, as the
     * fragment does right after construction.
     */
    void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
