/*
 * Returns the view model store of the lazily resolved owner, resolving that owner only when first
 * invoked.
 */
package search.feed

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = ownerLazy.value.viewModelStore
}
