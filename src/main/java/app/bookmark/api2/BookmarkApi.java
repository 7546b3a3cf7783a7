package app.bookmark.api2;

import Cj.Body;
import Cj.POST;
import Cj.Path;

import com.valbeto.libraries.bookmarkdatastore.data.model.BookmarkRequestDTO;

import fi.Unit;

import ji.Continuation;

public interface BookmarkApi {
    /**
     * Both calls return Unit, so callers learn of failure only through a thrown exception.
     */
    @POST("/api/1.0/social/story/bookmark")
    Object addBookmark(@Body BookmarkRequestDTO bookmarkRequestDTO, Continuation<? super Unit> continuation);

    @POST("/api/1.0/social/story/{storyId}/unbookmark")
    Object removeBookmark(@Path("storyId") long j, Continuation<? super Unit> continuation);
}
