/*
 * Adapts a two-argument Kotlin function call into one call to WidgetViewHolder.g. That call
 * combines the dialog, tab data, holder and position captured at construction with the two
 * arguments the caller supplies.
 */
package com.valbeto.features.newsfeed.banner.ui;

import widget.TabData;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;

public final class WidgetDialogFunction implements Function2 {
  public final AlertDialog dialog;
  public final TabData tabData;
  public final WidgetViewHolder holder;
  public final int position;

  public WidgetDialogFunction(AlertDialog alertDialog, TabData tabData, WidgetViewHolder widgetViewHolder, int position) {
    this.dialog = alertDialog;
    this.tabData = tabData;
    this.holder = widgetViewHolder;
    this.position = position;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be an Integer and the second a StateListItemDisplayable. Other types
    // make the casts throw ClassCastException, and a null first argument throws
    // NullPointerException when it is unboxed.
    return WidgetViewHolder.g(this.dialog, this.tabData, this.holder, this.position, ((Integer) obj).intValue(), (StateListItemDisplayable) obj2);
  }
}
