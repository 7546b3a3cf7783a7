/*
 * Returns the fragment's viewModelFactory when branchType is 0, and otherwise calls
 * viewModel.logout() and returns its result.
 */
package app.profile

import com.valbeto.features.profile.ui.profile.ProfileFragment

internal class ProfileActionSupplier(
    val fragment: ProfileFragment,
    val branchType: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (branchType) {
            0 ->
                fragment.viewModelFactory

            else -> {
                fragment.viewModel.logout()
            }
        }
    }
}
