package di

import androidx.lifecycle.viewModelScope
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import kotlinx.coroutines.launch

/*
* Fragment actions: type 0 supplies the view model factory, any other type reloads the country codes
* */
class CountryCodeFragmentAction(
    val fragment: CountryCodeFragment,
    val actionType: Int,
) : () -> Any {
    /**
     * Type 0 returns the factory itself; other types emit a refresh on the view model scope and
     * return Unit.
     */
    override fun invoke(): Any {
        return when (actionType) {
            0 -> fragment.viewModelFactory
            else -> {
                with(fragment.viewModel) {
                    viewModelScope.launch { refreshFlow.emit(Unit) }
                }
                Unit
            }
        }
    }
}
