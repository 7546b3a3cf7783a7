/*
 * Exposes the module's ScreenInfo as a Dagger Factory: get() passes the held
 * NewsDetailFeatureModule to the static providesScreenInfo, which calls the module on every
 * request.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.screen3.ScreenInfo;

public final class NewsDetailFeatureModule_ProvidesScreenInfoFactory implements Factory<ScreenInfo> {
  private final NewsDetailFeatureModule module;

  public NewsDetailFeatureModule_ProvidesScreenInfoFactory(NewsDetailFeatureModule module) {
    this.module = module;
  }

  @Override
  public ScreenInfo get() {
    return providesScreenInfo(module);
  }

  public static NewsDetailFeatureModule_ProvidesScreenInfoFactory create(
      NewsDetailFeatureModule module) {
    return new NewsDetailFeatureModule_ProvidesScreenInfoFactory(module);
  }

  public static ScreenInfo providesScreenInfo(NewsDetailFeatureModule instance) {
    ScreenInfo screenInfo = instance.providesScreenInfo();
    // Rejects a null ScreenInfo from the module with an exception before any consumer receives it.
    Preconditions.checkNotNullFromProvides(screenInfo);
    return screenInfo;
  }
}
