/*
 * Retrofit interface for the home video feed. Both calls send the cities header and resume with a
 * VideoFeedDTO. The paged call also adds cursor and direction query parameters.
 */
package app.videofeed3;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

import androidx.annotation.WorkerThread;

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO;
import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO;

public interface VideoFeedApi {


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the paged call below.
     */
    @GET("/api/1.0/feed/video/home")
    @WorkerThread
    Object fetchHomeFeed(@Header("cities") String cities,Continuation<? super VideoFeedDTO> continuation) ;


    @GET("api/1.0/feed/video/home")
    @WorkerThread
    Object fetchHomeFeedPage(@Query("cursor")  String cursor, @Query("direction") String direction,@Header("cities") String cities,Continuation<? super VideoFeedDTO> continuation) ;
}
