/*
 * Retrofit service whose suspending fetchEditions requests the editions list, passing the date and
 * filter as dt and filter query parameters.
 */
package magazine;

import retrofit2.http.Query;

import com.valbeto.epaper.magazine.data.MagazineApiResponse;

public interface MagazineApi {
    @retrofit2.http.GET("/api/1.0/epaper/mag/editions/list")
    Object fetchEditions(@Query("dt") String date, @Query("filter") String filter, kotlin.coroutines.Continuation<? super MagazineApiResponse> continuation);
}
