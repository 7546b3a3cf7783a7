/*
 * Runs a network-bound load into a collector. It emits Loading, then gives the first database
 * value to vb.shouldFetch. If that is true, it emits an interim state and continues with the
 * network path; otherwise it streams from the database.
 */
package app.epaper.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FetchFlowCollector(
    private val vb: NetworkBoundResource<Any?, Any?>
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // First, emit Loading state
        flowCollector.emit(Loading)
        val dbFlow = getDbFlow(vb)
        val firstDbValue = dbFlow.first()
        val shouldFetch = vb.shouldFetch(firstDbValue)
        if (shouldFetch) {
            try {
                var loadResult: Any
                // A non-null valid cached value is shown as CitySelectionIdle unless vb emits
                // database values only after network success.
                if (firstDbValue != null && isValidCollection(vb, firstDbValue)) {
                    if (vb.shouldEmitFromDbOnNetworkSuccessOnly()) {
                        loadResult = Loading as Any
                    } else {
                        loadResult = CitySelectionIdle(firstDbValue) as Any
                    }
                } else {
                    loadResult = Loading as Any
                }
                flowCollector.emit(loadResult)
            } catch (e: Throwable) {
                // A failure while choosing or emitting the interim state is rethrown wrapped in
                // FeedLoadResult.
                throw FeedLoadResult("initialResultFailed", e)
            }
            emitFromNetworkResponse(vb, flowCollector, getDbFlow(vb))
        } else {
            emitAllFromDb(vb, flowCollector, getDbFlow(vb))
        }
    }
}
