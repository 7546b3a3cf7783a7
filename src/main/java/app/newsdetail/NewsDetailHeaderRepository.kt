/*
 * Injectable type holding a NewsDetailLocalSource; it declares no members of its own.
 */
package app.newsdetail

import javax.inject.Inject
import newsdetail.data.NewsDetailLocalSource

class NewsDetailHeaderRepository @Inject constructor(
    private val newsDetailHeaderLocalDataSource: NewsDetailLocalSource
)
