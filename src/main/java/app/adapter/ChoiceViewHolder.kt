/*
 * Holds one row of a single-choice list, and sends taps on the row and on its radio button to one
 * shared ClickHandler built with the adapter.
 */
package app.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.menu.ClickHandler
import com.valbeto.R

class ChoiceViewHolder(
    adapter: SingleChoiceListAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.title)
    val radioButton: RadioButton = view.findViewById(R.id.radio_btn)

    init {
        val clickHandler = ClickHandler(1, this, adapter)
        view.setOnClickListener(clickHandler)
        // A clickable RadioButton takes its own taps and does not pass them to the row, so it
        // needs the same handler for both taps to act alike.
        radioButton.setOnClickListener(clickHandler)
    }
}
