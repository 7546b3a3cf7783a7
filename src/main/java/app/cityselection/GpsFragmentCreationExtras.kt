/*
 * Supplies the CreationExtras used to build a view model: when invoked it reads the lazily
 * produced owner and returns that owner's default creation extras, or CreationExtras.Empty when
 * the owner has no default factory.
 */
package app.cityselection

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class GpsFragmentCreationExtras(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras>
{

    override fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner = ownerProducer.value

        val hasDefaultViewModelProviderFactory =
            owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
