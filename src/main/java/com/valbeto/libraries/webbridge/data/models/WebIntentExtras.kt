/*
 * One intent extra, held as a required key and a string value.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WebIntentExtras(val key: String, val value: String)
