/*
 * Makes a stretch of text act as a link. A click goes to the given listener if there is one;
 * otherwise it calls the TextView extension k with the opposite of the stored expanded state. The
 * span is drawn underlined in the theme's link color.
 */
package app.screenshot

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bumptech.glide.k
import theme.resolveThemeColor

class LinkClickableSpan(

    private val linkListener: View.OnClickListener?,
    private val textView: TextView,
    private val linkText: String,
    private val expanded: Boolean,
    private val callback: ((Any?) -> Any?)?,
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {

        if (linkListener != null) {
            linkListener.onClick(widget)
        } else {

            // The span keeps the state it was built with, so a click passes its negation: expanded
            // true requests false.
            val expand = !expanded

            textView.k(
                linkText,
                expand,
                false,
                callback
            )
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {

        textPaint.isUnderlineText = true

        textPaint.color = resolveThemeColor(
            android.R.attr.textColorLink,
            context
        )
    }
}
