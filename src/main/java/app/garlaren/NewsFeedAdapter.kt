/*
 * Adapter for story cards with a retry footer. It always uses one view type, so every row is a
 * NewsCardViewHolder. Card click messages from the holders are turned into calls to the click
 * listener, which gets the position and the story.
 */
package app.garlaren

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.image2.ImageLoader
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

internal class NewsFeedAdapter(
    private val imageLoader: ImageLoader,
    private val itemClickListener: GarlaRenClickListener,
) : FooterListAdapter<NewsFeedParsedDataModel>(
    DIFF_CALLBACK,
    RetryStateItem { }
) {

    // The view type is always 1, so onCreateVH ignores viewType.
    override fun getViewType(position: Int) = 1

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ) =
        NewsCardViewHolder(
            LayoutItemNewsBigCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader,
            messageCallback
        )

    // The listener's return value is cast to R, and any message other than the card click throws.
    override fun <R> handleMessage(
        position: Int,
        dataItem: NewsFeedParsedDataModel,
        message: AdapterMessage,
    ): R = when (message) {
        ByFeedbackViewModelMessage -> {
            itemClickListener.onItemClicked(position, dataItem) as R
        }

        else -> throw NoWhenBranchMatchedException()
    }

    companion object {
        /**
         * One callback instance is shared by all adapters.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<NewsFeedParsedDataModel> =
            NewsItemDiffCallback()
    }
}
