package cysatra

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras of the lazily resolved view model store owner.
 */
class FragmentViewModelExtras(
    val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Resolving the owner here, not at construction, lets the extras be requested before the owner
     * exists; owners without a default factory get empty extras.
     */
    override fun invoke() = lazyOwner.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
