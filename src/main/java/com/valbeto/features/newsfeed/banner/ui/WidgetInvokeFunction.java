/*
 * Exposes one of two WidgetViewHolder callbacks as a Kotlin two-argument function. The type fixed
 * at construction decides which callback receives the arguments, and that callback's result is
 * returned.
 */
package com.valbeto.features.newsfeed.banner.ui;

import widget.TabData;

import kotlin.jvm.functions.Function2;

public final class WidgetInvokeFunction implements Function2 {
  // Selects which WidgetViewHolder callback the invocation is forwarded to.
  public final int type;
  public final WidgetViewHolder holder;

  public WidgetInvokeFunction(WidgetViewHolder widgetViewHolder, int type) {
    this.type = type;
    this.holder = widgetViewHolder;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Type 0 expects a String and a Boolean for e. Any other type expects an Integer and a TabData
    // for h, so the arguments must match the chosen branch or the casts fail.
    switch (this.type) {
      case 0:
        return WidgetViewHolder.e(this.holder, (String) obj, ((Boolean) obj2).booleanValue());
      default:
        return WidgetViewHolder.h(this.holder, ((Integer) obj).intValue(), (TabData) obj2);
    }
  }
}
