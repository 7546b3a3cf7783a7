/*
 * Retrofit declaration of the bookmark feed GET call, in Kotlin suspend form as seen from Java.
 */
package app.bookmark.api;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO;

import kotlin.coroutines.Continuation;

public interface BookmarkFeedApi {

    /**
     * Sends entity as a query parameter and msisdn as a header. The trailing Continuation receives
     * the BookmarkFeedDTO, and the Object return holds either the result or a suspension marker.
     */
    @GET("/api/1.0/social/story/bookmark-feed")
    Object fetchBookmarkFeed(
            @Query("entity") String entity,
            @Header("msisdn") String msisdn,
            Continuation<? super BookmarkFeedDTO> continuation
    );

}
