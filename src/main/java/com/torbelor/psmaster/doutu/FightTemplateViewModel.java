/*
 * Grid cell for one template. Binding loads the thumbnail and, for templates with a play button,
 * connects a GIF listener to the image, play button and loading views and sets its starting state.
 * A click opens the custom screen for the template, then notifies the optional callback. The same
 * listener instance is reused on every bind of this model.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.torbelor.psmaster.R;
import com.torbelor.psmaster.databinding.ItemFightTemplateBinding;

public class FightTemplateViewModel implements IBuguaListItem {
  private final MakeModuleRjo.Template template;
  private final Context context;
  private final int itemWidth;
  private final @Nullable
  Callback callback;
  private GifCombDraweeControllerListener gifListener;

  public FightTemplateViewModel(MakeModuleRjo.Template template, Context context, int itemWidth) {
    // With no callback, onClick only opens the screen.
    this(template, context, itemWidth, null);
  }

  public FightTemplateViewModel(MakeModuleRjo.Template template, Context context, int itemWidth,
                                @Nullable Callback callback) {
    this.template = template;
    this.context = context;
    this.itemWidth = itemWidth;
    this.callback = callback;

    gifListener = new GifCombDraweeControllerListener();
  }

  @Override
  public int getViewType() {
    return R.id.vm_fight_template;
  }

  @Override
  public void bindViewHolder(BuguaViewHolder holder) {
    ItemFightTemplateBinding fightTemplateBinding = (ItemFightTemplateBinding) holder.getBinding();

    fightTemplateBinding.templateImage.setImageURI(Uri.parse(
        template.getThumb()
    ));

    if (template.isShowPlayButton()) {
      fightTemplateBinding.templateImage.setTag(template);

      fightTemplateBinding.playButton.setVisibility(View.VISIBLE);

      gifListener.setDraweeView(fightTemplateBinding.templateImage);
      gifListener.setPlayButton(fightTemplateBinding.playButton);
      gifListener.setLoadingView(fightTemplateBinding.loadingView);

      // The auto flag is turned into isPlay and cleared, so it acts only once; later binds follow
      // isPlay.
      if (template.isAutoPlay()) {
        template.setIsPlay(true);
        template.setAutoPlay(false);
      }

      // A template that is not playing gets the INIT button state; one that is playing is unpaused
      // and gets the STOP state.
      if (!template.isPlay()) {
        gifListener.setButtonStatus(ISetButtonStatus.ButtonStatus.INIT);
      } else {
        gifListener.setPaused(false);
        gifListener.setButtonStatus(ISetButtonStatus.ButtonStatus.STOP);
      }
    } else {
      // Hidden explicitly because a recycled view may still show the button from an earlier bind.
      fightTemplateBinding.playButton.setVisibility(View.GONE);
    }
  }

  public void onClick(View view) {
    context.startActivity(CombCustomActivity.createIntent(
        context, new CombTemplateDto(template)
    ));

    if (callback != null) {
      callback.onTemplateSelected(FightTemplateViewModel.this, template.getId());
    }
  }

  public int getThumbWidth() {
    // Cell width less 2dp; for example, 306px minus 6px gives 300px at 3px per dp.
    return itemWidth - DisplayUtil.dpToPx(2, context);
  }

  public interface Callback {
    void onTemplateSelected(FightTemplateViewModel templateViewModel, long id);
  }
}
