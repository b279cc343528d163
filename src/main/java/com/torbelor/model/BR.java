package com.torbelor.model;

/**
 * Bindable property ids of the model module. The ids are the app's (com.android.databinding.library
 * .baseAdapters.BR), because the app's bindings test these numbers: checkVisibility and checked are
 * the app's checkboxVisibility and selected, count and editing its height and enable.
 */
public class BR {
  public static final int _all = 0;
  public static final int checkVisibility = 39;
  public static final int checked = 129;
  public static final int count = 69;
  public static final int editing = 57;
  public static final int status = 141;
  public static final int visibility = 173;
}
