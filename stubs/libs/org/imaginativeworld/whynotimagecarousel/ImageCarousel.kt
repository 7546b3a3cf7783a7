/*
 * Only the slides are drawn. The library's own XML attributes are never read, since attrs goes
 * only to FrameLayout, so auto-play and its delay must be set in code. The captions, navigation
 * buttons, shadows and built-in indicator that the library shows by default never appear.
 */
package org.imaginativeworld.whynotimagecarousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.carousel.CarouselItem
import com.bumptech.glide.Glide
import com.valbeto.libraries.scrollindicator.ScrollingPagerIndicator
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.listener.ScrollMethod

/**
 * Stand-in for the whynotimagecarousel library's ImageCarousel (not served): a horizontal pager of
 * image slides, one slide in view at a time. Each slide shows its item's image (or the binding that
 * [carouselListener] makes); while [autoPlay] is on the carousel moves on by itself every
 * auto-play delay, from the last slide back to the first. Scroll events and the slide it settles on
 * go to the scroll listener; an attached indicator follows the slides. A width or height that the
 * layout sets is kept; under wrap_content the carousel sizes itself as the library's view does there:
 * the width it is offered and a band of [WRAP_HEIGHT_DP] dp, which the slides fill.
 */
class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    var carouselListener: CarouselListener? = null

    /** Whether auto-play is on; it moves the carousel only while there is more than one slide. */
    var autoPlay: Boolean = false
        private set

    /** Runs the auto-play steps on the main thread. */
    val autoPlayHandler = Handler(Looper.getMainLooper())

    /** The slide the carousel last settled on. */
    var currentPosition: Int = 0
        private set

    private val items = mutableListOf<CarouselItem>()
    private var onScrollListener: CarouselOnScrollListener? = null
    private var autoPlayDelay = DEFAULT_AUTO_PLAY_DELAY
    private var draggedByUser = false

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = this@ImageCarousel.layoutManager
        adapter = SlideAdapter()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private val autoPlayStep = object : Runnable {
        override fun run() {
            if (autoPlay && items.size > 1) {
                // The slides end at the last one, so auto-play smooth-scrolls back across all of
                // them to the first. The library's default infinite carousel keeps moving forward
                // instead.
                recyclerView.smoothScrollToPosition((currentPosition + 1) % items.size)
                autoPlayHandler.postDelayed(this, autoPlayDelay.toLong())
            }
        }
    }

    init {
        addView(recyclerView)
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) draggedByUser = true
                val position = snappedPosition()
                onScrollListener?.onScrollStateChanged(recyclerView, newState, position, items.getOrNull(position))
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val method = if (draggedByUser) ScrollMethod.MANUAL else ScrollMethod.AUTO
                    draggedByUser = false
                    if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                        currentPosition = position
                        onScrollListener?.onScrolled(position, method)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = snappedPosition()
                onScrollListener?.onScrolled(recyclerView, dx, dy, position, items.getOrNull(position))
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpec = if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) widthMeasureSpec else
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) heightMeasureSpec else
            MeasureSpec.makeMeasureSpec(
                resolveSize((WRAP_HEIGHT_DP * resources.displayMetrics.density).toInt(), heightMeasureSpec),
                MeasureSpec.EXACTLY,
            )
        super.onMeasure(widthSpec, heightSpec)
    }

    fun setOnScrollListener(listener: CarouselOnScrollListener) {
        onScrollListener = listener
    }

    /** The time each slide stays before auto-play moves on. */
    fun setAutoPlayDelay(delayMillis: Int) {
        autoPlayDelay = delayMillis
        restartAutoPlay()
    }

    fun setAutoPlay(enabled: Boolean) {
        autoPlay = enabled
        restartAutoPlay()
    }

    /** Shows these slides from the first one on. */
    fun setData(data: List<CarouselItem>) {
        items.clear()
        items.addAll(data)
        currentPosition = 0
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
        restartAutoPlay()
    }

    /** The indicator follows the slides from now on. */
    fun setIndicator(indicator: ScrollingPagerIndicator) {
        indicator.attachToRecyclerView(recyclerView)
    }

    /** Auto-play pauses while the owner is paused and goes on when it resumes. */
    fun registerLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) = restartAutoPlay()

    override fun onPause(owner: LifecycleOwner) = autoPlayHandler.removeCallbacks(autoPlayStep)

    private fun restartAutoPlay() {
        autoPlayHandler.removeCallbacks(autoPlayStep)
        if (autoPlay && items.size > 1) autoPlayHandler.postDelayed(autoPlayStep, autoPlayDelay.toLong())
    }

    private fun snappedPosition(): Int =
        snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: RecyclerView.NO_POSITION

    private class SlideHolder(view: View, val binding: ViewBinding?) : RecyclerView.ViewHolder(view)

    private inner class SlideAdapter : RecyclerView.Adapter<SlideHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
            val binding = carouselListener?.onCreateViewHolder(LayoutInflater.from(parent.context), parent)
            val view = binding?.root ?: ImageView(parent.context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT,
            )
            return SlideHolder(view, binding)
        }

        override fun onBindViewHolder(holder: SlideHolder, position: Int) {
            val item = items[position]
            val binding = holder.binding
            if (binding != null) {
                carouselListener?.onBindViewHolder(binding, item, position)
            } else {
                val imageView = holder.itemView as ImageView
                if (item.imageDrawable != null) {
                    imageView.setImageDrawable(item.imageDrawable)
                } else {
                    Glide.with(imageView).load(item.imageUrl).into(imageView)
                }
            }
            holder.itemView.setOnClickListener {
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) carouselListener?.onClick(at, items[at])
            }
            holder.itemView.setOnLongClickListener {
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) carouselListener?.onLongClick(at, items[at])
                true
            }
        }
    }

    private companion object {
        const val DEFAULT_AUTO_PLAY_DELAY = 3000
        const val WRAP_HEIGHT_DP = 64
    }
}
