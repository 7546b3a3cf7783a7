/*
 * Passes the config update straight to the Retrofit call. With a suspend method that returns Unit,
 * a non-2xx reply throws HttpException to the caller.
 */
package remote

import com.valbeto.data.dataSource.remote.UpdateRequestDTO
import retrofit2.http.Body
import retrofit2.http.POST

/** The server calls of the app start: the user config update. */
class RemoteDataSource(private val api: UserConfigUpdateApi) {
    suspend fun updateUserConfig(request: UpdateRequestDTO) {
        api.updateUserConfig(request)
    }
}

/** Sends the user's config changes (the advertising id). The path is the user config's own. */
interface UserConfigUpdateApi {
    @POST("/api/1.0/user/prefs/config")
    suspend fun updateUserConfig(@Body request: UpdateRequestDTO)
}
