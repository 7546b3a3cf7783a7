/*
 * Mutable holder for a cache factory and a data-source factory, both null until set.
 */
package media;

import androidx.media3.datasource.cache.CacheDataSource;

import dispatch.IoDispatcher;

public final class DataSourceConfig {
    public IoDispatcher cacheFactory;
    public CacheDataSource.Factory dataSourceFactory;
}
