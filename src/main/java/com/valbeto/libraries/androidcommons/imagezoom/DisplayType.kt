/*
 * Names the two ways ImageViewTouch computes its fitting scale.
 */
package com.valbeto.libraries.androidcommons.imagezoom

/**
 * How ImageViewTouch fits its image at the default scale: the whole image in the view, or the
 * image's width across the view.
 */
enum class DisplayType {
    FIT_TO_SCREEN,
    FIT_WIDTH,
}
