package com.valbeto.features.notificationsettings.ui.view

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.di6.AutoStartPermissionHelper
import app.screen3.BaseFragment
import kotlinx.coroutines.Dispatchers

/**
 * Headless fragment that opens the auto-start settings and pops itself immediately.
 *
 * Needs a NavController anchor
 */
internal class AutoStartSettingsHeadlessFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used so the helper holds no reference to this fragment.
        AutoStartPermissionHelper(
            requireContext().applicationContext,
            Dispatchers.Default,
        ).openAutoStartSettings()
        // Popping in onCreate means this destination never shows UI; the settings screen opens on
        // top and the back stack returns to the caller.
        findNavController().popBackStack()
    }
}
