package app.epaper2

import kotlinx.coroutines.CoroutineScope

/**
 * Loads [imageUrl] through the image loader of [handler] and returns the loader's result.
 */
class LoadImageAction(
    private val handler: EpaperImageLoader,
    private val imageUrl: String,
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is not used; the result is whatever fetchFile returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val loader = handler.imageLoader
        return loader.fetchFile(imageUrl)
    }
}
