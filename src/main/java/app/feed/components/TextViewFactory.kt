/*
 * Base factory for text rows: inflates content_text_component as view type 1 and binds
 * markupTextView, throwing if absent.
 */
package app.feed.components

import com.valbeto.R
import android.view.View
import android.widget.TextView

abstract class TextViewFactory: ViewHolderFactory(
    R.layout.content_text_component, 1
) {

    override fun createViewBinding(itemView: View): ViewProvider {
        return TextBinding(
            itemView = itemView,
            textView = itemView.findViewById<TextView>(R.id.markupTextView)!!,
        )
    }
}
