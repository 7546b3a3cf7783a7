/*
 * Supplies CreationExtras for a ViewModel by resolving the lazy store owner on each call: owners
 * with a default factory give their default extras, and any other owner gets CreationExtras.Empty.
 */
package app.cityselection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasProvider(
    private val lazyOwnerProvider: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        when (val  viewModelStoreOwner = lazyOwnerProvider.value) {
            is HasDefaultViewModelProviderFactory ->
                viewModelStoreOwner.defaultViewModelCreationExtras
            else ->
                CreationExtras.Empty
        }
}
