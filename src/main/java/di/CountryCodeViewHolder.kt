/*
 * Shows one country row: the name with its code in brackets, a flag loaded through the app's image
 * cache with a placeholder, and a checkmark. A tap sends SharedModule to the adapter, which
 * records the pick and redraws the rows. bind then reads the adapter's selected code and name to
 * decide whether the checkmark shows. create inflates the row and builds the binding by hand,
 * throwing when a required child view is absent.
 */
package di

import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valbeto.features.login.R
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import binding.ItemCountryCodeBinding
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests

class CountryCodeViewHolder(
    val binding: ItemCountryCodeBinding,
    callback: AdapterMessageCallback
) : BaseMessageViewHolder<Any>(binding.root, callback) {

    init {
        // A tap sends SharedModule, which the adapter handles as the row being picked.
        itemView.setOnClickListener { sendMessage(SharedModule.INSTANCE) }
    }

    override fun bind(item: Any) {
        // Every item is cast to CountryCodeData, so any other type throws ClassCastException here.
        item as CountryCodeData
        val countryName = item.countryName
        val countryCode = item.countryCode

        binding.textCountryName.text = "$countryName ($countryCode)"
        ImageRequests.load(
            GlideImageCache.getInstance(binding.root.context.applicationContext),
            binding.ivCountryFlag,
            item.iconUrl,
            imageOptions
        )
        // The check shows only when the holder's adapter is a CountryCodeAdapter whose selected
        // code matches exactly and whose name matches after trimming and lowercasing, so a
        // selected name of " France " matches "france".
        val visibility = if (bindingAdapter is CountryCodeAdapter &&
            (bindingAdapter as CountryCodeAdapter).selectedCountryCode == countryCode &&
            (bindingAdapter as CountryCodeAdapter).selectedCountryName.trim().lowercase() == countryName.trim().lowercase()) {
            View.VISIBLE
        } else
            View.GONE
        binding.ivCountryCheck.visibility = visibility
    }

    /**
     * This is declared after init and bind, but it is still set during construction, before the
     * adapter can call bind.
     */
    val imageOptions = ImageOptions(
        placeholderResId = R.drawable.fast2_card_glow_flag_placeholder
    )

    companion object {
        fun create(parent: ViewGroup, callback: AdapterMessageCallback): CountryCodeViewHolder {
            // inflate the country row and look up the checkmark, flag and name views
            val view = LayoutInflater.from(parent.context).inflate(2131558602, parent, false)
            // missingId follows the ID being looked up, so the exception names the first child
            // view that is not found.
            var missingId = 2131362533
            val checkmark = ViewBindings.findChildViewById<ImageView>(view, 2131362533)
            if (checkmark != null) {
                missingId = 2131362534
                val flag = ViewBindings.findChildViewById<ImageView>(view, 2131362534)
                if (flag != null) {
                    missingId = 2131363380
                    val name = ViewBindings.findChildViewById<TextView>(view, 2131363380)
                    if (name != null) {
                        return CountryCodeViewHolder(
                            ItemCountryCodeBinding(view as RelativeLayout, checkmark, flag, name),
                            callback
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
