/*
 * Feeds a popup menu list in which each row shows an item's icon and name. Each holder gets this
 * adapter, so row clicks can reach the items, onItemClick and the popup window.
 */
package app.ui.menu

import com.valbeto.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

class PopupItemAdapter(
    val items: List<PopupMenuItem>,
    val onItemClick: (View, PopupMenuItem) -> Unit,
    val popupWindow: PopupWindow
) : RecyclerView.Adapter<PopupItemViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PopupItemViewHolder, position: Int) {
         val item = items[position]
         holder.icon.setImageResource(item.iconResId)
         holder.title.setText(item.name)
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupItemViewHolder {
         // attachToRoot is false because RecyclerView adds the row to its parent itself.
         val view = LayoutInflater.from(parent.context).inflate(R.layout.popup_menu_item, parent, false)
         return PopupItemViewHolder(
             adapter = this, // pass this adapter to viewholder
             view = view
         )
     }

}
