/*
 * Backs the pick screen's layout with three pieces of state: the text typed into editText, a saved
 * flag and the selected picture count. textWatcher keeps text in step with each edit. Saving
 * non-empty text swaps the visible panels, asks the activity to show the results and hides the
 * keyboard. After that, the finish label shows the count the activity passes in through
 * setSelectedCount.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ActivityLotsPicForPickBinding;

import org.greenrobot.eventbus.EventBus;

public class LotsPicForPickActivityViewModel extends BaseObservable
{
    private LotsPicForPickActivity activity;

    private ActivityLotsPicForPickBinding binding;

    private boolean saved = false;

    private String text = "";

    private int selectedCount = 0;

    public LotsPicForPickActivityViewModel(LotsPicForPickActivity activity,
                                           ActivityLotsPicForPickBinding binding,
                                           String text)
    {
        this.activity = activity;
        this.binding = binding;
        this.text = text;

        // Prefills the field and also seeds the text field, so saving works even if the user never
        // types.
        binding.editText.setText(text);

    }

    public void onCloseClick(View view)
    {
        // Records the same close statistics as the activity's back-key handler, then closes the
        // screen.
        if(isSaved())
        {
            StatisticService.onEvent(activity, "keyboard_random_template_share_close");
        } else {
            StatisticService.onEvent(activity, "keyboard_random_template_edit_close");
        }
        activity.finish();
    }

    public void onFinishClick(View view)
    {
        // Only posts an event for the result fragment to act on; this view model's state does not
        // change.
        EventBus.getDefault().post(new LotsPicForPicFragment.FinishSelectPic());
    }

    public void onSaveClick(View view)
    {
        // text is the last value seen by textWatcher, or the constructor value; TextUtils.isEmpty
        // treats both null and "" as empty.
        if (TextUtils.isEmpty(text))
        {
            Toast.makeText(activity, R.string.not_empty, Toast.LENGTH_SHORT).show();
        } else
        {
            // saved is not announced to bindings here; getFinishText picks it up on the next
            // setSelectedCount, which calls notifyChange.
            saved = true;
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.buttonBar.setVisibility(View.VISIBLE);
            // Shows the result panel and button bar and hides the editing container, so the screen
            // switches from editing to picking.
            binding.container.setVisibility(View.GONE);
            activity.showResult(text);

            hideKeyboard();

            StatisticService.onEvent(activity, "keyboard_random_template_edit_save");
        }
    }

    @Bindable
    public String getFinishText()
    {
        // Until the text is saved, the finish label stays empty whatever the count is.
        if(!saved)
        {
            return "";
        }

        // For example, with selectedCount 3 the format string resource is filled with 3.
        return activity.getApplicationContext().getString(R.string.lots_images_finish, selectedCount);
    }

    public void setSelectedCount(int selectedCount)
    {
        this.selectedCount = selectedCount;
        // notifyChange refreshes every bindable property, so the finish label is recomputed with
        // the new count.
        notifyChange();
    }

    protected void hideKeyboard()
    {
        if(binding.editText != null){
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
        }
    }

    public boolean isSaved()
    {
        return saved;
    }

    /**
     * A public field so the layout can bind it; only onTextChanged does work, copying the whole
     * current text on each change.
     */
    public TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            text = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

}
