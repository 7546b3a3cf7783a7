package deeplinkapi

import com.valbeto.libraries.deeplink.data.datasource.remote.WebUrlResolutionRequestDTO
import com.valbeto.libraries.deeplink.data.datasource.remote.WebUrlResolutionResponseDTO
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's resolution of a web URL into the app's deep link. */
interface DeepLinkApi {
    // path named by no file; made from the method name
    @POST("/api/1.0/resolve-web-url")
    suspend fun resolveWebUrl(@Body request: WebUrlResolutionRequestDTO): WebUrlResolutionResponseDTO
}
