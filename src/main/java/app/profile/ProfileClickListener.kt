/*
 * Handles clicks on profile screen views, with the index fixed at construction choosing the
 * action: navigate up, open the user profile deep link, or run the fragment's own profile action.
 */
package app.profile

import app.registry3.toDeepLink
import android.view.View
import androidx.navigation.fragment.findNavController
import app.nav.util.NavHelpers.Companion.openDeepLink
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.libraries.actions.data.UserProfileDeepLinkData

internal class ProfileClickListener(private val fragment: ProfileFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            // Both edit branches report the selection to the view model first; any index other
            // than 0 and 1 defers to handleProfileAction instead of a deep link.
            1 -> {
                fragment.viewModel.onEditProfileSelected()
                val deepLinkAction = UserProfileDeepLinkData("Profile Section", false, "Profile Section", false).toDeepLink()
                openDeepLink(deepLinkAction, fragment.requireContext())
            }

            else -> {
                fragment.viewModel.onEditProfileSelected()
                fragment.handleProfileAction()
            }
        }
    }
}
