/*
 * Turns an image story id into a flow of fetch results from the given data sources.
 */
package dalsatix

import app.core.usecase.FlowUseCase
import app.imagestory5.ImageStoryDataSources
import imagestory.ImageStoryFetchResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetImageStoryFlowUseCase(
    private val imageStoryRepository: ImageStoryDataSources,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Long, ImageStoryResult>(dispatcher) {

    override fun execute(params: Long): Flow<ImageStoryResult> {
        // A new resource is built on each call, so calls share no flow state.
        return ImageStoryFetchResource(imageStoryRepository, params).asFlow()
    }
}
