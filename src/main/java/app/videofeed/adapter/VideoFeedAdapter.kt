/*
 * Shows a list of FeedbackQuestion rows and passes a RetryStateItem wrapping adaptersMaker to the
 * base adapter. The layout id doubles as the view type, so getViewType and onCreateVH must map the
 * same ids. Each created holder receives listener, so answer changes reach the caller.
 */
package app.videofeed.adapter

import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.feedback2.FeedbackQuestion
import app.feedback3.FeedbackQuestionItemViewBindingParams
import app.feedback3.FeedbackQuestionViewHolder
import app.feedback3.ResponseUpdatedInfo
import com.valbeto.R

class VideoFeedAdapter(
    private val listener: (ResponseUpdatedInfo) -> Unit,
    adaptersMaker: () -> Unit,
) : FooterListAdapter<FeedbackQuestion>(SharedInstances.instance, RetryStateItem(adaptersMaker)) {

    /**
     * Any item that is not a FeedbackQuestion throws here instead of getting a fallback row.
     */
    override fun getViewType(position: Int): Int = when (getItem(position)) {
        is FeedbackQuestion -> R.layout.item_feedback_question
        else -> throw IllegalArgumentException("unknown view type")
    }

    override fun onCreateVH(root: ViewGroup,
                            viewType: Int,
                            messageCallback: AdapterMessageCallback): BaseMessageViewHolder<*> =
        when (viewType) {
            // Every question row shares the one listener, so responses from all rows arrive
            // through the same callback.
            R.layout.item_feedback_question ->
                FeedbackQuestionViewHolder.create(root,
                    FeedbackQuestionItemViewBindingParams(onFeedbackQuestionResponseListener = listener))
            else -> throw IllegalArgumentException("unknown view type")
        }
}
