/*
 * Inflates an OrderViewHolder into a FrameLayout, binds an OrderData built from defaults, and
 * finds its text views by resource name through getIdentifier. Tests change only the date, the
 * amount or the status, to check date formatting, hiding of missing values and the status colour.
 */
package app.common2

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.subscription5.OrderData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A row of the subscription orders list shows the order id, the plan, the date in the
 * app's format, the amount when there is one, and a status coloured by its outcome.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderViewHolderTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun bind(order: OrderData): OrderViewHolder =
        OrderViewHolder.create(FrameLayout(app)).also { it.bind(order) }

    /**
     * The default date is a local date-time in ISO form with no zone; the arguments are
     * positional, so their order decides which row text each one fills.
     */
    private fun order(date: String = "2023-04-05T14:30:00", amount: String? = "₹ 99", status: String = "Success") =
        OrderData("Monthly Plan", "ORD-17", status, amount, date, "30 days")

    @Test
    fun anOrderRowShowsItsDetails() {
        val holder = bind(order())
        val row = holder.itemView

        assertEquals("Order ID: ORD-17", text(row, "text_order_id"))
        assertEquals("Monthly Plan", text(row, "text_order_title"))
        // The ISO input is rewritten day first with dashes and a 12-hour clock, so hour 14 with
        // minute 30 shows as 02:30 PM.
        assertEquals("05-04-2023, 02:30 PM", text(row, "text_order_date"))
        assertEquals("₹ 99", text(row, "text_order_amount"))
        assertEquals("Success", text(row, "text_order_status"))
        // The colour is compared with whatever the resource id resolves to in this build, not with
        // a fixed ARGB value.
        assertEquals(ContextCompat.getColor(app, 2131099733), textView(row, "text_order_status").currentTextColor)
    }

    @Test
    fun aMissingAmountOrUnreadableDateIsHidden() {
        // A date with slashes does not parse as the ISO form, so the date view is hidden instead
        // of showing raw text, and a null amount hides its view too.
        val row = bind(order(date = "05/04/2023", amount = null)).itemView

        assertEquals(View.GONE, textView(row, "text_order_date").visibility)
        assertEquals(View.GONE, textView(row, "text_order_amount").visibility)
    }

    @Test
    fun eachKnownStatusHasItsOwnTextColour() {
        val pending = textView(bind(order(status = "Pending")).itemView, "text_order_status")
        val failed = textView(bind(order(status = "Failed")).itemView, "text_order_status")

        // Pending and Failed each resolve to a resource id of their own, distinct from the one
        // Success uses.
        assertEquals(ContextCompat.getColor(app, 2131099732), pending.currentTextColor)
        assertEquals(ContextCompat.getColor(app, 2131099731), failed.currentTextColor)
    }

    private fun textView(row: View, name: String): android.widget.TextView =
        row.findViewById<android.widget.TextView>(app.resources.getIdentifier(name, "id", app.packageName))!!

    private fun text(row: View, name: String) = textView(row, name).text.toString()
}
