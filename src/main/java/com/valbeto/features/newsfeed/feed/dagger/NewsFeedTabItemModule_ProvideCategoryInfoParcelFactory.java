/*
 * Hands out the CategoryInfoParcel returned by NewsFeedTabItemModule each time get() is called.
 * get() goes through the static provideCategoryInfoParcel, so the factory and direct callers share
 * one null-checked path. No parcel is stored here, and only the module decides whether repeated
 * calls return the same object.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel;

public final class NewsFeedTabItemModule_ProvideCategoryInfoParcelFactory implements Factory {
  private final NewsFeedTabItemModule module;

  public NewsFeedTabItemModule_ProvideCategoryInfoParcelFactory(NewsFeedTabItemModule module) {
    this.module = module;
  }

  @Override
  public CategoryInfoParcel get() {
    return provideCategoryInfoParcel(module);
  }

  public static NewsFeedTabItemModule_ProvideCategoryInfoParcelFactory create(
      NewsFeedTabItemModule module) {
    return new NewsFeedTabItemModule_ProvideCategoryInfoParcelFactory(module);
  }

  public static CategoryInfoParcel provideCategoryInfoParcel(NewsFeedTabItemModule instance) {
    CategoryInfoParcel parcel = instance.provideCategoryInfoParcel();
    // A null parcel from the module fails here with NullPointerException instead of reaching
    // consumers.
    Preconditions.checkNotNullFromProvides(parcel);
    return parcel;
  }
}
