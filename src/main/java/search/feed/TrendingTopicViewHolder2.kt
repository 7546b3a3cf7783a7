/*
 * Shows one trending topic as a clickable text row: bind casts the item to TrendingTopicData and
 * writes its display name into the binding's extra text view, while taps anywhere on the row go to
 * a ClickHandler created with this holder.
 */
package search.feed

import app.adapter.BaseMessageViewHolder
import app.callbacks.CallbackDispatcher
import app.install.MultiTypeHolder
import app.ui.clicks.ClickHandler
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.google.android.material.textview.MaterialTextView

class TrendingTopicViewHolder2(
    binding: MultiTypeHolder,
    onItemClickListener: CallbackDispatcher,
) : BaseMessageViewHolder(binding.payload as MaterialTextView) {
    val binding: MultiTypeHolder
    val onItemClickListener: CallbackDispatcher

    init {
        itemView.setOnClickListener(
            ClickHandler(this, 17),
        )
        this.onItemClickListener = onItemClickListener
        this.binding = binding
    }

    public override fun bind(data: Any) {
        val castData = data as TrendingTopicData
        (binding.extra as MaterialTextView).text = castData.displayName
    }

    companion object
}
