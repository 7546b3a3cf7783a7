/*
 * A single-method callback; the tapped retry view arrives as its argument.
 */
package footer

import android.view.View

/** Receives the retry tap of the e-paper list's error layout (layout_retry in fragment_epaper). */
interface FooterListener {
    fun onEpaperClicked(view: View)
}
