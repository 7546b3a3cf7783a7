package app.podcast.player

import analytics.ArticleMetadata
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.image2.ImageSize
import app.image2.ImageSizes
import app.player.PlayerEvent
import app.utils.LazyFactory
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.podcast.ui.PodcastFullFragment
import kotlinx.coroutines.launch

internal class PodcastClickListener(
    private val fragment: PodcastFullFragment,
    private val viewId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (viewId) {
            // viewId picks the action: 0 back, 1 share, 2 and 3 toggle, 4 seek forward, any other
            // value seek backward.
            0 -> fragment.findNavController().navigateUp()

            1 -> {
                val data = fragment.getPodcastDeepLinkData()
                val shareData = ShareData(
                    null,
                    with(data) {
                        // with(data) adds nothing, as every field is read through data directly.
                        LazyFactory.buildShareLink(
                            data.title,
                            data.slug,
                            data.catDisplayName
                        )
                    },
                    data.shareText
                )

                val viewModel = fragment.getViewModel()
                val podcastData = fragment.getPodcastDeepLinkData()
                // Sharing runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared, not when the view goes away.
                viewModel.viewModelScope.launch {
                    ShareManager.instance.shareContentText(
                        appCtx = viewModel.appContext,
                        shareData = shareData,
                        shareOptions = ShareOptions(
                            imageSize = ImageSize(ImageSizes.selectImageSize()),
                            articleMetaData = ArticleMetadata(
                                articleId = podcastData.storyId.toString(),
                                contentType = "Audio",
                                catName = podcastData.catDisplayName,
                                articleTitle = podcastData.title,
                                screenName = "Audio",
                                mediaType = "Link + Text + Image"
                            ),
                            isPodcastShare = true
                        )
                    )
                }
            }

            2 -> fragment.onToggleClicked()
            3 -> fragment.onToggleClicked()

            4 -> {
                val viewModel = fragment.getViewModel()
                // The action is fixed to Pause, so only the Pause branch of the when below can
                // run.
                val action: PlayerAction = PlayerAction.Pause
                viewModel.viewModelScope.launch {
                    when (action) {
                        PlayerAction.Play -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Play)
                        }

                        PlayerAction.Pause -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Pause)
                        }

                        PlayerAction.Stop -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Stop)
                        }

                        PlayerAction.Shuffle -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Shuffle)
                        }
                    }
                }

                // The seek is logged at once, without waiting for the launched command;
                // seekForwardIncrement is in milliseconds, so 15000 logs as 15.
                viewModel.trackSeekForward(
                    podcastData = fragment.getPodcastDeepLinkData(),
                    seekPerformedBy = "Seek Button",
                    amountOfTimeSkipped = viewModel.mediaPlayServiceHandler.player.seekForwardIncrement / 1000
                )
            }

            else -> {
                val viewModel = fragment.getViewModel()
                // The action is fixed to Play, so only the Play branch of the when below can run.
                val action: PlayerAction = PlayerAction.Play
                viewModel.viewModelScope.launch {
                    when (action) {
                        PlayerAction.Play -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Play)
                        }

                        PlayerAction.Pause -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Pause)
                        }

                        PlayerAction.Stop -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Stop)
                        }

                        PlayerAction.Shuffle -> {
                            viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerEvent.Shuffle)
                        }
                    }
                }

                // seekBackIncrement is in milliseconds; a 10000 increment logs as 10 seconds
                // skipped.
                viewModel.trackSeekBackward(
                    podcastData = fragment.getPodcastDeepLinkData(),
                    seekPerformedBy = "Seek Button",
                    amountOfTimeSkipped = viewModel.mediaPlayServiceHandler.player.seekBackIncrement / 1000
                )
            }
        }

    }
}
