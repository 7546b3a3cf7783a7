/*
 * Builds the bookmark guideline tooltip as a Balloon. The message text comes from a string
 * resource and is shown at size 15 inside a balloon that is 90% of the screen wide, with its arrow
 * on top. Balloon's factory contract calls create with a context and an optional lifecycle owner,
 * and each call builds a new balloon.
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

class BookmarkProfileBalloonFactory : BalloonFactory() {
    override fun create(context: Context, owner: LifecycleOwner?): Balloon {
        val message = TextForm(
            TextFormBuilder(context).apply {
                text = context.getString(R.string.str_msg_bookmark_guideline)
                textSize = 15f
                setTextGravity()
            }
        )

        return BalloonBuilder(context).apply {
            setArrowSize()
            // This is a fraction of the screen width, so on a 1080 px wide screen the balloon is
            // 972 px wide.
            widthRatio = 0.9f
            setHeight()
            setPadding()
            setCornerRadius()
            setBackgroundColor()
            setMargin()
            textForm = message
            // The value is in milliseconds, so the balloon closes itself 10 seconds after showing
            // unless a touch dismisses it first.
            autoDismissDuration = 10000L
            arrowOrientation = ArrowOrientation.TOP
            setArrowPosition()
            dismissWhenTouchOutside = true
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            // Binds the balloon to the caller's lifecycle so it is dismissed when that owner is
            // destroyed.
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }

}
