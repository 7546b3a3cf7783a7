package dalsatix

import app.core.usecase.FlowUseCase
import app.imagestory.ImageStoryData
import app.imagestory.ResultX
import app.imagestory5.ImageStoryDataSources
import app.imagestory5.ImageStoryResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class GetDalsaTixByParamsUseCase(
    private val imageStoryRepository: ImageStoryDataSources,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<GetDalsaTixByParamsUseCase.Params, ResultX<ImageStoryData>>(dispatcher) {

    /** The widget whose stories are loaded and the story picked in it (0 when none was). */
    data class Params(val widgetId: Long, val selectedStoryId: Long)

    override fun execute(params: Params): Flow<ResultX<ImageStoryData>> {
        // A new resource is built from the requested widget on every call, so flows are not shared
        // between calls.
        val imageStoryResource = ImageStoryResource(params.widgetId, imageStoryRepository)
        val flow = imageStoryResource.asFlow()
        // The resource flow is mapped together with the original params.
        return imageStoryWidgetResults(
            params = params,
            flow = flow
        )
    }
}
