package app.analytics

import javax.inject.Inject

/**
 * The web screen's UI-support telemetry that WebViewModel holds (the R8-merged VideoFeedMultiHandler
 * stood for it there). No caller calls a member of it yet.
 */
class WebUISupportTelemetry @Inject constructor()
