/*
 * Consumes each rotate-hint event and, for a true value with a menu item present, anchors the
 * balloon to the item's action view or, failing that, to the activity's orientation view.
 */
package com.valbeto.epaper.epaperedition.ui.support

import android.view.MenuItem
import androidx.lifecycle.Observer
import app.base.Event
import com.valbeto.R
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment

/**
 * Shows the rotate hint (EpaperScreenRotateBalloonFactory's balloon) under the edition pages'
 * rotate item when the view model asks for it.
 */
class EpaperRotateHintUpdater(private val fragment: EpaperDetailFragment, private val item: MenuItem?) : Observer<Event<Boolean>> {
    override fun onChanged(value: Event<Boolean>) {
        if (value.getContentIfNotHandled() == true && item != null) {
            // With neither anchor found the hint is dropped, and since the event is already
            // consumed it is not shown later.
            val anchor = item.actionView ?: fragment.activity?.findViewById(R.id.action_orientation) ?: return
            fragment.balloonFactoryLazy.value.showAlignBottom(anchor)
        }
    }
}
