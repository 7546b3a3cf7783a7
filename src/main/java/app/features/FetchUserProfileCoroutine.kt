/*
 * Reads the hybrid-subscription flag from remote config, requests a profile that includes
 * subscriptions, and waits for the flow's first non-Loading emission. Success and Failure are
 * posted as events on the rewards LiveData, and SuccessLoading is only logged.
 */
package app.features

import app.base.Event
import app.features2.FeatureResolver
import app.login4.SubscriptionFlags
import app.remoteconfig.MiscConfigKey
import kotlinx.coroutines.flow.first
import logging.Log
import app.result.Failure
import app.result.Loading
import app.result.Success
import result.SuccessLoading

class FetchUserProfileCoroutine(private val viewModel: LoginViewModel) {
    suspend fun execute() {
        val useHybridSubs =
            (FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()
        val subscriptionFlags =
            SubscriptionFlags(
                includeSubscriptions = true,
                useHybridSubs = useHybridSubs,
            )
        val result =
            viewModel.getUserProfileUseCase(subscriptionFlags).first { it !is Loading }
        when (result) {
            is Loading -> {
                Log.e("Get profile Loading $result")
            }
            is SuccessLoading -> {
                Log.e("Success Loading $result")
            }
            is Success -> {
                Log.v("LoginFlowControllerViewModel, called getUserProfile result success")
                viewModel.mutableRewards.setValue(Event(SuccessUserProfile(result.data)))
            }
            is Failure -> {
                viewModel.mutableRewards.setValue(Event(FailUserProfile(result.throwable)))
            }
        }
    }
}
