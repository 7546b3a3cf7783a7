/*
 * Retrofit interface for the home video feed, with two GET calls on the same path that differ in
 * their query parameters. Each method takes a Continuation, the Java form of a Kotlin suspend
 * function, and resolves to a VideoFeedDTO.
 */
package app.videofeed.boundary;

import androidx.annotation.WorkerThread;

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO;
import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoFeedApi {

    @GET("/api/1.0/feed/video/home")
    @WorkerThread
    Object fetchHomeFeed(@Query("srcVideoId") Long srcVideoId, @Query("widgetId") Long widgetId, @Query("cities") String cities, Continuation<? super VideoFeedDTO> continuation);

    @GET("/api/1.0/feed/video/home")
    @WorkerThread
    Object fetchHomeFeedPage(@Query("srcVideoId") long srcVideoId, @Query("cursor") String cursor, @Query("direction") String direction, @Query("cities") String cities, Continuation<? super VideoFeedDTO> continuation);
}
