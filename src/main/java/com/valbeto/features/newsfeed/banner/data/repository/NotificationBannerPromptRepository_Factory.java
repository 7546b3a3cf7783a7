/*
 * Builds NotificationBannerPromptRepository objects from the prompt's local data source and an
 * OnboardingRepository. The factory keeps one provider for each dependency; get() resolves both at
 * call time and passes them, local data source first, to newInstance, which constructs a new
 * repository on every call. create() is the static entry point that wraps the two providers
 * without resolving them.
 */
package com.valbeto.features.newsfeed.banner.data.repository;

import app.network.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.banner.data.localdatasource.NotificationBannerPromptLocalDataSource;

public final class NotificationBannerPromptRepository_Factory implements Factory<NotificationBannerPromptRepository> {
  private final Provider<NotificationBannerPromptLocalDataSource> notificationBannerPromptLocalDataSourceProvider;

  /**
   * Supplies the OnboardingRepository passed as the repository's second constructor argument.
   */
  private final Provider<OnboardingRepository> onboardLocalDataSourceProvider;

  public NotificationBannerPromptRepository_Factory(
      Provider<NotificationBannerPromptLocalDataSource> notificationBannerPromptLocalDataSourceProvider,
      Provider<OnboardingRepository> onboardLocalDataSourceProvider) {
    this.notificationBannerPromptLocalDataSourceProvider = notificationBannerPromptLocalDataSourceProvider;
    this.onboardLocalDataSourceProvider = onboardLocalDataSourceProvider;
  }

  @Override
  public NotificationBannerPromptRepository get() {
    // Both providers are resolved before construction, so a failure in either one stops the
    // repository from being created.
    return newInstance(notificationBannerPromptLocalDataSourceProvider.get(), onboardLocalDataSourceProvider.get());
  }

  public static NotificationBannerPromptRepository_Factory create(
      Provider<NotificationBannerPromptLocalDataSource> notificationBannerPromptLocalDataSourceProvider,
      Provider<OnboardingRepository> onboardLocalDataSourceProvider) {
    return new NotificationBannerPromptRepository_Factory(notificationBannerPromptLocalDataSourceProvider, onboardLocalDataSourceProvider);
  }

  public static NotificationBannerPromptRepository newInstance(
      NotificationBannerPromptLocalDataSource notificationBannerPromptLocalDataSource,
      OnboardingRepository onboardLocalDataSource) {
    return new NotificationBannerPromptRepository(notificationBannerPromptLocalDataSource, onboardLocalDataSource);
  }
}
