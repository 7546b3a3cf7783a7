/*
 * Serializable prompt model with header text, call-to-action entries and optional offer plans.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import kotlinx.serialization.Serializable

@Serializable
data class Prompt(
    val viewType: String,
    val subViewType: String? = null,
    val header: String,
    val subHead: String,
    val cta: List<CtaData>,
    val plans: List<OfferPlan>? = null,
) {
    /**
     * True only when viewType equals "BLOCKER" exactly, since the comparison is case-sensitive.
     */
    val hasBlockerPrompt: Boolean get() = viewType == "BLOCKER"
}
