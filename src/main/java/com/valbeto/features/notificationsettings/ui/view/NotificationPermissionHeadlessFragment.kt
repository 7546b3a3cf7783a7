/*
 * Asks for the notification posting permission without showing any layout, then returns to the
 * previous screen. onCreate builds the view-model factory from a Dagger component. It then either
 * launches the system permission request or, when no request is needed, finishes at once. Both
 * paths end in setResultAndPopBack with the same done result, so the caller learns that the prompt
 * finished but not whether the permission was granted.
 */
package com.valbeto.features.notificationsettings.ui.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.NotificationPermissionModule
import app.nav.util.NavHelpers
import app.notification.NotificationPermissionGrantViewModel
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.libraries.actions.data.NotificationPermissionDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication

internal class NotificationPermissionHeadlessFragment : BaseFragment() {
    private val navArgs: NotificationPermissionDeepLinkData by navArgs()
    private val viewModel: NotificationPermissionGrantViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var rationaleShown = false

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; the callback ignores the granted flag.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            setResultAndPopBack("notification_permission_prompt_done")
        }

    /**
     * The result bundle is handed over while this fragment is still the current destination,
     * before popBackStack removes it.
     */
    fun setResultAndPopBack(result: String) {
        NavHelpers.setPreviousNavigationResult(this, bundleOf("navigation_result_key" to result))
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenInfo =
            ScreenInfo(
                prev = navArgs.source,
                current = navArgs.source,
                section = NavHelpers.getSourceSection(this),
            )

        viewModelFactory =
            DaggerNotificationPermissionComponent.builder()
                .notificationPermissionModule(
                    NotificationPermissionModule(requireContext().applicationContext, screenInfo),
                )
                .coreComponent((requireContext().applicationContext as BaseApplication).coreComponent)
                .build()
                .viewModelFactory()

        // The runtime permission exists only from API 33; older devices, and cases where it is
        // already granted, skip straight to the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.notificationSettingsTelemetry.trackPermissionSkipped()
            if (!isAdded) return
            // rationaleShown only records whether the system would show a rationale; the request
            // is launched either way.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                rationaleShown = true
            }
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            setResultAndPopBack("notification_permission_prompt_done")
        }
    }
}
