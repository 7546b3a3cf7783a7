/*
 * Retrofit interface with one suspending GET call that sends idsOff as the idsoff query and the
 * timestamp as news-ts, yielding a NotificationCenterCountDTO.
 */
package activitiescount;

import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.NotificationCenterCountDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationCountApi {
    @GET("/api/2.0/notification/count")
    Object getNotificationCount(@Query("idsoff") String idsOff, @Query("news-ts") long newsTimestamp, Continuation<? super NotificationCenterCountDTO> continuation);
}
