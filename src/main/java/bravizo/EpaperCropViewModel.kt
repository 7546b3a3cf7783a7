package bravizo

import app.result.unwrapOrNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.Event
import app.epaper3.GetSubscriptionState
import app.subscription7.SubscriptionType
import app.features2.FeatureResolver
import app.pipeline.LoginStatusUsecase
import app.remoteconfig.MiscConfigKey

/**
 * Publishes crop-screen states wrapped in Event.
 */
class EpaperCropViewModel(
    internal val getUserLoginStatusUseCase: LoginStatusUsecase,
    internal val getUserSubscriptionTypeUseCase: GetSubscriptionState,
) : ViewModel() {

    internal val mutableStatus = MutableLiveData<Event<CropUiState>>()
    val status: LiveData<Event<CropUiState>> = mutableStatus


    /**
     * When the hybSubs flag resolves to false, LoadingState is posted and no subscription lookup
     * runs.
     */
    suspend fun fetchSubscriptionStatus(){
        val featureFlagDefault=FeatureResolver.resolve(MiscConfigKey.hybSubs).toBoolean()
        if (!featureFlagDefault) {
            mutableStatus.value = Event(LoadingState.INSTANCE)
            return
        }
        // A failed lookup (null) posts nothing, so observers keep the previous state. Expired
        // plans carry the enum name to ShowSubscriptionExpire.
        when(getUserSubscriptionTypeUseCase(Unit).unwrapOrNull()){
            null -> {}
            SubscriptionType.NON_PREMIUM -> mutableStatus.value = Event(EmptyState.INSTANCE)
            SubscriptionType.PREMIUM_EXPIRE ->mutableStatus.value = Event(ShowSubscriptionExpire(SubscriptionType.PREMIUM_EXPIRE.name))
            SubscriptionType.TRIAL_EXPIRE ->mutableStatus.value = Event(ShowSubscriptionExpire(SubscriptionType.TRIAL_EXPIRE.name))
            else -> mutableStatus.value = Event(LoadingState.INSTANCE)
        }
    }
    fun postStatus(h: CropUiState) {
        mutableStatus.value = Event(h)
    }
}
