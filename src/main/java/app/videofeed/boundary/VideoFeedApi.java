package app.videofeed.boundary;

import androidx.annotation.WorkerThread;

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO;
import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import http.Param;
import retrofit2.http.Query;

/**
 * Both calls hit the same path; they differ only in paging parameters.
 */
public interface VideoFeedApi {
    public static final FeedLoadResult Companion = FeedLoadResult.INSTANCE;

    @GET("/api/1.0/feed/video/home")
    @WorkerThread
    Object fetchHomeFeed(@Param("srcVideoId") Long srcVideoId, @Param("widgetId") Long widgetId, @Query("cities") String cities, Continuation<? super VideoFeedDTO<VideoFeedItemDTO>> continuation);

    @GET("/api/1.0/feed/video/home")
    @WorkerThread
    Object fetchHomeFeedPage(@Param("srcVideoId") long srcVideoId, @Param("cursor") String cursor, @Param("direction") String direction, @Query("cities") String cities, Continuation<? super VideoFeedDTO<VideoFeedItemDTO>> continuation);
}
