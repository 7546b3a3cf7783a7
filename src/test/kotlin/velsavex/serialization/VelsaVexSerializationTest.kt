/*
 * Decodes and encodes home-feed card models with kotlinx.serialization through the serializer
 * objects VelsaVexLayoutType, VelsaVexActionType and ActionLinkType. On decode, the JSON "type"
 * field picks the class. "layout_1" gives VelsaVexType1, an unknown layout gives DefaultVelsaVex
 * built from its fallbackData, and an unknown action or link type throws IllegalArgumentException.
 * On encode, the serializer is chosen from the object's class and no "type" field is written. The
 * defaults a card gets when fields are missing are pinned here too.
 */
package velsavex.serialization

import com.valbeto.libraries.actions.ActionTarget
import com.valbeto.libraries.velsavex.model.VelsaVex
import com.valbeto.libraries.velsavex.model.cardaction.DefaultCardAction
import com.valbeto.libraries.velsavex.model.cardaction.JsonActionLinkData
import com.valbeto.libraries.velsavex.model.cardaction.UriActionLinkData
import com.valbeto.libraries.velsavex.model.cardtype.DefaultVelsaVex
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Generic cards of the home feed: the layout and the action are chosen by their "type" field. */
class VelsaVexSerializationTest {

    /**
     * Fields that the models do not declare are skipped rather than failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun aLayout1CardDecodesWithItsDefaults() {
        // The JSON gives no coolOffTime, dismissOnClick, aspectRatio or action, so the asserts
        // below read the model defaults: 0, false, "16:9" and null.
        val card = json.decodeFromString(
            VelsaVex.serializer(),
            """{"id":7,"trackingEvent":"promo","layout":{"type":"layout_1","img":{"imgUrl":"https://x/a.jpg"},"title":"Read more","cta":"Go"}}""",
        )

        val layout = card.layout as VelsaVexType1
        // layoutType is tied to the decoded class: 1 for VelsaVexType1 here, and 0 for
        // DefaultVelsaVex in the next test.
        assertEquals(1, layout.layoutType)
        assertEquals("Read more", layout.title)
        assertEquals("16:9", layout.img.aspectRatio)
        assertNull(layout.action)
        assertEquals(0L, card.coolOffTime)
        assertFalse(card.dismissOnClick)
    }

    @Test
    fun anUnknownLayoutFallsBackToTheDefaultCardWithItsUriAction() {
        // "layout_9" is not a known layout, so the card falls back to DefaultVelsaVex. The nested
        // action and link are then picked by their own "default" and "uri" type fields.
        val card = json.decodeFromString(
            VelsaVex.serializer(),
            """{"id":1,"trackingEvent":"t","layout":{"type":"layout_9","fallbackData":{"img":{"imgUrl":"u","aspectRatio":"1:1"},
               "action":{"type":"default","actionData":{"type":"uri","actionUrl":"https://example.com/p","actionTarget":"app_web"}}}}}""",
        )

        val layout = card.layout as DefaultVelsaVex
        assertEquals(0, layout.layoutType)
        val action = layout.fallbackData.action as DefaultCardAction
        val link = action.actionData as UriActionLinkData
        assertEquals("https://example.com/p", link.actionUrl)
        // The string "app_web" must map to the enum constant APP_WEB.
        assertEquals(ActionTarget.APP_WEB, link.actionTarget)
        // linkType() tells the link kinds apart: 1 for a uri link, and 0 for a json link in the
        // next test.
        assertEquals(1, link.linkType())
    }

    @Test
    fun aJsonActionLinkIsToldApartFromAUriOne() {
        // The action serializer also works on its own, outside a card. The escaped actionJson is
        // kept as a plain string and is not parsed into JSON.
        val action = json.decodeFromString(
            VelsaVexActionType,
            """{"type":"default","actionData":{"type":"json","actionJson":"{\"screen\":\"epaper\"}"}}""",
        ) as DefaultCardAction

        val link = action.actionData as JsonActionLinkData
        assertEquals("{\"screen\":\"epaper\"}", link.actionJson)
        assertEquals(0, link.linkType())
    }

    @Test
    fun anActionOrLinkOfUnknownTypeFailsTheDecode() {
        // "share" is not a known action type, so the decode must throw rather than return a
        // fallback action.
        assertThrows(IllegalArgumentException::class.java) {
            json.decodeFromString(VelsaVexActionType, """{"type":"share","actionData":{"type":"uri"}}""")
        }
        assertThrows(IllegalArgumentException::class.java) {
            // Links are strict too: the unknown link type "deeplink" throws
            // IllegalArgumentException.
            json.decodeFromString(ActionLinkType, """{"type":"deeplink","actionUrl":"x"}""")
        }
    }

    @Test
    fun encodingPicksTheSerializerFromTheLayoutAndLinkType() {
        // The serializer is chosen from the VelsaVexType2 class itself, because the object carries
        // no type string.
        val layout = json.encodeToJsonElement(
            VelsaVexLayoutType,
            VelsaVexType2(img = com.valbeto.libraries.velsavex.model.ImageData("u"), cta1 = "A", cta2 = "B"),
        ).jsonObject
        // A JSON string primitive prints with its quotes, hence the expected "\"A\"".
        assertEquals("\"A\"", layout["cta1"].toString())
        assertTrue("no type field is written", "type" !in layout)

        // The only key written is actionJson, so neither a type field nor any other field appears
        // in the encoded link.
        val link = json.encodeToJsonElement(ActionLinkType, JsonActionLinkData("{}")).jsonObject
        assertEquals(setOf("actionJson"), link.keys)
    }
}
