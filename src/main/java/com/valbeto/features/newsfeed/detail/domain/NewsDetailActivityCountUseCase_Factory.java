/*
 * Dagger factory for NewsDetailActivityCountUseCase, which draws on a NewsDetailRepository, a
 * LoginRepository and a CoroutineDispatcher. The constructor and create only store the three
 * providers. get() resolves them in that order and hands the values to newInstance, which calls
 * the use case constructor, so manual wiring can go straight through newInstance.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.login3.LoginRepository;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class NewsDetailActivityCountUseCase_Factory implements Factory<NewsDetailActivityCountUseCase> {
  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  /**
   * Supplies the LoginRepository passed as the second constructor argument.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NewsDetailActivityCountUseCase_Factory(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NewsDetailActivityCountUseCase get() {
    // Providers are called repository, login, dispatcher, and each call constructs a separate use
    // case.
    return newInstance(newsDetailRepositoryProvider.get(), loginRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static NewsDetailActivityCountUseCase_Factory create(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NewsDetailActivityCountUseCase_Factory(newsDetailRepositoryProvider, loginRepositoryProvider, dispatcherProvider);
  }

  /**
   * Parameter order mirrors the constructor, and the three distinct types turn a misordering into
   * a compile error.
   */
  public static NewsDetailActivityCountUseCase newInstance(
      NewsDetailRepository newsDetailRepository, LoginRepository loginRepository,
      CoroutineDispatcher dispatcher) {
    return new NewsDetailActivityCountUseCase(newsDetailRepository, loginRepository, dispatcher);
  }
}
