/*
 * Holds the QR info screen's views as typed fields. There is no inflate or bind here, so whoever
 * builds it must find and pass every view, and getRoot returns the ConstraintLayout they passed.
 */
package com.valbeto.features.rewardsqr.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * The view binding of fragment_qr_info (QrInfoFragment looks its views up itself): the action
 * button, the info list and the toolbar.
 */
class FragmentQrInfoBinding(
    private val rootView: ConstraintLayout,
    val button: MaterialButton,
    val list: RecyclerView,
    val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
