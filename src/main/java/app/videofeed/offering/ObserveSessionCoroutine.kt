/*
 * Republishes each session value from videoAppSessionProps as a video event, suspending for as
 * long as the flow runs.
 */
package app.videofeed.offering

import app.base.Event

internal suspend fun MiraRixViewModel.observeSession() {
    videoAppSessionProps.valueFlow.collect { props ->
        videoLiveData.postValue(Event(props.videoAppSession))
    }
}
