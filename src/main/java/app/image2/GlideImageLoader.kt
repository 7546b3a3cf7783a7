/*
 * Runs the actual Glide requests: loads into views, bitmap downloads and file fetches, and
 * cancelling a view's request. ImageOptions are mapped one to one onto Glide's priority and
 * disk-cache enums inside a RequestOptions built per call. buildGlideUrl attaches app version,
 * channel and webp headers only to URLs on the CDN host. The two suspending calls block on Glide's
 * future on the IO dispatcher and turn any thrown error into Failure instead of letting it escape.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.core.UrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority as GlidePriority
import com.bumptech.glide.load.engine.DiskCacheStrategy as GlideDiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.base.AppInfo2
import com.valbeto.libraries.core.basecomponent.BaseApplication
import imagehost.ImageHostApplication
import imaging.applyTransformations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Failure
import app.result.Result
import app.result.Success
import java.io.File

class GlideImageLoader(private val context: Context) : ImageLoader {

    private val ioDispatcher: CoroutineDispatcher
    private val appInfo: AppInfo2

    init {
        // Requires the application to be both a BaseApplication and an AppInfo2; otherwise
        // construction throws ClassCastException.
        val coreComponent = (context.applicationContext as BaseApplication).getCoreComponent()
        ioDispatcher = Dispatchers.IO
        // The core graph hands out the application itself as its AppInfo2 (DaggerCoreComponent).
        appInfo = context.applicationContext as AppInfo2
    }

    companion object {
        /**
         * Exhaustive over Priority, so a new constant fails compilation here until it is mapped.
         */
        fun getPriority(priority: Priority): GlidePriority {
            return when (priority) {
                Priority.HIGH -> GlidePriority.HIGH
                Priority.NORMAL -> GlidePriority.NORMAL
                Priority.LOW -> GlidePriority.LOW
            }
        }

        fun buildRequestOptions(options: ImageOptions): RequestOptions {
            val diskCacheStrategy = when (options.diskCacheStrategy) {
                DiskCacheStrategy.NONE -> GlideDiskCacheStrategy.NONE
                DiskCacheStrategy.ALL -> GlideDiskCacheStrategy.ALL
                DiskCacheStrategy.DATA -> GlideDiskCacheStrategy.DATA
                DiskCacheStrategy.RESOURCE -> GlideDiskCacheStrategy.RESOURCE
                DiskCacheStrategy.AUTOMATIC -> GlideDiskCacheStrategy.AUTOMATIC
            }
            val priority = getPriority(options.priority)

            // dontAnimate means the image appears without a transition.
            val requestOptions = RequestOptions()
                .placeholder(options.placeholder)
                .dontAnimate()
                .error(options.error)
                .diskCacheStrategy(diskCacheStrategy)
                .applyTransformations(options.transformations)
                .priority(priority)
                .skipMemoryCache(options.skipMemoryCache)

            // ORIGINAL decodes at the source's full size and skips the multiplier; otherwise a
            // multiplier of 0.5 on a 400px view decodes at about 200px.
            return if (options.imageTarget == ScaleType.ORIGINAL) {
                requestOptions.override(Target.SIZE_ORIGINAL)
            } else {
                requestOptions.sizeMultiplier(options.sizeMultiplier)
            }.also {
                // Set last, so a non-null drawable replaces the placeholder resource id set above.
                val placeholderDrawable = options.placeholderDrawable
                if (placeholderDrawable != null) {
                    it.placeholder(placeholderDrawable)
                }
            }
        }
    }

    override fun load(
        imageView: ImageView,
        url: String?,
        options: ImageOptions?,
        thumbUrl: String?,
        listener: ((Result<Unit>) -> Unit)?
    ) {
        val targetUrl = url?.let(::buildGlideUrl)
        // A null url gives Glide a null model, so the load fails and the listener gets a Failure.
        var glideRequest = Glide.with(imageView).load(targetUrl)

        if (options != null) glideRequest = glideRequest.apply(buildRequestOptions(options))

        // The thumbnail request gets neither the CDN headers nor the request options.
        if (thumbUrl != null) glideRequest = glideRequest.thumbnail(
            Glide.with(imageView)
                .load(thumbUrl)
        )

        if (listener != null) {
            glideRequest = glideRequest.listener(ImageLoadListener(listener))
        }

        // into also cancels whatever request was running for this view before.
        glideRequest.into(imageView)
    }

    suspend fun downloadImage(
        url: String,
        options: DownloadImageOptions
    ): Result<Bitmap> {
        // submit().get() blocks until Glide finishes, so it must run on IO and never on the main
        // thread.
        return withContext(ioDispatcher) {
            try {
                val targetUrl = buildGlideUrl(url)
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions().applyTransformations(options.transformations))
                    .load(targetUrl)
                    .submit()
                    .get() ?: throw NullPointerException("Downloaded bitmap is null : $url")
                Success(bitmap)
            } catch (e: Throwable) {
                Failure(e)
            }
        }
    }

    override suspend fun fetchFile(url: String): Result<File> {
        return withContext(ioDispatcher) {
            try {
                Success(
                    Glide.with(context)
                        .asFile()
                        .load(buildGlideUrl(url))
                        .submit()
                        .get()
                )
            } catch (e: Throwable) {
                Failure(e)
            }
        }
    }

    override fun cancel(imageView: ImageView) {
        // clear cancels a pending request for the view and frees its resource.
        Glide.with(imageView)
            .clear(imageView)
    }

    /**
     * Returns Any because Glide loads either a GlideUrl or a plain string; LazyHeaders are built
     * once per call and carry the app's version name and code, channel id and webp accept values.
     */
    fun buildGlideUrl(imageUrl: String): Any {
        return if (UrlUtils.isSameHost(imageUrl, (context as? ImageHostApplication)?.buildDefaults?.cdnUrl)) {
            GlideUrl(
                imageUrl,
                LazyHeaders.Builder()
                    .addHeader(("a-ver-name"), appInfo.versionName)
                    .addHeader(("a-ver-code"), appInfo.versionCode.toString())
                    .addHeader(("cid"), appInfo.channelId.toString())
                    .addHeader(("x-accept-image"), "webp")
                    .addHeader(("dtyp"), "android")
                    .addHeader(("x-accept-animation"), "webp")
                    .build()
            )
        } else {
            imageUrl
        }
    }
}
