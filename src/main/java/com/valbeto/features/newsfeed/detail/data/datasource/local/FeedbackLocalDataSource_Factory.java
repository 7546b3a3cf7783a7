/*
 * Builds FeedbackLocalDataSource instances from five providers. get() resolves the feedback DAO,
 * the DatabaseListWriter, the PreferenceReader and the AppInfo2 right away. It wraps the fifth
 * provider in a Lazy, so that dependency is created only when the data source first asks for it.
 * Each get() yields a new data source.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.cache.db.FeedbackDao;
import app.cache.db.DatabaseListWriter;

import app.auth4.PreferenceReader;

import app.base.AppInfo2;

import dagger.Lazy;

public final class FeedbackLocalDataSource_Factory implements Factory<FeedbackLocalDataSource> {
  private final Provider<FeedbackDao> feedbackDaoProvider;

  private final Provider<DatabaseListWriter> questionDaoProvider;

  private final Provider<PreferenceReader> authUidProvider;

  private final Provider<AppInfo2> appInfoProvider;

  /**
   * Kept as a provider rather than a value because get() turns it into a Lazy instead of resolving
   * it.
   */
  private final Provider feedbackHandlerProvider;

  public FeedbackLocalDataSource_Factory(Provider<FeedbackDao> feedbackDaoProvider,
      Provider<DatabaseListWriter> questionDaoProvider,
      Provider<PreferenceReader> authUidProvider, Provider<AppInfo2> appInfoProvider,
      Provider feedbackHandlerProvider) {
    this.feedbackDaoProvider = feedbackDaoProvider;
    this.questionDaoProvider = questionDaoProvider;
    this.authUidProvider = authUidProvider;
    this.appInfoProvider = appInfoProvider;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
  }

  @Override
  public FeedbackLocalDataSource get() {
    // DoubleCheck.lazy makes a new Lazy on each call. Within one data source, the first Lazy.get()
    // resolves the handler, and later calls return that same object.
    return newInstance(feedbackDaoProvider.get(), questionDaoProvider.get(), authUidProvider.get(), appInfoProvider.get(), DoubleCheck.lazy(feedbackHandlerProvider));
  }

  public static FeedbackLocalDataSource_Factory create(
      Provider<FeedbackDao> feedbackDaoProvider,
      Provider<DatabaseListWriter> questionDaoProvider,
      Provider<PreferenceReader> authUidProvider, Provider<AppInfo2> appInfoProvider,
      Provider feedbackHandlerProvider) {
    return new FeedbackLocalDataSource_Factory(feedbackDaoProvider, questionDaoProvider, authUidProvider, appInfoProvider, feedbackHandlerProvider);
  }

  /**
   * Static entry point that takes values already resolved, so a caller can supply its own Lazy.
   */
  public static FeedbackLocalDataSource newInstance(FeedbackDao feedbackDao,
      DatabaseListWriter questionDao, PreferenceReader authUid, AppInfo2 appInfo,
      Lazy feedbackHandler) {
    return new FeedbackLocalDataSource(feedbackDao, questionDao, authUid, appInfo, feedbackHandler);
  }
}
