/*
 * Reads one stored image story by id from the local database and maps the row into an ImageStory.
 */
package dalsatix

import imagestory.ImageStoryByIdQuery
import app.imagestory2.ImageStory
import app.core.usecase.SuspendUseCase
import app.imagestory3.ImageStoryMapper
import app.imagestory5.ImageStoryDataSources
import androidx.room.util.performBlocking
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import kotlinx.coroutines.CoroutineDispatcher

class GetImageStoryUseCase(
    private val imageStoryRepository: ImageStoryDataSources,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Long, ImageStory?>(dispatcher) {

    override suspend fun execute(params: Long): ImageStory? {
        val imageStoryDao = imageStoryRepository.imageStoryLocalDataSource.imageStoryWidgetDao
        // Reads the stored story with this id straight from the database
        val query = ImageStoryByIdQuery(params)
        // performBlocking runs the query as read-only and outside a transaction, blocking the
        // calling thread; the nullable cast lets an absent row reach the mapper as null.
        return ImageStoryMapper.toImageStory(
            performBlocking(imageStoryDao.database, true, false, query) as ImageStoryEntity?
        )
    }
}
