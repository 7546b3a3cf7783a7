/*
 * Compares stories for list diffing. Items are matched by storyId and their contents are compared
 * with equals.
 */
package app.garlaren

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

internal class NewsItemDiffCallback : DiffUtil.ItemCallback<NewsFeedParsedDataModel>() {

    override fun areItemsTheSame(
        oldItem: NewsFeedParsedDataModel,
        newItem: NewsFeedParsedDataModel,
    ): Boolean = oldItem.storyId == newItem.storyId

    /**
     * The same storyId with different contents makes the row rebind in place instead of being
     * removed and inserted.
     */
    override fun areContentsTheSame(
        oldItem: NewsFeedParsedDataModel,
        newItem: NewsFeedParsedDataModel,
    ): Boolean =
        oldItem == newItem
}
