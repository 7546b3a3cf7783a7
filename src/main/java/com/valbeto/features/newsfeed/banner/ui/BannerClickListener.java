/*
 * Forwards a view click to one of two static BannerViewHolder handlers, passing along the holder,
 * the banner and the clicked view captured at construction. The int type fixed when the listener
 * is built decides which handler runs.
 */
package com.valbeto.features.newsfeed.banner.ui;

import android.view.View;

import com.valbeto.features.newsfeed.banner.domain.Banner;

public final class BannerClickListener implements View.OnClickListener {
  // Selects which BannerViewHolder handler the click is forwarded to.
  public final int type;
  public final Banner banner;
  public final BannerViewHolder holder;

  public BannerClickListener(BannerViewHolder bannerViewHolder, Banner banner, int type) {
    this.type = type;
    this.holder = bannerViewHolder;
    this.banner = banner;
  }

  @Override
  public final void onClick(View view) {
    // Type 0 goes to b; every other value, negative ones included, falls through to a.
    switch (this.type) {
      case 0:
        BannerViewHolder.b(this.holder, this.banner, view);
        return;
      default:
        BannerViewHolder.a(this.holder, this.banner, view);
        return;
    }
  }
}
