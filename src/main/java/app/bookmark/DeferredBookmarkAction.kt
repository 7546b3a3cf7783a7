/*
 * Runs one deferred step chosen by type on a stored target, casting the target for that type and
 * passing it the stored int value. The secondary constructor fixes type 3 for a NewsDetailFragment
 * target.
 */
package app.bookmark

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import app.base.Event
import logging.Logger

class DeferredBookmarkAction(
    private val value: Int,
    private val type: Int,
    private val target: Any?,
) : Runnable {

    constructor(value: Int, target: NewsDetailFragment) : this(value, 3, target)

    override fun run() {
        when (type) {
            0 -> {
                val value = value
                target as BookmarkFragment
                Logger.v("loadTimeTacking") { "onViewCreated time diff ${System.currentTimeMillis()}" }
                // Replaces the UI state with a copy that carries value as scrollToPositionEvent
                // and keeps every other field. A null state throws at the !! check.
                target.viewModel.uiStateEvents.let {
                    it.value = it.value!!.copy(
                        scrollToPositionEvent = Event(value)
                    )
                }
            }

            1 -> {
                val value = value
                @Suppress("UNCHECKED_CAST")
                target as SideSheetBehavior<View>
                val view = target.N.get()
                // h is called only when N.get() returns a view, and it receives value and false.
                if (view != null) target.h(view, value, false)
            }

            2 -> {
                val value = value
                target as ResourcesCompat.FontCallback
                ResourcesCompat.FontCallback.b(target, value)
            }

            else -> {
                // Type 3 and every other unmatched type land here and need a NewsDetailFragment
                // target.
                val value = value
                target as NewsDetailFragment
                NewsDetailFragment.n(value, target)
            }
        }
    }
}
