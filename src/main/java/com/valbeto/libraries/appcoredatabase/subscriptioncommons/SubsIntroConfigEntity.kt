/*
 * Carries a header, a detail header and a list of CtaDataEntity items, serializable with kotlinx
 * and annotated as a Room entity.
 */
package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import androidx.room.Entity
import kotlinx.serialization.Serializable

@Serializable
@Entity
data class SubsIntroConfigEntity(
    val header: String,
    val detailHeader: String,
    val cta: List<CtaDataEntity>,
)
