/*
 * Implementers expose only their layout number here; the card's other data lives in the
 * implementing class.
 */
package com.valbeto.libraries.velsavex.model

/**
 * A generic card layout; layoutType tells the card types apart (0 default, 1 and 2 the numbered
 * layouts). Decoded and encoded by velsavex.serialization.VelsaVexLayoutType.
 */
interface VelsaVexLayout {
    val layoutType: Int
}
