/*
 * Assembles NotificationBannerPromptUseCase objects from six dependencies: the banner and prompt
 * repositories, a WidgetRepository, NotificationBannerUtils, NewsFeedAppSessionProps and a
 * CoroutineDispatcher. Each dependency is held as its own provider; get() resolves all six at call
 * time and hands them to newInstance in constructor order, so every call builds a new use case.
 * create() is the static way to obtain the factory and does not resolve any provider.
 */
package com.valbeto.features.newsfeed.banner.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import app.widget.WidgetRepository;

import session.NewsFeedAppSessionProps;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository;
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository;
import com.valbeto.features.newsfeed.banner.utils.NotificationBannerUtils;

public final class NotificationBannerPromptUseCase_Factory implements Factory<NotificationBannerPromptUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  /**
   * Supplies the WidgetRepository passed as the second constructor argument, between the two
   * repositories.
   */
  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<NotificationBannerPromptRepository> notificationBannerPromptRepositoryProvider;

  /**
   * Supplies NotificationBannerUtils, the fourth constructor argument.
   */
  private final Provider<NotificationBannerUtils> notificationBannerUtilsProvider;

  /**
   * Supplies the session properties object passed fifth, just before the dispatcher.
   */
  private final Provider<NewsFeedAppSessionProps> newsFeedAppSessionPropsProvider;

  /**
   * Supplies the dispatcher passed last to the use case.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NotificationBannerPromptUseCase_Factory(
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<NotificationBannerPromptRepository> notificationBannerPromptRepositoryProvider,
      Provider<NotificationBannerUtils> notificationBannerUtilsProvider,
      Provider<NewsFeedAppSessionProps> newsFeedAppSessionPropsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.notificationBannerPromptRepositoryProvider = notificationBannerPromptRepositoryProvider;
    this.notificationBannerUtilsProvider = notificationBannerUtilsProvider;
    this.newsFeedAppSessionPropsProvider = newsFeedAppSessionPropsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NotificationBannerPromptUseCase get() {
    // The six providers are resolved left to right before construction, so the positional order
    // here must stay aligned with the parameter list of newInstance.
    return newInstance(bannerRepositoryProvider.get(), widgetRepositoryProvider.get(), notificationBannerPromptRepositoryProvider.get(), notificationBannerUtilsProvider.get(), newsFeedAppSessionPropsProvider.get(), dispatcherProvider.get());
  }

  public static NotificationBannerPromptUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<NotificationBannerPromptRepository> notificationBannerPromptRepositoryProvider,
      Provider<NotificationBannerUtils> notificationBannerUtilsProvider,
      Provider<NewsFeedAppSessionProps> newsFeedAppSessionPropsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NotificationBannerPromptUseCase_Factory(bannerRepositoryProvider, widgetRepositoryProvider, notificationBannerPromptRepositoryProvider, notificationBannerUtilsProvider, newsFeedAppSessionPropsProvider, dispatcherProvider);
  }

  /**
   * Usable without any provider when all six dependencies are already in hand; it is the single
   * call site of the use case constructor in this factory.
   */
  public static NotificationBannerPromptUseCase newInstance(BannerRepository bannerRepository,
      WidgetRepository widgetRepository,
      NotificationBannerPromptRepository notificationBannerPromptRepository,
      NotificationBannerUtils notificationBannerUtils,
      NewsFeedAppSessionProps newsFeedAppSessionProps, CoroutineDispatcher dispatcher) {
    return new NotificationBannerPromptUseCase(bannerRepository, widgetRepository, notificationBannerPromptRepository, notificationBannerUtils, newsFeedAppSessionProps, dispatcher);
  }
}
