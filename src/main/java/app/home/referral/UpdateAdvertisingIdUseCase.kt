/*
 * Sends the advertising ID to the server through the startup repository while the stored config
 * shows the user config not yet updated, and returns the result as a Flow.
 */
package app.home.referral

import app.core.usecase.FlowUseCase
import app.startup2.StartupRepository
import com.valbeto.data.dataSource.remote.UpdateRequestDTO
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.asFlow

class UpdateAdvertisingIdUseCase(
    private val homeRepository: StartupRepository,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<AdvertisingIdClient.Info, Any?>(dispatcher) {


    override fun execute(parameters: AdvertisingIdClient.Info): Flow<Any?> {
        val configResDTO = homeRepository.getConfigRes()
        // When hasUserConfigUpdated is already true, an empty flow completes with no emission;
        // otherwise the request sets only adid.
        return if (configResDTO.hasUserConfigUpdated.not()) {
            homeRepository.updateUserConfig(
                UpdateRequestDTO(adid = parameters.id)
            ).asFlow()
        } else emptyFlow()
    }
}
