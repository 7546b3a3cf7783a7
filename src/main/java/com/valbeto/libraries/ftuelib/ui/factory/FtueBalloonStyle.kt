/*
 * The FTUE balloons get one fixed style through no-argument extensions named like the Balloon
 * setters. A call with an argument still reaches the library's own setter, so a single balloon can
 * differ.
 */
package com.valbeto.libraries.ftuelib.ui.factory

import android.view.Gravity
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.TextForm
import com.valbeto.libraries.ftuelib.R

/**
 * The look that the FTUE guideline balloons share: their factories call these setters without
 * arguments, so every guideline balloon has the same size, padding, corners and colours.
 */
internal fun TextForm(builder: TextForm.Builder): TextForm = builder.build()

/**
 * START follows the layout direction: left in left-to-right text and right in right-to-left text.
 */
internal fun TextForm.Builder.setTextGravity() = setTextGravity(Gravity.START)

internal fun Balloon.Builder.setArrowSize() = setArrowSize(10)

internal fun Balloon.Builder.setHeight() = setHeight(BalloonSizeSpec.WRAP)

internal fun Balloon.Builder.setPadding() = setPadding(12)

internal fun Balloon.Builder.setCornerRadius() = setCornerRadius(8f)

internal fun Balloon.Builder.setBackgroundColor() = setBackgroundColorResource(R.color.ftue_balloon_background)

internal fun Balloon.Builder.setMargin() = setMargin(8)

/**
 * A value of 0.5 puts the arrow at the middle of the balloon's edge.
 */
internal fun Balloon.Builder.setArrowPosition() = setArrowPosition(0.5f)

internal fun Balloon.Builder.setFadeAnimation() = setBalloonAnimation(BalloonAnimation.FADE)

/**
 * Tapping the overlay closes the balloon.
 */
internal fun Balloon.Builder.setDismissWhenOverlayClicked() = setDismissWhenOverlayClicked(true)
