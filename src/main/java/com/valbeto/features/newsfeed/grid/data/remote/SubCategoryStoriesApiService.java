/*
 * Declares the Retrofit endpoint that fetches a category's sub-category feed as an ApiNewsFeedDTO.
 */
package com.valbeto.features.newsfeed.grid.data.remote;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Path;

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO;

import kotlin.coroutines.Continuation;

public interface SubCategoryStoriesApiService {
  /**
   * categoryId fills the {categoryId} path segment and cities becomes the cities query parameter.
   * The Continuation parameter and the Object return type make this a suspending call.
   */
  @GET("/api/2.0/feed/category/subcats/{categoryId}")
  Object getSubCatsStoriesByCategoryId(
      @Path(value = "categoryId")
      String categoryId,
      @Query(value = "cities")
      String cities,
      Continuation<? super ApiNewsFeedDTO> $completion);

  String HEADER_CITIES = "cities";

  Companion COMPANION = Companion.$$INSTANCE;

  final class Companion {
    public static final String HEADER_CITIES = "cities";

    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }
  }
}
