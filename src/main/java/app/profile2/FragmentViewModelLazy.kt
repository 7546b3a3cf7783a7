/*
 * Supplies CreationExtras on demand from a lazily resolved ViewModelStoreOwner, falling back to
 * empty extras.
 */
package app.profile2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentViewModelLazy(private val fragment: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when extras are requested, so creating this provider does not
        // touch it.
        val fragment = fragment.value
        // Owners without a default factory give CreationExtras.Empty.
        return if (fragment is HasDefaultViewModelProviderFactory) {
            fragment.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
