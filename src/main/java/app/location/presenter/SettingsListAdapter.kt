package app.location.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.blocker.ActionHandler
import app.callbacks.CallbackDispatcher
import app.listitems.ListItemViewHolder
import app.listitems.RajyaItemViewHolder
import app.location.databinding.NotificationSettingBinding
import app.location.databinding.TitleBinding
import app.location.model.Header as HeaderItem

/**
 * Lists header and category rows above a footer whose retry item runs retryAction.
 */
class SettingsListAdapter(
    actionHandler: ActionHandler,
    retryAction: NotificationSettingsFragmentLambda
) : FooterListAdapter(NotificationPromptConstants, RetryStateItem(retryAction)) {

    /**
     * One dispatcher is created per adapter and shared by every category row it builds.
     */
    val onItemClickListener = CallbackDispatcher(11, this, actionHandler)

    /**
     * HeaderItem rows map to TITLE_LIST_TYPE; every other item is treated as a category row.
     */
    override fun getViewType(position: Int): Int {
        if (getItem(position) is HeaderItem) {
            return TITLE_LIST_TYPE
        } else {
            return CATEGORY_LIST_TYPE
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder {
        // Only the two types from getViewType are handled. Any other value, which may come from
        // the footer, must be created by the base class or this throws.
        when (viewType) {
            TITLE_LIST_TYPE ->
                return RajyaItemViewHolder(
                        TitleBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false))

            CATEGORY_LIST_TYPE ->
                return ListItemViewHolder(
                        NotificationSettingBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false),
                        onItemClickListener)

            else ->
                throw IllegalArgumentException()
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
