/*
 * Lets list diffing match feedback questions by qid and redraw a row only when the questions
 * differ by equals.
 */
package app.videofeed.adapter

import androidx.recyclerview.widget.DiffUtil
import app.feedback2.FeedbackQuestion

internal class VideoFeedDiffCallback : DiffUtil.ItemCallback<FeedbackQuestion>() {
    override fun areItemsTheSame(oldItem: FeedbackQuestion, newItem: FeedbackQuestion) =
        oldItem.qid == newItem.qid

    override fun areContentsTheSame(oldItem: FeedbackQuestion, newItem: FeedbackQuestion) =
        oldItem == newItem
}
