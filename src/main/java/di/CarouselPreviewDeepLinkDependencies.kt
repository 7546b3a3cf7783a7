package di

import android.content.Context
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData

/**
 * What FullImageGalleryFragment hands its component: the application context, the screen info of
 * the gallery and the deep link that opened it.
 */
class CarouselPreviewDeepLinkDependencies(
    val context: Context,
    val screenInfo: ScreenInfo,
    val deepLinkData: CarouselPreviewDeepLinkData,
)
