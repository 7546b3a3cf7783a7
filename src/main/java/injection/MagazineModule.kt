package injection

import android.content.Context
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData

/** The magazine screen's module: the application context and the deep link it was opened with. */
class MagazineModule(
    val context: Context,
    val deepLinkData: EpaperMagazineInternalDeepLinkData,
)
