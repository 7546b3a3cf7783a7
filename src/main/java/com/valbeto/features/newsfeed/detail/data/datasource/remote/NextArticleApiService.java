/*
 * Retrofit endpoint that loads next articles for a category and story, called from Kotlin as a
 * suspend function.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface NextArticleApiService {
    /**
     * The leading slash makes Retrofit resolve this against the base URL's root, and both long ids
     * are inserted as decimal text.
     */
    @GET("/api/1.0/next-articles/{catId}/story/{storyId}")
    Object fetchNextArticles(
        @Path("catId") long catId,
        @Path("storyId") long storyId,
        Continuation<? super NextArticleApiDTO<NextArticleDTO>> continuation
    );
}
