/*
 * Plain mutable holder for nine dependency sources, most typed as raw Provider, plus two
 * DelegatingFactory fields and one ConfigProvider; it has no behavior of its own.
 */
package app.di13;

import app.di3.ConfigProvider;
import app.di14.DelegatingFactory;
import dagger.internal.Provider;

public final class ProviderHolder {

  public Provider contextProvider;
  public Provider preferencesStore;
  public Provider databaseProvider;
  public ConfigProvider analyticsTracker;
  public Provider apiProvider;
  public DelegatingFactory networkMonitor;
  public DelegatingFactory repositoryProvider;
  public Provider localeProvider;
  public Provider dispatcherProvider;

}
