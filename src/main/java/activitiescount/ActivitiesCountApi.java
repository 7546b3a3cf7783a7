/*
 * Retrofit interface with one suspending GET call that sends the ids string as a query parameter
 * and yields an ActivitiesCountDataDTO.
 */
package activitiescount;

import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountDataDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActivitiesCountApi {
    @GET("/api/1.0/activity/story")
    Object getActivitiesCount(@Query("ids") String ids, Continuation<? super ActivitiesCountDataDTO> continuation);
}
