/*
 * Runs one image share for a deep link as a coroutine body. It first rewrites the view model's
 * state, then builds a ShareRequest from the deep-link data and hands it to the client of
 * ShareManager.instance, and finally rewrites the state again.
 */
package mediapreview

import com.valbeto.libraries.actions.data.MediaPreviewImageDeepLinkData
import app.image2.ImageSize
import image.ImageSizeDefaults
import kotlinx.coroutines.CoroutineScope
import app.watermark.ShareData
import app.watermark.ShareManager
import share.ShareRequest
import analytics.ArticleMetadata

class ImageDeepLinkSubmitCoroutine(
    val viewModel: MediaPreviewViewModel2,
    val isSubscribed: Boolean,
    val shareData: ShareData,
    val data: MediaPreviewImageDeepLinkData,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both writes keep a null state null, so a cleared state is never revived; the first write
     * builds the state from isSubscribed and the second from false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val mutableStateLiveData = viewModel.mutableStateLiveData
        mutableStateLiveData.value = if (mutableStateLiveData.value != null) {
            MediaPreviewImageUiState(isSubscribed)
        } else {
            null
        }
        val shareManager = ShareManager.instance
        val imagePath = data.image.path
        val imageSize = ImageSize(ImageSizeDefaults.defaultWidth(), 2, 0)
        val metaInfo = ArticleMetadata(
            130688,
            data.title,
            data.headline,
            data.url,
            data.image.source,
            data.channelName,
            data.channelImage,
            data.description,
            "Link + Text + Image",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
        val request = ShareRequest(imagePath, imageSize, metaInfo, isSubscribedUser = isSubscribed)
        shareManager.client.share(viewModel.context, shareData, request)

        // Reached only after share returns; if share throws, this write is skipped and the first
        // state stays in place.
        mutableStateLiveData.value = if (mutableStateLiveData.value != null) {
            MediaPreviewImageUiState(false)
        } else {
            null
        }
    }
}
