/*
 * Lists country codes to pick from and hands the choice back to the previous screen. Each row's
 * tap sends SharedModule, which handleMessage turns into a navigation result and a navigate-up.
 * The selected code and name stored here are what every row compares against to show its
 * checkmark. The footer's retry item calls the given CountryCodeFragmentAction, which reloads the
 * list unless its type is 0.
 */
package di

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import app.nav.util.NavHelpers

/**
 * Cast to ItemCallback<Any> so it fits the adapter's Any items, which means every compared item
 * must be a CountryCodeData.
 */
@Suppress("UNCHECKED_CAST")
private val countryCodeDiffCallback = CountryCodeDiffCallback() as DiffUtil.ItemCallback<Any>

/*
* Adapter to show country codes to select from
* */
class CountryCodeAdapter(
    var selectedCountryCode: String,
    var selectedCountryName: String,

    val fragment: CountryCodeFragment,
    action: CountryCodeFragmentAction,
) : FooterListAdapter<Any>(
    countryCodeDiffCallback,
    RetryStateItem { action() }
) {

    // Every position gets type 1000, the only type onCreateVH accepts.
    override fun getViewType(position: Int): Int {
        return 1000;
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        callback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        if (viewType == 1000)
            return CountryCodeViewHolder.create(parent, callback)
        throw IllegalArgumentException("No view type $viewType supported")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> handleMessage(position: Int, item: Any, message: AdapterMessage): R {
        val data = item as CountryCodeData
        when (message) {
            is SharedModule -> {
                val countryCode = data.countryCode
                val countryName = data.countryName
                val bundle = bundleOf(
                    "navigation_result_key" to "countryCode",
                    "countryCode" to countryCode,
                    "countryName" to countryName,
                    "countryIcon" to data.iconUrl
                )
                // The bundle is set for the previous destination before navigateUp pops this
                // screen.
                NavHelpers.setPreviousNavigationResult(fragment, bundle)
                fragment.findNavController().navigateUp()
                // These are stored after navigating so that the rows redrawn by
                // notifyDataSetChanged move the checkmark to this country, matched by code and
                // name.
                selectedCountryCode = countryCode
                selectedCountryName = countryName
                notifyDataSetChanged()
            }

            else -> throw NotImplementedError("click handling not implemented")
        }
        return Unit as R
    }

}
