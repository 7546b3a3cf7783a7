/*
 * Shows the profile page and forwards its taps to ProfileViewModel. onCreate builds the component
 * from the deep link's arguments and stores the factory. That must happen before viewModel is
 * first read, because viewModels resolves the factory lazily. onCreateView inflates the binding.
 * onViewCreated attaches one click listener per row and observes every LiveData of the view model
 * with the view's lifecycle. onResume reloads the profile, and onDestroyView drops the binding and
 * any open dialog.
 */
package com.valbeto.features.profile.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import adsmanager.AdsManager
import app.nav.util.NavHelpers
import app.profile.ProfileClickListener
import app.profile.ProfileStateObserver
import app.profile.ProfileUpdateHandler
import app.profile.ProfileViewModel
import app.profile.RewardsActionObserver
import app.profile.RewardsBannerClickListener
import app.registry3.BundleLazy
import app.registry3.toDeepLink
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import app.remoteconfig.GamesEnabledKey
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.features.profile.databinding.ProfileFragmentBinding
import com.valbeto.libraries.actions.data.ProfileDeepLinkData
import com.valbeto.libraries.actions.data.UserProfileFlowControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication

/**
 * The profile page (dbapp://profile/, the bottom bar's profile destination): the user header
 * (signed in: number and profile id; guest: the login button), the setting rows, whose taps go to
 * ProfileViewModel.handleAction with the row's action code, the rewards banners and logout.
 */
internal class ProfileFragment : BaseFragment() {

    /**
     * Set in onCreate. Reading viewModel earlier throws, because the viewModels lambda reads this
     * lateinit field.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<ProfileViewModel> { viewModelFactory }
    val adsManager = AdsManager()
    /**
     * Dismissed and cleared in onDestroyView, so a dialog never stays up past its view.
     */
    var alertDialog: AlertDialog? = null
    lateinit var screenInfo: ScreenInfo

    /**
     * Non-null only between onCreateView and onDestroyView; binding's !! throws outside that span.
     */
    private var _binding: ProfileFragmentBinding? = null
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BundleLazy reads the arguments on first access to args. A fragment opened without
        // arguments therefore fails at the next line, in requireArguments.
        val args by BundleLazy(ProfileDeepLinkData::class) { requireArguments() }
        // args.source fills both of ScreenInfo's first two fields; the section comes from the
        // navigation helpers.
        screenInfo = ScreenInfo(args.source, args.source, NavHelpers.getSourceSection(this))
        // Uses the application context, so the component and the view models it builds don't keep
        // the activity alive.
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
        // A new component and factory are built on every onCreate, including when the fragment is
        // recreated.
        viewModelFactory = DaggerProfileComponent.builder()
            .coreComponent(coreComponent)
            .context(requireActivity().applicationContext)
            .screenInfo(screenInfo)
            .build()
            .viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToParent false, the binding gets the layout's own root, and the fragment
        // manager adds the view to the container itself.
        val binding = ProfileFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        // The toolbar's navigation tap goes to a ProfileClickListener built with this fragment and
        // 0.
        binding.toolbar.setNavigationOnClickListener(ProfileClickListener(this, 0))
        return binding.root
    }

    /**
     * Listeners are attached again on every view creation, each to the new binding's views. For
     * example, a tap on the dark mode row calls handleAction(11), and a tap on logout calls
     * handleAction(17).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row hands its action code to the view model (the codes of its handleAction).
        listOf(
            binding.rowLocation to 1, binding.notificationCenterItem.root to 6, binding.bookmarkItem.root to 14,
            binding.rowCategoryPreferences to 10, binding.rowDarkMode to 11, binding.rowFontSize to 8,
            binding.rowNotificationSettings to 21, binding.notificationAutostartTv to 7, binding.contentStub!!.root to 19,
            binding.rowGames to 22, binding.rowRewards to 3, binding.rowInvite to 16, binding.rowRateApp to 4,
            binding.rowFeedback to 15, binding.rowContactUs to 12, binding.rowTerms to 5, binding.rowPublisher to 9,
            binding.rowGrievance to 13, binding.textViewDataPolicy to 18, binding.textViewLogout to 17,
        ).forEach { (row, code) -> row.setOnClickListener { viewModel.handleAction(code) } }
        // Kotlin's String?.toBoolean() is true only for "true", ignoring case. Null, "false" or
        // "yes" all hide the games row.
        binding.rowGames.isVisible = (FeatureResolver.resolve(GamesEnabledKey.gamesEnabled) as String?).toBoolean()
        // Compares with the Boolean true, so the rewards row shows only for a Boolean true; null
        // or the string "true" hide it.
        binding.rowRewards.isVisible = FeatureResolver.resolve(AppConfigKey.isRewardEnable) == true

        // Every observer is bound to viewLifecycleOwner, so it stops at onDestroyView and a
        // recreated view doesn't pile up duplicates. Each handler receives the fragment and its
        // own index: 0 to 2 for the state observers and 0 to 9 for the update handlers.
        viewModel.run {
            userProfile.observe(viewLifecycleOwner, ProfileStateObserver(this@ProfileFragment, 0))
            navigationEvent.observe(viewLifecycleOwner, ProfileStateObserver(this@ProfileFragment, 1))
            feedbackState.observe(viewLifecycleOwner, ProfileStateObserver(this@ProfileFragment, 2))
            gdprState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 0)))
            mutableRewardsBanners.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 1)))
            notificationCount.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 2)))
            mutableRewardsError.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 3)))
            bookmarkState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 4)))
            actionState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 5)))
            mobileDataState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 6)))
            inviteState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 7)))
            savedItemState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 8)))
            logoutState.observe(viewLifecycleOwner, Observer(ProfileUpdateHandler(this@ProfileFragment, 9)))
            // The rewards action observer receives the screen's info along with the fragment.
            rewardsActionState.observe(viewLifecycleOwner, RewardsActionObserver(screenInfo, this@ProfileFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the header and counts are reloaded whenever the
        // page returns to the foreground, for example after the login flow.
        viewModel.loadProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a dialog opened from this view does not outlive it.
        alertDialog?.dismiss()
        alertDialog = null
        // Dropping the binding releases the old views; any later access to binding throws until
        // onCreateView runs again.
        _binding = null
    }

    /** The guest header's login button. */
    fun handleProfileAction() = openLogin()

    /** Opens the profile flow controller, which signs the user in and then opens the user's profile. */
    fun openLogin() {
        // Opens the flow controller's deep link with "Profile Section" as its source.
        NavHelpers.openDeepLink(UserProfileFlowControllerDeepLinkData("Profile Section").toDeepLink(), requireContext())
    }

    /** One rewards banner: its title on its background colour; a tap opens its action. */
    fun createBannerView(data: RewardsBanner): View =
        TextView(requireContext()).apply {
            // The banner is a bare TextView with the banner's title as its text.
            text = data.title
            // Color.parseColor throws for a malformed colour string. runCatching swallows that,
            // and the view keeps its default background.
            runCatching { setBackgroundColor(Color.parseColor(data.bgColor)) }
            // The click listener receives both the fragment and this banner's data.
            setOnClickListener(RewardsBannerClickListener(this@ProfileFragment, data))
        }

    companion object
}
