/*
 * Turns category-open data from the web bridge into a deep link. One category id maps to a local
 * news category link and every other id to a regular news category link. Both carry position "-2"
 * and source "Web", with the input fields passed through unchanged.
 */
package tracking.events

import app.registry3.DeepLinkOpenable
import app.registry3.toDeepLink
import kotlinx.coroutines.CoroutineDispatcher as v_2
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.actions.data.LocalNewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.webbridge.data.models.CategoryOpenData
import javax.inject.Inject

class DispatcherBinder @Inject constructor(
    dispatcher: v_2
) : SuspendUseCase<CategoryOpenData, DeepLinkOpenable?>(dispatcher) {

    /**
     * catId is compared as an exact string, so a differently formatted id such as "016342" takes
     * the regular branch.
     */
    override suspend fun execute(input: CategoryOpenData): DeepLinkOpenable? {
        // This category id opens as a local news category
        return if (input.catId == "16342")
            LocalNewsCategoryDeepLinkData(
                    catId = input.catId,
                    catDisplayName = input.catDisplayName,
                    catEngName = input.catEngName,
                    position = "-2",
                    source = "Web"
                ).toDeepLink()
        else
            NewsCategoryDeepLinkData(
                    catId = input.catId,
                    catDisplayName = input.catDisplayName,
                    catEngName = input.catEngName,
                    position = "-2",
                    source = "Web",
                    null
                ).toDeepLink()
    }

}
