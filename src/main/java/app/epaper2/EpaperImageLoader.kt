/*
 * Groups the image loader, download manager and dispatcher used by epaper image actions.
 */
package app.epaper2

import app.image2.ImageLoader
import kotlinx.coroutines.CoroutineDispatcher

class EpaperImageLoader(
    val imageLoader: ImageLoader,
    val requestHandler: EpaperDownloadManager,
    val dispatcher: CoroutineDispatcher,
)
