package app.subscription4

import app.result.Result
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData

/** What the order creation emits: Loading, then the created order's data or the failure. */
typealias CreateOrderResult = Result<CreateOrderData>
