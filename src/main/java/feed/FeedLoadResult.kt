/*
 * Being a fun interface, it can be given as a lambda that receives the tapped view.
 */
package feed

import android.view.View

/** Handles a tap on the message row of the e-paper screens (layout_msg: "no city selected"). */
fun interface FeedLoadResult {
    fun onItemClick(view: View)
}
