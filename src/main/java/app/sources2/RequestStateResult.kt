package app.sources2

import app.result.Result
import com.valbeto.features.subscription.data.repository.PaymentStatusData

/** What the payment status request gives: the payment's outcome, or the failure of the call. */
typealias RequestStateResult = Result<PaymentStatusData>
