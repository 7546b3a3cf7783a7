package component

import android.content.Context
import app.screen3.ScreenInfo

/**
 * The root module of a subscription screen's graph: the application context and the screen it
 * serves (read by the screen's telemetry).
 */
class RootComponent(
    val context: Context,
    val screenInfo: ScreenInfo,
)
