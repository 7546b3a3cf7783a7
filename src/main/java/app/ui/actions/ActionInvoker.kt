/*
 * Acts as a two-argument function whose branch is fixed by the type code given at construction.
 * Target and payload are cast to whatever that branch needs, so a mismatched pair throws
 * ClassCastException when invoked. Codes 0 to 2 handle a popup menu choice, with the chosen item
 * as the second argument; any other code stores one coroutine context element per call.
 */
package app.ui.actions

import android.view.View
import app.ui.menu.PopupMenuItem
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicsHostFragment
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryFeedFragment
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ActionInvoker(private val type: Int, private val target: Any, private val payload: Any) :
    Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (type) {
            0 -> {
                val menuItem = p2 as PopupMenuItem
                // Only item id 2, the single entry VideoDownloadClickListener puts in its popup,
                // reaches the callback: it passes the holder's current position and hintShown,
                // with false as the third argument. Any other id does nothing.
                if (menuItem.itemId == 2) {
                    val holder = payload as VideoViewHolder
                    (target as (Int, Boolean?, Boolean?) -> Unit).invoke(
                        holder.bindingAdapterPosition,
                        holder.hintShown,
                        false
                    )
                }
                return Unit
            }

            1 -> {
                return NewsFeedTrendingTopicsHostFragment.onOptionMenuItemSelected(
                    target as NewsFeedTrendingTopicsHostFragment,
                    payload as TrendingTopicInfoParcel,
                    p1 as View,
                    p2 as PopupMenuItem
                )
            }

            2 -> {
                return NewsSubCategoryFeedFragment.onOptionMenuItemSelected(
                    target as NewsSubCategoryFeedFragment,
                    payload as FeedSource.Category,
                    p1 as View,
                    p2 as PopupMenuItem
                )
            }

            else -> {
                // Copies each folded context element into the next free array slot
                val index = (payload as Ref.IntRef).element++
                (target as Array<CoroutineContext>)[index] = p2 as CoroutineContext.Element
                // The index was taken from the counter before its post-increment, so with the
                // counter at 0 the first element lands in slot 0 and the counter becomes 1.
                return Unit
            }
        }
    }
}
