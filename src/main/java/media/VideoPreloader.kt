/*
 * Fills the cache with one URL's whole content by running a CacheWriter over the holder's cache
 * data source. Errors are logged and swallowed, so callers can't tell success from failure.
 * CacheWriter.cache blocks the calling thread even though the function suspends.
 */
package media

import android.net.Uri
import android.util.Log
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import timber.log.Timber

class VideoPreloader(
    private val url: String,
    private val cacheSourceHolder: CacheSourceHolder
) {
    suspend fun preload() {
        // A DataSpec with only a URI starts at position 0 and leaves the length unset, so the
        // whole resource is cached.
        val dataSpec = DataSpec(Uri.parse(url))
        try {
            // CacheWriter gets a null buffer and a null progress listener, so it allocates its own
            // buffer and reports no progress.
            val dataSource = cacheSourceHolder.cacheDataSourceFactory.createDataSource()
            // Create a CacheWriter to handle downloading/caching
            val cacheWriter = CacheWriter(
                dataSource,
                dataSpec,
                null,
                null
            )
            // Start the caching process
            cacheWriter.cache()
        } catch (e: Exception) {
            Timber.log(
                Log.DEBUG,
                "VIDEO: Cache: preload video error, msg: ${e.message}"
            )
            e.printStackTrace()
        }
    }
}
