/*
 * Intercepts back on the edition pages so the current page's zoom is undone before leaving. When
 * the current page has a zoom view and is zoomed in portrait, the press is consumed. The matrices
 * are reset, the view zooms back to the clamped default scale around its center, and the display
 * type is refreshed. In every other case, including the landscape restore, the callback disables
 * itself and forwards the press to the activity, and it stays disabled afterwards.
 */
package com.valbeto.epaper.epaperedition.ui.support

import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import androidx.activity.OnBackPressedCallback
import bravizo.EpaperPageFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment

/**
 * Back on the edition pages (kind 3 of the merged app.blocker.BackPressedCallback): a zoomed page
 * is first zoomed back to its default scale; otherwise the press goes on to the activity.
 */
class EpaperPageZoomBackCallback(private val fragment: EpaperDetailFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.apply {
            val currentFragment = currentPageFragment
            // A page that is not an EpaperPageFragment, or has no zoom view, goes straight to the
            // forwarding path.
            if (currentFragment is EpaperPageFragment) {
                val zoomView = currentFragment.zoomView
                if (zoomView != null) {
                    // In landscape the default view is restored, and the press still goes on to
                    // the activity below, since there is no return here.
                    if (currentFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        currentFragment.updateDisplayType()
                    } else if (zoomView.scale > zoomView.minScale) {
                        // Reset the zoom to the default scale, clamped to the allowed range
                        zoomView.zoomMatrix = Matrix()
                        // The default scale is clamped into [minScale, maxScale]. The min check
                        // comes last, so it wins if min exceeds max.
                        var scale = zoomView.getDefaultScale(zoomView.displayType)
                        zoomView.imageMatrix = zoomView.imageViewMatrix
                        // When the default already equals the current scale, no zoom happens and
                        // only the redraw and display type update run. For example, with a range
                        // of 1.0 to 2.5, a default of 3.0 zooms to 2.5 and a default of 0.5 zooms
                        // to 1.0.
                        if (scale != zoomView.scale) {
                            if (scale > zoomView.maxScale) {
                                scale = zoomView.maxScale
                            }
                            if (scale < zoomView.minScale) {
                                scale = zoomView.minScale
                            }
                            val center: PointF = zoomView.center
                            // Zooming happens around the view's center, so the page doesn't shift
                            // sideways.
                            zoomView.zoomTo(scale, center.x, center.y)
                        }
                        // The redraw is scheduled even when no zoom was needed.
                        zoomView.postInvalidate()
                        currentFragment.updateDisplayType()
                        // Returning consumes the press, and the callback stays enabled for the
                        // next one.
                        return
                    }
                }
            }
            // The callback is disabled before the press is passed on. Otherwise onBackPressed
            // would dispatch straight back into this callback.
            isEnabled = false
            requireActivity().onBackPressed()
        }
    }
}
