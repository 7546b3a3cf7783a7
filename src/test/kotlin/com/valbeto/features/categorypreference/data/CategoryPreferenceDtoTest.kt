/*
 * Decodes a JSON array into CysaTraDto objects with a lenient Json and checks that selected
 * defaults to false when the field is absent. It also checks that a PrefCategory's selected flag
 * can be changed in place and is part of equality.
 */
package com.valbeto.features.categorypreference.data

import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CysaTraDto
import com.valbeto.features.categorypreference.data.models.PrefCategory
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The category preference list, with the categories the user picked marked as selected. */
class CategoryPreferenceDtoTest {

    /**
     * ignoreUnknownKeys makes the decoder skip JSON fields the DTO does not declare instead of
     * throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theCategoriesAreReadWithTheirSelection() {
        val list = json.decodeFromString(
            ListSerializer(CysaTraDto.serializer()),
            """[{"id":1,"nameEn":"Sports","displayName":"Khel","img":"https://img.example/1.png","selected":true},
                {"id":2,"nameEn":"Business","displayName":"Vyapar","img":"https://img.example/2.png"}]""",
        )

        assertEquals(listOf(1L, 2L), list.map { it.id })
        assertTrue(list[0].selected)
        // The second item has no selected field, so the DTO's default value is used.
        assertFalse("a category without the flag is not selected", list[1].selected)
    }

    @Test
    fun aCategoryIsToggledInPlace() {
        val category = PrefCategory(5L, "City", "Shahar", "https://img.example/5.png")

        category.selected = true

        assertTrue(category.selected)
        // Equality with an instance built with true shows that the changed flag takes part in
        // equals.
        assertEquals(PrefCategory(5L, "City", "Shahar", "https://img.example/5.png", true), category)
    }
}
