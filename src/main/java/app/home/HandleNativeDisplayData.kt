/*
 * Routes a CleverTap display unit to a job on the owner's viewModelScope by its custom extras,
 * unless the blocker-screen flag applies. A "dataV2" extra is decoded as CTNativeDisplayData and
 * dispatched by its type. Otherwise a "data" extra goes straight to the video-restore job.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.userconfig4.UserConfigRepository
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.valbeto.libraries.core.nativedisplay.CTNativeDisplayData
import kotlinx.coroutines.launch

internal class HandleNativeDisplayData(
    private val owner: HomeViewModel,
    private val intent: CleverTapDisplayUnit,
) {
    suspend operator fun invoke() {
        // singleOrNull yields null when no session flag matches or more than one does, so
        // duplicates count the same as absent; that result goes to isFlagEnabled.
        val blockerScreenEnabled =
            UserConfigRepository.cachedConfig
                ?.flags
                .orEmpty()
                .filter { it.shouldApplyInCurrentSession }
                .filter { it.name == "blockerScreenEnabled" }
                .singleOrNull()
        if (owner.isFlagEnabled(blockerScreenEnabled)) return

        // If both keys are present, "dataV2" wins and "data" is ignored.
        if (intent.customExtras.containsKey("dataV2")) {
            val dataV2 = intent.customExtras["dataV2"] as String?
            val action = intent.unitID

            if (dataV2 != null) {
                val deserializedDataV2 =
                    owner.lazyUiState.decodeFromString(CTNativeDisplayData.serializer(), dataV2)

                if (deserializedDataV2 != null) {
                    // Only appReview and miraRix start a job, and genericBottomSheet and unknown
                    // types are ignored. Each job is launched separately, so invoke returns
                    // without waiting for it.
                    when (deserializedDataV2.type) {
                        "appReview" -> {
                            // Fetch in app review data passing unique id;
                            owner.viewModelScope.launch {
                                owner.fetchNativeDisplayJobFactory(deserializedDataV2, action)
                            }
                        }

                        "miraRix" -> {
                            owner.viewModelScope.launch {
                                owner.restoreVideoJobFactory(
                                    deserializedDataV2.payload.toString(),
                                    action,
                                )
                            }
                        }

                        "genericBottomSheet" -> {
                            // Do nothing
                        }

                        else -> Unit
                    }
                }
            }
        } else if (intent.customExtras.containsKey("data")) {
            // The value may be null, and it is passed on to the job unchanged.
            val data = intent.customExtras["data"] as String?
            val action = intent.unitID
            owner.viewModelScope.launch {
                owner.restoreVideoJobFactory(data, action)
            }
        }
    }
}
