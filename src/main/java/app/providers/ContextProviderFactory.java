/*
 * Dagger factory that serves values from one AppSetIdStore, chosen by index: a GlideImageCache
 * built from its context, its screenInfo, its context, or, for any other index, its deepLinkData.
 */
package app.providers;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

import app.image2.GlideImageCache;

import app.screen3.ScreenInfo;

import appset.AppSetIdStore;

import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData;

public final class ContextProviderFactory implements Factory {
  public final int index;
  public final AppSetIdStore dependencies;

  public ContextProviderFactory(AppSetIdStore navigationContext, int provider) {
    this.index = provider;
    this.dependencies = navigationContext;
  }

  @Override
  public final Object get() {
    switch (this.index) {
      case 0:
        // Calls create on every get, with the stored context cast to Context.
        return GlideImageCache.Companion.create((Context) this.dependencies.context);
      case 1:
        return (ScreenInfo) this.dependencies.screenInfo;
      case 2:
        return (Context) this.dependencies.context;
      default:
        {
          CarouselPreviewDeepLinkData carouselPreviewDeepLinkData = (CarouselPreviewDeepLinkData) this.dependencies.deepLinkData;
          // Dagger's check throws NullPointerException when the provided value is null, so a
          // missing deep-link payload fails here instead of later.
          Preconditions.checkNotNullFromProvides(carouselPreviewDeepLinkData);
          return carouselPreviewDeepLinkData;
        }
    }
  }
}
