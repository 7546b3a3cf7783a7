/*
 * Dagger factory that returns the Context from CategoryGridModule.provideAppContext. get delegates
 * to the static provideAppContext, which calls the module and throws NullPointerException if the
 * module returns null. A Context obtained here is therefore never null.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class CategoryGridModule_ProvideAppContextFactory implements Factory<Context> {
  private final CategoryGridModule module;

  public CategoryGridModule_ProvideAppContextFactory(CategoryGridModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static CategoryGridModule_ProvideAppContextFactory create(CategoryGridModule module) {
    return new CategoryGridModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(CategoryGridModule instance) {
    Context context = instance.provideAppContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
