package app.sources2

import app.core.usecase.FlowUseCase
import app.subscription5.SubscriptionStatusRepository
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import imagestory.SuspendingRemoteCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class PaymentRequestUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<PaymentRequestDTO, RequestStateResult>(coroutineDispatcher) {
    /**
     * Each call builds a fresh remote call, so every collection of the returned flow sends the
     * payment request again; the result type is whatever the repository returns.
     */
    override fun execute(parameters: PaymentRequestDTO): Flow<RequestStateResult> {
        return object : SuspendingRemoteCall<RequestStateResult>() {
            override suspend fun execute(): RequestStateResult {
                return subscriptionDataRepository.paymentRequest(parameters)
            }
        }.asFlow()
    }
}
