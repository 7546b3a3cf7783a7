/*
 * Supplies CreationExtras for view-model creation by reading the lazy owner on each call; an owner
 * without a default provider factory yields CreationExtras.Empty.
 */
package app.holders

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasProvider(private val fragment: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val setor = fragment.value
        val has = setor as? HasDefaultViewModelProviderFactory
        return has?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
