/*
 * Opens the screen matching a template's parsed type. FACE_MORPH and FLASH open a single-image
 * picker with the camera enabled and the album directory as the save location, and differ only in
 * the next-step intent they pass. PASTE and PICTURE start their editor activities with the
 * template's category as the id, then send a click-tracking request on the io scheduler whose
 * result and errors are ignored. Any other type does nothing.
 */
package com.torbelor.psmaster.template;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.helper.AlbumUtil;
import com.torbelor.model.network.ApiService;
import com.torbelor.model.network.BuguaResponse;
import com.torbelor.model.template.model.DiscoverTemplate;
import com.torbelor.model.template.model.TemplateType;
import com.torbelor.model.template.network.ITemplateService;
import com.torbelor.psmaster.face.TemplateEditPageActivityIntentBuilder;
import com.torbelor.psmaster.main.MainActivity;
import com.torbelor.psmaster.smearphoto.PasteTemplateActivityIntentBuilder;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 处理模板点击，比如跳转至不同的模板制作页面。
 */
public class MakeTemplateClickHandler {

  /**
   * The fragment hosts the image picker, the context starts the activities and the ApiService
   * sends the tracking calls.
   */
  public static void handleTemplateClick(final Fragment fragment,
                                         final Context context,
                                         final DiscoverTemplate template,
                                         final ApiService apiService) {
    Log.e("asd", "onClick: " + TemplateType.parse(template.getType()));
    switch (TemplateType.parse(template.getType())) {
      case FACE_MORPH: {
        ImagePicker imagePicker = ImagePicker.create(fragment);
        imagePicker.showCamera(true);
        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        imagePicker.imageProcess(ImagePickerConfig.ImageProcess.NULL);
        imagePicker.single();
        imagePicker.start(new MainActivity.FaceMorphNextIntent());
        break;
      }
      case PASTE: {
        context.startActivity(new PasteTemplateActivityIntentBuilder(Long.valueOf(template.getCategory())).createIntent(context));

        // The request is fire-and-forget: it runs and is observed on io, and both handlers are
        // empty, so a failure has no effect on the user.
        apiService.getService(ITemplateService.class)
            .sendPasteTemplateClickEvent(template.getCategory())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new Action1<BuguaResponse>() {
              @Override
              public void call(BuguaResponse buguaResponse) {}
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {}
            });
        break;
      }
      // Uses the same picker setup as FACE_MORPH; only the next-step intent differs.
      case FLASH: {
        ImagePicker imagePicker = ImagePicker.create(fragment);
        imagePicker.showCamera(true);
        imagePicker.imageDirectory(AlbumUtil.getAlbumDir().getAbsolutePath());
        imagePicker.imageProcess(ImagePickerConfig.ImageProcess.NULL);
        imagePicker.single();
        imagePicker.start(new MainActivity.FlashNextIntent());
        break;
      }
      case PICTURE: {
        context.startActivity(
            new TemplateEditPageActivityIntentBuilder(
                Long.valueOf(template.getCategory())).build(context));
        // Sends the image-template click event, which is handled the same way as the paste event
        // above.
        apiService.getService(ITemplateService.class)
            .sendImageTemplateClickEvent(template.getCategory())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new Action1<BuguaResponse>() {
              @Override
              public void call(BuguaResponse buguaResponse) {}
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
              }
            });
      }
    }
  }
}
