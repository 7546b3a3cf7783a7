/*
 * Dagger factory that supplies the ScreenInfo from CategoryGridModule. get delegates to the static
 * provideScreenInfo, which calls the module and throws NullPointerException if the module returns
 * null. The static method can also be called directly with a module instance, without creating the
 * factory object.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.screen3.ScreenInfo;

public final class CategoryGridModule_ProvideScreenInfoFactory implements Factory<ScreenInfo> {
  private final CategoryGridModule module;

  public CategoryGridModule_ProvideScreenInfoFactory(CategoryGridModule module) {
    this.module = module;
  }

  @Override
  public ScreenInfo get() {
    return provideScreenInfo(module);
  }

  public static CategoryGridModule_ProvideScreenInfoFactory create(CategoryGridModule module) {
    return new CategoryGridModule_ProvideScreenInfoFactory(module);
  }

  public static ScreenInfo provideScreenInfo(CategoryGridModule instance) {
    ScreenInfo screenInfo = instance.provideScreenInfo();
    Preconditions.checkNotNullFromProvides(screenInfo);
    return screenInfo;
  }
}
