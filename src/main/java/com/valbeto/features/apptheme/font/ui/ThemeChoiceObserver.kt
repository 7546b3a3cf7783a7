/*
 * Shows a stored theme value in a radio group without it counting as a user pick.
 */
package com.valbeto.features.apptheme.font.ui

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import app.base.Event

/**
 * Checks the radio button of a stored theme setting (dark mode or font size) once per event: 2
 * checks [buttonFor2], 3 checks [buttonFor3], any other value [otherButton]; [onChoice] then gets
 * the value itself. Showing the stored setting is no pick: the group's [picks] listener is off
 * while its button is checked (else it would save, apply and track the stored value again, its
 * save racing a pick made meanwhile).
 */
class ThemeChoiceObserver(
    private val buttonFor3: RadioButton,
    private val buttonFor2: RadioButton,
    private val otherButton: RadioButton,
    private val picks: RadioGroup.OnCheckedChangeListener,
    private val onChoice: ((Int) -> Unit)? = null,
) : Observer<Event<Int>> {
    override fun onChanged(value: Event<Int>) {
        val choice = value.getContentIfNotHandled() ?: return
        // All three buttons must sit directly in one RadioGroup; if buttonFor3's parent is not a
        // RadioGroup, this throws ClassCastException.
        val group = buttonFor3.parent as RadioGroup
        // The listener is detached during the check because setting isChecked fires the group's
        // checked-change callback.
        group.setOnCheckedChangeListener(null)
        when (choice) {
            2 -> buttonFor2.isChecked = true
            3 -> buttonFor3.isChecked = true
            else -> otherButton.isChecked = true
        }
        // Reattaches picks, replacing whatever listener the group had before.
        group.setOnCheckedChangeListener(picks)
        // onChoice gets the raw value: for example, 5 checks otherButton but still passes 5 on.
        onChoice?.invoke(choice)
    }
}
