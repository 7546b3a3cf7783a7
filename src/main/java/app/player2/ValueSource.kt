/*
 * Builds media3 player parts: a cached data source factory, load control, track selector,
 * renderers factory, task manager and progressive media source factory. Media is read from an HTTP
 * source, with a user agent built from the app label, through a cache in the exoplayer folder
 * under the app cache directory. Each create method returns a new object, but every cache factory
 * shares one SimpleCacheWrapper instance.
 */
package app.player2

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.util.Util
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.context2.ContextHolder
import media.SimpleCacheWrapper
import java.io.File

class ValueSource(
    val credentialsSource: ContextHolder,
    val applicationContextProvider: ContextHolder,
    val httpDataSourceFactoryProvider: ContextHolder
) {

    fun createCacheDataSourceFactory(): CacheDataSource.Factory {
        val cacheDirectory = File(applicationContextProvider.context.cacheDir, "exoplayer")
        val cacheDir = File(applicationContextProvider.context.cacheDir, "exoplayer")
        // Cache size: the cache quota (or usable space) kept within 5 MB..31.5 MB and at most 90% of it
        val cacheQuota: Long? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val storageManager =
                    ContextCompat.getSystemService(applicationContextProvider.context, StorageManager::class.java)
                // getCacheQuotaBytes needs API 26. On older versions, or when the StorageManager
                // is null, the usable space of the directory is used instead.
                storageManager?.getCacheQuotaBytes(storageManager.getUuidForPath(cacheDir))
            } else {
                null
            }
        val maxCacheSize = cacheQuota ?: cacheDir.usableSpace
        val desiredCacheSize = (maxCacheSize * 0.9).toLong()
        val minDesiredCacheSize = maxCacheSize.coerceIn(5000000L, 31500000L)
        // Keeps the smaller of the two values. For example, 100 MB gives 90 and 31.5, so 31.5 MB;
        // 20 MB gives 18 and 20, so 18 MB; 4 MB gives 3.6 and 5, so 3.6 MB.
        val finalCacheSize = if (minDesiredCacheSize > desiredCacheSize) desiredCacheSize else minDesiredCacheSize
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(finalCacheSize)

        val databaseProvider = ExoDatabaseProvider(applicationContextProvider.context)

        // Only the call that first creates the SimpleCache uses its evictor and database provider;
        // later calls reuse that instance, so their computed size has no effect.
        val cacheWrapper = SimpleCacheWrapper.instance
            ?: synchronized(SimpleCacheWrapper) {
                SimpleCacheWrapper.instance
                    ?: run {
                        val simpleCache = SimpleCache(cacheDirectory, cacheEvictor, databaseProvider)
                        SimpleCacheWrapper(simpleCache).also {
                            SimpleCacheWrapper.instance = it
                        }
                    }
            }

        val httpDataSourceFactory = createHttpDataSourceFactory()
        val finalDataSourceFactory = httpDataSourceFactory

        // FLAG_IGNORE_CACHE_ON_ERROR sends reads to the HTTP source when the cache fails, instead
        // of failing the read.
        val factory = CacheDataSource.Factory()
            .setCache(cacheWrapper)
            .setUpstreamDataSourceFactory(finalDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return factory
    }

    fun createLoadControl(): DefaultLoadControl {
        // Playback starts once 2.5 s is buffered, or 5 s after a rebuffer; the buffer is filled
        // toward 10 to 25 s.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                10000,  // minBufferMs
                25000,  // maxBufferMs
                2500,   // bufferForPlaybackMs
                5000    // bufferForPlaybackAfterRebufferMs
            )
            .build()
    }

    fun createTrackSelector(): DefaultTrackSelector {
        return DefaultTrackSelector(httpDataSourceFactoryProvider.context)
    }

    fun createPriorityTaskManager(): PriorityTaskManager {
        return PriorityTaskManager()
    }

    /**
     * Calls createCacheDataSourceFactory, so each media source factory gets a new cache factory
     * over the shared cache.
     */
    fun createMediaSourceFactory(): ProgressiveMediaSource.Factory {
        val cacheFactory = createCacheDataSourceFactory()
        val progressiveFactory = ProgressiveMediaSource.Factory(cacheFactory)
        return progressiveFactory
    }

    fun createRenderersFactory(): DefaultRenderersFactory {
        val factory = DefaultRenderersFactory(httpDataSourceFactoryProvider.context)
        // Lets media3 try another decoder when the first one fails to initialise.
        factory.setEnableDecoderFallback(true)
        return factory
    }

    /**
     * The user agent comes from Util.getUserAgent with this package's label, read through the
     * PackageManager.
     */
    private fun createHttpDataSourceFactory(): DataSource.Factory {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        val context: Context = credentialsSource.context
        val packageManager = context.packageManager
        val factory = httpDataSourceFactory.setUserAgent(
            Util.getUserAgent(
                context,
                packageManager
                    .getPackageInfo(context.packageName, 0)
                    .applicationInfo
                    .loadLabel(packageManager)
                    .toString()
            )
        )
        return factory
    }
}
