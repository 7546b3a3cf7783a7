/*
 * Supplies the pay token from two sources. One is the subscription status entity stored in the
 * repository. The other is the first result emitted by the observe use case. Both paths return the
 * pt field, or null when no status or token is present.
 */
package app.auth3

import app.subscription4.ObserveSubscriptionStatusUseCase as AuthTokenProviderUseCase
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.coroutines.flow.first
import subscription.mapper.SubscriptionStatusRepository
import timber.log.Timber

class PayTokenProviderImpl(
    private val authTokenProviderUseCase: AuthTokenProviderUseCase,
    private val subscriptionCommonRepository: SubscriptionStatusRepository
) {
    suspend fun getLocalPayToken(): String? {
        val localSubscription: SubscriptionStatusEntity? =
            subscriptionCommonRepository.getStatusEntity()
        return localSubscription?.pt
    }

    suspend fun fetchPayToken(): String? {
        // Only the first emission is taken, so collection stops after one result.
        val result: Result<SubscriptionData>  = authTokenProviderUseCase.invoke("PayTokenProviderImpl")
            .first()

        when(result) {
            is Success -> {
                Timber.v(" PayTokenProviderImpl ${result.value.subscriptionStatus?.pt} ")
                return result.value.subscriptionStatus?.pt
            }
            is Failure -> {
                // A failure yields null, so callers handle it the same as a missing token.
                Timber.v(" PayTokenProviderImpl : other cases $result")
                return null
            }
            else -> throw IllegalAccessException("Result should be Success or Error for PayTokenProviderImpl")
        }
    }
}
