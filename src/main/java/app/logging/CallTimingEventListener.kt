/*
 * Logs each OkHttp call lifecycle event as a debug line through Timber, tagged with a call number
 * and the seconds elapsed since a start time. Every overridden callback, from proxy selection and
 * DNS through connect, TLS, request and response phases to end, failure or cancel, forwards a
 * short event name to logEvent, plus the exception message for failures. callId and startNanos are
 * plain mutable fields read on every event, so they must be assigned before events fire for the
 * printed numbers to mean anything. The shared AtomicLong counter is there for handing out those
 * call numbers.
 */
package app.logging

import android.util.Log
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

class CallTimingEventListener : EventListener() {
    /**
     * Printed zero-padded to three digits in every log line; it stays 0 unless assigned.
     */
    var callId: Long = 0
    /**
     * System.nanoTime() reference point that elapsed seconds are measured from; it must come from
     * the same clock that logEvent reads.
     */
    var startNanos: Long = 0

    override fun callEnd(call: Call) {
        logEvent("callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // Failure events append the exception message, and a null message prints as the text null.
        logEvent("callFailed ${ioe.message}")
    }

    override fun callStart(call: Call) {
        logEvent("callStart")
    }

    override fun canceled(call: Call) {
        logEvent("canceled")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        logEvent("connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        logEvent("connectFailed ${ioe.message}")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        logEvent("connectStart")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        logEvent("connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        logEvent("connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        logEvent("dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        logEvent("dnsStart")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        logEvent("proxySelectEnd")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        logEvent("proxySelectStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        logEvent("requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        logEvent("requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        logEvent("requestFailed ${ioe.message}")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        logEvent("requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        logEvent("requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        logEvent("responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        logEvent("responseBodyStart")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        logEvent("responseFailed ${ioe.message}")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        logEvent("responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        logEvent("responseHeadersStart")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        logEvent("secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        logEvent("secureConnectStart")
    }

    fun logEvent(name: String) {
        // Elapsed time is nanoseconds divided by 1e9 as a Double, e.g. startNanos 1_000_000_000
        // and now 2_234_600_000 gives 1.2346 seconds.
        val nowNs = System.nanoTime()
        val elapsedSec = (nowNs - startNanos) / 1_000_000_000.0
        // When no Timber tree is planted, the string is never formatted, so no work is spent on a
        // line nobody receives.
        if (Timber.treeCount > 0) {
            // Locale.ENGLISH keeps the decimal separator a period; with callId 7 and 1.2346 s the
            // line reads ":callId: 007 1.235 callStart" followed by a platform newline.
            Timber.log(
                Log.DEBUG,
                null as Throwable?,
                String.format(Locale.ENGLISH, ":callId: %03d %.3f %s%n", callId, elapsedSec, name)
            )
        }
    }

    companion object {
        @JvmField
        val nextCallId = AtomicLong(1L)
    }
}
