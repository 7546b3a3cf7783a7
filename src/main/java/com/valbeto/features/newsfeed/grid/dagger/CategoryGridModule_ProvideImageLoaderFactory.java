/*
 * Dagger factory that supplies the ImageLoader from CategoryGridModule. get routes through the
 * static provideImageLoader, which calls the module and throws NullPointerException on null.
 * DaggerCategoryGridComponent caches the result with DoubleCheck and assigns it to
 * CategoryGridFragment.imageLoader during injection.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import app.image2.ImageLoader;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CategoryGridModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final CategoryGridModule module;

  public CategoryGridModule_ProvideImageLoaderFactory(CategoryGridModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(module);
  }

  public static CategoryGridModule_ProvideImageLoaderFactory create(CategoryGridModule module) {
    return new CategoryGridModule_ProvideImageLoaderFactory(module);
  }

  public static ImageLoader provideImageLoader(CategoryGridModule instance) {
    ImageLoader imageLoader = instance.provideImageLoader();
    Preconditions.checkNotNullFromProvides(imageLoader);
    return imageLoader;
  }
}
