package app.bookmark.api;

import Cj.f;
import Cj.i_2;
import Cj.t_2;

import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO;

import ji.d_2;

public interface BookmarkFeedApi {

    /**
     * The entity goes in the query string and msisdn as a header; the last parameter is the
     * suspend continuation that receives the DTO.
     */
    @f("/api/1.0/social/story/bookmark-feed")
    Object fetchBookmarkFeed(
            @t_2("entity") String entity,
            @i_2("msisdn") String msisdn,
            d_2<? super BookmarkFeedDTO> continuation
    );

}
