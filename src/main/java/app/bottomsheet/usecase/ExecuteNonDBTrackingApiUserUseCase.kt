/*
 * Reads a JSON list of tracking urls from remote config, picks one at random and fetches it
 * through ApiService with the current time, returning the body text. A blank config, an empty url
 * list or a blank chosen url ends the call early with an empty string and no request.
 */
package app.bottomsheet.usecase

import api.ApiService
import app.config.RemoteConfig
import app.core.usecase.SuspendUseCase
import app.remoteconfig.AppConfigKey
import com.valbeto.libraries.core.logs.remote.NonDBSampleTrackingUrls
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Calls one of the sample tracking urls of the remote config, picked at random (kind 3 of the
 * R8-merged BackgroundTaskUseCase); returns the response text, or "" when there is no url.
 */
class ExecuteNonDBTrackingApiUserUseCase(
    private val apiService: ApiService,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(dispatcher) {

    /**
     * ignoreUnknownKeys lets the config carry fields that NonDBSampleTrackingUrls does not declare
     * without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun execute(request: Unit): String {
        val config = RemoteConfig.get(AppConfigKey.techTrackingNonDbApiUrlsString) as String?
        // The config is decoded only when it is not blank. Otherwise trackingUrls is null and the
        // method returns "".
        val trackingUrls = if (!config.isNullOrBlank()) {
            json.decodeFromString(NonDBSampleTrackingUrls.serializer(), config)
        } else {
            null
        }
        Timber.d("getNonDBSampleTrackingUrls :length --> ${trackingUrls?.urls?.size}")
        // randomOrNull gives null for an empty list, so the blank check below also covers that
        // case.
        val url = trackingUrls?.urls?.randomOrNull()
        Timber.d("ExecuteNonDBTrackingApiUserUseCase :url --> $url")
        if (url.isNullOrBlank()) {
            return ""
        }
        // The timestamp is taken just before the call, not when the urls were read.
        val data = apiService.fetchTrackingData(url, System.currentTimeMillis()).use { it.string() }
        Timber.d("url --> $url nonDBApisTrackingData length ${data.length}")
        return data
    }
}
