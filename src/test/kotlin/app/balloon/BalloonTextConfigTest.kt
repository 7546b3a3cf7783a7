/*
 * Checks under Robolectric that BalloonTextConfig starts with one fixed colour value and that
 * resetTextColor replaces it with the value read from its linked colour resource.
 */
package app.balloon

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BalloonTextConfigTest {

    @Test
    fun resetTextColorReadsTheLinkedColourResource() {
        val config = BalloonTextConfig(RuntimeEnvironment.getApplication())
        // The hex literal is too large for Int, so Kotlin types it as a Long, and toInt() turns it
        // into the signed Int that colour values use.
        assertEquals(0xffffffff.toInt(), config.textColor)
        config.resetTextColor()
        assertEquals(0xFF212121.toInt(), config.textColor)
    }
}
