/*
 * Supplies ViewModel creation extras from a lazily resolved owner. It uses the owner's default
 * extras when the owner offers a default factory, and empty extras otherwise.
 */
package app.bookmark

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        return if(ownerLazy.value is HasDefaultViewModelProviderFactory) {
            (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else CreationExtras.Empty
    }
}
