package org.imaginativeworld.whynotimagecarousel.listener

/**
 * Stand-in for the whynotimagecarousel library (not served): how the carousel reached its current
 * slide, as [CarouselOnScrollListener.onScrolled] reports it; [value] is the name the screens
 * report in their telemetry.
 */
enum class ScrollMethod(val value: String) {
    /** The user dragged or flung the carousel. */
    MANUAL("Manual"),

    /** Auto-play moved the carousel on. */
    AUTO("Auto"),
}
