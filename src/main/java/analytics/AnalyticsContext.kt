package analytics

import android.content.Context
import app.screen3.ScreenInfo

/**
 * The dependencies a media preview screen builds its small graph from (MediaPreviewImageFragment):
 * the application context and the screen's info. Its providers are
 * injection.AnalyticsSwitchingProvider.
 */
class AnalyticsContext(val context: Context, val screenInfo: ScreenInfo)
