package app.video.api

import com.valbeto.libraries.core.video.data.source.remote.MiraRixDTO
import javax.inject.Inject

/**
 * Holds the video API for offering requests; it is provided through injection.
 */
class MiraRixRepository @Inject constructor(
    private val miraRixApiService: VideoApi,
) {
    /** The intro video offering of the app's channel, "1884" (the channel DataSyncTask kind 6 asks for). */
    internal suspend fun fetchIntroVideo(): MiraRixDTO = miraRixApiService.fetchIntroVideo("1884")
}
