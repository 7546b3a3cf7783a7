/*
 * Supplies creation extras for a lazily resolved view model store owner: the owner's default
 * extras when it offers a default factory, otherwise CreationExtras.Empty. Calling it forces the
 * lazy owner.
 */
package explore.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {

        return ownerLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else null
        } ?: CreationExtras.Empty
    }
}
