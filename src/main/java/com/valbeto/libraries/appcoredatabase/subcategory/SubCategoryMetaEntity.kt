/*
 * Room row holding optional metadata text for one category, keyed by categoryId, and comparing
 * instances by both fields as a data class would.
 */
package com.valbeto.libraries.appcoredatabase.subcategory

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sub_category_meta_entity")
class SubCategoryMetaEntity(
    @PrimaryKey
    val categoryId: Long,
    val metadata: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubCategoryMetaEntity) return false
        if (categoryId != other.categoryId) return false
        if (metadata != other.metadata) return false
        return true
    }

    /**
     * Combines both fields with the usual multiplier of 31, so equal entities hash equally.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        // Null metadata contributes 0, so entities with the same id and no metadata share a hash.
        result = 31 * result + (metadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SubCategoryMetaEntity(categoryId=$categoryId, metadata=$metadata)"
}
