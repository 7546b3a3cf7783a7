package com.valbeto.libraries.ftuelib.ui.factory

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import balloon.AdapterEventListener
import balloon.AdapterMessageCallback
import balloon.BalloonAnimation
import balloon.BalloonBuilder
import balloon.BalloonFactory
import balloon.TextForm
import balloon.TextFormBuilder
import com.valbeto.libraries.ftuelib.R
import com.skydoves.balloon.Balloon

/**
 * Category list tooltip; unlike the other factories it sets an explicit arrow rule before placing
 * the arrow.
 */
class CategoryPreferenceTabBalloonFactory : BalloonFactory() {
    override fun create(context: Context, owner: LifecycleOwner?): Balloon {
        val message = TextForm(
            TextFormBuilder(context).apply {
                text = context.getString(R.string.str_msg_category_list_guideline)
                textSize = 15f
                setTextGravity()
            }
        )

        return BalloonBuilder(context).apply {
            setArrowSize()
            widthRatio = 0.9f
            setHeight()
            setPadding()
            setCornerRadius()
            setBackgroundColor()
            setMargin()
            textForm = message
            // 20000 ms, matching the category preference tooltip, so both category hints stay up
            // for 20 seconds.
            autoDismissDuration = 20000L
            arrowOrientation = AdapterEventListener.TOP
            // Set before setArrowPosition so that the position call works under the fixed
            // alignment rule, not the default one.
            arrowPositionRules = AdapterMessageCallback.ALIGN_FIXED
            setArrowPosition()
            dismissWhenTouchOutside = true
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }
}
