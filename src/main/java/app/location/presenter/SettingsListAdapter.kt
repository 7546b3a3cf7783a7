package app.location.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import android.view.View
import app.adapter.RetryStateItem
import app.location.databinding.NotificationSettingBinding
import app.location.databinding.TitleBinding
import app.location.model.CategoryItem
import app.location.model.Header
import app.location.model.ListItem

/**
 * Lists header and category rows above a footer whose retry item runs retryAction.
 */
class SettingsListAdapter(
    actionHandler: NotificationCategoryToggle,
    retryAction: NotificationSettingsFragmentLambda
) : FooterListAdapter<ListItem>(ItemDiffCallback(), RetryStateItem { retryAction() }) {

    /**
     * One listener is created per adapter and shared by every category row it builds (the role of
     * the R8-merged CallbackDispatcher kind 11): the tapped position's category goes to
     * actionHandler; other rows and positions no longer in the list are ignored.
     */
    val onItemClickListener: (Int) -> Unit = { position ->
        if (position != -1) {
            val item = getItem(position)
            if (item is CategoryItem) {
                actionHandler(item.categoryInfo)
            }
        }
    }

    /**
     * Header rows map to TITLE_LIST_TYPE; every other item is treated as a category row.
     */
    override fun getViewType(position: Int): Int {
        if (getItem(position) is Header) {
            return TITLE_LIST_TYPE
        } else {
            return CATEGORY_LIST_TYPE
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        // Only the two types from getViewType are handled. Any other value, which may come from
        // the footer, must be created by the base class or this throws.
        when (viewType) {
            TITLE_LIST_TYPE ->
                return HeaderViewHolder(
                        TitleBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false))

            CATEGORY_LIST_TYPE ->
                return CategoryViewHolder(
                        NotificationSettingBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false),
                        onItemClickListener)

            else ->
                throw IllegalArgumentException()
        }
    }

    /** A category row (the role of app.listitems.ListItemViewHolder's notification kind). */
    class CategoryViewHolder(
        val binding: NotificationSettingBinding,
        val itemClickListener: (Int) -> Unit,
    ) : BaseMessageViewHolder<Any>(binding.root) {
        init {
            // Reads the row's position when clicked, so one listener serves every bind of a recycled row.
            itemView.setOnClickListener { itemClickListener(bindingAdapterPosition) }
        }

        override fun bind(data: Any) {
            binding.setItem((data as CategoryItem).categoryInfo)
            binding.executePendingBindings()
        }
    }

    /** A group heading row (the role of app.listitems.RajyaItemViewHolder's title kind). */
    class HeaderViewHolder(val binding: TitleBinding) : BaseMessageViewHolder<Any>(binding.root) {
        override fun bind(data: Any) {
            val titleItem = data as Header
            // A null or empty title hides the whole header row instead of showing a blank line;
            // text is set only when visible.
            binding.root.visibility = if (titleItem.title.isNullOrEmpty()) {
                View.GONE
            } else {
                binding.setText(titleItem.title)
                binding.executePendingBindings()
                View.VISIBLE
            }
        }
    }

    /**
     * Row type ids returned by getViewType and matched in onCreateVH; they must stay distinct from
     * any footer type the base adapter uses.
     */
    companion object {
        const val TITLE_LIST_TYPE = 1
        const val CATEGORY_LIST_TYPE = 2
    }
}
