/*
 * Runs FetchOnboardingVideo over a MiraRixRepository whose api source wraps a local VideoApi. That
 * Api records every channel it is asked for and returns or throws whatever its answer lambda
 * gives. The preferences store throws if it is ever opened, so these tests also show that the
 * fetch path reads no stored offering. The use case is invoked with Unit on Dispatchers.Unconfined
 * inside runBlocking, so fetch returns the finished Success or Failure.
 */
package providers

import app.mirarix.MiraRixRepository
import app.result.BottomSheetNotFoundException
import app.result.Failure
import app.result.Success
import app.video.api.VideoApi
import com.valbeto.libraries.core.video.data.source.local.BottomBarData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import com.valbeto.libraries.core.video.data.source.remote.BottomBarDTO
import com.valbeto.libraries.core.video.data.source.remote.MiraRixDTO
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.video.api.MiraRixRepository as MiraRixApiSource

/**
 * The intro video offering (video offering): fetched for the app's channel and mapped
 * field for field; a failed call ends as "no miraRix data", never as a half-built offering.
 */
class FetchOnboardingVideoTest {

    private class Api(private val answer: () -> MiraRixDTO) : VideoApi {
        val channels = mutableListOf<String>()

        override suspend fun fetchIntroVideo(channel: String): MiraRixDTO {
            channels += channel
            return answer()
        }
    }

    private fun fetch(api: Api) = runBlocking {
        val prefs = MiraRixPrefsStore { error("the fetch reads no stored offering") }
        FetchOnboardingVideo(MiraRixRepository(prefs, MiraRixApiSource(api)), Dispatchers.Unconfined)(Unit)
    }

    @Test
    fun theChannelsIntroVideoBecomesTheOffering() {
        val api = Api { MiraRixDTO("v1", "https://cdn.example/intro.m3u8", "Loading", BottomBarDTO("Watch", "Play")) }

        val result = fetch(api)

        val expected = MiraRixData("v1", "https://cdn.example/intro.m3u8", "Loading", BottomBarData("Watch", "Play"))
        assertEquals(expected, (result as Success).data)
        // The use case takes no channel argument, so the one channel asked for here is chosen
        // inside the fetch path, and exactly one call is made.
        assertEquals(listOf("1884"), api.channels)
    }

    @Test
    fun aFailedCallEndsAsNoOffering() {
        val result = fetch(Api { throw IOException("offline") })

        val error = (result as Failure).throwable
        // The IOException from the call is not passed through; it is replaced by a
        // BottomSheetNotFoundException with a fixed message.
        assertTrue(error is BottomSheetNotFoundException)
        assertEquals("no miraRix data", error.message)
    }
}
