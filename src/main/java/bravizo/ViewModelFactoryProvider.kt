/*
 * Wraps the crop fragment's viewModelFactory in a no-argument function, so the factory is read
 * only when invoke is called, such as by a lazy view model lookup.
 */
package bravizo

import androidx.lifecycle.ViewModelProvider
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment

class ViewModelFactoryProvider(
    private val fragment: EpaperCropFragment,
    private val index: Int,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
