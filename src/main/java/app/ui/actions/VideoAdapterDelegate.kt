/*
 * A footer row whose Boolean value starts false. It is shown only while the value is true, and it
 * is inflated from the header layout into a title view holder.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import app.adapter.RecyclerViewFooter as RecyclerFooter
import com.valbeto.features.videofeed.R

class VideoAdapterDelegate : RecyclerFooter<Boolean>(false) {
    override val viewType: Int = 32764

    /**
     * The row shows while the value (the feed's refreshing state) is true.
     */
    override fun isVisible(): Boolean = value

    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> {
        // Inflates with attachToRoot false, so the recycler can attach the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_header, parent, false)
        return BasicTitleViewHolder(view!!)
    }


}
