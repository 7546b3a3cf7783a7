/*
 * Exposes a widget's feed items as a flow of feed models. Each call builds a new
 * SeriesWidgetResource that reads and writes through the three data sources held here.
 */
package app.fetch

import app.feed.api.SeriesRepository
import app.widget3.SeriesWidgetHolder
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository
import kotlinx.coroutines.flow.Flow

class SubCatsStoriesRepositoryImpl(
    val localDataSource: SeriesWidgetHolder,
    val remoteDataSource: SeriesRepository,
    val cityLocalDataSource: CityLocalDataSource,
) : ISubCatsStoriesRepository {
    override fun getAllFeedItems(
        id: String,
    ) = SeriesWidgetResource(id, this).asFlow().toFeedModels()
}
