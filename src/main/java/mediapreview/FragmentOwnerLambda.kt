/*
 * Supplies view model creation extras from a lazily resolved store owner: the owner's default
 * extras when it has a default factory, otherwise CreationExtras.Empty.
 */
package mediapreview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentOwnerLambda(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras =
            (
                ownerProvider.value as? HasDefaultViewModelProviderFactory
            )?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
