/*
 * Full-screen intro that asks the user to allow notifications and then returns upward with a
 * result. onViewCreated builds the view-model factory and routes back presses to
 * navigateWithResult. It also wires the title and the submit button to
 * requestNotificationPermission, which either launches the system request or returns at once.
 * onResume also returns as soon as the permission is granted or not needed, so coming back from
 * the dialog or from system settings closes the screen. Every return carries the same done result
 * together with the onboarding flag from the deep link; only the dismiss icon skips this by
 * finishing the activity.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.NotificationPermissionModule
import app.location.databinding.ButtonBinding
import app.nav.util.NavHelpers
import app.notification.NotificationPermissionViewModel
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.features.notificationsettings.R
import com.valbeto.libraries.actions.data.NotificationPermissionPromptDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication

internal class NotificationPermissionPromptFragment : BaseFragment() {
    private val navArgs: NotificationPermissionPromptDeepLinkData by navArgs()
    val viewModel: NotificationPermissionViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal var permissionRequested = false
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated runs inside that span,
     * so its non-null assertions hold.
     */
    private var binding: ButtonBinding? = null

    /**
     * The callback fires on grant and on denial alike, and always leaves with the done result.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            navigateWithResult("notification_permission_prompt_done")
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentBinding = ButtonBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // While the permission is still missing on API 33 or later, the screen stays open;
        // otherwise it leaves at once, even on the first resume on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        navigateWithResult("notification_permission_prompt_done")
    }

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.notificationSettingsTelemetry.trackPermissionSkipped()
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            navigateWithResult("notification_permission_prompt_done")
        }
    }

    /**
     * The bundle pairs the done result with the deep link's onboarding flag and is handed to the
     * helper before navigateUp leaves this screen.
     */
    fun navigateWithResult(result: String) {
        val resultBundle =
            bundleOf(
                "navigation_result_key" to result,
                "isOnBoardCompleted" to navArgs.onBoardCompleted,
            )
        NavHelpers.setPreviousNavigationResult(this, resultBundle)
        findNavController().navigateUp()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val screenInfo =
            ScreenInfo(
                prev = navArgs.source,
                current = navArgs.source,
                section = NavHelpers.getSourceSection(this),
            )

        val permissionComponent =
            DaggerNotificationPermissionComponent
                .builder()
                .notificationPermissionModule(
                    NotificationPermissionModule(requireContext().applicationContext, screenInfo),
                )
                .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
                .build()

        viewModelFactory = permissionComponent.viewModelFactory()

        // Enabled from the start and tied to the view lifecycle, so back always reports the done
        // result and the callback is removed along with the view.
        val backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateWithResult("notification_permission_prompt_done")
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        // The subtitle string is parsed as HTML in legacy mode so that its markup renders as
        // styled text.
        binding!!.subtitleView.text =
            HtmlCompat.fromHtml(
                resources.getString(R.string.notification_intro_screen_subtitle),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
        // Finishing the activity bypasses navigateWithResult, so no result is set.
        binding!!.dismissIcon.setOnClickListener { requireActivity().finishAfterTransition() }
        binding!!.submitButton.setOnClickListener { requestNotificationPermission() }
        binding!!.titleView.setOnClickListener { requestNotificationPermission() }
    }
}
