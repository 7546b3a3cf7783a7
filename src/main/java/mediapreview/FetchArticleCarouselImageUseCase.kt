/*
 * Each invocation returns a cold flow; collecting it subscribes to the stored news detail, and
 * NewsDetailHeaderFlow emits header results into this flow's collector with the repository's help.
 * The map step keeps only image components. Any result other than Success or Failure becomes
 * Loading.
 */
package mediapreview

import app.news.detail.dao.NewsDetailDao
import app.newsdetail.NewsDetailHeaderFlow
import app.newsdetail.NewsDetailHeaderRepository
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.mediapreview.data.NewsDetailHeader
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The images of a story's header carousel, read from the news detail the article screen stored
 * (news_detail of TransientDatabase): one result each time the stored story changes. Media that
 * are not images are left out; a story stored without a carousel gives an empty list, one not
 * stored (or stored without a header) a Failure.
 */
class FetchArticleCarouselImageUseCase(
    private val newsDetailDao: NewsDetailDao,
    private val repository: NewsDetailHeaderRepository,
) {
    operator fun invoke(storyId: Long): Flow<Result<List<ImageUiComponent>>> =
        flow<Result<NewsDetailHeader>> {
            // Here this is the FlowCollector, so header results are emitted from inside the DAO's
            // collection, and the flow ends only when the DAO flow does.
            newsDetailDao.getNewsDetail(storyId).collect(NewsDetailHeaderFlow(this, repository, storyId))
        }.map { result ->
            when (result) {
                is Success -> Success(result.data.carousel?.media?.filterIsInstance<ImageUiComponent>() ?: emptyList())
                is Failure -> Failure(result.message, result.exception)
                else -> Loading
            }
        }
}
