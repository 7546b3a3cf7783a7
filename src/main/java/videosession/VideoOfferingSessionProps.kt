package videosession

import kotlinx.coroutines.flow.MutableStateFlow

/** Video offering state of this app session, shared by the screens that show the offering. */
class VideoOfferingSessionProps {
    /** Whether the offering bar may show; set once a deferred deep link produced an action. */
    val offeringVisible = MutableStateFlow(false)

    /** True until this session's app launch has been tracked. */
    var appLaunchPending = true
}
