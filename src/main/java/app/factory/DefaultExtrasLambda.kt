/*
 * Supplies a ViewModel's CreationExtras: the owner's default extras when it has a default factory,
 * otherwise the empty set.
 */
package app.factory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultExtrasLambda(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when extras are requested.
        val owner = ownerProducer.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
