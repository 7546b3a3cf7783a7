package app.session

import app.core.usecase.FlowUseCase as BaseFlowUseCase
import app.coroutines.scheduling.IoDispatcher
import app.dispatch3.StickyNotificationInfoDao
import app.flow.ext.FlowWrapper
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the sticky notification DAO as a Flow that the base class runs on the given dispatcher.
 * The Unit parameter carries no input.
 */
class FlowUseCase(
    val dao: StickyNotificationInfoDao,
    dispatcher: IoDispatcher
) : BaseFlowUseCase<Unit, Any?>(dispatcher) {

    /**
     * Each execute call builds a new wrapper around the same DAO.
     */
    override fun execute(parameters: Unit): Flow<Any?> {
        return FlowWrapper(dao, 4).asFlow()
    }
}
