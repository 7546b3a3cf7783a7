/*
 * Holds a popup row's icon and title views and installs one click listener per row, built from the
 * owning adapter and this holder.
 */
package app.ui.menu

import com.valbeto.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PopupItemViewHolder(adapter: PopupItemAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById(R.id.menu_image)
    val title: TextView = view.findViewById(R.id.menu_title)

    init {
        itemView.setOnClickListener(PopupItemClickListener(adapter, this))
    }
}
