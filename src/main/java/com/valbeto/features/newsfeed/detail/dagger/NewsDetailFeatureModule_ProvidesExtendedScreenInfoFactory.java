/*
 * Supplies ExtendedScreenInfo to the news detail graph by asking
 * NewsDetailFeatureModule.providesExtendedScreenInfo; get() delegates to the static method, so
 * callers holding only the module get the same null check.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.detail.telemetry.ExtendedScreenInfo;

public final class NewsDetailFeatureModule_ProvidesExtendedScreenInfoFactory implements Factory<ExtendedScreenInfo> {
  /**
   * The module is held for the factory's lifetime; each get() calls into it again, so any caching
   * must come from a wrapping provider.
   */
  private final NewsDetailFeatureModule module;

  public NewsDetailFeatureModule_ProvidesExtendedScreenInfoFactory(
      NewsDetailFeatureModule module) {
    this.module = module;
  }

  @Override
  public ExtendedScreenInfo get() {
    return providesExtendedScreenInfo(module);
  }

  public static NewsDetailFeatureModule_ProvidesExtendedScreenInfoFactory create(
      NewsDetailFeatureModule module) {
    return new NewsDetailFeatureModule_ProvidesExtendedScreenInfoFactory(module);
  }

  public static ExtendedScreenInfo providesExtendedScreenInfo(NewsDetailFeatureModule instance) {
    ExtendedScreenInfo info = instance.providesExtendedScreenInfo();
    Preconditions.checkNotNullFromProvides(info);
    return info;
  }
}
