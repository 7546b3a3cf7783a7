/*
 * Fills one order row. The order id is formatted through a string resource, the date is
 * reformatted, and the date and amount views hide when there is no value. The status text picks
 * both a tinted badge background and a text color from the same three exact status strings.
 */
package app.common2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.adapter.BaseMessageViewHolder
import app.databinding.ItemOrderBinding
import app.subscription5.OrderData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class OrderViewHolder(private val binding: ItemOrderBinding) :
    BaseMessageViewHolder<OrderData>(binding.root) {

    override fun bind(data: OrderData) {
        binding.textOrderId.text =
            itemView.context.resources.getString(2132017877, data.orderId)

        // Reformats times such as 14:07:00 to 02:07 PM. The English locale keeps the AM/PM text
        // fixed whatever the device language is.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("dd-MM-yyyy, hh:mm a", Locale.ENGLISH)
        // A date that doesn't match throws ParseException. The exception is logged and becomes
        // null, so the date view is hidden instead of the bind failing; trailing text after the
        // seconds is ignored by parse.
        val formattedDate = try {
            inputFormat.parse(data.orderDate)?.let { outputFormat.format(it) }
        } catch (e: ParseException) {
            Timber.v("Date parse exception $e")
            null
        }
        if (formattedDate != null) {
            binding.textOrderDate.visibility = View.VISIBLE
            binding.textOrderDate.text = formattedDate
        } else {
            binding.textOrderDate.visibility = View.GONE
        }

        val amount = data.amount
        if (amount != null) {
            binding.textOrderAmount.visibility = View.VISIBLE
            binding.textOrderAmount.text = amount
        } else {
            binding.textOrderAmount.visibility = View.GONE
        }

        binding.textOrderTitle.text = data.subscriptionType

        val status = data.status
        binding.textOrderStatus.text = status

        // The comparison is case-sensitive. Any other status gives null, and no background is set
        // for it.
        val backgroundColor = when (status) {
            "Success" -> 2131099741
            "Pending" -> 2131099735
            "Failed" -> 2131099725
            else -> null
        }
        if (backgroundColor != null) {
            // requireNotNull throws if the drawable can't be loaded.
            val drawable = requireNotNull(AppCompatResources.getDrawable(itemView.context, 2131231430))
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same drawable.
            val tinted = drawable.mutate()
            DrawableCompat.setTint(tinted, ContextCompat.getColor(itemView.context, backgroundColor))
            binding.textOrderStatus.background = tinted
        }

        // Text color follows the same three statuses, and any other status leaves the current text
        // color.
        val textColor = when (status) {
            "Success" -> 2131099733
            "Pending" -> 2131099732
            "Failed" -> 2131099731
            else -> null
        }
        if (textColor != null) {
            binding.textOrderStatus.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        }
    }

    companion object {
        /**
         * Inflates without attaching to parent, because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): OrderViewHolder {
            return OrderViewHolder(
                ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
