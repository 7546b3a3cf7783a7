package app.article

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import newsread.NewsReadRepository

class StoryReadUseCase(val webRepository: NewsReadRepository, dispatcher: CoroutineDispatcher) :
    SuspendUseCase<Param, Unit>(dispatcher) {

    suspend fun markStoryRead(params: Param) {
        webRepository.newsStoryDataSource
            .markNewsStoryRead(params.storyId, true, params.lastModifiedTimeStamp)
    }

    override suspend fun execute(parameters: Param) = markStoryRead(parameters)
}
