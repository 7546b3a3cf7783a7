/*
 * Dagger factory for the visited-video-section use cases: index 0 builds
 * HasVisitedVideoSectionUseCase and any other index builds SetVisitedFlagUseCase.
 */
package app.usecases;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import app.di.ConstantSupplier;

import app.locationselection2.SwitchingProvider;

import app.session.providers.FtueDataSourceHolder;

public final class UseCaseFactory implements Factory {
  public final SwitchingProvider firstSource;
  public final ConstantSupplier secondSource;
  public final int index;

  /**
   * The first argument supplies the FtueDataSourceHolder, the second the CoroutineDispatcher, and
   * the third the index.
   */
  public UseCaseFactory(SwitchingProvider provider, ConstantSupplier dispatcher, int provider1) {
    this.index = provider1;
    this.firstSource = provider;
    this.secondSource = dispatcher;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
        {
          // Both sources are queried on every get, so each call builds a new use case from
          // whatever they return at that time.
          FtueDataSourceHolder holder = (FtueDataSourceHolder) this.firstSource.get();
          CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.secondSource.get();
          return new HasVisitedVideoSectionUseCase(holder, dispatcher);
        }
      default:
        {
          FtueDataSourceHolder holder = (FtueDataSourceHolder) this.firstSource.get();
          CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.secondSource.get();
          return new SetVisitedFlagUseCase(holder, dispatcher);
        }
    }
  }
}
