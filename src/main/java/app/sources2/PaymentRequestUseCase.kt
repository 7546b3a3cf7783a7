package app.sources2

import app.core.usecase.FlowUseCase
import subscription.mapper.SubscriptionStatusRepository
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import app.subscription4.RemoteCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class PaymentRequestUseCase(
    private val subscriptionDataRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<PaymentRequestDTO, RequestStateResult>(coroutineDispatcher) {
    /**
     * Each call builds a fresh remote call, so every collection of the returned flow sends the
     * payment request again; the call's answer comes as Success or its error as Failure.
     */
    override fun execute(parameters: PaymentRequestDTO): Flow<RequestStateResult> {
        return RemoteCall {
            subscriptionDataRepository.paymentRequest(parameters)
        }.asFlow()
    }
}
