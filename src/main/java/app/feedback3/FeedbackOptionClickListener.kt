/*
 * Click listener for one answer option that flips the option code before passing it and the
 * clicked view to the holder.
 */
package app.feedback3

import android.view.View

class FeedbackOptionClickListener(
    private val owner: FeedbackQuestionViewHolder,
    private val optionValue: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Option 0 is sent as 1, and every other option is sent as 0.
        val value = when (optionValue) {
            0 -> 1
            else -> 0
        }
        owner.onOptionClicked(optionValue = value, view = view)
    }
}
