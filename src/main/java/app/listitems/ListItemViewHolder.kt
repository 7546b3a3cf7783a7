/*
 * One view holder class serves three row kinds: city, notification category and ralmeto. Each
 * constructor stores its binding and listener and fixes viewType, and bind later casts both the
 * item and the binding back by that viewType before pushing the data into the binding. Click
 * wiring differs by kind: city and ralmeto rows attach a listener once when built, while category
 * rows attach one on every bind.
 */
package app.listitems

import androidx.databinding.ViewDataBinding
import app.adapter.BaseMessageViewHolder
import app.callbacks.CallbackDispatcher
import app.databinding3.RalmetoItemBinding
import app.location.databinding.NotificationSettingBinding
import app.location.model.CategoryItem
import app.locationselection.CityItemBinding
import app.main.ActionInvoker
import app.ui.clicks.ClickHandler
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.newsfeed.feed.ui.FeedClickListener
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity

class ListItemViewHolder : BaseMessageViewHolder {

    // 0 = city, 1 = notification category, 2 = ralmeto
    val viewType: Int
    val binding: ViewDataBinding
    /**
     * Declared without argument types, so each listener passed in, CallbackDispatcher or
     * ActionInvoker, must itself be a Function1.
     */
    val itemClickListener: Function1<*, *>

    constructor(binding: CityItemBinding, itemClickListener: CallbackDispatcher) : super(binding.root) {
        this.binding = binding
        this.itemClickListener = itemClickListener
        this.viewType = 0

        itemView.setOnClickListener(ClickHandler(this, 10))
    }

    constructor(binding: RalmetoItemBinding, itemClickListener: ActionInvoker) : super(binding.root) {
        this.binding = binding
        this.itemClickListener = itemClickListener
        this.viewType = 2

        itemView.setOnClickListener(FeedClickListener(this, 29))
    }

    /**
     * Category rows get no click listener here; bind installs one on each call instead.
     */
    constructor(binding: NotificationSettingBinding, itemClickListener: CallbackDispatcher) : super(binding.root) {
        this.binding = binding
        this.itemClickListener = itemClickListener
        this.viewType = 1
    }

    /**
     * itemVo must match viewType or the cast throws ClassCastException; any viewType other than 0
     * or 1 is treated as ralmeto.
     */
    override fun bind(itemVo: Any) {
        when (viewType) {
            1 -> {
                val titleItem = itemVo as CategoryItem
                (binding as NotificationSettingBinding).run {
                    item = titleItem.category
                    // Applies the binding at once rather than on the next frame, so a recycled row
                    // never briefly shows the previous item's data.
                    executePendingBindings()
                }

                // A fresh ClickHandler is created on every bind and replaces whatever listener the
                // recycled itemView had.
                itemView.setOnClickListener(ClickHandler(this, 12))
            }
            0 -> {
                val cityInfo = itemVo as CityData
                (binding as CityItemBinding).run {
                    city = cityInfo
                    executePendingBindings()
                }
            }
            else -> {
                val ralmetoInfo = itemVo as RalmetoInfoEntity
                (binding as RalmetoItemBinding).run {
                    // The explicit this is needed because the local ralmetoInfo shadows the
                    // binding property inside run.
                    this.ralmetoInfo = ralmetoInfo
                    executePendingBindings()
                }
            }

        }
    }

}
