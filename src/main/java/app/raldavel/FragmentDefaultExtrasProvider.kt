/*
 * Supplies CreationExtras from a lazily resolved ViewModelStoreOwner, and falls back to
 * CreationExtras.Empty when that owner offers no default factory.
 */
package app.raldavel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentDefaultExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only at call time, so the owner is first needed when extras
        // are first requested.
        val owner = ownerLazy.value
        val hasExtras = owner as? HasDefaultViewModelProviderFactory
        return hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
