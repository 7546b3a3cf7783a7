/*
 * Records a viewed video story in two steps: first the local viewed store marks the story with its
 * last-modified time, then the persistent widget repository records a ring click flagged viewed,
 * with source type VIDEO.
 */
package app.sources

import app.content.data.VideoDetailRepository
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository
import kotlinx.coroutines.CoroutineDispatcher

class RecordArticleVideoClickUseCase(
    private val videoDetailRepository: VideoDetailRepository,
    private val persistentWidgetLocalRepository: PersistentWidgetLocalRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<StoryViewedParam, Unit>(
    dispatcher,
) {
    override suspend fun execute(params: StoryViewedParam) {
        recordClick(params)
    }

    private suspend fun recordClick(params: StoryViewedParam) {
        videoDetailRepository.videoViewedLocalDataSource.markViewed(
            storyId = params.storyId,
            lastModifiedTimeStamp = params.lastModifiedTimeStamp,
        )
        // Runs only after markViewed returns, so a failure there skips the widget update.
        persistentWidgetLocalRepository.ringClickedForArticleVideo(
            storyId = params.storyId,
            viewed = true,
            sourceType = "VIDEO",
        )
    }
}
