/*
 * Delivers NextArticleConfig through Dagger's Factory by calling
 * NewsDetailFeatureModule.providesNextArticleConfig. The instance get() and the static
 * providesNextArticleConfig follow the same path, and each makes a fresh call to the module.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.detail.NextArticleConfig;

public final class NewsDetailFeatureModule_ProvidesNextArticleConfigFactory implements Factory<NextArticleConfig> {
  private final NewsDetailFeatureModule module;

  public NewsDetailFeatureModule_ProvidesNextArticleConfigFactory(NewsDetailFeatureModule module) {
    this.module = module;
  }

  @Override
  public NextArticleConfig get() {
    return providesNextArticleConfig(module);
  }

  public static NewsDetailFeatureModule_ProvidesNextArticleConfigFactory create(
      NewsDetailFeatureModule module) {
    return new NewsDetailFeatureModule_ProvidesNextArticleConfigFactory(module);
  }

  public static NextArticleConfig providesNextArticleConfig(NewsDetailFeatureModule instance) {
    NextArticleConfig config = instance.providesNextArticleConfig();
    // Fails fast with an exception when the module returns null, because this binding is
    // non-nullable.
    Preconditions.checkNotNullFromProvides(config);
    return config;
  }
}
