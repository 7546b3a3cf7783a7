/*
 * Maps the unwrapped profile result to a banner state: LoggedOutResult gives Notifier,
 * LoggedInResult gives WebView, and anything else, null included, gives ShowBanner(true).
 * Afterwards, it enqueues the ad custom-parameter worker whenever the unwrapped data is non-null.
 */
package app.features

import app.base.Event
import app.login2.LoggedInResult
import app.login2.LoggedOutResult
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import app.facebook.FacebookSdkUtils

class FetchAdParamsCoroutine(private val viewModel: LoginViewModel) {
    suspend fun execute() {
        val resultUserProfileData =
            viewModel.userProfileDataUseCase.invoke(Unit)
        val userProfileData = FacebookSdkUtils.unwrapOrNull(resultUserProfileData)
        when (userProfileData) {
            is LoggedOutResult ->
                viewModel.mutableBannerState.setValue(Event(BannerState.Notifier))

            is LoggedInResult ->
                viewModel.mutableBannerState.setValue(Event(BannerState.WebView))

            else ->
                viewModel.mutableBannerState.setValue(
                    Event(
                        BannerState.ShowBanner(
                            true
                        )
                    )
                )
        }
        // Any non-null result, including types outside the two matched ones, enqueues the worker.
        userProfileData?.let {
            FetchAdCustomParamWorker.enqueue(viewModel.appContext)
        }
    }
}
