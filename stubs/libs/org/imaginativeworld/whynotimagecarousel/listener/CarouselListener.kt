package org.imaginativeworld.whynotimagecarousel.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.carousel.CarouselItem

/**
 * Stand-in for the whynotimagecarousel library (not served): the callbacks of one
 * [org.imaginativeworld.whynotimagecarousel.ImageCarousel]. A null binding from [onCreateViewHolder]
 * keeps the carousel's own image slide.
 */
interface CarouselListener {
    /**
     * All four methods are abstract here; the library gives each a default body.
     */
    fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding?

    fun onBindViewHolder(binding: ViewBinding, item: CarouselItem, i: Int)

    fun onClick(i: Int, carouselItem: CarouselItem)

    fun onLongClick(i: Int, carouselItem: CarouselItem)
}
