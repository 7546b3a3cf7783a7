/*
 * Decodes ApiNotificationCategoryDTO with a Json that ignores unknown keys and checks how fields
 * are read: a group's "content" array fills categoryList, a missing status stays null and a
 * missing modifiable becomes true. A missing categoryLists decodes to an empty list, while a group
 * with no content fails to decode.
 */
package com.valbeto.features.notificationsettings.data.remotedatasource

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The notification preference groups; each group's categories come under "content". */
class NotificationCategoriesDtoTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theGroupsAndTheirCategoriesAreRead() {
        val dto = json.decodeFromString(
            ApiNotificationCategoryDTO.serializer(),
            """{"categoryLists":[{"pageHead":"Topics","content":[
                 {"id":1,"name":"खेल","engName":"Sports","type":"cat","status":true,"modifiable":false},
                 {"id":2,"name":"राजनीति","engName":"Politics","type":"cat"}]}]}""",
        )

        // single() also checks that there is exactly one group.
        val group = dto.categoryLists.single()
        assertEquals("Topics", group.pageHead)
        assertEquals(listOf(1L, 2L), group.categoryList.map { it.id })
        assertEquals(true, group.categoryList[0].status)
        assertEquals(false, group.categoryList[0].modifiable)
        // The second category leaves out both flags: status stays null, while modifiable defaults
        // to true.
        assertNull(group.categoryList[1].status)
        assertEquals(true, group.categoryList[1].modifiable)
    }

    @Test
    fun aMissingListIsEmptyButAGroupWithoutContentIsRejected() {
        // An empty object still decodes, with no groups.
        assertTrue(json.decodeFromString(ApiNotificationCategoryDTO.serializer(), "{}").categoryLists.isEmpty())
        // Decoding must throw SerializationException; the AssertionError is raised only if
        // decoding succeeds, and because it is not a SerializationException it escapes the catch
        // and fails the test.
        try {
            json.decodeFromString(ApiNotificationCategoryDTO.serializer(), """{"categoryLists":[{"pageHead":"x"}]}""")
            throw AssertionError("a group without content decoded")
        } catch (expected: SerializationException) {
        }
    }
}
