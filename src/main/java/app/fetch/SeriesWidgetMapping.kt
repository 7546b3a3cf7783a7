/*
 * Turns stored series widget rows into feed models inside the result flow by decoding each row's
 * JSON data as a story item and converting it. Success and CitySelectionIdle both carry data, so
 * both are mapped the same way and keep their own wrapper.
 */
package app.fetch

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity
import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toNewsFeedParsedDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

private val json = Json {
    // Unknown keys are skipped instead of failing the decode, so rows with extra fields still
    // parse.
    ignoreUnknownKeys = true
    // Lenient parsing also accepts loosely formatted JSON, such as unquoted keys or strings.
    isLenient = true
}

/**
 * The stored series widget rows as feed models (the mapping step of the series widget flow,
 * R8-merged as MappedFlow kind 11 / StateMappingCollector kind 18): each row's data is decoded as
 * a story item; a malformed row fails the whole emit. Failure and Loading pass through.
 */
fun Flow<Result<List<SeriesWidgetEntity>>>.toFeedModels(): Flow<Result<List<NewsFeedParsedDataModel>>> =
    map { value ->
        when (value) {
            is Success -> Success(value.value.map { it.toFeedModel() })
            is CitySelectionIdle -> CitySelectionIdle(value.value.map { it.toFeedModel() })
            is Failure -> Failure(value.message, value.exception)
            Loading -> Loading
        }
    }

/**
 * decodeFromString throws SerializationException on malformed data; the exception escapes map, so
 * the flow fails instead of emitting a Failure.
 */
private fun SeriesWidgetEntity.toFeedModel(): NewsFeedParsedDataModel =
    json.decodeFromString(StoryItemDTO.serializer(), data).toNewsFeedParsedDataModel()
