/*
 * Wraps GlideImageLoader and rewrites image URLs before passing each request on to it. When a URL
 * is on the build's CDN host and a nonzero size is known, buildThumbnailUrl moves it under a
 * "thumb/WxH/" path. load, downloadImage and fetchFile each pick a size this way, then hand the
 * URL to the engine. The engine is created on its first use, not when the cache is built.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.net.Uri
import android.widget.ImageView
import app.core.UrlUtils
import imagehost.ImageHostApplication
import app.result.Result
import java.io.File

class GlideImageCache(private val context: Context) :
    ImageLoader {

    companion object {
        /**
         * Volatile so the unlocked first read sees a fully published cache;
         * ImageCacheProvider.getInstance also fills this same field.
         */
        @Volatile
        var instance: app.image2.GlideImageCache? = null

        /** The app's one cache, made on first use from the application context. */
        @JvmStatic
        fun getInstance(context: Context): GlideImageCache =
            instance ?: synchronized(this) {
                // The second check inside the lock keeps two threads that both saw null from
                // building two caches; the application context is used so no Activity is kept
                // alive.
                instance ?: GlideImageCache(context.applicationContext).also { instance = it }
            }
    }

    /**
     * GlideImageLoader's init casts the application context, so that cast runs on the first engine
     * use rather than at construction.
     */
    private val lazyEngine = lazy { GlideImageLoader(context) }
    val engine get() = lazyEngine.value

    override fun load(
        imageView: ImageView,
        url: String?,
        options: ImageOptions?,
        thumbUrl: String?,
        listener: ((Result<Unit>) -> Unit)?
    ) {
        // Missing options or size give 0, and 0x0 leaves the URL unresized in buildThumbnailUrl.
        val width = options?.size?.width ?: 0
        val height = options?.size?.height ?: 0
        val finalImageUrl = url?.let { buildThumbnailUrl(width = width, height = height, UrlUtils.ensureScheme(it)) }
        // The thumbnail is only used when options are provided
        val finalThumbnailUrl = if (thumbUrl != null && options != null) {
            val scheme = UrlUtils.ensureScheme(thumbUrl)
            val rectSize = options.thumbSize
            buildThumbnailUrl(width = rectSize.width, height = rectSize.height, scheme)
        } else {
            null
        }
        // The engine wraps the main URL with headers when it is on the CDN host but loads the
        // thumbnail as a plain string.
        engine.load(imageView, finalImageUrl, options, finalThumbnailUrl, listener)
    }

    suspend fun downloadImage(
        url: String,
        options: DownloadImageOptions
    ): Result<Bitmap> {
        // A null size falls back to ImageRequests.defaultSize, so downloads use that size rather
        // than 0x0.
        val rectSize = options.size ?: ImageRequests.defaultSize
        return engine.downloadImage(
            buildThumbnailUrl(
                width = rectSize.width,
                height = rectSize.height,
                UrlUtils.ensureScheme(url)
            ),
            options
        )
    }

    override suspend fun fetchFile(url: String): Result<File> {
        // No size is passed, so width and height stay 0 and only the scheme is ensured: the file
        // is fetched at its stored path.
        return engine.fetchFile(buildThumbnailUrl(imageUrl = UrlUtils.ensureScheme(url)))
    }

    override fun cancel(imageView: ImageView) {
        engine.cancel(imageView)
    }


    fun buildThumbnailUrl(
        width: Int = 0,
        height: Int = 0,
        imageUrl: String
    ): String {
        return UrlUtils.ensureScheme(imageUrl).let {
            // baseUrl is the build's CDN URL only when the context is an ImageHostApplication;
            // otherwise null is passed to isSameHost.
            val baseUrl = (context as? ImageHostApplication)?.let { app ->
                val d = app.buildDefaults.cdnUrl
                d
            }
            val isSameHost = UrlUtils.isSameHost(it, baseUrl)
            // Either dimension being nonzero is enough: width 256 and height 0 turn path
            // "/img/a.jpg" into "thumb/256x0/img/a.jpg", with scheme, host and query kept by
            // buildUpon.
            if (isSameHost && (width != 0 || height != 0)) {
                val uri = Uri.parse(it)
                val path = uri.path
                uri.buildUpon()
                    .path("thumb/${width}x${height}")
                    .appendEncodedPath(path?.removePrefix("/"))
                    .build()
                    .toString()
            } else {
                it
            }
        }
    }

    /**
     * Loads the image at [url] as a bitmap and hands it to [onLoaded] once it has arrived (on the
     * main thread); a load that fails calls nothing. Used for notification artwork.
     */
    fun loadBitmap(url: String, onLoaded: (Bitmap) -> Unit) {
        // This goes straight to Glide instead of through the engine, so CDN URLs get no app
        // headers and are never resized.
        Glide.with(context).asBitmap().load(buildThumbnailUrl(imageUrl = url)).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onLoaded(resource)
            }

            // The target keeps nothing of its own, so there is nothing to release when Glide
            // clears it.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
