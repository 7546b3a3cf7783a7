/*
 * Forwards the notification calls to Retrofit; errors are not caught here and reach the caller.
 */
package remote

import com.valbeto.notification.datasource.StickyNotificationResponseDTO
import com.valbeto.notification.model.FCMTokenInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The notification server calls of NotificationRepository: the sticky list and the token registration. */
class RemoteDatasource(private val api: NotificationRemoteApi) {

    /** The sticky notifications at [apiURL] (a full url from the remote config). */
    suspend fun fetchStickyNotifications(apiURL: String): StickyNotificationResponseDTO =
        api.fetchStickyNotifications(apiURL)

    /**
     * Sends the token info as the request body. The reply's content is ignored; only success or an
     * exception counts.
     */
    suspend fun registerOnServer(notificationTokenInfo: FCMTokenInfo) {
        api.registerOnServer(notificationTokenInfo)
    }
}

interface NotificationRemoteApi {

    @GET
    suspend fun fetchStickyNotifications(@Url apiURL: String): StickyNotificationResponseDTO

    /** Path named by no file; made from the method name under the notification services' prefix. */
    @POST("/api/1.0/notification/register-on-server")
    suspend fun registerOnServer(@Body notificationTokenInfo: FCMTokenInfo)
}
