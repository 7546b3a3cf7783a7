/*
 * Runs the Python server script as a child process on a free local port and publishes its URL in
 * the app.baseUrl system property. start must run before any test launches the app, and stop runs
 * after the class. The object keeps the one Process between the two calls.
 */
package com.valbeto

import java.net.ServerSocket
import java.net.Socket

/**
 * The stand-in news server (stubs/server/server.py) of a test class: start() in its @BeforeClass runs the
 * server on a free port and points the app at it (System property app.baseUrl); stop() in its @AfterClass
 * ends it.
 */
object StandInServer {
    private var server: Process? = null

    /** The server's address, as the app reads it from app.baseUrl. */
    lateinit var baseUrl: String
        private set

    /** [extraArgs]: further options of the server, e.g. "--min-version", "1000". */
    fun start(vararg extraArgs: String) {
        // Binding port 0 lets the OS choose a free port, and closing the socket at once leaves
        // that port for the script to bind.
        val port = ServerSocket(0).use { it.localPort }
        server = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString(), *extraArgs)
            .inheritIO().start()
        val deadline = System.currentTimeMillis() + 10_000
        // The server counts as ready once a TCP connect succeeds; each failure retries after 100
        // ms, for up to 10 s.
        while (runCatching { Socket("localhost", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline) { "the stand-in server did not start" }
            Thread.sleep(100)
        }
        baseUrl = "http://localhost:$port/"
        // The property is set only after the server answers, so an app that reads it finds a live
        // server.
        System.setProperty("app.baseUrl", baseUrl)
    }

    fun stop() {
        // The safe call lets stop run even when start never created a process.
        server?.destroy()
        server = null
    }
}
