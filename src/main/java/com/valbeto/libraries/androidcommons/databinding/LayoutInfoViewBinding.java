/*
 * Holds typed references to a layout_info_view tree: a LinearLayout root with one button, lead
 * image and title. There is no inflate or bind, so the constructor is the only way to build one,
 * and every reference is final.
 */
package com.valbeto.libraries.androidcommons.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_info_view: a message (title), an optional lead image and one action
 * button. InfoView looks the views up itself and builds the binding from them.
 */
public final class LayoutInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView ivLeadImage;

  @NonNull
  public final TextView title;

  public LayoutInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ImageView ivLeadImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivLeadImage = ivLeadImage;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's root type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
