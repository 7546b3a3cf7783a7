/*
 * Stores four config lists as JSON strings in the config preferences, beside a cached full config
 * response. Tweaks, headers and flags fall back to the cached response's list when their own
 * string is null or empty, while extended open configs have no fallback. Each setter replaces the
 * whole stored list, and saveAll and the merges read, adjust the per-session flag, then write
 * back.
 */
package app.userconfig.sync

import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.prefs.listeners.ConfigPrefs
import app.prefs.listeners.UserAccountPrefs
import app.prefs.listeners.ConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserConfigRepository(
    val configSharedPreferences: ConfigPrefs,
    val appDefaultSharedPreferences: UserAccountPrefs,
) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Marks every item of each list to apply in the current session, changing it in place, and
     * writes the list to its own key, which also copies lists that came from the cached response;
     * a null list is skipped.
     */
    suspend fun saveAll(){
        getTweaks()?.let{
            setTweaks(it.map { it.apply { shouldApplyInCurrentSession = true } })
        }
        getHeaders()?.let{
            setHeaders(it.map { it.apply { shouldApplyInCurrentSession = true } })
        }

        getFlags()?.let{
            setFlags(it.map { it.apply { shouldApplyInCurrentSession = true } })
        }
        getExtendedOpenConfigs()?.let{
            setExtendedOpenConfigs(it.map { it.apply { shouldApplyInCurrentSession = true } })
        }
    }

    suspend fun clearAll(){
        // Writing empty lists stores encoded "[]" rather than null, so later getters decode an
        // empty list and do not fall back to the cached response, which is also cleared below.
        setTweaks(emptyList())
        setHeaders(emptyList())
        setFlags(emptyList())
        setExtendedOpenConfigs(emptyList())
        configSharedPreferences.configData = null
    }

    fun getCachedResponse(): UserConfigResponseDTO?{
        return configSharedPreferences.configData?.let{
            json.decodeFromString(UserConfigResponseDTO.serializer(), it)
        }
    }

    fun getTweaks(): List<Config.TweakDTO>? {
        // Empty or null text means nothing is saved here; then the cached response's tweaks are
        // used, or null when no response is cached.
        val jsonString = if(configSharedPreferences.tweakData.isNullOrEmpty()){
            getCachedResponse()?.tweaks
        } else {
            configSharedPreferences.tweakData?.let {
                json.decodeFromString(ListSerializer(Config.TweakDTO.serializer()), it)
            }
        }
        return jsonString
    }

    fun setTweaks(tweaks: List<Config.TweakDTO>) {
        configSharedPreferences.tweakData = json.encodeToString(ListSerializer(Config.TweakDTO.serializer()), tweaks)
    }

    fun getHeaders(): List<Config.Header>? {
        val jsonString = if(configSharedPreferences.headerData.isNullOrEmpty()){
            getCachedResponse()?.headers
        } else {
            configSharedPreferences.headerData?.let {
                json.decodeFromString(ListSerializer(Config.Header.serializer()), it)
            }
        }
        return jsonString
    }

    fun setHeaders(tweaks: List<Config.Header>) {
        configSharedPreferences.headerData = json.encodeToString(ListSerializer(Config.Header.serializer()), tweaks)
    }

    fun getFlags(): List<Config.Flag>? {
        val jsonString = if(configSharedPreferences.flagsData.isNullOrEmpty()){
            getCachedResponse()?.flags
        } else {
            configSharedPreferences.flagsData?.let {
                json.decodeFromString(ListSerializer(Config.Flag.serializer()), it)
            }
        }
        return jsonString
    }

    fun setFlags(tweaks: List<Config.Flag>) {
        configSharedPreferences.flagsData = json.encodeToString(ListSerializer(Config.Flag.serializer()), tweaks)
    }

    fun getExtendedOpenConfigs(): List<Config.ExtendedOpenConfig>? {
        // Unlike the other getters, a null string gives null with no fallback to the cached
        // response.
        val jsonString = configSharedPreferences.extendedOpenConfigData?.let {
            json.decodeFromString(ListSerializer(Config.ExtendedOpenConfig.serializer()), it)
        }
        return jsonString
    }

    fun setExtendedOpenConfigs(tweaks: List<Config.ExtendedOpenConfig>) {
        configSharedPreferences.extendedOpenConfigData = json.encodeToString(ListSerializer(Config.ExtendedOpenConfig.serializer()), tweaks)
    }

    /**
     * For each incoming header, keeps the stored flag of the one existing header with the same
     * name, else the incoming flag; e.g. existing [A on] and new [A off, B off] gives [A on, B
     * off]. Two existing headers named A make singleOrNull return null, so the incoming flag wins,
     * and existing headers absent from the new list are dropped.
     */
    fun mergeHeaders(newHeaders: List<Config.Header>) {
        val existingHeaders = getHeaders()
        val updatedHeaders = newHeaders.map { newHeader ->
            val shouldApply = existingHeaders?.singleOrNull { it.name == newHeader.name }
                ?.shouldApplyInCurrentSession ?: newHeader.shouldApplyInCurrentSession
            newHeader.apply { shouldApplyInCurrentSession = shouldApply }
        }
        setHeaders(updatedHeaders)
    }

    /**
     * Same merge as mergeHeaders, applied to tweaks matched by name.
     */
    fun mergeTweaks(newHeaders: List<Config.TweakDTO>) {
        val existingHeaders = getTweaks()
        val updatedHeaders = newHeaders.map { newHeader ->
            val shouldApply = existingHeaders?.singleOrNull { it.name == newHeader.name }
                ?.shouldApplyInCurrentSession ?: newHeader.shouldApplyInCurrentSession
            newHeader.apply { shouldApplyInCurrentSession = shouldApply }
        }
        setTweaks(updatedHeaders)
    }


    /** The acquisition campaign sent with the config request (its "acqCampaignId" header). */
    fun getVendorString(): String? = appDefaultSharedPreferences.acqCompaignName

    /**
     * The config saved under [key]: the stored response, or, with none stored, one made of the
     * saved lists (empty lists when nothing is saved). Read anew at each collection.
     */
    fun getUserConfigSavedData(key: ConfigKey): Flow<UserConfigResponseDTO> = flow {
        // Reads the raw string under key.key straight from the underlying preferences rather than
        // through configData.
        val stored = configSharedPreferences.getSharedPreferences().getString(key.key, null)
        emit(
            stored?.let { json.decodeFromString(UserConfigResponseDTO.serializer(), it) }
                ?: UserConfigResponseDTO(
                    getTweaks().orEmpty(),
                    getHeaders().orEmpty(),
                    getFlags().orEmpty(),
                    getExtendedOpenConfigs().orEmpty(),
                )
        )
    }
}
