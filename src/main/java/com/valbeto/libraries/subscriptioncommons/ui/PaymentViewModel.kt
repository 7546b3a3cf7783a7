/*
 * Holds the payment flow's state for a subscription offer screen. The screen picks a plan through
 * onPlanSelect, which stores it in the shared plan LiveData. startPayment then reads that plan. If
 * the plan has several payment methods, it posts a PaymentOption event. Otherwise it launches
 * order creation, whose result lands in orderId. The payment gateway's callbacks, onPaymentSuccess
 * and onPaymentError, post PaymentSuccess or PaymentFailure events on the same orderResult stream
 * and report them to telemetry.
 */
package com.valbeto.libraries.subscriptioncommons.ui

import logging.LoggerHolder
import app.subscription4.CreateOrderUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import payment.state.PaymentFailure
import payment.state.PaymentOption
import payment.state.PaymentSuccess
import app.subscription7.SubscriptionTelemetry
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.razorpay.PaymentData
import app.base.Event
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val createOrderUsecase: CreateOrderUseCase,
    val subscriptionTelemetry: SubscriptionTelemetry
) : ViewModel() {

    /**
     * A single stream carries three kinds of event: PaymentOption, PaymentSuccess and
     * PaymentFailure. Observers must tell them apart by type. Each is wrapped in an Event so that
     * a re-created observer does not act on an old one.
     */
    private val orderLiveData: MutableLiveData<Event<Any?>?> = MutableLiveData()
    val orderResult: LiveData<Event<Any?>?> =
        orderLiveData  // Expose MutableLiveData as LiveData(immutable) for observers

    private val isProcessing = AtomicBoolean(false)

    /** The same flag under the name the offer screen reads. */
    val paymentStarted: AtomicBoolean get() = isProcessing

    /** Whether the user holds a subscription; the offer screen's subscribe button follows it (no file posts it). */
    val isSubscribed = MutableLiveData<Boolean>()

    /** The plan picked on the offer screen, whose payment the screen then starts once (a view made again finds it handled). */
    val openPaymentScreen = MutableLiveData<Event<OfferPlan>>()

    /** The offer screen's pick: holds the plan (as startPayment reads it) and hands it to the screen. */
    fun onPlanSelect(offerPlan: OfferPlan, source: String?) {
        // The plan is stored before the event is fired, so a screen that reacts to the event by
        // calling startPayment already finds the plan in offerPlanResult.
        selectedPlanLiveData.value = offerPlan
        openPaymentScreen.value = Event(offerPlan)
    }

    fun createOrder(
        orderType: String?,
        autoRenewalOptIn: Boolean?,
        body: String?,
        requestParams: String?
    ) {
        // The order is created asynchronously in viewModelScope and is cancelled if the ViewModel
        // is cleared. orderId is therefore still null, or holds the previous order's id, when
        // createOrder returns. The result is stored only in orderId and is not posted to
        // orderResult.
        viewModelScope.launch {
            orderId = createOrderUsecase.createOrder(
                subscriptionId = body,
                autoRenewalOptIn = autoRenewalOptIn,
                orderType = orderType,
                requestParams = requestParams
            )
        }
    }

    // Make offerPlan observable for LiveData
    private val _offerPlan = MutableLiveData<OfferPlan?>()
    /**
     * offerPlanResult and selectedPlanLiveData are two views of the same _offerPlan, so a write
     * through either one is read by startPayment.
     */
    val offerPlanResult: LiveData<OfferPlan?> = _offerPlan

    /** The plan a screen picks before it pays; startPayment pays for the plan held here. */
    val selectedPlanLiveData: MutableLiveData<OfferPlan?>
        get() = _offerPlan

    private val _paymentMethods = MutableLiveData<List<PaymentMethodData>?>()
    val paymentMethodsResult: LiveData<List<PaymentMethodData>?> = _paymentMethods

    fun startPayment(
        params: String?,
        screenName: String?
    ) {
        // If no plan has been selected, startPayment does nothing.
        offerPlanResult.value?.let { offerPlan ->
            val methods = offerPlan.paymentMethods
            if (!methods.isNullOrEmpty()) {
                // With two or more methods the user must choose one first, so the screen gets a
                // PaymentOption and no order is made yet. postValue delivers it on the main thread
                // later.
                if (methods.size > 1) {
                    offerPlan.let {
                        orderLiveData.postValue(
                            Event(
                                PaymentOption(
                                    screenName.orEmpty(),
                                    contentId = params.orEmpty(),
                                    selectedOfferPlan = it
                                )
                            )
                        )
                    }
                } else {
                    // With exactly one method, that method's type becomes the order type and its
                    // recurringEnabled flag becomes the auto-renewal opt-in. Note that params is
                    // sent as the subscription id and screenName as requestParams.
                    val orderType = methods[0].methodType
                    val eMandateType = methods[0].recurringEnabled
                    createOrder(
                        body = params,
                        autoRenewalOptIn = eMandateType,
                        orderType = orderType, requestParams = screenName
                    )
                }
            } else {
                // A plan with a null or empty method list still creates an order, with no order
                // type and no auto-renewal choice.
                createOrder(
                    body = params,
                    autoRenewalOptIn = null,
                    orderType = null, requestParams = screenName
                )
            }
        }
    }

    fun onPaymentError(code: Int, body: String?, data: PaymentData?) {
        // Logging happens only when a logging tree is planted, so the payload is not formatted
        // otherwise.
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, "Paymentx: ERROR code code: $code , body: $body , payload : $data")
        }
        // No failure event or telemetry is produced unless both the PaymentData and its inner data
        // are non-null. setValue requires the caller to be on the main thread.
        data?.let {
            it.data?.let { _data ->
                orderLiveData.setValue(Event(PaymentFailure(_data.toString())))
                subscriptionTelemetry.trackPaymentError(
                    d = _data.toString(),
                    code = code.toString(),
                    body = body
                )
            }
        }
    }

    fun onPaymentSuccess(body: String?, data: PaymentData?) {
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, "Paymentx: SUCCESS  body: $body , payload : $data")
        }
        data?.let {
            // The success event is set before telemetry is sent. A null PaymentData produces only
            // the log line.
            orderLiveData.setValue(Event(PaymentSuccess(data)))
            val paymentId: String? = it.paymentId
            val orderId: String? = it.orderId
            subscriptionTelemetry.trackPaymentSuccess(
                orderId = orderId,
                paymentId = paymentId,
                d = data.toString()
            )
        }
    }

    /**
     * Written by the coroutine that createOrder launches.
     */
    var orderId: String? = null
}
