/*
 * Declares two Retrofit POST calls that add or remove a story bookmark as Kotlin suspend functions
 * through the trailing Continuation. Adding sends a DTO body, while removing puts the story id in
 * the path.
 */
package app.bookmark.api2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.valbeto.libraries.bookmarkdatastore.data.model.BookmarkRequestDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BookmarkApi {
    @POST("/api/1.0/social/story/bookmark")
    Object addBookmark(@Body BookmarkRequestDTO bookmarkRequestDTO, Continuation<? super Unit> continuation);

    @POST("/api/1.0/social/story/{storyId}/unbookmark")
    Object removeBookmark(@Path("storyId") long j, Continuation<? super Unit> continuation);
}
