/*
 * Builds the e-paper date guideline tooltip as a Balloon. It is half the screen wide, unlike the
 * 90% tooltips, and shows the date guideline string at size 15 with an upward arrow. The balloon
 * closes itself after 5 seconds, on an outside touch, or when show is called again while visible.
 */
package com.valbeto.libraries.ftuelib.ui.factory

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.Balloon.Builder as BalloonBuilder
import com.skydoves.balloon.Balloon.Factory as BalloonFactory
import com.skydoves.balloon.TextForm.Builder as TextFormBuilder
import com.valbeto.libraries.ftuelib.R
import com.skydoves.balloon.Balloon

class EpaperDateChangeBalloonFactory : BalloonFactory() {
    override fun create(context: Context, owner: LifecycleOwner?): Balloon {
        val message = TextForm(
            TextFormBuilder(context).apply {
                text = context.getString(R.string.str_msg_epaper_date_guideline)
                textSize = 15f
                setTextGravity()
            }
        )

        return BalloonBuilder(context).apply {
            setArrowSize()
            // Half the screen width, so a 1080 px screen gives a 540 px wide balloon.
            widthRatio = 0.5f
            setHeight()
            setPadding()
            setCornerRadius()
            setBackgroundColor()
            setMargin()
            textForm = message
            // The balloon stays 5 seconds, as 5000 ms.
            autoDismissDuration = 5000L
            arrowOrientation = ArrowOrientation.TOP
            setArrowPosition()
            dismissWhenTouchOutside = true
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            // Dismisses the balloon when the given owner is destroyed.
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }
}
