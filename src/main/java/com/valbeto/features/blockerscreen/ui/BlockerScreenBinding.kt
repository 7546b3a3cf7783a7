/*
 * Holds the blocker screen's views so BlockerScreenActivity can fill them without further lookups;
 * getRoot returns the constraint layout passed in.
 */
package com.valbeto.features.blockerscreen.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * The views of the blocker screen's layout (R.layout.a_free_trial) that BlockerScreenActivity looks
 * up: the action button (whose text is the prompt's button text), the close icon, the subtitle and
 * the title.
 */
class BlockerScreenBinding(
    private val rootView: ConstraintLayout,
    val button: MaterialButton,
    val icon: ImageView,
    val secondaryText: TextView,
    val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
