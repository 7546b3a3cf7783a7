/*
 * Checks how a stored explore row becomes an ExploreData: the id and display name are copied
 * across and the meta JSON text is decoded into a Meta. A null meta column gives a null meta, and
 * meta text that lacks the action type throws a SerializationException.
 */
package com.valbeto.features.explore.data.repository

import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The explore grid is read back from the stored rows, whose meta JSON decides the link. */
class ExploreDataMapperTest {

    @Test
    fun aStoredRowGivesItsEntryWithTheMetaOfItsJson() {
        // The meta JSON has a key that Meta does not declare ("extra"), so the decoding has to
        // skip unknown keys rather than fail.
        val entity = ExploreDataEntity(
            7L, "Epaper", "E-paper",
            """{"androidUrl":"dbapp://epaper/","actionTypeV2":"deeplink","viewType":"grid","extra":1}""",
        )

        val data = entity.toExploreData()

        assertEquals(7L, data.id)
        assertEquals("E-paper", data.displayName)
        assertEquals(Meta("dbapp://epaper/", "deeplink", "grid"), data.meta)
    }

    @Test
    fun aRowWithoutMetaHasNoMeta() {
        assertNull(ExploreDataEntity(3L, "Sports", "Khel", null).toExploreData().meta)
    }

    @Test(expected = SerializationException::class)
    fun metaWithoutItsActionTypeIsRejected() {
        // Only viewType is present here: androidUrl and viewType may be absent, but actionTypeV2
        // is required.
        ExploreDataEntity(3L, "Sports", "Khel", """{"viewType":"grid"}""").toExploreData()
    }
}
