/*
 * Shows a pager over a list of selectable images, in which the user checks or unchecks pictures up
 * to a maximum and then returns the chosen paths. The image list is fetched by id from
 * LargeTransactionBoxFactory, or restored from saved state. The already-chosen paths come from the
 * intent. Turning a page refreshes the index text and check mark through updateIndexIndicator. The
 * selector keeps each item's checked flag and the path list in step. Each of the three exits sends
 * that list back, and only the done button reports RESULT_OK.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelor.psmaster.R;

import java.util.ArrayList;

public class LocalImagePreviewActivity extends UmengActivity {
	@Bind(R.id.image_view_pager)
	ViewPager mViewPager;
	@Bind(R.id.current_index)
	TextView mCurrentIndex;
	@Bind(R.id.btn_done)
	TextView mDone;
	@Bind(R.id.tv_selector)
	TextView mSelector;
	//保存的数据
	ArrayList<String> selectedImages;
	/**
	 * Each item's checked flag must agree with whether its path is in selectedImages;
	 * toggleSelection changes both together.
	 */
	ArrayList<ISelectableImage> selectableImages;
	private int maxCount;
	private boolean showDoneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_image_preview);
		showDoneButton = getIntent().getBooleanExtra("showBtnDone", true);
		// This is only a key into LargeTransactionBoxFactory, because the list itself is not
		// carried in the intent. It defaults to 0.
		Long id = getIntent().getLongExtra("selectableImage", 0);

		// Saved state takes priority over intent data, so selections made before the activity was
		// recreated are kept.
		if (savedInstanceState != null) {
			selectableImages = savedInstanceState.getParcelableArrayList("selectableImageData");
		}
		if (selectableImages == null) {
			selectableImages = (ArrayList<ISelectableImage>) LargeTransactionBoxFactory.getInstance().get(id);
		}

		if (savedInstanceState != null) {
			selectedImages = savedInstanceState.getStringArrayList("selectedImageData");
		}
		if (selectedImages == null) {
			selectedImages = getIntent().getStringArrayListExtra("selectedImage");
		}
		// Defaults to 4 when the caller gives no limit.
		maxCount = getIntent().getIntExtra("maxCount", 4);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return LocalImagePreviewFragment.newInstance(selectableImages.get(position).getImagePath());
			}

			@Override
			public int getCount() {
				return selectableImages.size();
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateIndexIndicator(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		int index = getIntent().getIntExtra("index", 0);
		// The indicator is set directly because the page listener fires only when the page
		// changes, and index 0 is already the current page.
		updateIndexIndicator(index);
		mViewPager.setCurrentItem(index);
		// Hides the done button when nothing was preselected.
		updateDoneButton(selectedImages.size());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("selectableImageData", selectableImages);
		outState.putStringArrayList("selectedImageData", selectedImages);
	}

	/**
	 * 返回结果
	 * selectImages
	 */
	private Intent buildResultIntent() {
		Intent data = new Intent();
		// Uses the same extra key as the caller's preselected paths, so the result can be passed
		// straight back into createIntent.
		data.putStringArrayListExtra("selectedImage", selectedImages);

		return data;
	}

	/**
	 * 快速创建一个Intent
	 * @param context 上下文
	 * @param id 可查看图片列表的存储id
	 * @param selectedImages 已经选择的图片, 计入总数
	 * @param index 点击时的index
	 * @param maxCount 最多选取的图片数
	 */
	public static Intent createIntent(Context context, Long id, ArrayList<String> selectedImages, int index, int maxCount) {
		Intent intent = new Intent(context, LocalImagePreviewActivity.class);
		intent.putExtra("selectableImage", id);
		intent.putStringArrayListExtra("selectedImage", selectedImages);
		intent.putExtra("index", index);
		intent.putExtra("maxCount", maxCount);

		return intent;
	}

	public static Intent createIntent(Context context, Long id, ArrayList<String> selectedImages, int index, int maxCount, boolean showDoneButton) {
		Intent intent = createIntent(context, id, selectedImages, index, maxCount);
		intent.putExtra("showBtnDone", showDoneButton);

		return intent;
	}


	/**
	 * 切换选中状态
	 */
	private void toggleSelection(int index) {
		ISelectableImage selectableImage = selectableImages.get(index);

		// 切换选择数据
		if (selectableImage.isChecked()) {
			selectableImage.setChecked(false);
			mSelector.setSelected(false);
			// Removes the first path string equal to this image's path.
			selectedImages.remove(selectableImage.getImagePath());
			updateDoneButton(selectedImages.size());
		} else {
			// Preselected paths count toward the limit. With maxCount 4 and four paths already
			// chosen, a further tap only shows the toast.
			if (selectedImages.size() < maxCount) {
				selectedImages.add(selectableImage.getImagePath());
				selectableImage.setChecked(true);
				mSelector.setSelected(true);
				updateDoneButton(selectedImages.size());
			} else {
				Toast.makeText(this, getString(R.string.max_number_of_selected_image, maxCount), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 更新完成的显示状态
	 */
	private void updateDoneButton(int selectedCount) {
		// The button is hidden at zero. showDoneButton only chooses between the counted text,
		// filled with for example 2 and 4, and the plain text; it never hides the button.
		if (selectedCount == 0) mDone.setVisibility(View.GONE);
		else {
			mDone.setVisibility(View.VISIBLE);
			if (showDoneButton)
				mDone.setText(getString(R.string.select_pic_done_count,
						selectedCount, maxCount));
			else
				mDone.setText(getString(R.string.select_pic_done));
		}
	}

	/**
	 * 更新页面index指示器
	 */
	private void updateIndexIndicator(int index) {
		// Shows a 1-based position: index 0 in a list of 5 images is shown with 1 and 5.
		mCurrentIndex.setText(getString(R.string.preview_current_index, index + 1, selectableImages.size()));
		mSelector.setSelected(selectableImages.get(index).isChecked());
	}

	@Override
	public void onBackPressed() {
		// Back still returns the current selection, so the caller can update its state, but with
		// the cancel result code.
		setResult(RESULT_CANCELED, buildResultIntent());
		super.onBackPressed();
	}

	@OnClick(R.id.btn_back)
	public void onClickBack(View v) {
		setResult(RESULT_CANCELED, buildResultIntent());
		finish();
	}

	@OnClick(R.id.btn_done)
	public void onClickDone(View v) {
		setResult(RESULT_OK, buildResultIntent());
		finish();
	}

	@OnClick(R.id.tv_selector)
	public void onClickSelector(View v) {
		// Toggles the page currently shown.
		toggleSelection(mViewPager.getCurrentItem());
	}

	/**
	 * Extends Parcelable so the list can be written into the saved-state bundle.
	 */
	public interface ISelectableImage extends Parcelable {
		String getImagePath();

		void setChecked(boolean checked);

		boolean isChecked();
	}
}
