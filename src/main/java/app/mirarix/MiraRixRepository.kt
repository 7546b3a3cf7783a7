package app.mirarix

import app.video.api.MiraRixRepository as MiraRixApiSource
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.libraries.core.video.data.source.local.BottomBarData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the prefs store and the API source for video offering data.
 */
class MiraRixRepository(
    val localDataSource: MiraRixPrefsStore,
    private val miraRixRemoteDataSource: MiraRixApiSource,
) {
    /**
     * Fetches the intro video offering and maps it field for field to MiraRixData (the mapping of
     * DataSyncTask kind 6); nothing is stored. A failed call gives a Failure.
     */
    suspend fun fetchMiraRixData(): Result<MiraRixData> =
        try {
            val offering = miraRixRemoteDataSource.fetchIntroVideo()
            val bottomBar = BottomBarData(offering.bottomBar.title, offering.bottomBar.btnText)
            Success(MiraRixData(offering.id, offering.videoUrl, offering.loadingText, bottomBar))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
}
