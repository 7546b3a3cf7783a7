/*
 * Forwards a click to the holder's showMenuOption with the clicked view and the model's bookmark
 * flag, which counts as false when activity counts are absent.
 */
package app.clicks

import android.view.View
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

class MenuOptionClickListener(
    private val adapter: FeedItemViewHolder2,
    private val model: NewsFeedParsedDataModel, private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (type == 0) {
            adapter.showMenuOption(view,model.activityCounts?.bookmark ?: false)
        } else{
            adapter.showMenuOption(view,model.activityCounts?.bookmark ?: false)
        }
    }

}
