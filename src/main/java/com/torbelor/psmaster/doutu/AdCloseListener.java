/*
 * Hides the owning fragment's ad frame by setting it GONE when the close view is tapped.
 */
package com.torbelor.psmaster.doutu;

import android.view.View;

class AdCloseListener implements View.OnClickListener {
  CombResultFragment fragment;

  @Override
  public void onClick(View v) {
    fragment.adFrame.setVisibility(View.GONE);
  }
}
