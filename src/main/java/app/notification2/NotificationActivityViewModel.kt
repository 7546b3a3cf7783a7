/*
 * Records a story as read by writing a read-story entity with its id to the notification center
 * DAO, which it reaches through the repository and then the datasource. markStoryRead suspends;
 * markStoryAsRead runs it in viewModelScope, so the write is cancelled if the view model is
 * cleared.
 */
package app.notification2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.valbeto.libraries.appcoredatabase.notificationcenter.NotificationReadStoryEntity

class NotificationActivityViewModel (
    private val notificationActivityRepository: NotificationActivityRepository
) :  ViewModel() {

    /** Marks the story read in the view model's scope (the activity's form of [markStoryRead]). */
    fun markStoryAsRead(storyId: String) {
        viewModelScope.launch { markStoryRead(storyId) }
    }

    suspend fun markStoryRead(storyId : String) {
        notificationActivityRepository.notificationActivityLocalDatasource.newsFeedNotificationCenterDao
            .insertOrUpdate(NotificationReadStoryEntity(storyId))
    }


}
