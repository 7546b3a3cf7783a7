/*
 * Lazily supplies the host activity's ViewModel inputs to the fragment: type 0 returns the
 * activity's ViewModelStore and any other type its default CreationExtras. Both paths call
 * requireActivity, so invoking before the fragment is attached throws.
 */
package app.podcast.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.valbeto.podcast.ui.PodcastFullFragment

internal class ActivityStoreProvider(
    private val fragment: PodcastFullFragment,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val activity = fragment.requireActivity()
                return activity.viewModelStore
            }

            else -> {
                val activity = fragment.requireActivity()
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
