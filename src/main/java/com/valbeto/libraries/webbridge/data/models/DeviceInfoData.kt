package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

/**
 * Represents basic device information shared with the web.
 *
 * - Device status (root detection, emulator detection)
 * - App cache directory path
 */
@Serializable
data class DeviceInfoData(
    val isRooted: Boolean,
    val isEmulator: Boolean,
    val cachePath: String
)
