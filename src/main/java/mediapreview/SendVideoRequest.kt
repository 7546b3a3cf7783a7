/*
 * Shares the previewed video through the share manager while flagging progress in the view model's
 * state, which MediaPreviewStateHandler shows in the share menu. The flag is raised, the
 * suspending fetch runs with share options built from the deep link data, and the flag is lowered
 * after the fetch returns.
 */
package mediapreview

import analytics.ArticleMetadata
import com.valbeto.libraries.actions.data.MediaPreviewVideoDeepLinkData
import app.image2.ImageSize
import app.image2.ImageSizes
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions

internal class SendVideoRequest(
    private val viewModel: MediaPreviewViewModel,
    private val dataSource: ShareData,
    private val deepLinkData: MediaPreviewVideoDeepLinkData,
) {
    suspend operator fun invoke() {
        // Writes LiveData values directly, so it must be invoked on the main thread. When the
        // state holds no value, both writes leave it null.
        viewModel.mutableState.value =
            viewModel.mutableState.value?.copy(
                showShareProgress = true,
            )
        // The context passed is the application context held by the view model, not the fragment's
        // context.
        ShareManager.instance
            .scope
            .fetch(
                context = viewModel.appContext,
                data = dataSource,
                options =
                    ShareOptions(
                        deepLinkData.shareInfo.shareText,
                        ImageSize(ImageSizes.selectImageSize(), 2, 0),
                        ArticleMetadata(
                            articleHref = deepLinkData.href,
                            articleEtype = deepLinkData.contentId,
                            articleId = deepLinkData.articleId,
                            articleHeadline = deepLinkData.headline,
                            articleWebUrl = deepLinkData.webUrl,
                            articlePubImage = deepLinkData.imageUrl,
                            articlePubDate = deepLinkData.contentType,
                            sourcePage = "Link + Text + Image",
                        ),
                        null,
                        null,
                        false,
                        true,
                    ),
            )
        viewModel.mutableState.value =
            viewModel.mutableState.value?.copy(
                showShareProgress = false,
            )
    }
}
