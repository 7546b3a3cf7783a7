/*
 * Dagger factory for FetchNewsDetailUseCase, which combines the feature's NewsDetailRepository
 * with a NewsPreviewRepository from a shared news models package, plus a CoroutineDispatcher. The
 * three providers are held without being called until get(), which resolves all of them and passes
 * them to newInstance. newInstance alone calls the constructor, so code that already has the two
 * repositories and a dispatcher can build the use case without Dagger.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository;

public final class FetchNewsDetailUseCase_Factory implements Factory<FetchNewsDetailUseCase> {
  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  /**
   * Supplies the preview repository, passed as the second constructor argument.
   */
  private final Provider<NewsPreviewRepository> newsPreviewRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FetchNewsDetailUseCase_Factory(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<NewsPreviewRepository> newsPreviewRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
    this.newsPreviewRepositoryProvider = newsPreviewRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FetchNewsDetailUseCase get() {
    // Providers are resolved left to right, detail repository, preview repository, then
    // dispatcher, and a new use case is constructed on every call.
    return newInstance(newsDetailRepositoryProvider.get(), newsPreviewRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FetchNewsDetailUseCase_Factory create(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<NewsPreviewRepository> newsPreviewRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FetchNewsDetailUseCase_Factory(newsDetailRepositoryProvider, newsPreviewRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Argument order matches the FetchNewsDetailUseCase constructor; the three types differ, so a
   * reordering would fail to compile.
   */
  public static FetchNewsDetailUseCase newInstance(NewsDetailRepository newsDetailRepository,
      NewsPreviewRepository newsPreviewRepository, CoroutineDispatcher coroutineDispatcher) {
    return new FetchNewsDetailUseCase(newsDetailRepository, newsPreviewRepository, coroutineDispatcher);
  }
}
