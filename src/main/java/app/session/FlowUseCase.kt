/*
 * Exposes the notification badge count as a flow use case that takes no input and runs on the
 * dispatcher given to its constructor.
 */
package app.session

import app.core.usecase.FlowUseCase as BaseFlowUseCase
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result

class FlowUseCase(
    val dao: NotificationCountRepository,
    dispatcher: IoDispatcher
) : BaseFlowUseCase<Unit, Result<String>>(dispatcher) {

    override fun execute(parameters: Unit): Flow<Result<String>> {
        return dao.notificationBadgeCount()
    }
}
