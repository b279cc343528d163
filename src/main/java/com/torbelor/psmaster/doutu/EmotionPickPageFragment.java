/*
 * Builds one page of the emotion picker in code, with no layout file. newInstance packs the
 * models, the extra-cell flag, the empty hint text and the pick limit into the arguments Bundle,
 * onCreate unpacks them, and onCreateView draws either a centered hint or a four-column grid whose
 * cells toggle selection in the shared PickImageManager. The two extra cells forward taps to the
 * parent EmotionPickFragment, so the page has to be a child fragment of one.
 */
package com.torbelor.psmaster.doutu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelor.psmaster.R;

/**
 * 选表情的一页：两行四列；第一组第一页前两格是“随机模板”和“相册”，点表情在 PickImageManager 里选中/取消
 */
public class EmotionPickPageFragment extends Fragment {
    private IPickEmotionModel[] models;
    private boolean hasExtra;
    private int emptyHintRes;
    private int pickLimit;

    /**
     * Values travel in the arguments Bundle so a page recreated by the framework gets the same
     * data back; the models array therefore has to be serializable.
     */
    public static EmotionPickPageFragment newInstance(IPickEmotionModel[] models, boolean hasExtra,
                                                      int emptyHintRes, int pickLimit) {
        EmotionPickPageFragment fragment = new EmotionPickPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("models", models);
        args.putBoolean("hasExtra", hasExtra);
        args.putInt("emptyHintRes", emptyHintRes);
        args.putInt("pickLimit", pickLimit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The array is read as Object[] and copied element by element; System.arraycopy checks
        // each element against IPickEmotionModel and throws ArrayStoreException on one that does
        // not match.
        Object[] array = (Object[]) args.getSerializable("models");
        models = new IPickEmotionModel[array.length];
        System.arraycopy(array, 0, models, 0, array.length);
        hasExtra = args.getBoolean("hasExtra");
        emptyHintRes = args.getInt("emptyHintRes");
        pickLimit = args.getInt("pickLimit");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hint appears only with no models and no extras; with hasExtra set and no models the
        // grid still shows the two extra cells.
        if (models.length == 0 && !hasExtra) {
            TextView hint = new TextView(getActivity());
            hint.setGravity(Gravity.CENTER);
            hint.setText(emptyHintRes);
            return hint;
        }
        final EmotionPickFragment parent = (EmotionPickFragment) getParentFragment();
        // Cells are a quarter of the screen width: 1080 px gives 270 px cells and, through integer
        // division, a 67 px check mark.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(4);
        // The extra cells take the first two slots, so the first model sits in the third column.
        if (hasExtra) {
            grid.addView(createExtra(R.string.pick_lots_images, size, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.openLotsPicker();
                }
            }));
            grid.addView(createExtra(R.string.pick_album, size, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.openGalleryPicker();
                }
            }));
        }
        for (final IPickEmotionModel model : models) {
            FrameLayout cell = new FrameLayout(getActivity());
            SimpleDraweeView image = new SimpleDraweeView(getActivity());
            image.setImageURI(model.getEmotionUri());
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            final ImageView check = new ImageView(getActivity());
            check.setImageResource(R.drawable.lots_pic_check);
            cell.addView(check, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.RIGHT));
            // The check mark starts from the manager's current selection, so picks made earlier
            // show again when the view is rebuilt.
            final PickImageManager manager = PickImageManager.getInstance(getActivity(), pickLimit);
            check.setVisibility(manager.isSelected(model) ? View.VISIBLE : View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility is read back from isSelected instead of being flipped, so the
                    // mark always matches the manager's state after the toggle.
                    manager.toggleModel(model);
                    check.setVisibility(manager.isSelected(model) ? View.VISIBLE : View.GONE);
                }
            });
            grid.addView(cell);
        }
        return grid;
    }

    /**
     * Centered text cell of the same size as an emotion cell, so the extras line up with the grid.
     */
    private View createExtra(int textRes, int size, View.OnClickListener listener) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(textRes);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setOnClickListener(listener);
        return view;
    }
}
