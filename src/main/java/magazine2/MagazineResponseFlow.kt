package magazine2

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.epaper.magazine.data.MagazineApiResponse
import com.valbeto.epaper.magazine.data.MagazineInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The magazine results as the screen reads them (the role of the merged flow, kind 1): each stored
 * list goes out as a response with the status code and display message that the last fetch wrote
 * into [statusCode] and [message]; loading and failures pass through.
 */
internal fun Flow<Result<List<MagazineInfo>>>.toMagazineResponses(
    statusCode: Ref.IntRef,
    message: Ref.ObjectRef<String>,
): Flow<Result<MagazineApiResponse>> = map { result ->
    when (result) {
        is Success -> Success(MagazineApiResponse(statCode = statusCode.element, displayMsg = message.element, list = result.data))
        is CitySelectionIdle -> CitySelectionIdle(MagazineApiResponse(statCode = statusCode.element, displayMsg = message.element, list = result.data))
        is Failure -> Failure(result.message, result.exception)
        is Loading -> Loading
    }
}
