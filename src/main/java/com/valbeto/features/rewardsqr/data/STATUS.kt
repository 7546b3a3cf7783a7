/*
 * Two serializable scan outcomes, each encoded by its constant name.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

/**
 * Outcome of a reward QR scan as the server reports it.
 */
@Serializable
enum class STATUS {
    SUCCESS,
    FAIL,
}
