/*
 * A serializable UI component, written under the type name "ad", that pairs a numeric ad
 * identifier with its AdsData payload. It reports a fixed index of 15 and no optional index.
 * equals and hashCode both use only the identifier and the data.
 */
package com.valbeto.libraries.uicomponents.models

import com.valbeto.libraries.ads.AdsData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ValueModel

@Serializable
@SerialName("ad")
class AdsUiComponent(
    val adIdentifier: Long,
    val data: AdsData,
): ValueModel {

    /**
     * Constant for every instance, whatever its identifier or data.
     */
    override val index: Int
        get() = 15

    override val optionalIndex: Int?
        get() = null

    override fun hashCode(): Int {
        // Folds the 64-bit identifier into an Int the same way Long.hashCode does
        val normalizedHashCode = (adIdentifier xor (adIdentifier ushr 32)).toInt()
        // For example, identifier 1 folds to 1 xor 0 = 1, so the hash is 31 + data.hashCode().
        return normalizedHashCode * 31 + data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other == null || other !is AdsUiComponent)
            return false

        if(this.adIdentifier != other.adIdentifier)
            return false
        if(this.data != other.data)
            return false

        return true
    }

    override fun toString(): String {
        return "AdsUiComponent(adIdentifier=$adIdentifier, data=$data)"
    }



}
