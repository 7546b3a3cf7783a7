/*
 * Callback from the grid adapter to its host, passing the tapped card's position and data.
 */
package app.garlaren

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

/**
 * What the grid adapter tells its host when a card is tapped (the grid fragment implements it).
 */
interface GarlaRenClickListener {
    fun onItemClicked(position: Int, dataItem: NewsFeedParsedDataModel)
}
