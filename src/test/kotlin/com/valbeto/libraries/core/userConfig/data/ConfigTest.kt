/*
 * Decodes user config JSON with kotlinx.serialization and checks how flags, headers and tweaks map
 * their JSON keys.
 */
package com.valbeto.libraries.core.userConfig.data

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The user config the app fetches at start: flags, headers and tweaks, each told whether to
 * apply in the current session ("currSess", off when absent).
 */
class ConfigTest {

    /**
     * ignoreUnknownKeys lets decoding succeed when the payload carries fields the models do not
     * declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun theUserConfigEntriesAreRead() {
        val flags = json.decodeFromString(
            ListSerializer(Config.Flag.serializer()),
            """[{"name": "darkMode", "value": true, "currSess": true}, {"name": "ads", "value": false}]""",
        )
        assertEquals("darkMode", flags[0].name)
        assertTrue(flags[0].value)
        assertTrue(flags[0].shouldApplyInCurrentSession)
        // The second flag has no "currSess" key, so it decodes as false.
        assertFalse(flags[1].shouldApplyInCurrentSession)

        val header = json.decodeFromString(
            Config.Header.serializer(),
            """{"name": "x-ab", "startVer": 30, "endVer": 0, "apis": ["feed"], "value": "b"}""",
        )
        assertEquals(listOf("feed"), header.apis)
        // An endVer of 0 is kept exactly as given.
        assertEquals(0, header.endVer)

        // The JSON key "default" fills the tweak's default property.
        val tweak = json.decodeFromString(Config.TweakDTO.serializer(), """{"name": "t", "startVer": 1, "endVer": 2, "default": "v"}""")
        assertEquals("v", tweak.default)
    }
}
