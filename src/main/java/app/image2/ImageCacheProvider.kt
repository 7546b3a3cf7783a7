/*
 * Hands out the shared GlideImageCache, creating it under its own lock and storing it in
 * GlideImageCache.instance.
 */
package app.image2

import android.content.Context

object ImageCacheProvider {
    fun getInstance(appContext: Context): app.image2.GlideImageCache {
        return app.image2.GlideImageCache.instance ?: synchronized(this) {
            app.image2.GlideImageCache.instance
                ?: app.image2.GlideImageCache(appContext.applicationContext).also {
                    app.image2.GlideImageCache.instance = it
                }
        }
    }
}
