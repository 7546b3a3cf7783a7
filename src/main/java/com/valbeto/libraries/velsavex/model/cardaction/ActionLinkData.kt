/*
 * Implementers report their link kind through a function; nothing else is required.
 */
package com.valbeto.libraries.velsavex.model.cardaction

/**
 * What a card action opens; linkType tells the kinds apart (0 json, 1 uri). Decoded and encoded by
 * velsavex.serialization.ActionLinkType.
 */
interface ActionLinkData {
    fun linkType(): Int
}
