/*
 * Opens a media preview for a feed item: the first video in its header media becomes preview
 * deep-link data, with share data and the parent story id as source, and a successful use case
 * result is posted as a navigation event.
 */
package com.valbeto.features.newsfeed.detail.ui

import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import app.base.Event
import app.result.Success

internal suspend fun NewsDetailViewModel.showMediaPreview(
    newsFeedParsedDataModel: NewsFeedParsedDataModel,
    parentStoryId: String,
) {
    // Without a video the item is opened like a regular feed click.
    val mediaComponent =
        newsFeedParsedDataModel.header.media.filterIsInstance<VideoUiComponent>().firstOrNull()?: run {
            handleNewsFeedClicked(newsFeedParsedDataModel = newsFeedParsedDataModel)
            // This return leaves showMediaPreview itself, since run is inline.
            return
        }

    val deeplinkData = PreviewDeepLinkData.MediaPreviewDeepLinkData(
        mediaUiComponent = mediaComponent,
        shareData = getPreviewShareDataNews(
            model = newsFeedParsedDataModel,
            video = mediaComponent,
        ),
        false,
        sourceId = parentStoryId
    )

    (mediaPreviewDeepLinkUseCase(deeplinkData) as? Success<*>)?.run {
        // Any non-success result posts nothing.
        _navigationLiveData.setValue(Event(data))
    }
}
