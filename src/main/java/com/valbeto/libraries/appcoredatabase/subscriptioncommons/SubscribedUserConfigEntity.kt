/*
 * Carries a header, subhead, features text and feature-string list for subscribed users;
 * kotlinx-serializable but, unlike SubsIntroConfigEntity, carries no Room annotation.
 */
package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import kotlinx.serialization.Serializable

@Serializable
data class SubscribedUserConfigEntity(
    val header: String,
    val subHead: String,
    val featuresText: String,
    val featuresList: List<String>,
)
