/*
 * Routes each value delivered to one callback into an update of the profile screen, using the
 * branchType fixed when the handler is built. Each branch casts the untyped value to the type it
 * expects. It then changes views on the fragment's binding, copies text to the clipboard, shows a
 * dialog or opens a deep link. Branch 5 reads a one-shot Event and picks a target by its Int: a
 * navigation link, the login screen, a logout confirmation or the privacy options form. Most links
 * go through navigateTo, which calls toDeepLink and opens the result with NavHelpers. The code
 * calls requireContext throughout, so the fragment must be attached.
 */
package app.profile

import app.registry3.toDeepLink
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.nav.util.NavHelpers
import app.base.Event
import app.features2.FeatureResolver
import app.config.keys.RemoteConfigKeys
import app.result.unwrapOrNull
import app.result.Result as DataState
import app.result.Success as DataLoaded
import com.valbeto.R
import app.theme.resolveThemeColor
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.RewardsBanner
import com.valbeto.libraries.actions.data.BookmarkLoginControllerDeeplinkData
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import com.valbeto.libraries.actions.data.DarkModeDialogDeepLinkData
import app.model3.SessionBase as DeepLinkData
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.actions.data.FontSizeProfileDeepLinkData
import com.valbeto.libraries.actions.data.GdprConsentDeepLinkData
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import com.valbeto.libraries.actions.data.NotificationAutoStartDeepLinkData
import com.valbeto.libraries.actions.data.NotificationCenterDeepLinkData
import com.valbeto.libraries.actions.data.NotificationSettingsDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData

/**
 * Each instance handles one branch only. If a value's runtime type does not match that branch's
 * cast, a ClassCastException is thrown.
 */
internal class ProfileUpdateHandler(
    val fragment: ProfileFragment,
    val branchType: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branchType) {
            0 -> { // rewardsBanner
                val rewardsData = value as List<RewardsBanner>
                // Reuse the already inflated container, otherwise inflate it from the stub
                val dynamicContainer =
                    fragment.view?.findViewById<ConstraintLayout>(R.id.dynamic_contraint)
                        ?.also { layout ->
                            val container = layout.findViewById<LinearLayout>(R.id.llRewardsContainer)
                            // The container is cleared first so that a repeated emission does not
                            // add a second copy of banners already shown.
                            container.removeAllViews()
                            rewardsData.forEach { data ->
                                container.addView(fragment.createBannerView(data))
                            }
                        }
                        ?: (fragment.binding.footerStub.viewStub ?: return).run {
                            // The layout resource must be set before inflate(), which swaps the
                            // stub for this layout and returns its root.
                            layoutResource = R.layout.profile_item_dynamic_contraint
                            val layout = inflate()
                            val container =
                                layout.findViewById<LinearLayout>(R.id.llRewardsContainer)
                            rewardsData.forEach { data ->
                                container.addView(fragment.createBannerView(data))
                            }
                            // If the inflated root is not a ConstraintLayout, dynamicContainer
                            // becomes null and the container visibility below is not set.
                            layout as? ConstraintLayout
                        }

                // An empty list hides both the container and the divider. With three banners, both
                // are shown.
                dynamicContainer?.visibility = if (rewardsData.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.dividerRewards.visibility = if (rewardsData.isEmpty()) View.GONE else View.VISIBLE
            }

            1 -> {
                // A count of 0 or less hides the tag, and 5 shows it with the text "5". The text
                // is set even when the tag is hidden.
                val unreadCount = value as Int
                fragment.binding.bookmarkItem.componentTag.visibility =
                    if (unreadCount <= 0) View.GONE else View.VISIBLE
                fragment.binding.bookmarkItem.componentTag.text =
                    unreadCount.toString()
            }

            2 -> {
                val countResult = value as DataState<String>
                // If unwrapOrNull gives null, the counter keeps its previous text and visibility.
                val count = countResult.unwrapOrNull()
                    ?: return
                fragment.binding.notificationCenterItem.textNotificationCount.text = count
                // Blank text hides the counter. Action 6 sets such an empty success value before
                // it opens the notification center.
                fragment.binding.notificationCenterItem.textNotificationCount.visibility =
                    if (count.isBlank()) View.GONE else View.VISIBLE
            }

            3 -> {
                val isVisible = value as Boolean
                val colorRes =
                    if (!isVisible) R.attr.colorContainerError else R.attr.colorContainerPrimary
                fragment.binding.bookmarkItem.componentTag.backgroundTintList =
                    ColorStateList.valueOf(colorRes.resolveThemeColor(fragment.requireContext()))
            }

            4 -> {
                val showEmag = value as Boolean?
                fragment.binding.contentStub?.root?.findViewById<ImageView>(R.id.rightArrow)
                    ?.visibility = if (!showEmag!!) View.GONE else View.VISIBLE
            }

            5 -> { // profileAction
                val action = value as Event<Int?>
                // The branch acts on the result of getContentIfNotHandled. A null result or any
                // number not listed below matches no case, and nothing happens.
                when (action.getContentIfNotHandled()) {
                    1 -> { navigateTo(
                        LocationControllerDeepLinkData("Profile Section")
                    ) }
                    6 -> {
                        // The badge value is reset before leaving the screen. When branch 2
                        // receives this value, its blank text hides the counter.
                        fragment.viewModel.notificationCount.value = DataLoaded("")
                        navigateTo(NotificationCenterDeepLinkData("Profile Section"))
                    }
                    7 -> { navigateTo(
                        NotificationAutoStartDeepLinkData("Profile Section"))
                    }
                    8 -> { navigateTo(
                        FontSizeProfileDeepLinkData("Profile Section"))
                    }
                    10 -> { navigateTo(
                        CategoryPreferenceDeepLinkData("Profile Section", false)
                    ) }
                    11 -> { navigateTo(
                        DarkModeDialogDeepLinkData("Profile Section")) }
                    14 -> {
                        navigateTo(BookmarkLoginControllerDeeplinkData(
                            "Profile Section",
                            false,
                            fragment.getString(R.string.DB_Bookmarks)
                        ))
                    }
                    2 -> fragment.openLogin()
                    17 -> {
                        // The supplier is built here but runs only from the positive button. With
                        // branch 1, it calls viewModel.logout(), so logout happens only after the
                        // user confirms.
                        val logoutAction = ProfileActionSupplier(fragment, 1)
                        // If a confirmation dialog is already showing, a second one is not opened.
                        if (fragment.alertDialog?.isShowing == true) return
                        fragment.alertDialog =
                            DialogBuilder(fragment.requireContext(), R.style.RationaleDialogTheme)
                                .setTitle(fragment.getString(R.string.string_logout_confirmation_header))
                                .setMessage(fragment.getString(R.string.string_logout_confirmation_text))
                                .setPositiveButton(fragment.getString(R.string.string_yes)) { _, _ -> logoutAction.invoke() }
                                .setNegativeButton(fragment.getString(R.string.string_no)) { dialog, _ -> dialog.dismiss() }
                                .create()
                                .apply { show() }.also {
                                    // The dialog's buttons exist only after show(), so the
                                    // negative button is recolored after the dialog is shown.
                                    it?.getButton(AlertDialog.BUTTON_NEGATIVE)?.run {
                                        setTextColor(
                                            R.attr.colorContainerPrimary.resolveThemeColor(fragment.requireContext())
                                        )
                                    }
                                }
                    }
                    18 -> {
                        navigateTo(GdprConsentDeepLinkData("Profile Section", true))
                        // After the consent link is opened, one destination is popped from this
                        // fragment's navigation stack.
                        fragment.findNavController().navigateUp()
                    }
                    19 -> { navigateTo(
                        EpaperHomeDeepLinkData("Profile Section")
                    ) }
                    20 -> {
                        // Shows the consent privacy options form
                        fragment.adsManager.showPrivacyOptionsForm(fragment.requireActivity())
                    }
                    21 -> {
                        navigateTo(NotificationSettingsDeepLinkData("Profile Section"))
                    }
                    22 -> {
                        val gamesUrl: String = FeatureResolver.resolve(RemoteConfigKeys.gamesMainUrl) as String
                        // A blank URL returns before markGamesVisited, so nothing is recorded and
                        // no page opens.
                        val gameURL = gamesUrl.takeIf { !it.isBlank() } ?: return
                        fragment.viewModel.markGamesVisited()
                        // The web link is built and opened here directly, not through navigateTo.
                        val gameData = WebFullDeepLinkData(gameURL, "Profile Section").toDeepLink()
                        NavHelpers.openDeepLink(gameData, fragment.requireContext())
                    }
                }
            }

            6 -> {
                // Only an unhandled true opens the feed. A null or false value, or an event that
                // was already consumed, returns early.
                val aboutUsVisible = (value as Event<Boolean?>).getContentIfNotHandled() == true
                if (!aboutUsVisible) return
                val newsData = NewsFeedHomeDeepLinkData("Profile Section").toDeepLink()
                // After logout the news feed opens.
                NavHelpers.openDeepLink(newsData, fragment.requireContext())
            }

            7 -> {
                val isVisible = value as Boolean
                fragment.binding.textViewDataPolicy.visibility =
                    if (!isVisible) View.GONE else View.VISIBLE
            }

            8 -> { // copyIdsToClipboard
                // If the event was already consumed or its content is null, nothing is copied.
                val ids = (value as Event<String?>).getContentIfNotHandled()
                ids?.let {
                    val clipboard =
                        fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // "IDs" is the clip's label, and the clipped text is the event content.
                    val clip = ClipData.newPlainText("IDs", it)
                    clipboard.setPrimaryClip(clip)
                }
            }

            else -> {
                val autoStartState = value as NotificationAutostartState
                fragment.binding.notificationAutostartTv.visibility = View.GONE
                fragment.binding.notificationAutostartDivider.visibility = View.GONE
            }
        }
    }

    // Helper method to navigate with deep link data
    private fun navigateTo(data: DeepLinkData) {
        // The link opens with the fragment's context, so this must run while the fragment is
        // attached.
        NavHelpers.openDeepLink(
            (data).toDeepLink(),
            fragment.requireContext()
        )
    }
}
