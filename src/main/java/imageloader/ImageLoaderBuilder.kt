/*
 * Configures Glide from a byte count, using a fixed-size LRU memory cache only when the count is
 * positive.
 */
package imageloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache

/** Sets up the app's image loader (Glide) with the memory cache size from remote config. */
object ImageLoaderBuilder {

    fun initialize(context: Context, memoryCacheSizeBytes: Long) {
        val builder = GlideBuilder()
        // A size of zero or less keeps Glide's own default cache.
        if (memoryCacheSizeBytes > 0L) {
            builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes))
        }
        // Passing the application context keeps the process-wide Glide instance from holding on to
        // an Activity.
        Glide.init(context.applicationContext, builder)
    }
}
