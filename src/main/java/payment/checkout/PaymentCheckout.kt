/*
 * Lazily builds one shared PaymentCheckout, preloading Razorpay Checkout on first creation, and
 * opens a Razorpay checkout from a JSON payload string; failures show a long toast and are logged,
 * not rethrown.
 */
package payment.checkout

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.razorpay.Checkout

import tracking.TrackingUtils

import org.json.JSONObject

class PaymentCheckout {
    companion object {
        @Volatile
        var instance: PaymentCheckout? = null

        fun getInstance(context: Context): PaymentCheckout {
            // Fast path reads the volatile field without locking once an instance exists.
            instance?.let {
                return it
            }
            // Re-checks under the lock so concurrent first callers create and preload only one
            // instance.
            return synchronized(this) {
                instance ?: PaymentCheckout().also {
                    Checkout.preload(context.applicationContext)
                    instance = it
                }
            }
        }

        fun openCheckout(activity: FragmentActivity?, pgPayLoad: String) {
            try {
                val checkout = Checkout()
                val json = JSONObject(pgPayLoad)
                checkout.open(activity, json)
            } catch (e: Exception) {
                Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_LONG)
                    .show()
                TrackingUtils.logException("subscription_payment_exception", "Razorpay payment init error : $e", e)
            }
        }
    }
}
