/*
 * Maps the stored stories of one widget to the pager's result type, reordering them so the
 * selected story comes first.
 */
package dalsatix

import app.imagestory.ImageStoryData
import app.imagestory.ResultX
import app.imagestory.Status
import app.imagestory2.ImageStory
import app.imagestory3.ImageStoryMapper
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The widget pager's view of a widget's stored stories (the role of the R8-merged
 * app.mapper.ResultFlow kind 12): each state of the load becomes a [ResultX] of [ImageStoryData].
 * A success holds the stories starting at the selected one; a failure holds its message and no
 * data; any other state is LOADING.
 */
fun imageStoryWidgetResults(
    params: GetDalsaTixByParamsUseCase.Params,
    flow: Flow<Result<List<ImageStoryEntity>>>,
): Flow<ResultX<ImageStoryData>> = flow.map { state ->
    when (state) {
        is Success -> {
            // Entities the mapper turns into null are dropped before the reordering. A selected
            // story that cannot be mapped therefore counts as absent, and the widget's order
            // stands.
            val stories = state.data.mapNotNull { ImageStoryMapper.toImageStory(it) }
            ResultX(Status.SUCCESS, ImageStoryData(startingAt(stories, params.selectedStoryId)), null)
        }
        is Failure -> ResultX(Status.ERROR, null, state.message)
        else -> ResultX(Status.LOADING, null, null)
    }
}

/**
 * The pager opens on its first page, so the list starts at the selected story and goes on in the
 * widget's order, wrapping round to the stories before it: with A, B, C, D and C selected the pages
 * are C, D, A, B. With no story selected (0, the widget's "all" entry) or one the widget no longer
 * holds, the widget's order stands.
 */
internal fun startingAt(stories: List<ImageStory>, selectedStoryId: Long): List<ImageStory> {
    // indexOfFirst gives -1 when no story has the id, which covers the id 0.
    val index = stories.indexOfFirst { it.imgStoryId == selectedStoryId }
    // Index 0 is already first and -1 means not found, so both return the list as given.
    if (index <= 0) return stories
    // For example, with five stories A to E and E selected at index 4, the result is [E] followed
    // by [A, B, C, D].
    return stories.subList(index, stories.size) + stories.subList(0, index)
}
