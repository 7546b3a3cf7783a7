/*
 * Produces CreationExtras lazily from a ViewModelStoreOwner. It uses the owner's default extras
 * when the owner offers a default factory, and the empty extras otherwise.
 */
package app.ui.providers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelCreationExtras(
    private val fragmentProvider : Lazy<ViewModelStoreOwner> ,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy is read only at invoke time, so the owner is not resolved until extras are
        // first requested.
        val fragment = fragmentProvider.value
        return (fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
