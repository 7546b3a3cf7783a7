/*
 * Drives the QR scanner step end to end without a camera. frameShowing draws a QR code into an
 * NV21 preview frame. The frame is decoded by a decoder from the scanner's own decoder factory,
 * and the result goes straight to the fragment's barcodeScanCallback, as the camera thread would
 * deliver it. The scanner then posts the code and starts an internal link. The test feeds that
 * link back into MainActivity and checks the result sheet against the server's answer.
 */
package com.valbeto.features.rewardsqr.ui

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.Rect
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.SourceData
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rewards QR, its scan step: the intro's link dbapp://rewards/qr/scan/ opens the QR scanner in
 * MainActivity's navigation graph; a camera frame showing a rewards code goes through the scanner's own
 * decoder (QR codes only) to its decode callback, the code is posted to the server (POST
 * 1.0/reward/scan), and the scanner opens the result sheet with the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
class QrScannerJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /** A camera preview frame (NV21, luminance plane first) that shows the QR code of [text]. */
    private fun frameShowing(text: String): SourceData {
        // 240 pixels a side is large enough for the decoder to read the code clearly.
        val size = 240
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // NV21 uses size × size luminance bytes plus half as many again for chroma: 240 × 240 × 3
        // / 2 = 86400 bytes. Every byte starts as -1, which is 0xFF, a white pixel.
        val data = ByteArray(size * size * 3 / 2) { -1 }
        // Only the luminance plane (the first 57600 bytes) is drawn: dark modules become 0, or
        // black. The chroma bytes stay at -1.
        for (y in 0 until size) for (x in 0 until size) if (matrix[x, y]) data[y * size + x] = 0
        // The crop rectangle covers the whole frame, so the decoder reads every pixel.
        return SourceData(data, size, size, ImageFormat.NV21, 0).apply { cropRect = Rect(0, 0, size, size) }
    }

    @Test
    fun `a scanned rewards code shows the server's reward on the result sheet`() {
        // The camera permission is granted before launch, so the scanner opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://rewards/qr/scan/?source=QR%20Intro%20Screen")
        fun <T> shown(type: Class<T>) = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance(type)?.firstOrNull()
        controller.waitFor("the QR scanner") { shown(QrScannerFragment::class.java)?.binding != null }
        val scanner = shown(QrScannerFragment::class.java)!!
        // Activities started while opening the scanner are drained first, so the next one read is
        // the scan's result link.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        // What the camera's decoder thread does with each preview frame.
        val frame = frameShowing("VB-REWARD-0050")
        // Empty hints leave the choice of formats to the factory, which the scanner has limited to
        // QR codes.
        val decoder = scanner.binding!!.barcodeView.barcodeView.decoderFactory.createDecoder(emptyMap<com.google.zxing.DecodeHintType, Any>())
        scanner.barcodeScanCallback.barcodeResult(BarcodeResult(decoder.decode(frame.createSource()), frame))

        var opened: android.content.Intent? = null
        // also captures the intent on the same call, because nextStartedActivity removes it from
        // the queue.
        controller.waitFor("the scan's result link") { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", opened!!.action)
        // MainActivity gets the link as a new intent and navigates to the result sheet, as it
        // would for any internal deep link.
        controller.newIntent(opened)
        controller.waitFor("the QR result sheet") { shown(QrResultFragment::class.java)?.binding != null }
        val sheet = shown(QrResultFragment::class.java)!!.binding!!
        assertEquals("You won 50 points", (sheet.titleView as TextView).text.toString())
        assertEquals("Code VB-REWARD-0050 is added to your rewards", (sheet.subtitleView as TextView).text.toString())
        assertEquals("Great", (sheet.actionButton as MaterialButton).text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
