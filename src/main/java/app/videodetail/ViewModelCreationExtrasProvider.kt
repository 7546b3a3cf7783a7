/*
 * Produces ViewModel creation extras from a store owner: its default extras when it has a default
 * factory, else empty extras.
 */
package app.videodetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only at this point, not at construction.
        val ownerProducer = owner.value
        return if (ownerProducer is HasDefaultViewModelProviderFactory) {
            ownerProducer.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
