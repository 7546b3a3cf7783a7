/*
 * Lazily produces view-model creation extras: the owner is resolved only when this is invoked, and
 * its default extras are returned when it offers a default factory.
 */
package search.feed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultCreationExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any {
        val owner = ownerLazy.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        // Owners without a default factory yield empty extras instead of null.
        return CreationExtras.Empty
    }
}
