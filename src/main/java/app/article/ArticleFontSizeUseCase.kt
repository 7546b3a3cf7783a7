/*
 * Exposes the stored article font size as an untyped flow, taken straight from the local web
 * source of the news-read repository; the Unit parameter is ignored.
 */
package app.article

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import newsread.NewsReadRepository
import app.theme.observeArticleFontSize

class ArticleFontSizeUseCase(val webRepository: NewsReadRepository, dispatcher: CoroutineDispatcher) :
    FlowUseCase<Unit, Any?>(dispatcher) {
    override fun execute(parameters: Unit): Flow<Any?> {
        return webRepository.webLocalDataSource.observeArticleFontSize()
    }
}
