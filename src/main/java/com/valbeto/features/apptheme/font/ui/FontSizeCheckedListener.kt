/*
 * Turns a font size radio pick into a size code, passes it to the screen's FontSizeViewModel and
 * then to the optional callback.
 */
package com.valbeto.features.apptheme.font.ui

import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.fontsize.FontSizeViewModel
import com.valbeto.R

/**
 * The font size radio group of the settings page and sheet: medium is 2, large 3, default 1.
 * The pick is saved (and tracked when it changed) by the screen's view model; [onPicked] then
 * gets the size (the page's live preview).
 */
class FontSizeCheckedListener(
    private val owner: ViewModelStoreOwner,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val onPicked: ((Int) -> Unit)? = null,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any id other than medium or large, including the default button, maps to 1.
        val fontSize = when (checkedId) {
            R.id.medium_rb -> 2
            R.id.large_rb -> 3
            else -> 1
        }
        // The screen's own view model instance (same store and factory as its viewModels lazy).
        ViewModelProvider(owner, viewModelFactory)[FontSizeViewModel::class.java].trackFontSizeToggle(fontSize)
        // This runs after the view model call; when onPicked is null, the pick goes only to the
        // view model.
        onPicked?.invoke(fontSize)
    }
}
