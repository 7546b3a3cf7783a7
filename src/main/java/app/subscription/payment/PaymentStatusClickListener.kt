/*
 * Handles the payment status screen's buttons by action number: closing the screen, asking the
 * server again how the order's payment ended, or copying the shown transaction id to the
 * clipboard. The repeat request is built like the one in the view model's submitPaymentStatus, but
 * from the fragment's deeplinkData. Every result it emits is handed to a ResultCollector bound to
 * the fragment's view model.
 */
package app.subscription.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentSuccessRequestDTO
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal class PaymentStatusClickListener(
    private val fragment: PaymentStatusFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 and 1 close the screen, 2 requests the payment status again, the rest copies the transaction id
        when (action) {
            0, 1 -> fragment.navigateBack()
            2 -> {
                fragment.viewModel.run {
                    val deeplinkData = fragment.deeplinkData
                    // The request runs in the view model's scope, so it outlives this click but is
                    // cancelled when the view model is cleared.
                    viewModelScope.launch {
                        paymentStatusUseCase(
                            paymentRequestDTO = deeplinkData.run {
                                // The failure payload is sent only when it is present and not
                                // blank, and it must decode to a JSON object; missing success
                                // fields are sent as empty strings.
                                PaymentRequestDTO(
                                    orderId = orderId,
                                    failureRequest = failureData?.errorJson
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { Json.decodeFromString(JsonElement.serializer(), it) }
                                        ?.jsonObject,
                                    successRequest = successData.run {
                                        PaymentSuccessRequestDTO(
                                            paymentId = this?.paymentId ?: "",
                                            orderId = this?.orderId ?: "",
                                            signature = this?.signature ?: ""
                                        )
                                    }
                                )
                            }
                        ).collect(ResultCollector(viewModel = this@run))
                    }
                }
            }

            else -> {
                // The transaction id is read from the footer text of the fragment's layout
                // binding, so the copy holds whatever that view currently shows; the binding must
                // be set when this runs.
                val transactionIdAndBottomNavigationManager =
                    fragment.binding!!.layout as ScreenLayoutBinding
                val transactionId =
                    transactionIdAndBottomNavigationManager.footerText.text.toString()
                val clipboard =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("transactionId", transactionId)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.copied_clipboard,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
