/*
 * Syncs subscription state through a SubscriptionSyncResource built from the repository and the
 * given flags. Each emitted result is reported to telemetry and then passed on unchanged. The
 * dispatcher is handed to FlowUseCase.
 */
package app.login4

import app.core.usecase.FlowUseCase
import app.subscription7.SubscriptionTelemetry
import app.userprofile.remote.UserSyncRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import location.data.SubscriptionSyncResource

class ObserveSubscriptionUseCase(
    private val repository: UserSyncRepository,
    private val subscriptionTelemetry: SubscriptionTelemetry,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<SubscriptionFlags, Unit?>(coroutineDispatcher) {
    override fun execute(parameters: SubscriptionFlags): Flow<Unit?> {
        return SubscriptionSyncResource(repository, parameters).asFlow()
            .map { result ->
                subscriptionTelemetry.trackSubscriptionResult(result)
                // map emits whatever the lambda returns, so the result must be returned after
                // telemetry sees it.
                result
            }
    }
}
