package app.imagestory3

import app.imagestory2.ImageStory
import com.valbeto.features.imagestory.ui.model.ImageData
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object ImageStoryMapper {
    /**
     * Lenient parsing with unknown keys ignored, so extra or loosely quoted fields in stored JSON do
     * not fail decoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * A missing row gives null. Throws if the stored images string is not a valid JSON array of
     * image data.
     */
    fun toImageStory(entity: ImageStoryEntity?): ImageStory? {
        if (entity == null) return null
        // the entity keeps its images as a JSON array string
        val images = json.decodeFromString(
            ListSerializer(ImageData.serializer()),
            entity.images
        )
        return ImageStory(
            count = entity.count,
            imgStoryId = entity.imgStoryId,
            shareUrl = entity.shareUrl,
            images = images
        )
    }
}
