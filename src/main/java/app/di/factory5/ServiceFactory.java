/*
 * Dagger factory that builds an app-rating use case selected by the id fixed at construction. Each
 * get() call fetches an AppRatingHolder from the first provider and a CoroutineDispatcher from the
 * second, then creates a new use case from them.
 */
package app.di.factory5;

import app.providers.ProviderFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import app.di.ConstantSupplier;

import rating.AppRatingHolder;

public final class ServiceFactory implements Factory {

  public final int id;
  public final ProviderFactory dataSourceProvider;
  public final ConstantSupplier clientProvider;

  public ServiceFactory(ProviderFactory d,
                        ConstantSupplier c, int id) {
    this.id = id;
    dataSourceProvider = d;
    clientProvider = c;
  }

  @Override
  public final Object get() {
    // The id selects which use case this factory builds.
    switch (id) {
      case 0: {
        // The casts throw ClassCastException if a provider supplies a different type.
        AppRatingHolder appRatingHolder = (AppRatingHolder) dataSourceProvider.get();
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) clientProvider.get();
        return new GetAppRatingUseCase(appRatingHolder, coroutineDispatcher);
      }
      // Any id other than 0, including negative ids, builds FetchAppRatingUseCase.
      default: {
        AppRatingHolder appRatingHolder = (AppRatingHolder) dataSourceProvider.get();
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) clientProvider.get();
        return new FetchAppRatingUseCase(appRatingHolder, coroutineDispatcher);
      }
    }
  }
}
