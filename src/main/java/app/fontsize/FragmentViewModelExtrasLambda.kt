/*
 * Supplies creation extras for a view model from a lazily held store owner.
 */
package app.fontsize

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasLambda(private val fragment: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner, and owners without a default factory get
        // CreationExtras.Empty.
        return when (val owner: ViewModelStoreOwner = fragment.value) {
            is HasDefaultViewModelProviderFactory -> (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }


}
