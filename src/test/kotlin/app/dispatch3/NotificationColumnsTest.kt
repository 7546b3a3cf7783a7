/*
 * Calls the three column parsers directly on JSON strings and compares the decoded lists with the
 * model classes by equality. The second test pins their edge behaviour. Null, blank or empty text
 * gives null rather than an empty list, an empty JSON array gives an empty list, and a field of
 * the wrong type throws SerializationException.
 */
package app.dispatch3

import com.valbeto.notification.model.Actions
import com.valbeto.notification.model.Markup
import com.valbeto.notification.model.Placeholder
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The list columns of a stored push notification (action buttons, text markups and
 * placeholders) are read back from their JSON text.
 */
class NotificationColumnsTest {

    @Test
    fun aStoredNotificationsListColumnsAreReadBack() {
        // Actions has no extra property, so the parser must skip unknown keys; otherwise this call
        // would throw.
        val actions = ActionsParser.parseActions(
            """[{"type":"open","text":"Read","url":"https://news.example/a/1","extra":1}]"""
        )
        // The second markup has no c field and decodes with a null colour, so that field is
        // optional.
        val markups = MarkupParser.parseMarkups("""[{"s":0,"e":8,"c":"#FF0000"},{"s":9,"e":12}]""")
        val placeholders = NotificationActionConverter.parsePlaceholders(
            """[{"k":"city","v":"Indore","d":"your city","t":1}]"""
        )

        assertEquals(listOf(Actions("open", "Read", "https://news.example/a/1")), actions)
        assertEquals(listOf(Markup(0, 8, "#FF0000"), Markup(9, 12, null)), markups)
        assertEquals(listOf(Placeholder("city", "Indore", "your city", 1)), placeholders)
    }

    @Test
    fun anEmptyColumnGivesNoListAndBrokenJsonFails() {
        assertNull(ActionsParser.parseActions(null))
        // Text made only of whitespace counts as empty too.
        assertNull(MarkupParser.parseMarkups("  "))
        assertNull(NotificationActionConverter.parsePlaceholders(""))
        assertEquals(emptyList<Actions>(), ActionsParser.parseActions("[]"))

        // If parsing succeeds, the AssertionError thrown next is not a SerializationException, so
        // it escapes the catch and fails the test.
        try {
            MarkupParser.parseMarkups("""[{"s":"start"}]""")
            throw AssertionError("a markup with a text start must not decode")
        } catch (expected: SerializationException) {
        }
    }
}
