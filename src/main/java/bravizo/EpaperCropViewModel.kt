package bravizo

import app.result.unwrapOrNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.epaper3.GetSubscriptionState
import app.epaper3.SubscriptionState
import app.subscription7.SubscriptionType
import app.features2.FeatureResolver
import app.pipeline.LoginStatusUsecase
import app.remoteconfig.MiscConfigKey
import kotlinx.coroutines.launch

/**
 * The edition link gate's view model (EpaperDetailControllerFragment): publishes, wrapped in Event,
 * where the gate goes next (login, subscription intro or expiry, the edition, or back).
 */
class EpaperCropViewModel(
    internal val getUserLoginStatusUseCase: LoginStatusUsecase,
    internal val getUserSubscriptionTypeUseCase: GetSubscriptionState,
) : ViewModel() {

    internal val mutableStatus = MutableLiveData<Event<CropUiState>>()
    val status: LiveData<Event<CropUiState>> = mutableStatus

    /** Starts the edition link's check: the login (when the link asks for it), then the subscription. */
    fun showEpaperDetail(isLoginCheckRequired: Boolean) {
        viewModelScope.launch { userStatusCoroutine(isLoginCheckRequired, this@EpaperCropViewModel) }
    }

    /** After a successful login, checks the subscription. */
    fun loginStatus() {
        viewModelScope.launch { loginStatusCoroutine(this@EpaperCropViewModel) }
    }


    /**
     * When the hybSubs flag resolves to false, LoadingState is posted and no subscription lookup
     * runs.
     */
    suspend fun fetchSubscriptionStatus(){
        val featureFlagDefault=(FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()
        if (!featureFlagDefault) {
            mutableStatus.value = Event(LoadingState.INSTANCE)
            return
        }
        // A failed lookup (null) posts nothing, so observers keep the previous state. Expired
        // plans carry the enum name to ShowSubscriptionExpire.
        when(getUserSubscriptionTypeUseCase(Unit).unwrapOrNull()){
            null -> {}
            SubscriptionState.NEW_USER -> mutableStatus.value = Event(EmptyState.INSTANCE)
            SubscriptionState.PREMIUM_EXPIRE ->mutableStatus.value = Event(ShowSubscriptionExpire(SubscriptionType.PREMIUM_EXPIRE.name))
            SubscriptionState.TRIAL_EXPIRE ->mutableStatus.value = Event(ShowSubscriptionExpire(SubscriptionType.TRIAL_EXPIRE.name))
            else -> mutableStatus.value = Event(LoadingState.INSTANCE)
        }
    }
    fun postStatus(h: CropUiState) {
        mutableStatus.value = Event(h)
    }
}
