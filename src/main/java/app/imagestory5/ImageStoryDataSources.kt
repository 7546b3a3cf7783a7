/*
 * Groups the local and remote sources that ImageStoryResource reads and writes.
 */
package app.imagestory5

import app.widget4.WidgetDaoHolder
import app.imagestory4.ImageStoryHolder

class ImageStoryDataSources (
    val imageStoryLocalDataSource: WidgetDaoHolder,
    val imageStoryRemoteDataSource: ImageStoryHolder
)
