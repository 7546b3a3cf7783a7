package userprofile

import com.valbeto.features.userprofile.data.sources.remote.UpdateProfilePost
import com.valbeto.libraries.core.network.ErrorDTO
import kotlinx.serialization.json.Json
import app.analytics.bridge.HttpErrorException
import app.error.ApiErrorException
import retrofit2.HttpException

class ProfileUpdateSource(
    private val userProfileApi: UserProfileApi,
) {
    /**
     * Unknown keys are ignored so extra fields in an error body do not break parsing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun updateProfile(post: UpdateProfilePost, language: String) =
        runCatching { userProfileApi.updateProfile(post, language) }
            .onFailure { throwable ->
                if (throwable is HttpException) {
                    // The error body is parsed only when the server sent one
                    val error = throwable.response()?.errorBody()?.string()?.let { body ->
                        runCatching { json.decodeFromString(ErrorDTO.serializer(), body) }.getOrNull()
                    }
                    // Any HTTP failure becomes an ApiErrorException carrying the parsed error, or null
                    // without a body or with one that is no error JSON; other failures are rethrown
                    // unchanged by getOrThrow.
                    throw ApiErrorException(error, HttpErrorException(throwable.response()!!))
                }
            }
            .getOrThrow()
}
