/*
 * A no-argument producer of CreationExtras. It reads ownerProducer.value only when invoked,
 * returns the default extras of a HasDefaultViewModelProviderFactory owner, and otherwise returns
 * CreationExtras.Empty.
 */
package app.location.presenter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasLambda4(
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = ownerProducer.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
