/*
 * Routes a view click to one of three static WidgetViewHolder handlers, passing the captured
 * holder and the clicked view. The type fixed at construction picks the handler.
 */
package com.valbeto.features.newsfeed.banner.ui;

import android.view.View;

public final class WidgetClickListener implements View.OnClickListener {
  // Selects which WidgetViewHolder handler the click is forwarded to.
  public final int type;
  public final WidgetViewHolder holder;

  public WidgetClickListener(WidgetViewHolder widgetViewHolder, int type) {
    this.type = type;
    this.holder = widgetViewHolder;
  }

  @Override
  public final void onClick(View view) {
    // Type 0 calls c, type 1 calls d, and any other value falls back to a.
    switch (this.type) {
      case 0:
        WidgetViewHolder.c(this.holder, view);
        return;
      case 1:
        WidgetViewHolder.d(this.holder, view);
        return;
      default:
        WidgetViewHolder.a(this.holder, view);
        return;
    }
  }
}
