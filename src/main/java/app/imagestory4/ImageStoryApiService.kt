package app.imagestory4

import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryWidgetDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Retrofit service of the image stories (ImageStoryHolder carries it; ImageStoryNetworkResource
 * fetches one story by id, ImageStoryResource the stories of one widget).
 */
interface ImageStoryApiService {
    // path named by no file; made from the method name
    @GET("/api/1.0/feed/fetch-image-story/{imgStoryId}")
    suspend fun fetchImageStory(@Path("imgStoryId") imgStoryId: Long): ImageStoryDTO

    // path named by no file; made from the method name (fetch) and its answer, the image story
    // widget; the cities header as the other widget calls send it (FeedApi)
    @GET("/api/1.0/feed/fetch-image-story-widget/{widgetId}")
    suspend fun fetch(@Path("widgetId") widgetId: Long, @Header("cities") cities: String?): ImageStoryWidgetDTO
}
