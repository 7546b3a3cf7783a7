/*
 * Groups a ThemePrefsHolder, held as webLocalDataSource, with a NewsReadLocalDataSource, and adds
 * no behaviour.
 */
package newsread

import app.theme.ThemePrefsHolder
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource

class NewsReadRepository(
    val webLocalDataSource: ThemePrefsHolder,
    val newsReadLocalDataSource: NewsReadLocalDataSource,
)
