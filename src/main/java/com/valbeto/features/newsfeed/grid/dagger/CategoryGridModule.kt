/*
 * Supplies the category grid's Dagger graph with values captured at construction (context, screen
 * info, deep-link entity), plus an image loader and an API service built by Retrofit.
 */
package com.valbeto.features.newsfeed.grid.dagger

import android.content.Context
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesApiService
import dagger.Module
import dagger.Provides
import app.image2.GlideImageCache
import app.image2.ImageLoader
import app.model3.SourcedEntity
import retrofit2.Retrofit
import app.screen3.ScreenInfo

@Module
class CategoryGridModule(
  private val appContext: Context,
  private val screenInfo: ScreenInfo,
  private val deepLinkData: SourcedEntity,
) {
  @Provides fun provideImageLoader(): ImageLoader = GlideImageCache.getInstance(appContext)

  @Provides fun provideApiService(retrofit: Retrofit): SubCategoryStoriesApiService =
    retrofit.create(SubCategoryStoriesApiService::class.java)

  @Provides
  fun provideScreenInfo() = screenInfo

  /**
   * Hands out the application context rather than the context passed in, so an Activity given to
   * the constructor is not held by injected objects.
   */
  @Provides
  fun provideAppContext(): Context = appContext.applicationContext

  @Provides
  fun provideGridDeeplinkData() = deepLinkData
}
