/*
 * Fetches one image story by id and turns the DTO into the ImageStory model. fetchFromNetwork
 * calls the API service reached through the data sources. processResponse then decodes the images
 * and copies count, id and share URL across unchanged.
 */
package imagestory

import app.epaper.flow.NetworkBoundResource2
import app.imagestory2.ImageStory
import app.imagestory3.ImageStoryMapper
import app.imagestory5.ImageStoryDataSources
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import com.valbeto.features.imagestory.ui.model.ImageData
import kotlinx.serialization.builtins.ListSerializer

/**
 * Fetches one image story by id from the network (the story-fetch role of the R8-merged
 * ImageStoryNetworkResource, its kinds other than 0).
 */
class ImageStoryFetchResource(
    val source: ImageStoryDataSources,
    val imageStoryId: Long,
) : NetworkBoundResource2<ImageStoryDTO, ImageStory>() {

    override suspend fun fetchFromNetwork(): ImageStoryDTO =
        source.imageStoryRemoteDataSource.imageStoryAPIService.fetchImageStory(imageStoryId)

    /**
     * Images are re-encoded to a string and decoded as a list, so malformed image data throws
     * here rather than at mapping time.
     */
    override suspend fun processResponse(response: ImageStoryDTO): ImageStory {
        // The string form of images must be JSON that the mapper's Json reads as an array of
        // ImageData. For example, an images value that prints as [] gives an empty list.
        val imageStoryData = ImageStoryMapper.json.decodeFromString(
            deserializer = ListSerializer(ImageData.serializer()),
            string = response.images.toString()
        )
        return ImageStory(
            count = response.count,
            imgStoryId = response.imgStoryId,
            shareUrl = response.shareUrl,
            images = imageStoryData
        )
    }
}
