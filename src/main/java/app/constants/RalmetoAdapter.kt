/*
 * Feeds a RecyclerView with zodiac rows and action rows through FooterListAdapter, plus one footer
 * row whose state decides whether it shows. submitList resets the footer to idle, and showLoading
 * and showError set its state. StatusFooter binds that state as a loader, or as an error message
 * with a button. Row taps go to the two listeners given at construction.
 */
package app.constants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.PaymentBinding
import app.adapter.RecyclerViewFooter
import app.databinding3.RalmetoItemBinding2
import app.result.ErrorState
import app.result.IdleState
import app.result.LoadingState
import com.valbeto.R
import com.valbeto.features.ralmeto.ui.BaseNewsFeed
import com.valbeto.features.ralmeto.ui.ContentBlock

/**
 * The list of the horoscope page: one row per zodiac sign (listitem_ralmeto), action rows, and a
 * status row at the foot that shows the loader or an error with its retry action.
 */
class RalmetoAdapter(
    private val clickListener: (ContentBlock.Column.Zodiac, View) -> Unit,
    private val actionListener: (ContentBlock.Column.RalmetoAdapter, View) -> Unit,
    private val statusFooter: StatusFooter = StatusFooter(),
) : FooterListAdapter<BaseNewsFeed>(RowDiff, statusFooter) {

    /**
     * Every item that is not a Zodiac gets the action type.
     */
    override fun getViewType(position: Int): Int =
        if (getItem(position) is ContentBlock.Column.Zodiac) VIEW_TYPE_ZODIAC else VIEW_TYPE_ACTION

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        callback: AdapterMessageCallback,
    ): BaseMessageViewHolder<*> =
        if (viewType == VIEW_TYPE_ZODIAC) {
            ZodiacViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_ralmeto, parent, false))
        } else {
            // The action row is a bare TextView built in code; bind gives it no text, only a click
            // listener.
            ActionViewHolder(TextView(parent.context))
        }

    /** The rows replace the list; the status row goes away. */
    override fun submitList(list: List<BaseNewsFeed>?) {
        // The footer goes idle before the new list is submitted, so each submit hides any loader
        // or error.
        updateFooterValue(IdleState)
        super.submitList(list)
    }

    fun showLoading() {
        updateFooterValue(LoadingState(false))
    }

    /** Shows [description] at the foot of the list with a button labelled [actionText] that runs [action]. */
    fun showError(description: String, actionText: String, action: () -> Unit) {
        // Label and action are stored before the state change, so the error row binds with them;
        // they stay until the next showError.
        statusFooter.actionText = actionText
        statusFooter.action = action
        updateFooterValue(ErrorState(Exception(description)))
    }

    inner class ZodiacViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {
        private val binding = RalmetoItemBinding2(
            null,
            view,
            view.findViewById<ImageView>(R.id.ralmeto_icon),
            view.findViewById<TextView>(R.id.title_text),
            view.findViewById<TextView>(R.id.description_text),
        )

        override fun bind(data: Any) {
            val zodiac = data as ContentBlock.Column.Zodiac
            binding.setRalmetoInfo(zodiac.ralmetoInfo)
            binding.executePendingBindings()
            // The listener is set on every bind, so a recycled holder reports its current zodiac.
            itemView.setOnClickListener { clickListener(zodiac, it) }
        }
    }

    inner class ActionViewHolder(view: View) : BaseMessageViewHolder<Any>(view) {
        override fun bind(data: Any) {
            itemView.setOnClickListener { actionListener(data as ContentBlock.Column.RalmetoAdapter, it) }
        }
    }

    /** The status row: LoadingState shows the loader, ErrorState the message and the action button. */
    class StatusFooter : RecyclerViewFooter<Any>(IdleState) {
        var actionText: String? = null
        var action: () -> Unit = {}

        /**
         * -1 keeps the footer's view type apart from the row types 0 and 1.
         */
        override val viewType = -1

        override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> =
            StatusViewHolder(PaymentBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.payment, parent, false)))

        inner class StatusViewHolder(private val binding: PaymentBinding) : BaseMessageViewHolder<Any>(binding.root) {
            init {
                // The listener is set once per holder, but action is read at click time, so the
                // action of the latest showError is the one run.
                binding.button.setOnClickListener { action() }
            }

            override fun bind(data: Any) {
                binding.shimmer.shimmerLayout.isVisible = false
                // The loader shows only for LoadingState; the title and button show only for
                // ErrorState, the title holding the exception message that showError gave.
                binding.progress.isVisible = data is LoadingState
                binding.button.isVisible = data is ErrorState
                binding.title.isVisible = data is ErrorState
                binding.title.text = (data as? ErrorState)?.error?.message
                // A null actionText leaves the button's current text.
                actionText?.let { binding.button.text = it }
            }
        }

        /**
         * Any state but IdleState shows the footer.
         */
        override fun isVisible(): Boolean = value != IdleState
    }

    private object RowDiff : DiffUtil.ItemCallback<BaseNewsFeed>() {
        override fun areItemsTheSame(oldItem: BaseNewsFeed, newItem: BaseNewsFeed): Boolean =
            if (oldItem is ContentBlock.Column.Zodiac && newItem is ContentBlock.Column.Zodiac) {
                // Zodiac rows match by zodiacId, other rows only by identity, so an equal but new
                // action item counts as removed and reinserted.
                oldItem.zodiacId == newItem.zodiacId
            } else {
                oldItem === newItem
            }

        override fun areContentsTheSame(oldItem: BaseNewsFeed, newItem: BaseNewsFeed): Boolean =
            oldItem == newItem
    }

    private companion object {
        const val VIEW_TYPE_ZODIAC = 0
        const val VIEW_TYPE_ACTION = 1
    }
}
