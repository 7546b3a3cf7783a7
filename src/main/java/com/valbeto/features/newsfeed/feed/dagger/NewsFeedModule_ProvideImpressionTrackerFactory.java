/*
 * Provides ImpressionActivityCallbacks by passing the Application to
 * NewsFeedModule.provideImpressionTracker. get() resolves the Application from its provider, and
 * the static helper makes the module call and rejects null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.impression.ImpressionActivityCallbacks;

import dagger.internal.Preconditions;

import android.app.Application;

public final class NewsFeedModule_ProvideImpressionTrackerFactory implements Factory<ImpressionActivityCallbacks> {
  private final NewsFeedModule module;

  /**
   * Queried on each get(), so the Application passed is whatever this provider supplies at that
   * time.
   */
  private final Provider<Application> applicationProvider;

  public NewsFeedModule_ProvideImpressionTrackerFactory(NewsFeedModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImpressionActivityCallbacks get() {
    return provideImpressionTracker(module, applicationProvider.get());
  }

  public static NewsFeedModule_ProvideImpressionTrackerFactory create(NewsFeedModule module,
      Provider<Application> applicationProvider) {
    return new NewsFeedModule_ProvideImpressionTrackerFactory(module, applicationProvider);
  }

  public static ImpressionActivityCallbacks provideImpressionTracker(NewsFeedModule instance,
      Application application) {
    ImpressionActivityCallbacks tracker = instance.provideImpressionTracker(application);
    // The module method's result is checked here; a null throws NullPointerException rather than
    // being injected.
    Preconditions.checkNotNull(tracker);
    return tracker;
  }
}
