/*
 * Supplies CreationExtras on demand by resolving the lazy owner. It uses the owner's default
 * creation extras when it implements HasDefaultViewModelProviderFactory, and otherwise returns
 * CreationExtras.Empty.
 */
package rewards.banner

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras =
        run {
            with(ownerProducer.value) {
                this@with as? HasDefaultViewModelProviderFactory
            }
        }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
