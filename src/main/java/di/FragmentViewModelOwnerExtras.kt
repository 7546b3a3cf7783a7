package di

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras of the lazily resolved view model store owner.
 */
class FragmentViewModelOwnerExtras(
    val ownerProvider: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Resolving the owner here, not at construction, lets the extras be requested before the owner
     * exists; owners without a default factory get empty extras.
     */
    override operator fun invoke()= ownerProvider.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
