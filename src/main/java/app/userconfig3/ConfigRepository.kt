package app.userconfig3

import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO

/**
 * The remote source of the user config: the normal (cacheable) and the uncached call of
 * UserConfigApi, with the acquisition campaign as header.
 */
class ConfigRepository(
    private val configAPIService: UserConfigApi
) {
    suspend fun getUserConfig(acqCampaignId: String?): UserConfigResponseDTO =
        configAPIService.getUserConfig(acqCampaignId) as UserConfigResponseDTO

    suspend fun getUncachedUserConfig(acqCampaignId: String?): UserConfigResponseDTO =
        configAPIService.getUncachedUserConfig(acqCampaignId) as UserConfigResponseDTO
}
