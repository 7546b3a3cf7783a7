package app.factory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras, or empty extras when the owner has no default factory.
class ViewModelCreationExtras(
    private val owner: Lazy<*>,
) : () -> CreationExtras {
    /**
     * The lazy owner is only resolved on call, so it may refer to something that is not available
     * when this object is constructed.
     */
    override fun invoke():
        CreationExtras {
        // Throws ClassCastException if the lazy owner is not a ViewModelStoreOwner.
        val viewModelStoreOwner = owner.value as ViewModelStoreOwner
        val hasDefaultCreationExtras =
            viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        return hasDefaultCreationExtras?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
