/*
 * Supplies CreationExtras for a lazily resolved ViewModelStoreOwner: the owner's default extras
 * when it has a default factory, else CreationExtras.Empty.
 */
package bookmark.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(val ownerProducer: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is resolved here, on the first invoke, not at construction.
        val owner = ownerProducer.value
        var factory: HasDefaultViewModelProviderFactory? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            factory = owner
        }
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
