/*
 * Feeds a list of MagazineInfo into a RecyclerView, diffing list updates with MagazineDiffCallback
 * and binding each row to its item, with the owning fragment as the handler.
 */
package app.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.epaper.magazine.data.MagazineInfo
import com.valbeto.epaper.magazine.ui.MagazineFragment
import epaper.databinding.MagazineBindingBase

internal class MagazineAdapter(private val fragment: MagazineFragment) :
    ListAdapter<MagazineInfo, RecyclerView.ViewHolder>(MagazineDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val magazine = getItem(position)
        // Only PageViewHolder rows are bound. executePendingBindings applies the new item at once,
        // so a recycled row does not show its old data for a frame.
        if (holder is PageViewHolder) {
            holder.binding.setMagazineInfo(magazine)
            holder.binding.setMagazineHandler(fragment)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = MagazineBindingBase.inflate(inflater, parent, false)
        return PageViewHolder(binding)
    }
}
