/*
 * Returns CreationExtras for a lazily resolved owner in the same steps as ViewModelExtrasLambda:
 * the owner's default extras if it has a default factory, empty extras otherwise.
 */
package mediapreview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambdaAlt(
    fragment: Lazy<ViewModelStoreOwner>,
) : kotlin.jvm.internal.Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    /**
     * Stored as Any, so invoke casts it back; the unchecked cast holds because the constructor
     * only accepts a Lazy of ViewModelStoreOwner.
     */
    val fragment: Any = fragment

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): CreationExtras {
        val owner = (fragment as Lazy<ViewModelStoreOwner>).value
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        if (factory != null) {
            return factory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
