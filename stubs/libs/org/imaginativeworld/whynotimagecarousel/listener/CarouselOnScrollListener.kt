package org.imaginativeworld.whynotimagecarousel.listener

import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselItem

/**
 * Stand-in for the whynotimagecarousel library (not served): scroll events of one
 * [org.imaginativeworld.whynotimagecarousel.ImageCarousel]. position is the slide in view and
 * currentItem its item (null while the carousel has no data).
 */
interface CarouselOnScrollListener {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int, position: Int, currentItem: CarouselItem?)

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, position: Int, currentItem: CarouselItem?)

    /** The carousel settled on slide [i], moved there as [scrollMethod] says. */
    fun onScrolled(i: Int, scrollMethod: ScrollMethod)
}
