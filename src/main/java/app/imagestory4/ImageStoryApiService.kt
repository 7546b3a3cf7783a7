package app.imagestory4

import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service of the image stories (ImageStoryHolder carries it; ImageStoryNetworkResource
 * fetches one story by id).
 */
interface ImageStoryApiService {
    // path named by no file; made from the method name
    @GET("/api/1.0/feed/fetch-image-story/{imgStoryId}")
    suspend fun fetchImageStory(@Path("imgStoryId") imgStoryId: Long): ImageStoryDTO
}
