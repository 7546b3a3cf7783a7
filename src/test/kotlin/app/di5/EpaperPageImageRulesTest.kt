/*
 * Runs a small HTTP server on a raw ServerSocket that answers exactly two requests: the first is
 * cut short and the second is complete. It points EpaperViewModel2.downloadEpaperImage at that
 * server twice for the same page. The load helper polls the status LiveData until it leaves
 * LOADING, so the two loads run strictly one after the other and each consumes one server answer
 * in order. NATIVE graphics mode makes Bitmap really encode and decode PNG bytes, which the final
 * width check depends on.
 */
package app.di5

import android.graphics.Bitmap
import app.model2.Timestamp
import bravizo.Status
import com.valbeto.AppStatics
import epaper.support.DownloadFilePaths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The e-paper page image's load (EpaperViewModel2, as the page and crop screens use it): a download whose
 * connection drops part way fails, and the retry downloads the page again and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpaperPageImageRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a page whose download dropped part way loads on the retry`() {
        // A 4x4 ARGB bitmap compressed to PNG gives a small valid image whose width the last
        // assert reads back.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The page's server: the first answer drops its connection 8 bytes into the image, the second is whole.
        val server = ServerSocket(0)
        thread(isDaemon = true) {
            server.use {
                // The loop accepts exactly two connections, the first with drop true, then the use
                // block closes the server socket.
                for (drop in listOf(true, false)) server.accept().use { socket ->
                    val request = socket.getInputStream().bufferedReader()
                    // Reads and discards request lines up to the blank line that ends the headers,
                    // so the answer is written only after the whole request has arrived.
                    while (!request.readLine().isNullOrEmpty()) Unit
                    val out = socket.getOutputStream()
                    if (drop) {
                        // Announces a single chunk of the full PNG size in hex but sends only its
                        // first 8 bytes before the socket closes, so the client sees a truncated
                        // body.
                        out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n${Integer.toHexString(png.size)}\r\n".toByteArray())
                        out.write(png, 0, 8)
                    } else {
                        // Content-Length plus Connection: close gives a complete body that the
                        // client can read to the end.
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: ${png.size}\r\nConnection: close\r\n\r\n".toByteArray())
                        out.write(png)
                    }
                    out.flush()
                }
            }
        }
        val viewModel = EpaperViewModel2(DownloadFilePaths(RuntimeEnvironment.getApplication()), Timestamp())
        val url = "http://127.0.0.1:${server.localPort}/page.png"

        // The first load must end in failure. The second, with nothing reset in between, must make
        // a new request and succeed.
        assertEquals(Status.FALIURE, viewModel.load(url))
        assertEquals(Status.SUCCESS, viewModel.load(url))
        // On success, status holds a pair whose second element is itself a pair with the Bitmap
        // first; its width of 4 matches the bitmap made above.
        assertEquals(4, ((viewModel.status.value!!.second as Pair<*, *>).first as Bitmap).width)
    }

    /** Loads the page image at [url] (the same page each time) and returns the load's end status. */
    private fun EpaperViewModel2.load(url: String): Status {
        // Edition 102, the same day, the Front Page title and page 1 are passed on every call, so
        // both loads target one page.
        downloadEpaperImage(102, "2026-12-14", "Front Page", 1, url)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds, idling the main looper so status updates posted
        // by the download reach the LiveData.
        while (status.value?.first == Status.LOADING && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return status.value!!.first
    }
}
