/*
 * Records a story as viewed in two stores. The feed's viewed store gets the story with its
 * last-modified timestamp, and the persistent widget repository then marks it clicked with the
 * VIDEO label.
 */
package app.video.state

import app.core.usecase.SuspendUseCase
import app.feed.data.VideoFeedSync
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class MarkVideoViewed(
    private val videoFeedRepository: VideoFeedSync,
    private val persistentWidgetLocalRepository: PersistentWidgetLocalRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Param, Unit>(dispatcher) {

    override suspend fun execute(param: Param) = with(param) {
        videoFeedRepository.viewedLocalDataSource.markViewed(storyId, lastModifiedTimeStamp)
        persistentWidgetLocalRepository.ringClickedForArticleVideo(storyId, true, "VIDEO")
    }
}
