/*
 * Serializable subscription details; subscriptionStatus, subscriptionType and autopay must be in
 * the JSON, and the rest default to null.
 */
package com.valbeto.libraries.subscriptioncommons.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class SubsData(
  val subscriptionStatus: String,
  val subscriptionType: String,
  val expiryDate: String? = null,
  val pt: String? = null,
  val renewEnabled: Boolean? = null,
  val autopay: Boolean,
)
