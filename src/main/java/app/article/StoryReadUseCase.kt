/*
 * Marks one story as read in the local news-read source, passing the story id and its optional
 * last-modified timestamp along unchanged.
 */
package app.article

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import newsread.NewsReadRepository

class StoryReadUseCase(val webRepository: NewsReadRepository, dispatcher: CoroutineDispatcher) :
    SuspendUseCase<StoryReadParams, Unit>(dispatcher) {

    suspend fun markStoryRead(params: StoryReadParams) {
        webRepository.newsReadLocalDataSource
            .markNewsStoryRead(params.storyId, true, params.lastModifiedTimeStamp)
    }

    /**
     * execute only forwards to markStoryRead, so both entry points behave the same.
     */
    override suspend fun execute(parameters: StoryReadParams) = markStoryRead(parameters)
}
