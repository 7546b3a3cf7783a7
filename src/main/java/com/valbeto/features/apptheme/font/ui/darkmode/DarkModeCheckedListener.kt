/*
 * Handles a dark mode pick. It maps the checked id to a mode code, passes it to the sheet's
 * DarkModeViewModel on a coroutine and switches the app's night mode at once.
 */
package com.valbeto.features.apptheme.font.ui.darkmode

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.darkmode.DarkModeViewModel
import app.darkmode.trackDarkModeChange
import com.valbeto.R
import kotlinx.coroutines.launch

/**
 * The dark mode radio group: on is 2, off 3, follow the system 1 (the stored values the app
 * applies at start). The pick is saved and tracked by the sheet's view model, and applied as the
 * app's night mode.
 */
class DarkModeCheckedListener(
    private val fragment: DarkModeDialogFragment,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any id other than on or off, including the system button, maps to 1.
        val darkMode = when (checkedId) {
            R.id.on_rb -> 2
            R.id.off_rb -> 3
            else -> 1
        }
        // The sheet's own view model instance (same store and factory as its viewModels lazy).
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory)[DarkModeViewModel::class.java]
        // Launched in viewModelScope, the work outlives this callback but is cancelled when the
        // view model is cleared; setDefaultNightMode below does not wait for it.
        viewModel.viewModelScope.launch { viewModel.trackDarkModeChange(darkMode) }
        // The new mode applies to every AppCompat activity and may recreate started ones, so the
        // change shows right away.
        AppCompatDelegate.setDefaultNightMode(
            when (darkMode) {
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                3 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            },
        )
    }
}
