/*
 * Creates the e-paper screen rotation guideline tooltip as a Balloon. It is half the screen wide
 * with its arrow on top, showing a resource string at size 15. It closes itself after 5 seconds,
 * on an outside touch, or when shown again while already visible, and it follows the caller's
 * lifecycle owner.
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

class EpaperScreenRotateBalloonFactory : BalloonFactory() {
    override fun create(context: Context, owner: LifecycleOwner?): Balloon {
        val message = TextForm(
            TextFormBuilder(context).apply {
                text = context.getString(R.string.str_msg_epaper_screen_rotate_guideline)
                textSize = 15f
                setTextGravity()
            }
        )

        return BalloonBuilder(context).apply {
            setArrowSize()
            // Half the screen width, for example 540 px on a 1080 px wide screen.
            widthRatio = 0.5f
            setHeight()
            setPadding()
            setCornerRadius()
            setBackgroundColor()
            setMargin()
            textForm = message
            // 5000 ms, so 5 seconds on screen.
            autoDismissDuration = 5000L
            arrowOrientation = ArrowOrientation.TOP
            setArrowPosition()
            dismissWhenTouchOutside = true
            // A repeated show dismisses the visible balloon rather than leaving it up.
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }
}
