package dalsatix

import app.core.usecase.FlowUseCase
import app.imagestory5.ImageStoryDataSources
import app.imagestory5.ImageStoryResource
import app.mapper.ResultFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetDalsaTixByParamsUseCase(
    private val imageStoryRepository: ImageStoryDataSources,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<GetDalsaTixParams, List<ImageStory>>(dispatcher) {

    override fun execute(params: GetDalsaTixParams): Flow<List<ImageStory>> {
        // A new resource is built from the requested kind on every call, so flows are not shared
        // between calls.
        val imageStoryResource = ImageStoryResource(params.kind,imageStoryRepository)
        val flow = imageStoryResource.asFlow()
        // The resource flow is wrapped together with the original params and the fixed 12.
        return ResultFlow(
            12,
            params = params,
            flow = flow
        )
    }
}
