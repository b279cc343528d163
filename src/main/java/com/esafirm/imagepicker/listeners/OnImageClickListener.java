/*
 * Callback for a tap on an image cell; it gets the tapped view and its position.
 */
package com.esafirm.imagepicker.listeners;

import android.view.View;

public interface OnImageClickListener {
    void onImageClick(View view, int position);
}
