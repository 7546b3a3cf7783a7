/*
 * Reports the bookmark login flow's lifecycle as tech events; each public method sends one fixed
 * status through TechLogger.sendLog with the logger's own config.
 */
package bookmark.viewmodel

import androidx.lifecycle.ViewModel
import aldatro.TechLogger

class BookmarkViewModel constructor(private val bookmarkControllerTelemetry: TechLogger) :
    ViewModel() {

    /** Logs the bookmark login controller's status as a "loginControllerStatus" tech event. */
    private fun logControllerStatus(status: String) {
        TechLogger.sendLog(
            bookmarkControllerTelemetry,
            mapOf(
                "Tech Event Name" to "loginControllerStatus",
                "Tech Property 1" to "BookmarkLoginFlow",
                "Tech Property 2" to status,
            ),
            bookmarkControllerTelemetry.config,
        )
    }

    /**
     * Init and Destroy are the only status strings this class sends.
     */
    fun sendBookmarkLoginFlowInit() = logControllerStatus("Init")

    fun sendBookmarkLoginFlowDestroy() = logControllerStatus("Destroy")
}
