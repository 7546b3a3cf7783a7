/*
 * Returns the activity's view-model store or its default creation extras, chosen by kind.
 */
package app.deeplink7

import kotlin.jvm.internal.Lambda

internal class ViewModelStoreLambda(
    private val owner: BaseDeepLinkActivity,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Any kind other than 0 returns the extras.
            0 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
}
