package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.flow.MarkNotificationReadUseCase
import app.flow.NotificationNewsFeedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import notification.prompt.NotificationPromptAnalytics

/**
 * Loads the notification feed as soon as it is created and marks stories as read on request.
 */
class NotificationNewsFeedViewModel(
    private val notificationNewsFeedUseCase: NotificationNewsFeedUseCase,
    private val notificationStoryReadUseCase: MarkNotificationReadUseCase,
    private val notificationNewsFeedTelemetry: NotificationPromptAnalytics
) : ViewModel() {

    val mutableNewsFeed = MutableLiveData<Base>()
    val newsFeed: LiveData<Base> = mutableNewsFeed

    /**
     * Starts as loading (true) before the first result arrives.
     */
    private val isLoading = MutableStateFlow(Event(true))

    private val mutableStoryReadEvent = MutableLiveData<Event<String>>()
    val storyReadEvent: LiveData<Event<String>> = mutableStoryReadEvent

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            notificationNewsFeedUseCase(Unit).collect {
                result: Result<NewsFeedNotificationResponse> ->
                resultState(result, mutableNewsFeed, isLoading)
            }
        }
    }

    fun storyRead(storyId : String) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared first.
            notificationStoryReadUseCase.execute(storyId)
        }
    }

}
