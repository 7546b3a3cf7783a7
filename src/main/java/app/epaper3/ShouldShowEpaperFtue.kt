/*
 * Emits one EpaperMenuAction per collection, deciding whether the e-paper screen shows its rotate
 * hint. It is gated by two flags: the FtueManager's unseen state for EPAPER_SCREEN and the edition
 * source's tooltip-seen flag.
 */
package app.epaper3

import app.core.usecase.FlowUseCase
import app.di5.EpaperMenuAction
import app.epaper2.EditionDataSources
import ftue.FtueManager
import ftue.FtuePages
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ShouldShowEpaperFtue(
    private val epaperRepository: EditionDataSources,
    private val ftueLocalDataSource: FtueManager,
    coroutineDispatcher: CoroutineDispatcher,
): FlowUseCase<Unit, EpaperMenuAction>(coroutineDispatcher) {
    override fun execute(params: Unit): Flow<EpaperMenuAction> = flow {
        emit(
            if (!ftueLocalDataSource.isUnseen(FtuePages.EPAPER_SCREEN)) {
                EpaperMenuAction.FTUE_NONE
            } else {
                if (epaperRepository.ftueLocal.isEpaperTooltipSeen()) {
                    EpaperMenuAction.FTUE_NONE
                } else {
                    // The page is marked seen only on this path, before FTUE_SCREEN_ROTATE is
                    // emitted. A seen tooltip yields FTUE_NONE without marking the page.
                    ftueLocalDataSource.markSeen(FtuePages.EPAPER_SCREEN)
                    EpaperMenuAction.FTUE_SCREEN_ROTATE
                }
            }
        )
    }.map { it }
}
