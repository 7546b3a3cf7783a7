package com.valbeto.features.apptheme.font.ui

import android.widget.RadioButton
import androidx.lifecycle.Observer
import app.base.Event

/**
 * Checks the radio button of a stored theme setting (dark mode or font size) once per event: 2
 * checks [buttonFor2], 3 checks [buttonFor3], any other value [otherButton]; [onChoice] then gets
 * the value itself.
 */
class ThemeChoiceObserver(
    private val buttonFor3: RadioButton,
    private val buttonFor2: RadioButton,
    private val otherButton: RadioButton,
    private val onChoice: ((Int) -> Unit)? = null,
) : Observer<Event<Int>> {
    override fun onChanged(value: Event<Int>) {
        val choice = value.getContentIfNotHandled() ?: return
        when (choice) {
            2 -> buttonFor2.isChecked = true
            3 -> buttonFor3.isChecked = true
            else -> otherButton.isChecked = true
        }
        onChoice?.invoke(choice)
    }
}
