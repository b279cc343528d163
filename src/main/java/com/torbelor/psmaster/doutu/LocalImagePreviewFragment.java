/*
 * Shows one local image file at full size with Fresco. The path arrives as an argument through
 * newInstance and is read in onCreate. In onActivityCreated it is turned into a file URI and
 * handed to a controller that plays animated images automatically. LocalImagePreviewActivity's
 * pager creates one instance per page.
 */
package com.torbelor.psmaster.doutu;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelor.psmaster.R;

public class LocalImagePreviewFragment extends UmengBaseFragment {
	private String imageUrl;

	@Bind(R.id.local_preview)
	SimpleDraweeView mSimpleDraweeView;

	public static LocalImagePreviewFragment newInstance(String imageUrl) {
		LocalImagePreviewFragment fragment = new LocalImagePreviewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", imageUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {
		inflater.inflate(R.layout.fragment_local_image_preview, container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
				new Uri.Builder().scheme("file").path(imageUrl).build()).build();
		PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
		controllerBuilder.setImageRequest(request);
		// Animated GIFs start playing as soon as they load.
		controllerBuilder.setAutoPlayAnimations(true);
		AbstractDraweeController controller = controllerBuilder.build();
		mSimpleDraweeView.setController(controller);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onActivityCreated, so imageUrl is already set when the request is built.
		imageUrl = getArguments().getString("imageUrl");
	}
}
