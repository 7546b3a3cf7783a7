package app.notification2

import androidx.lifecycle.ViewModel
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity

class NotificationActivityViewModel (
    private val notificationActivityRepository: NotificationActivityRepository
) :  ViewModel() {

    /**
     * Writes the story id through insertOrUpdate, so marking the same story read twice does not
     * add a second entry.
     */
    suspend fun markStoryRead(storyId : String) {
        notificationActivityRepository.notificationActivityLocalDatasource.newsFeedNotificationCenterDao
            .insertOrUpdate(NotificationReadStoryEntity(storyId))
    }


}
