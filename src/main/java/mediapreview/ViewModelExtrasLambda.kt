/*
 * Supplies CreationExtras for building a view model from a lazily resolved owner: the owner's
 * default extras when it has a default factory, otherwise CreationExtras.Empty.
 */
package mediapreview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    fragment: Lazy<ViewModelStoreOwner>,
) : kotlin.jvm.internal.Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    val fragment: Any = fragment

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): CreationExtras {
        // Reading value resolves the Lazy on the first call, so the owner is only looked up once
        // extras are requested.
        val owner = (fragment as Lazy<ViewModelStoreOwner>).value
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
