/*
 * Dagger factory that supplies the SourcedEntity the category grid uses as deeplink data. get
 * calls the static provideGridDeeplinkData, which asks the module and throws NullPointerException
 * on a null result. DaggerCategoryGridComponent wraps this factory in DoubleCheck, so the module
 * method runs at most once per component and later requests reuse that value.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.model3.SourcedEntity;

public final class CategoryGridModule_ProvideGridDeeplinkDataFactory implements Factory<SourcedEntity> {
  private final CategoryGridModule module;

  public CategoryGridModule_ProvideGridDeeplinkDataFactory(CategoryGridModule module) {
    this.module = module;
  }

  @Override
  public SourcedEntity get() {
    return provideGridDeeplinkData(module);
  }

  public static CategoryGridModule_ProvideGridDeeplinkDataFactory create(
      CategoryGridModule module) {
    return new CategoryGridModule_ProvideGridDeeplinkDataFactory(module);
  }

  public static SourcedEntity provideGridDeeplinkData(CategoryGridModule instance) {
    SourcedEntity deeplinkData = instance.provideGridDeeplinkData();
    Preconditions.checkNotNullFromProvides(deeplinkData);
    return deeplinkData;
  }
}
