package app.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.flow.MarkNotificationReadUseCase
import app.flow.NotificationNewsFeedUseCase
import app.result.Result
import cyvonia.NotificationNewsFeedItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import notification.prompt.NotificationPromptAnalytics

/**
 * Loads the notification feed as soon as it is created and marks stories as read on request.
 */
class NotificationNewsFeedViewModel(
    private val notificationNewsFeedUseCase: NotificationNewsFeedUseCase,
    private val notificationStoryReadUseCase: MarkNotificationReadUseCase,
    val promptAnalytics: NotificationPromptAnalytics
) : ViewModel() {

    val mutableNewsFeed = MutableLiveData<Result<List<NotificationNewsFeedItem>>>()
    val newsFeed: LiveData<Result<List<NotificationNewsFeedItem>>> = mutableNewsFeed

    /**
     * Starts as true before the first result arrives; the list scrolls to its top once, when the
     * first loaded list consumes it.
     */
    val numNewNotifications = MutableStateFlow(Event(true))

    /**
     * Set by the screen on every resume: true on API 33+ while POST_NOTIFICATIONS is not granted.
     */
    val isNotificationPermissionAllowed = MutableLiveData<Boolean>()

    /** The in-app permission prompt shows while the value above is true. */
    val isShowNotificationPrompt: LiveData<Boolean> get() = isNotificationPermissionAllowed

    private val mutableStoryReadEvent = MutableLiveData<Event<String>>()
    val storyReadEvent: LiveData<Event<String>> = mutableStoryReadEvent

    private var loadJob: Job? = null

    init {
        retry()
    }

    /** Loads the feed again (the list footer's retry), in place of the load running before. */
    fun retry() {
        loadJob?.cancel()
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        loadJob = viewModelScope.launch {
            notificationNewsFeedUseCase(Unit).collect {
                result: Result<List<NotificationNewsFeedItem>> ->
                mutableNewsFeed.value = result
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
