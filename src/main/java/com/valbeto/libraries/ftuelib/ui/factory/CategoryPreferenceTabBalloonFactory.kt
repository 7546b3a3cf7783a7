/*
 * Produces the category list guideline tooltip as a Balloon with a top arrow, at 90% of the screen
 * width. It differs from the profile variant only in its string resource and in how the arrow is
 * placed. The balloon auto-dismisses after 20 seconds, on an outside touch, or on a repeated show.
 */
package com.valbeto.libraries.ftuelib.ui.factory

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.Balloon.Builder as BalloonBuilder
import com.skydoves.balloon.Balloon.Factory as BalloonFactory
import com.skydoves.balloon.TextForm.Builder as TextFormBuilder
import com.valbeto.libraries.ftuelib.R
import com.skydoves.balloon.Balloon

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
            // 20000 ms gives 20 seconds before the balloon closes itself.
            autoDismissDuration = 20000L
            arrowOrientation = ArrowOrientation.TOP
            // Positions the arrow relative to the balloon body rather than centering it on the
            // anchor view, which matters when a wide balloon sits beside a narrow tab.
            arrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
            setArrowPosition()
            dismissWhenTouchOutside = true
            // Calling show again while the balloon is visible dismisses it instead of leaving it
            // up.
            dismissWhenShowAgain = true
            val animation = BalloonAnimation.FADE
            setFadeAnimation()
            lifecycleOwner = owner
            setDismissWhenOverlayClicked()
        }.build()
    }
}
