/*
 * Creates the category preference tooltip for the profile screen as a Balloon. It reads its
 * message from a string resource and shows it at size 15 in a balloon 90% of the screen wide, with
 * its arrow pointing up. It dismisses itself after 20 seconds, on an outside touch, or when show
 * is called again while it is visible.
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

class CategoryPreferenceProfileBalloonFactory : BalloonFactory() {
    override fun create(context: Context, owner: LifecycleOwner?): Balloon {
        val message = TextForm(
            TextFormBuilder(context).apply {
                // The text is resolved through the passed context, so it follows that context's
                // locale.
                text = context.getString(R.string.str_msg_category_preference_guideline)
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
            // The value is in milliseconds, so 20000 gives 20 seconds on screen before it closes
            // itself.
            autoDismissDuration = 20000L
            arrowOrientation = ArrowOrientation.TOP
            setArrowPosition()
            dismissWhenTouchOutside = true
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            // The owner may be null, in which case no lifecycle is set here.
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }
}
