/*
 * Supplies SubCategoryStoriesTransientDataSource objects, which take no dependencies, through one
 * shared factory instance.
 */
package com.valbeto.features.newsfeed.grid.data.local;

import dagger.internal.Factory;

public final class SubCategoryStoriesTransientDataSource_Factory implements Factory<SubCategoryStoriesTransientDataSource> {
  @Override
  public SubCategoryStoriesTransientDataSource get() {
    // The factory is shared, but each get() still builds a new data source.
    return newInstance();
  }

  public static SubCategoryStoriesTransientDataSource_Factory create() {
    // INSTANCE is built when InstanceHolder is first used, so every create() returns that one
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static SubCategoryStoriesTransientDataSource newInstance(
      ) {
    return new SubCategoryStoriesTransientDataSource();
  }

  public static final class InstanceHolder {
    static final SubCategoryStoriesTransientDataSource_Factory INSTANCE = new SubCategoryStoriesTransientDataSource_Factory();

    private InstanceHolder() {
    }
  }
}
