/*
 * Groups a TransientCache and a CityDataDao so both can be passed together.
 */
package app.widget4

import cachedb.TransientCache
import app.city.data.CityDataDao

class WidgetDaoHolder(
    val imageStoryWidgetDao: TransientCache,
    val cityDataDao: CityDataDao,
)
