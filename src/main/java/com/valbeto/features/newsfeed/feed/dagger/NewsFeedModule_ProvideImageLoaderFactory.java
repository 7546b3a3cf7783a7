/*
 * Supplies the ImageLoader by delegating to NewsFeedModule.provideImageLoader and failing on a
 * null result. get() and the static helper share this one path.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.image2.ImageLoader;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsFeedModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideImageLoaderFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(module);
  }

  public static NewsFeedModule_ProvideImageLoaderFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideImageLoaderFactory(module);
  }

  /**
   * A static entry point that makes the module call and the null check without needing a factory
   * instance.
   */
  public static ImageLoader provideImageLoader(NewsFeedModule instance) {
    ImageLoader imageLoader = instance.provideImageLoader();
    // A null result becomes a NullPointerException here.
    Preconditions.checkNotNull(imageLoader);
    return imageLoader;
  }
}
