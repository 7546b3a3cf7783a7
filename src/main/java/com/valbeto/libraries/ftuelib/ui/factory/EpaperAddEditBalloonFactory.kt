/*
 * Builds the e-paper add/edit guideline tooltip as a Balloon. It shows a resource string at size
 * 15 in a balloon 90% of the screen wide, with its arrow pointing up at the anchor. Its display
 * time is the shortest of the wide balloons, 5 seconds, and touching outside also closes it.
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

class EpaperAddEditBalloonFactory : BalloonFactory() {
    override fun create(context: Context, owner: LifecycleOwner?): Balloon {
        val message = TextForm(
            TextFormBuilder(context).apply {
                text = context.getString(R.string.str_msg_epaper_add_edit_guideline)
                textSize = 15f
                setTextGravity()
            }
        )

        return BalloonBuilder(context).apply {
            setArrowSize()
            // On a 1080 px wide screen this gives 972 px.
            widthRatio = 0.9f
            setHeight()
            setPadding()
            setCornerRadius()
            setBackgroundColor()
            setMargin()
            textForm = message
            // 5000 ms, so the balloon dismisses itself after 5 seconds.
            autoDismissDuration = 5000L
            arrowOrientation = ArrowOrientation.TOP
            setArrowPosition()
            dismissWhenTouchOutside = true
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            // The balloon is tied to the caller's lifecycle so it is dismissed when that owner is
            // destroyed.
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }
}
