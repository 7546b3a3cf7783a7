package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import app.adapter.RecyclerViewFooter as RecyclerFooter
import com.valbeto.features.videofeed.R

class VideoAdapterDelegate : RecyclerFooter(false) {
    /**
     * This view type must not clash with other delegates in the same adapter.
     */
    override val viewType: Int = 32764

    /**
     * value is cast straight to Boolean, so anything else throws a ClassCastException.
     */
    override val isVisible: Boolean
        get() = value as Boolean
    
    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_header, parent, false)
        return BasicTitleViewHolder(view!!)
    }


}
