package deeplink2

import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import app.screen3.ScreenInfo

/**
 * Carries the screen info and deep-link payload needed to open the carousel preview.
 */
class CarouselPreviewRoute(
    val screenInfo: ScreenInfo,
    val deepLinkData: CarouselPreviewDeepLinkData,
)
