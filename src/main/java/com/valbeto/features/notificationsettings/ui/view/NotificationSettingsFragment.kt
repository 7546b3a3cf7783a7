/*
 * Shows the notification settings list in a recycler view and builds a per-screen dependency graph
 * to get the view model factory once the view exists. The viewModels delegate reads
 * viewModelFactory on first access, so nothing may touch viewModel before onViewCreated assigns
 * it. Two places write dismissEvent: a permission-prompt result read from the back stack, and the
 * runtime permission check in onResume. Because onResume runs after onViewCreated, its value
 * replaces the earlier one. View model LiveData streams are observed against the view lifecycle,
 * and click listeners send toolbar and prompt taps to helper objects that hold this fragment.
 */
package com.valbeto.features.notificationsettings.ui.view

import app.location.databinding.ListScreenBinding
import app.location.presenter.NotificationCategoryToggle
import app.location.presenter.NotificationSettingsClickListener
import app.location.presenter.NotificationSettingsFragmentLambda
import app.location.presenter.NotificationSettingsObserver
import app.location.presenter.SettingsListAdapter
import app.notification.NotificationSettingsViewModel
import app.nav.util.NavHelpers
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.valbeto.libraries.actions.data.NotificationSettingsDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.registry3.BundleLazy
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class NotificationSettingsFragment : BaseFragment() {

    val viewModel by viewModels<NotificationSettingsViewModel> { viewModelFactory }
    /**
     * Set only between onCreateView and onDestroyView; binding throws a NullPointerException if
     * read outside that window.
     */
    private var _binding: ListScreenBinding? = null
    val binding: ListScreenBinding
        get() = _binding!!

    /**
     * Decodes NotificationSettingsDeepLinkData from the arguments lazily, so requireArguments is
     * called only when deepLinkArgs is first read.
     */
    internal val deepLinkData = BundleLazy(NotificationSettingsDeepLinkData::class) { requireArguments() }

    private val deepLinkArgs: NotificationSettingsDeepLinkData by deepLinkData

    /**
     * Assigned in onViewCreated; reading viewModel before then fails because this lateinit is
     * still unset.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var listRecyclerViewAdapter: SettingsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not retained while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // True only on API 33 or higher when POST_NOTIFICATIONS is not granted. For example, on
        // API 32 it is false whether or not anything was granted.
        val isPermissionMissingOrDenied =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED

        // Runs on every resume, so coming back with the permission granted writes false and
        // overrides any value set from a back stack result.
        viewModel.dismissEvent.value = isPermissionMissingOrDenied
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // First read of deepLinkArgs, which triggers the BundleLazy decode of the arguments.
        val deepLinkData = deepLinkArgs
        val sourceSection = NavHelpers.getSourceSection(this)

        val arg = ScreenInfo(
            deepLinkData.source,
            "Notification Settings",
            sourceSection,
        )

        // Builds the graph behind this screen's view model factory
        val settingsComponent = DaggerNotificationSettingsComponent.builder()
            .context(requireContext())
            .screenInfo(arg)
            .coreComponent((requireActivity().applicationContext as BaseApplication).coreComponent)
            .build()

        // Must come before any viewModel access below, since the delegate's factory lambda reads
        // this field.
        viewModelFactory = settingsComponent.viewModelFactory()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        listRecyclerViewAdapter = SettingsListAdapter(
            NotificationCategoryToggle(this),
            NotificationSettingsFragmentLambda(this, 1),
        )

        binding.recyclerView.adapter = listRecyclerViewAdapter

        // Restore the result from notification permission screen
        val permissionRequestResult = NavHelpers.getBackStackValue(this, "result") as Bundle?
        if (permissionRequestResult != null) {
            // Hands the bundle on through setPreviousNavigationResult before reading its key.
            NavHelpers.setPreviousNavigationResult(this, permissionRequestResult)
            val result = permissionRequestResult.get("navigation_result_key")
            // The done key sets dismissEvent to true and the skip key sets it to false; any other
            // key leaves it unchanged.
            if (result == "notification_permission_prompt_done") {
                viewModel.dismissEvent.value = true
            } else if (result == "notification_permission_prompt_skip") {
                viewModel.dismissEvent.value = false
            }
        }

        // Every observer is tied to viewLifecycleOwner, so delivery stops when the view is
        // destroyed, matching the lifetime of _binding.
        viewModel.refreshedSettings.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 0))

        viewModel.loadingState.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 1))

        viewModel.openSettings.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 2))

        viewModel.notificationStatus.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 3))
        viewModel.dismiss.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 4))

        binding.toolbarLayout.findViewById<TextView>(2131361946)
            .setOnClickListener(NotificationSettingsClickListener(this, 0))

        binding.inAppNotificationSettingPrompt.inAppSettingAllowButton
            .setOnClickListener(NotificationSettingsClickListener(this, 1))

        // The prompt-shown event is tracked only if the prompt is already visible when the view is
        // created.
        if (binding.inAppNotificationSettingPrompt.root.isVisible) {
            viewModel.trackNotificationSettingsPromptShown(deepLinkArgs.source)
        }
    }

}
