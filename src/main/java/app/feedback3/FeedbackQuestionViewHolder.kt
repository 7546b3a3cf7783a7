/*
 * Shows one yes/no feedback question in a RecyclerView row and reports the user's answer upward.
 * bind stores the question and sets the two options' selected and enabled states from its value.
 * Clicks on either option go through FeedbackOptionClickListener back into onOptionClicked. That
 * method builds a ResponseUpdatedInfo with the row position and hands it to the params callback.
 * bind must run before a click can be reported, because the click path reads the stored question.
 */
package app.feedback3

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMessageViewHolder
import app.feedback2.FeedbackQuestion
import feedback.databinding.ItemFeedbackQuestionBinding as p_2
import android.view.LayoutInflater
import android.view.ViewGroup

class FeedbackQuestionViewHolder(
    private val binding: p_2,
    private val params: FeedbackQuestionItemViewBindingParams,
) : BaseMessageViewHolder<Any>(binding.root) {
    init {
        // No is registered with 0, which the listener turns into 1, and Yes with 1, which it turns
        // into 0; so a stored value of 0 means Yes, as bind assumes.
        binding.optionNo.setOnClickListener(
            FeedbackOptionClickListener(this, 0)
        )
        binding.optionYes.setOnClickListener(
            FeedbackOptionClickListener(this, 1)
        )
    }

    companion object {
        fun create(parent: ViewGroup, params: FeedbackQuestionItemViewBindingParams) = FeedbackQuestionViewHolder(
            p_2.inflate(LayoutInflater.from(parent.context), parent, false), params)
    }

    /**
     * Set by bind; while it is still null, clicks are dropped.
     */
    private var boundQuestion: FeedbackQuestion? = null

    fun onOptionClicked(
        optionValue: Int,
        view: View
    ) {
        val adapterPosition = adapterPosition
        // Clicks while the row has no adapter position, such as during removal or a pending
        // layout, are ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        // Tapping the option that is already selected sends nothing.
        if (view.isSelected) return

        val question = boundQuestion ?: return
        // Forwards the response to the enclosing feedback widget
        params.onFeedbackQuestionResponseListener.invoke(
            ResponseUpdatedInfo(
                position = adapterPosition,
                question = question,
                updatedValue = optionValue
            )
        )
    }

    override fun bind(data: Any) {
        val dataItem = data as FeedbackQuestion
        binding.questionText.text = dataItem.question
        boundQuestion = dataItem
        val yesTextView = binding.optionYes
        val noTextView = binding.optionNo
        val value = dataItem.value
        // -1 means unanswered, so both options are cleared and left clickable.
        if (value == -1) {
            noTextView.isSelected = false
            yesTextView.isSelected = false
            noTextView.isEnabled = true
            yesTextView.isEnabled = true
        } else {
            val isDisabled = dataItem.isDisabled
            // Values other than -1, 0 and 1 change neither option, so the states from the row's
            // previous binding stay.
            when (value) {
                // Value 0 is the Yes answer: Yes is selected, but if the question is disabled Yes
                // ends up unselected and disabled, while No stays enabled.
                0 -> {
                    yesTextView.isSelected = true
                    if (isDisabled) {
                        yesTextView.isSelected = false
                        yesTextView.isEnabled = false
                    }

                    noTextView.isSelected = false
                    noTextView.isEnabled = true
                }

                // Mirrors the value-0 case with the roles of No and Yes swapped.
                1 -> {
                    noTextView.isSelected = true
                    if (isDisabled) {
                        noTextView.isSelected = false
                        noTextView.isEnabled = false
                    }
                    yesTextView.isSelected = false
                    yesTextView.isEnabled = true
                }
            }
        }
    }
}
