/*
 * Turns a filter into a flow of magazine responses. execute creates an Int holder and a String
 * holder and passes the same two objects both to MagazineNetworkBoundResource and to
 * toMagazineResponses, so a change one of them makes is visible to the other.
 */
package magazine2

import kotlinx.coroutines.CoroutineDispatcher as v_2
import timber.log.Timber
import kotlinx.coroutines.flow.Flow as g_2
import app.core.usecase.FlowUseCase
import kotlin.jvm.internal.Ref.IntRef as x_2
import kotlin.jvm.internal.Ref.ObjectRef as z_2
import magazine.MagazineNetworkBoundResource
import magazine.MagazineRepository

class MagazineFlowUseCase(
    val magazineRepository: MagazineRepository,
    coroutineDispatcher: v_2,) : FlowUseCase<MagazineParams, Any?>(coroutineDispatcher) {

    override fun execute(parameters: MagazineParams): g_2<Any?> {
        val filter = parameters.filter
        val logger = Timber.Forest
        if (Timber.treeCount > 0) {
            // The date field in this log line is always empty.
            logger.log(3, null as Throwable?, "EPAPER : date-, filter:$filter")
        }
        // The IntRef starts at 0. New holders are made on each call, so separate executions share
        // no state.
        val savedStateHandle = x_2()
        val note = z_2<String>().apply {
            this.element = ""
        }
        val flow = MagazineNetworkBoundResource(savedStateHandle, note, filter, magazineRepository).asFlow()
        return flow.toMagazineResponses(savedStateHandle, note)
    }
}
