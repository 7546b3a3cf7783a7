package com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource;

import Cj.f;

import androidx.annotation.WorkerThread;

import app.logging.ModuleBinding;

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoriesResponseDto;

import ji.d_2;

import events.EventSection;

/**
 * Remote source for the feed category list.
 */
public interface FeedCategoriesAPIService {
  /**
   * Call only off the main thread, as WorkerThread declares. The result arrives through the
   * continuation parameter.
   */
  @f("api/2.0/lists/cats")
  @WorkerThread
  @ModuleBinding(module = EventSection.NEWS_FEED)
  Object getFeedCategories(d_2<? super FeedCategoriesResponseDto> continuation);
}
