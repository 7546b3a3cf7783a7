package app.home.referral

import Hi.T_2
import app.core.usecase.FlowUseCase
import app.startup2.StartupRepository
import app.theme4.ArticleFontSizeSyncCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Use case that builds the article font size flow from the app theme data source.
 * Delegates to ArticleFontSizeSyncCoroutine for the flow body.
 */
class ArticleFontSizeUseCase(
    private val homeRepository: StartupRepository,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Unit>(dispatcher) {

    override fun execute(parameters: Unit): Flow<Unit> {
        val dataSource = homeRepository.appThemeLocalDataSource
        // The flow body comes from ArticleFontSizeSyncCoroutine built on the app theme data
        // source; this method only wraps it and adds no logic of its own.
        return T_2.k(T_2.f(ArticleFontSizeSyncCoroutine(dataSource)))
    }
}
