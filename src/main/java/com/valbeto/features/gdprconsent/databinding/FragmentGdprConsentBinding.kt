/*
 * Holds views the caller has already found in fragment_gdpr_consent: the root ConstraintLayout,
 * which getRoot returns, plus the continue and reject buttons and the content text.
 */
package com.valbeto.features.gdprconsent.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The views of layout fragment_gdpr_consent that GdprConsentFragment looks up. */
class FragmentGdprConsentBinding(
    private val rootView: ConstraintLayout,
    val btnContinue: MaterialButton,
    val btnReject: MaterialButton,
    val tvContent: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
