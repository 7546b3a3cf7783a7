/*
 * Holds the paywall blocker's root together with its two buttons, close image, title and
 * description, all passed in already found. Construction only stores them, and getRoot returns the
 * root it was given.
 */
package com.valbeto.podcast.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * The views of layout fragment_paywall_blocker that PaywallBlockerFragment binds (it looks them up
 * itself and checks the logo for presence only).
 */
class FragmentPaywallBlockerBinding(
    private val rootView: ConstraintLayout,
    val buttonPrimary: MaterialButton,
    val buttonSecondary: MaterialButton,
    val imageClose: ImageView,
    val textTitle: TextView,
    val textDescription: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
