package app.offer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import kotlinx.coroutines.launch
import app.subscription4.GetOfferDataUseCase
import app.subscription4.OfferDataRequestParams
import app.subscription7.SubscriptionTelemetry

class OfferViewModel(
    val offerDataUseCase: GetOfferDataUseCase,
    val termsAndConditionURL: String,
    val subscriptionFaqURL: String,
    val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {
    /**
     * The public name refers to this same mutable instance, so outside code can post states into
     * it.
     */
    val _initialOnStateStore = MutableLiveData<OfferDataState>()
    val initialOnState: MutableLiveData<OfferDataState> = _initialOnStateStore

    val selectedPlanStore = MutableLiveData<OfferPlan>()
    val selectedPlan: MutableLiveData<OfferPlan> = selectedPlanStore

    /** The plans the offer screen shows on its cards; set by [OfferResponseCollector]. */
    val offerData = MutableLiveData<List<OfferPlan>>()

    // Requests the offer for the given page and source and hands every emission to the collector.
    fun getOfferData(page: String?, source: String) {
        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared; each call starts a new collection without stopping earlier ones.
        viewModelScope.launch {
            offerDataUseCase(OfferDataRequestParams(page, source))
                .collect(OfferResponseCollector(this@OfferViewModel, page, source))
        }
    }
}
