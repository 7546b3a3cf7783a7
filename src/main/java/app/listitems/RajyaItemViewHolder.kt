/*
 * View holder for a location list with two row kinds: a rajya row built with a message callback
 * and a click handler, and a title header built with neither. bind chooses the item and binding
 * casts by the viewType fixed in the constructor.
 */
package app.listitems

import android.view.View
import androidx.databinding.ViewDataBinding
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.location.databinding.TitleBinding
import app.location.model.Header
import app.locationselection.RajyaItemBinding
import app.ui.clicks.ClickHandler
import com.valbeto.features.locationselection.data.RajyaData

class RajyaItemViewHolder : BaseMessageViewHolder {

    constructor(binding: RajyaItemBinding, messageCallback: AdapterMessageCallback) : super(binding.root, messageCallback) {
        this.binding = binding
        this.viewType = 0

        // The click listener is attached once, at construction; header rows never get one.
        itemView.setOnClickListener(ClickHandler(this, 11))
    }

    constructor(binding: TitleBinding) : super(binding.root) {
        this.binding = binding
        this.viewType = 1
    }

    // 0 = rajya, 1 = title header
    val viewType: Int
    val binding: ViewDataBinding

    /**
     * Any viewType other than 0 takes the header branch, so itemVo must then be a Header.
     */
    override fun bind(itemVo: Any) {
        when (viewType) {
            0 -> {
                val rajyaInfo = itemVo as RajyaData
                (binding as RajyaItemBinding).run {
                    rajya = rajyaInfo
                    executePendingBindings()
                }
            }
            else -> {
                val titleItem = itemVo as Header
                (binding as TitleBinding).run {
                    // A null or empty title hides the header entirely instead of leaving a blank
                    // row; the text is set only when there is a title to show.
                    root.visibility = if (titleItem.title.isNullOrEmpty()) {
                        View.GONE
                    } else{
                        text = titleItem.title
                        View.VISIBLE
                    }
                }
            }

        }
    }

}
