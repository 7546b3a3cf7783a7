package media

import androidx.media3.datasource.cache.CacheDataSource

/**
 * The cache-backed data source factory that VideoPreloader writes the first bytes of a video through.
 */
class CacheSourceHolder(val cacheDataSourceFactory: CacheDataSource.Factory)
