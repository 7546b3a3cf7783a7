/*
 * Declares the Retrofit endpoint that fetches the feed categories with a GET request to a path
 * relative to the Retrofit base URL. The result is returned as a FeedCategoriesResponseDto.
 */
package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource;

import retrofit2.http.GET;

import androidx.annotation.WorkerThread;

import app.logging.ModuleBinding;

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoriesResponseDto;

import kotlin.coroutines.Continuation;

import app.modules.EventSection;

public interface FeedCategoriesAPIService {
  /**
   * Seen from Java, the Continuation parameter and Object return make this a Kotlin suspend
   * function.
   */
  @GET("api/2.0/lists/cats")
  @WorkerThread
  @ModuleBinding(module = EventSection.NEWS_FEED)
  Object getFeedCategories(Continuation<? super FeedCategoriesResponseDto> continuation);
}
