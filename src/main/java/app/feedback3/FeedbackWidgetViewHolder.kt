package app.feedback3

import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMessageViewHolder
import app.feedback2.FeedbackWidget
import app.screen3.AdapterViewHolder
import app.screen3.EventType
import app.serialization.SerializerFactory
import app.ui.clicks.ClickHandler
import app.util.AnalyticsTracker
import app.videofeed.adapter.FeedbackItemAdapter
import com.google.android.gms.internal.ads.Oe_2

class FeedbackWidgetViewHolder(
    private val binding: Oe_2,
    val params: FeedbackWidgetViewBindingParams
) : BaseMessageViewHolder(binding.b as ConstraintLayout), AdapterViewHolder {

    init {
        // The tracker gets this holder so row responses can be routed back through it.
        val analyticsTracker = AnalyticsTracker(
            this,
            8
        )
        val adapter = FeedbackItemAdapter(
            analyticsTracker,
            SerializerFactory(18)
        )
        (binding.d as RecyclerView).adapter = adapter
        (binding.d as RecyclerView).layoutManager = LinearLayoutManager(itemView.context)
        (binding.d as RecyclerView).setHasFixedSize(false)
        (binding.e_2 as TextView).setOnClickListener(
            ClickHandler(this, 18)
        )
    }

    companion object {
    }

    /**
     * Only FEEDBACK_STATE_CHANGED events are handled by this holder.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(
        EventType.FEEDBACK_STATE_CHANGED
    )

    override fun bind(data: Any) {
        bind(data = data as FeedbackWidget)
    }

    override fun bindWith(
        data: Any,
        payloads: List<Any>,
        position: Int
    ) {
        // Payloads and position are ignored; every update rebinds the full question list.
        bind(data = data as FeedbackWidget)
    }

    /**
     * submitList lets the adapter work out row changes between the old and new question lists.
     */
    fun bind(data: FeedbackWidget) {
        val questions = data.questions
        ((binding.d as RecyclerView).adapter as FeedbackItemAdapter).submitList(questions)
    }
}
