/*
 * Click listener bound to one banner; it forwards the banner's action together with the banner
 * itself to the fragment's view model.
 */
package app.profile

import android.view.View
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.RewardsBanner

/**
 * A tap on a rewards banner of the profile (the role of the R8-merged app.ui.menu.ClickHandler,
 * kind 22): a banner with an action hands it to the view model; one without does nothing.
 */
internal class RewardsBannerClickListener(
    private val fragment: ProfileFragment,
    private val banner: RewardsBanner,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reads banner.action at tap time, so a banner whose action is null never reaches the view
        // model.
        val action = banner.action ?: return
        fragment.viewModel.rewardsBannerClick(action, banner)
    }
}
