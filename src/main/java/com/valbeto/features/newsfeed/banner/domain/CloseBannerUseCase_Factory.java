/*
 * Supplies CloseBannerUseCase objects built from a BannerRepository and a CoroutineDispatcher.
 * get() resolves the repository provider and then the dispatcher provider and passes both to
 * newInstance, which constructs a new use case each time; create() only wraps the providers.
 */
package com.valbeto.features.newsfeed.banner.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository;

public final class CloseBannerUseCase_Factory implements Factory<CloseBannerUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CloseBannerUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CloseBannerUseCase get() {
    // Arguments go repository first and dispatcher second, matching the order newInstance and the
    // constructor expect.
    return newInstance(bannerRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CloseBannerUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CloseBannerUseCase_Factory(bannerRepositoryProvider, dispatcherProvider);
  }

  public static CloseBannerUseCase newInstance(BannerRepository bannerRepository,
      CoroutineDispatcher dispatcher) {
    return new CloseBannerUseCase(bannerRepository, dispatcher);
  }
}
