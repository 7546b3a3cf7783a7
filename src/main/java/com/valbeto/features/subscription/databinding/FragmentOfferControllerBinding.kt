/*
 * Plain holder for views the offer controller looks up itself: a nested error-row binding, the
 * content group and the progress bar. getRoot returns the ConstraintLayout typed only as View, so
 * callers get no layout-specific type from it.
 */
package com.valbeto.features.subscription.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import app.adapter.PaymentBinding

/**
 * View binding of fragment_offer_controller, the offer controller's screen: its error row (the
 * network-state row), the content group and the progress bar. The controller binds the views itself.
 */
class FragmentOfferControllerBinding(
    private val rootView: ConstraintLayout,
    val errorLayout: PaymentBinding,
    val groupContent: Group,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
