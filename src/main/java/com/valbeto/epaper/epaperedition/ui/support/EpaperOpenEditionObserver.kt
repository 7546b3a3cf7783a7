/*
 * Reacts to the edition pages' open-edition event. Each event is consumed once, and a true value
 * opens the edition controller link built from the fragment's name, pageId and date. The back
 * stack is then popped to a fixed destination id.
 */
package com.valbeto.epaper.epaperedition.ui.support

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData

/**
 * The edition pages' open-edition event (kind 12 of the merged app.blocker.ActionHandler): when
 * another edition is to be opened, the edition link of the screen's name, code and date is opened
 * and the back stack is popped to that destination.
 */
class EpaperOpenEditionObserver(private val fragment: EpaperDetailFragment) : Observer<Event<Boolean>> {
    override fun onChanged(value: Event<Boolean>) {
        val shouldOpen = value.getContentIfNotHandled()
        // A null result, meaning the event was already handled, and false are both treated as
        // "do not open".
        if (shouldOpen != null && shouldOpen) {
            NavHelpers.openDeepLink(
                EpaperEditionControllerDeepLinkData(fragment.name, fragment.pageId, fragment.date, 1, "e-Paper", false).toDeepLink(),
                fragment.requireContext()
            )
            // After the edition deep link is opened, the back stack is popped to that destination,
            // keeping it (inclusive is false).
            fragment.findNavController().popBackStack(2131362254, false)
        }
    }
}
