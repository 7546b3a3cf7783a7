package app.imagestory3

import app.imagestory2.ImageStory
import com.valbeto.features.imagestory.ui.model.ImageData
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Lenient parsing with unknown keys ignored, so extra or loosely quoted fields in stored JSON do
 * not fail decoding.
 */
private val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * Throws if the stored images string is not a valid JSON array of image data.
 */
fun ImageStoryEntity.toImageStory(): ImageStory {
    // the entity keeps its images as a JSON array string
    val images = json.decodeFromString(
        ListSerializer(ImageData.serializer()),
        this.images
    )
    return ImageStory(
        count = count,
        imgStoryId = imgStoryId,
        shareUrl = shareUrl,
        images = images
    )
}
