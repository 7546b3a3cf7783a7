/*
 * Lets DiffUtil treat two rows as the same item when their country codes match, and redraw a row
 * only when the CountryCodeData objects differ by equals.
 */
package di

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.features.login.data.sources.remote.CountryCodeData

class CountryCodeDiffCallback : DiffUtil.ItemCallback<CountryCodeData>() {
    override fun areContentsTheSame(oldItem: CountryCodeData, newItem: CountryCodeData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: CountryCodeData, newItem: CountryCodeData): Boolean {
        return oldItem.countryCode == newItem.countryCode
    }
}
