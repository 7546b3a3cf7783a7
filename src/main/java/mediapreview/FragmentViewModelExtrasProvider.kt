/*
 * Supplies CreationExtras for a ViewModel lookup, resolving the lazy owner only when invoked: it
 * returns the owner's default extras when it has a default factory, and empty extras otherwise.
 */
package mediapreview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasProvider(
    private val fragmentRef: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras =
        fragmentRef.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
}
