/*
 * Keeps one shared Json configuration, so every decoder of the preview data uses the same
 * settings.
 */
package com.valbeto.features.mediapreview.data

import kotlinx.serialization.json.Json

/**
 * The JSON reader of the media preview data stored with a news detail (its header carousel);
 * unknown keys are skipped.
 */
object MediaPreviewProvider {
    val decoder: Json = Json { ignoreUnknownKeys = true }
}
