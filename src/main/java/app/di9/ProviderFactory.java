/*
 * Dagger factory whose index picks the product: 0 makes a new TabletUtils on each get, and any
 * other index returns the ScreenInfo held by holder.
 */
package app.di9;

import dagger.internal.Factory;

import app.device.TabletUtils;

public final class ProviderFactory implements Factory {
  public final ServiceHolder holder;
  public final int index;

  public ProviderFactory(ServiceHolder holder, int i) {
    this.index = i;
    this.holder = holder;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
        {
          ServiceHolder serviceHolder = this.holder;
          serviceHolder.getClass();
          return new TabletUtils();
        }
      default:
        return this.holder.service;
    }
  }
}
