/*
 * Hosts the add-text screen. It reads the original file and template from its launch intent and
 * builds the add-text and hot-text components from them. It then places an AddTextFragment preview
 * and a HotTextFragment in their containers. Taps on hot text come back through onTextClick and
 * are forwarded into the preview fragment's editor. When the result screen opened with request
 * code 1 returns OK, this activity also reports OK and closes.
 */
package com.torbelor.psmaster.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torbelor.model.file.BuguaFile;
import com.torbelor.model.template.model.Template;
import com.torbelor.psmaster.BaseActivity;
import com.torbelor.psmaster.R;
import com.torbelor.psmaster.dagger.component.ComponentManager;
import com.torbelor.psmaster.hottext.HotTextFragment;
import com.torbelor.psmaster.hottext.HotTextViewModel;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class AddTextActivity extends BaseActivity
    implements HotTextViewModel.ITextClickListener {
  /**
   * Set in onCreate to either the restored fragment or a new one; onTextClick relies on it being
   * non-null.
   */
  private AddTextFragment textFragment;
  @Extra
  BuguaFile originFile;
  @Extra
  Template template;

  @Override
  public void onTextClick(String text) {
    textFragment.setText(text);
  }

  @Override
  protected void releaseResources() {
    ComponentManager.getInstance().clearAddTextComponent();
    ComponentManager.getInstance().clearHotTextComponent();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1 matches the one AddTextFragment.showResultFile uses to open the result
    // screen, so a successful save closes this screen too.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AddTextActivityIntentBuilder.injectExtras(getIntent(), this);
    // The components must exist before the fragments are added, because AddTextFragment pulls its
    // presenter from the add-text component in onViewCreated.
    ComponentManager.getInstance().obtainAddTextComponent(originFile, template);
    ComponentManager.getInstance().obtainHotTextComponent(this);

    setContentView(R.layout.activity_add_text);

    textFragment = (AddTextFragment) getSupportFragmentManager()
        .findFragmentById(R.id.previewContainer);

    // Null only on first creation; after recreation the fragment manager restores the fragment,
    // and adding another would stack a second copy.
    if (textFragment == null) {
      textFragment = new AddTextFragment();
      addFragment(textFragment, R.id.previewContainer);
    }

    if (getSupportFragmentManager().findFragmentById(R.id.hotTextContainer) == null) {
      HotTextFragment hotTextFragment = new HotTextFragment();
      addFragment(hotTextFragment, R.id.hotTextContainer);
    }
  }
}
