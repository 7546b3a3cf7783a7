/*
 * Hosts a nested list of feedback questions and a suggestion button inside one row of an outer
 * RecyclerView. The init block wires a child adapter whose answer callback tags each
 * ResponseUpdatedInfo with this row's adapter position. It then passes the result to
 * params.feedbackUpdateListener. Each bind replaces the child list with the widget's questions.
 */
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
import app.screen3.AdapterPayload
import app.videofeed.adapter.VideoFeedAdapter as FeedbackItemAdapter
import feedback.databinding.FeedbackWidgetViewBinding

class FeedbackWidgetViewHolder(
    private val binding: FeedbackWidgetViewBinding,
    val params: FeedbackWidgetViewBindingParams
) : BaseMessageViewHolder<Any>(binding.root), AdapterViewHolder<Any> {

    init {
        // adapterPosition is read when an answer arrives, not at construction, so it follows the
        // row if the row moves.
        val analyticsTracker = { info: ResponseUpdatedInfo ->
            params.feedbackUpdateListener(FeedbackUpdateInfo(adapterPosition, info))
        }
        val adapter = FeedbackItemAdapter(
            analyticsTracker,
            {}
        )
        binding.feedbackQuestions.adapter = adapter
        binding.feedbackQuestions.layoutManager = LinearLayoutManager(itemView.context)
        binding.feedbackQuestions.setHasFixedSize(false)
        binding.feedbackSuggestion.setOnClickListener {
            params.suggestionItemClickListener()
        }
    }

    companion object {
    }

    /**
     * Accepts FEEDBACK_STATE_CHANGED payloads, but bindWith ignores the payloads and rebinds in
     * full.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(
        EventType.FEEDBACK_STATE_CHANGED
    )

    override fun bind(data: Any) {
        bind(data = data as FeedbackWidget)
    }

    override fun bindWith(
        data: Any,
        payloads: List<AdapterPayload>,
        position: Int
    ) {
        bind(data = data as FeedbackWidget)
    }

    fun bind(data: FeedbackWidget) {
        // The cast below relies on init having installed this adapter type.
        val questions = data.questions
        (binding.feedbackQuestions.adapter as FeedbackItemAdapter).submitList(questions)
    }
}
