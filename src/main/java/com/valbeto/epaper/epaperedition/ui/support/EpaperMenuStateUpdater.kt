/*
 * Observes menu enable states and toggles the matching item's visibility, ignoring unknown types.
 */
package com.valbeto.epaper.epaperedition.ui.support

import android.view.Menu
import androidx.lifecycle.Observer
import app.di5.EpaperEnableState
import com.valbeto.R

/**
 * Applies the edition pages' menu state to the inflated menu: the item of the state's action
 * ("download", "share") is shown only while the action is enabled.
 */
class EpaperMenuStateUpdater(private val menu: Menu) : Observer<EpaperEnableState> {
    override fun onChanged(value: EpaperEnableState) {
        val itemId = when (value.type) {
            "download" -> R.id.action_download
            "share" -> R.id.action_share
            else -> return
        }
        // If the inflated menu lacks the item, findItem returns null and nothing changes.
        menu.findItem(itemId)?.isVisible = value.result
    }
}
