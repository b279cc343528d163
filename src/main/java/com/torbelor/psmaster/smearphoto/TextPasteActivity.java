/*
 * Shows the text sticker list. onCreate builds the text-paste board component on top of the smear
 * target component, with a presenter module bound to this activity, then adds a TextPasteFragment
 * unless one was restored. A sticker click derives the text-edit component from that board
 * component and opens TextEditActivity, whose fragment injects itself from the text-edit
 * component.
 */
package com.torbelor.psmaster.smearphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.model.ps.IPastePic;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.dagger.component.TextPastePicBoardComponent;
import com.torbelor.psmaster.dagger.module.TextPastePicBoardPresenterModule;
import com.torbelor.psmaster.smearphoto.render.PastePicBaseRender;

/**
 * 文字贴图 Activity
 */
public class TextPasteActivity extends BaseActivity implements PastePicBaseRender.IItemClick {

  @Override
  public void onItemClick(IPastePic adapter) {
    // The clicked item is not passed on; the editor's fragment follows the board's own selection
    // stream instead.
    TextPastePicBoardComponent component = ComponentManager.getInstance()
        .getTextPastePicBoardComponent();

    ComponentManager.getInstance().obtainTextEditComponentFromTextPastePicBoard(component);
    startActivity(new Intent(this, TextEditActivity.class));
  }

  @Override
  protected void releaseComponent() {
    ComponentManager.getInstance().clearTextPastePicBoardComponent();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_text_paste);
    ComponentManager manager = ComponentManager.getInstance();
    manager.obtainTextPastePicBoardComponent(manager
        .getSmearTargetComponent(), new TextPastePicBoardPresenterModule(this));

    TextPasteFragment fragment = (TextPasteFragment) getSupportFragmentManager().findFragmentById(R.id
        .container);
    if(fragment == null) {
      addFragment(new TextPasteFragment(), R.id.container);
    }
  }
}
