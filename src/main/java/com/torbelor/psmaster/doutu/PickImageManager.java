/*
 * Keeps one process-wide selection of picked models, capped at maxCount and kept in insertion
 * order, and posts a RefreshCountEvent on the default EventBus after every add or remove.
 * getInstance creates the instance on first use and overwrites maxCount on every call. The latest
 * caller's limit therefore applies to the shared selection, and the one-argument form resets it to
 * defaultMaxCount.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.widget.Toast;

import com.torbelor.psmaster.R;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PickImageManager {
    private static PickImageManager instance;
    public static int defaultMaxCount = 4;
    /**
     * Holds the application context rather than the passed one, so the long-lived instance keeps
     * no reference to a caller's activity.
     */
    private final Context appContext;
    private int maxCount = defaultMaxCount;
    private final Set<IPickEmotionModel> selectedModels = new LinkedHashSet();
    /**
     * The constructor keeps no count, so subscribers read the size through getSelectedCount.
     */
    public static class RefreshCountEvent {
        public RefreshCountEvent(int count) {
        }
    }

    private PickImageManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static PickImageManager getInstance(Context context) {
        return getInstance(context, defaultMaxCount);
    }

    public static PickImageManager getInstance(Context context, int maxCount) {
        if (instance == null) {
            synchronized (PickImageManager.class) {
                if (instance == null) {
                    instance = new PickImageManager(context);
                }
            }
        }
        instance.setMaxCount(maxCount);
        return instance;
    }

    private void notifyCountChanged() {
        EventBus.getDefault().post(new RefreshCountEvent(this.selectedModels.size()));
    }

    private void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSelectedCount() {
        return this.selectedModels.size();
    }

    public boolean isSelected(IPickEmotionModel model) {
        return this.selectedModels.contains(model);
    }

    /**
     * Returns whether the model is selected afterwards. With maxCount 4 and four models selected,
     * a new model gets a toast and false with no event. Lowering maxCount never drops existing
     * picks; it only refuses adds until the size falls below it.
     */
    public boolean toggleModel(IPickEmotionModel model) {
        if (this.selectedModels.contains(model)) {
            this.selectedModels.remove(model);
            notifyCountChanged();
            return false;
        } else if (this.selectedModels.size() >= this.maxCount) {
            Context context = this.appContext;
            Toast.makeText(context, context.getString(R.string.over_pic_count, Integer.valueOf(this.maxCount)), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            this.selectedModels.add(model);
            notifyCountChanged();
            return true;
        }
    }
}
