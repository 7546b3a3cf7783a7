/*
 * Gathers many unrelated callbacks in one class that holds a single target object and casts it to
 * whatever each method needs, so most methods work only on an instance built with a matching
 * target. The paths include copying a stream into a file through a pooled buffer, loading and
 * querying a JSON config asset, building a metric message from a performance trace, Reed-Solomon
 * correction of codeword blocks, crash handling, measurement listener registration, and turning
 * deep-link URIs into destination data. The secondary constructors choose the target from a type
 * code. decodeBlock relies on a chain: an instance made with type 8 wraps a type-5 instance whose
 * target is Mg.a_2.o, and solveErrorLocator runs on that inner instance.
 */
package app.branch2

import Gf.E_2
import Gf.r_2
import Gh.t_2
import Lh.m_2
import Oc.v_2
import Xd.f
import android.content.Context
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import applog.DeviceApplogApi
import com.bumptech.glide.c
import com.valbeto.libraries.actions.data.*
import com.valbeto.libraries.deeplink.core.DeepLinkUrlResolutionData
import com.valbeto.libraries.deeplink.core.resolver.parser.models.*
import com.google.android.gms.common.internal.e
import com.google.android.gms.internal.ads.ip
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.r0_2
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.firebase.perf.metrics.Trace
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URLEncoder
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Scanner
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import app.reporting.l_2
import app.consent2.h_2
import org.json.JSONException
import org.json.JSONObject
import q.i_2
import tg.A_2
import app.analytics6.j1_2
import app.analytics6.w0
import video.VideoRepository
import videolink.toVideoDetailDeepLinkData
import videolink.toVideoSummaryDeepLinkData
import ze.g_2
import ze.j

/**
 * Each method reads the one target field and casts it to the type it needs, so calling a method on
 * an instance built for another purpose fails with ClassCastException. type is read only by
 * onSuccess and toString.
 */
class PaymentOptionsController(@JvmField var target: Any?, @JvmField val type: Int) :
    m_2,
    v_2,
    ViewBinding,
    e,
    j0.e,
    if_.c,
    k.v_2,
    mf.e,
    f,
    j1_2,
    q.b_2,
    ze.f {
    /**
     * Stores the provider in the AtomicReference held as target, replacing any earlier value; a
     * null provider clears it.
     */
    override fun a(provider: h_2?) {
        (target as AtomicReference<h_2?>).set(provider)
    }

    /**
     * Accepts only calls whose origin is null or empty; any other origin throws before anything is
     * recorded. The accepted bundle goes to G0 under origin "auto" and name "_err", with the
     * current wall-clock time.
     */
    override fun b(
        bundle: Bundle?,
        origin: String?,
        name: String?,
    ) {
        val empty = TextUtils.isEmpty(origin)
        val measurement = target as w0
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        measurement.G0("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Copies the whole input stream into the file and returns true only when every chunk was
     * written and the close inside the try succeeded. An IOException gives false and is logged
     * only when the StreamEncoder tag is loggable at level 3. The input stream is not closed here,
     * so the caller keeps ownership of it.
     */
    override fun c(
        o: Any?,
        file: File?,
        options: i_2?,
    ): Boolean {
        val inputStream = o as InputStream
        val arrayPool = target as ip
        // The buffer is requested from the pool held as target with size 65536, and the finally
        // block passes it to arrayPool.h on every path, including failure.
        val buffer = arrayPool.d(ByteArray::class.java, 65536) as ByteArray
        var outputStream: OutputStream? = null
        var success = false
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                // read returns -1 only at end of stream; a read of 0 writes nothing and loops
                // again.
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // Closing inside the try means an error raised while closing is caught as IOException
            // and reported as false instead of true.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closing a FileOutputStream that is already closed has no effect, and on failure
            // paths this is the only close, so the file handle is released either way.
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.h(buffer)
        }
        return success
    }

    override fun d(
        key: String?,
        value: String,
    ) {
        // Adds a "key=value" entry to the ArrayList held as target, and only the value is
        // URL-encoded as UTF-8. For example, key "q" and value "a b&c" give "q=a+b%26c". Locale.US
        // keeps the formatting independent of the device locale.
        val format =
            String.format(
                Locale.US,
                "%s=%s",
                *Arrays.copyOf(
                    arrayOf<Any?>(key, URLEncoder.encode(value, "UTF-8")),
                    2,
                ),
            )
        (target as ArrayList<String>).add(format)
    }

    /**
     * Fills an A_2 builder from the Trace held as target. Three trace values go in first, then
     * each counter under its name with its current count. Next comes one nested message per
     * subtrace, then the attribute map and the session list. Each subtrace is wrapped in a new
     * controller with type 18 and passed through this same method, so the nesting of the output
     * follows the trace tree.
     */
    fun buildMetricProto(): A_2 {
        val builder = A_2.L()
        builder.o((target as Trace).d)
        builder.l((target as Trace).y.a)
        val trace = target as Trace
        builder.n(trace.y.c(trace.J))
        for (counter in (target as Trace).e_2.values as Collection<mg.c>) {
            val name = counter.a
            builder.k(counter.b.get(), name)
        }
        val subtraces = (target as Trace).h
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.j(PaymentOptionsController(subtrace, 18).buildMetricProto())
            }
        }
        val attributes = (target as Trace).attributes
        // builder.i() is called before each direct write into builder.b: here for the attributes
        // and again below for the sessions.
        builder.i()
        A_2.w(builder.b as A_2).putAll(attributes)
        val sessionTrace = target as Trace
        // The session list is copied while holding the lock on trace.g, so concurrent additions
        // cannot disturb the iteration. Null entries are skipped, and the copy is wrapped
        // read-only before conversion.
        val sessions =
            synchronized(sessionTrace.g) {
                val arrayList = ArrayList<pg.a_2>()
                for (session in sessionTrace.g as List<pg.a_2?>) {
                    if (session != null) {
                        arrayList.add(session)
                    }
                }
                Collections.unmodifiableList(arrayList)
            }
        val sessionProtos = pg.a_2.b(sessions)
        // When pg.a_2.b returns null, no session field is written at all, not even an empty list.
        if (sessionProtos != null) {
            val list = Arrays.asList(*sessionProtos)
            builder.i()
            A_2.y(builder.b as A_2, list)
        }
        return builder.g() as A_2
    }

    companion object {
        @JvmField
        @Volatile
        var instance: PaymentOptionsController? = null

        @JvmField
        var defaultInstance: PaymentOptionsController? = null

        @JvmStatic
        fun loadConfig(context: Context): PaymentOptionsController? {
            // Creates the shared config lazily. A missing asset, a read error or invalid JSON all
            // leave target null, and that empty config is still cached, so later calls return it
            // without reading the asset again.
            if (defaultInstance == null) {
                val config = PaymentOptionsController(9, false)
                config.target = null
                try {
                    var bufferedReader: BufferedReader? = null
                    try {
                        bufferedReader =
                            BufferedReader(
                                InputStreamReader(
                                    context.getAssets().open("branch.json"),
                                ),
                            )
                    } catch (e: FileNotFoundException) {
                        // Without branch.json the config stays empty.
                    }
                    if (bufferedReader != null) {
                        val sb = StringBuilder()
                        // Lines are joined without line breaks. Whitespace between JSON tokens is
                        // optional, so a normally formatted file parses the same.
                        while (true) {
                            val readLine = bufferedReader.readLine()
                            if (readLine == null) {
                                break
                            }
                            sb.append(readLine)
                        }
                        // target is set only after a complete parse, so a JSONException leaves it
                        // null rather than half-filled.
                        config.target = JSONObject(sb.toString())
                    }
                } catch (e: IOException) {
                    Log.e(
                        "BranchJsonConfig",
                        "Error loading branch.json: " + e.message,
                    )
                } catch (e: JSONException) {
                    Log.e(
                        "BranchJsonConfig",
                        "Error parsing branch.json: " + e.message,
                    )
                }
                defaultInstance = config
            }
            return defaultInstance
        }
    }

    @Throws(FileNotFoundException::class)
    fun readConfigLines(file: File): ArrayList<l_2> {
        // The file is opened before the try, so a missing file throws FileNotFoundException before
        // there is a scanner to close. Scanner suppresses read errors, so an I/O failure partway
        // through ends the loop and returns the entries read so far.
        val scanner =
            Scanner(
                BufferedReader(
                    FileReader(
                        file,
                    ),
                ),
            )
        val arrayList = ArrayList<l_2>()
        try {
            while (scanner.hasNextLine()) {
                val nextLine = scanner.nextLine()
                // Each line is parsed by Ba.a_2.h. Lines that give null are dropped silently, and
                // the rest keep their file order.
                val entry = Ba.a_2.h(nextLine)
                if (entry != null) {
                    arrayList.add(entry)
                }
            }
        } finally {
            scanner.close()
        }
        return arrayList
    }

    /**
     * The root view is the ConstraintLayout stored as target.
     */
    override fun getRoot(): View {
        return target as ConstraintLayout
    }

    /**
     * Any IOException, including a missing file, returns an empty list instead of propagating.
     * Callers therefore cannot tell an absent file from one with no usable lines.
     */
    override fun h(file: File): Any? {
        return try {
            readConfigLines(file)
        } catch (ignored: IOException) {
            Collections.EMPTY_LIST
        }
    }

    // Mode 0 corrects every codeword of the block; modes 1 and 2 only the even or the odd ones.
    @Throws(Eg.b_2::class)
    fun decodeBlock(
        bytes: ByteArray,
        start: Int,
        dataCount: Int,
        ecCount: Int,
        mode: Int,
    ) {
        // Gathers the selected codewords from bytes starting at start, corrects them through the
        // nested controller held as target, and writes back only the data positions. Example:
        // dataCount 4, ecCount 4 and mode 1 give total 8 and divisor 2. Indices 0, 2, 4 and 6 then
        // fill a 4-entry array, the solver gets twoS = 2, and only data indices 0 and 2 are
        // written back. Mode 2 picks indices 1, 3, 5 and 7 instead.
        val total = dataCount + ecCount
        val divisor = if (mode == 0) 1 else 2
        val codewords = IntArray(total / divisor)
        for (index in 0 until total) {
            if (mode == 0 || index % 2 == mode - 1) {
                // Masking with 255 turns the signed byte into the range 0..255, so a byte of -1
                // becomes 255.
                codewords[index / divisor] = bytes[index + start].toInt() and 255
            }
        }
        try {
            (target as PaymentOptionsController).solveErrorLocator(codewords, ecCount / divisor)
        } catch (e: Mg.b_2) {
            // The solver's failure type is turned into Eg.b_2 for callers. bytes is still
            // untouched at that point, because write-back happens only after a successful solve.
            throw Eg.b_2.a()
        }
        for (index in 0 until dataCount) {
            if (mode == 0 || index % 2 == mode - 1) {
                bytes[index + start] = codewords[index / divisor].toByte()
            }
        }
    }

    // Reed-Solomon correction of the received codewords in place.
    @Throws(Mg.b_2::class)
    fun solveErrorLocator(
        received: IntArray,
        twoS: Int,
    ) {
        // Works in stages, all on the Mg.a_2 held as target. It computes twoS syndromes and
        // returns at once if all are zero. Otherwise it runs a remainder loop to get a locator and
        // an evaluator, finds the error positions and magnitudes, and XORs each magnitude into
        // received.
        var coefficients = received
        if (received.size == 0) {
            throw IllegalArgumentException()
        }
        val length = received.size
        // Leading zeros are trimmed only for syndrome evaluation: [0, 0, 5, 7] becomes [5, 7], and
        // an all-zero array becomes [0]. The corrections at the end still index into the untrimmed
        // received array.
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val newLength = length - firstNonZero
                coefficients = IntArray(newLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, newLength)
            }
        }
        val syndromes = IntArray(twoS)
        var noError = true
        val field = target as Mg.a_2
        for (index in 0 until twoS) {
            // The point for step index is field.a[field.g + index]. Point 0 yields the last
            // coefficient and point 1 yields the XOR of all coefficients. Any other point folds
            // the coefficients left to right using field.b and XOR.
            val point = field.a[field.g + index]
            var evaluation: Int
            if (point == 0) {
                evaluation = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                evaluation = 0
                for (coefficient in coefficients) {
                    evaluation = evaluation xor coefficient
                }
            } else {
                evaluation = coefficients[0]
                for (k in 1 until coefficients.size) {
                    evaluation = field.b(point, evaluation) xor coefficients[k]
                }
            }
            // Syndromes are stored in reverse, so the first point evaluated ends up in the
            // highest-index entry of the array passed to Bj.m_2.
            syndromes[twoS - 1 - index] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        if (noError) {
            return
        }
        // rLast starts from the syndromes, and r starts from an array holding 1 followed by twoS
        // zeros. They are swapped when needed so that r has the smaller x() before the loop
        // begins.
        var rLast = Bj.m_2(field, syndromes)
        if (twoS < 0) {
            throw IllegalArgumentException()
        }
        val monomialCoefficients = IntArray(twoS + 1)
        monomialCoefficients[0] = 1
        var r = Bj.m_2(field, monomialCoefficients)
        if (r.x() >= rLast.x()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        val zero = field.c
        var t = field.d
        var tLast = zero
        // Each pass reduces rLast by r until rLast.x() falls below r.x(), collecting a quotient.
        // It then sets t to the product computed below combined with tLast through q, and rotates
        // both pairs. The loop stops once r.x() drops below twoS / 2, so with twoS = 10 it ends
        // when r.x() is 4 or less.
        while (r.x() >= twoS / 2) {
            if (r.y()) {
                throw Mg.b_2("r_{i-1} was zero")
            }
            val dltInverse = field.a(r.w(r.x()))
            var quotient = zero
            while (rLast.x() >= r.x() && !rLast.y()) {
                val degreeDiff = rLast.x() - r.x()
                val scale = field.b(rLast.w(rLast.x()), dltInverse)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val monomial: Bj.m_2
                if (scale == 0) {
                    monomial = zero
                } else {
                    // The monomial is scale followed by degreeDiff zeros; for example, degreeDiff
                    // 2 gives [scale, 0, 0].
                    val termCoefficients = IntArray(degreeDiff + 1)
                    termCoefficients[0] = scale
                    monomial = Bj.m_2(field, termCoefficients)
                }
                quotient = quotient.q(monomial)
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val rField = r.b as Mg.a_2
                val shifted: Bj.m_2
                if (scale == 0) {
                    shifted = rField.c
                } else {
                    val rCoefficients = r.c_2 as IntArray
                    val rSize = rCoefficients.size
                    // The shifted copy leaves degreeDiff zero entries after the scaled
                    // coefficients of r. For example, r of size 3 with degreeDiff 2 gives a size-5
                    // array whose last two entries are 0.
                    val shiftedCoefficients = IntArray(degreeDiff + rSize)
                    for (k in 0 until rSize) {
                        shiftedCoefficients[k] = rField.b(rCoefficients[k], scale)
                    }
                    shifted = Bj.m_2(rField, shiftedCoefficients)
                }
                rLast = rLast.q(shifted)
            }
            val tField = t.b as Mg.a_2
            val quotientField = quotient.b as Mg.a_2
            // Both operands must carry equal Mg.a_2 fields before their coefficients are combined.
            if (quotientField != tField) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            val product: Bj.m_2
            // If either operand reports y() as true, the product is taken as quotientField.c
            // without combining any coefficients.
            if (!quotient.y() && !t.y()) {
                val quotientCoefficients = quotient.c_2 as IntArray
                val quotientSize = quotientCoefficients.size
                val tCoefficients = t.c_2 as IntArray
                val tSize = tCoefficients.size
                // Arrays of sizes 3 and 2 give a product array of size 4. Each pair i, k XORs
                // field.b of the two coefficients into slot i + k.
                val productCoefficients = IntArray(quotientSize + tSize - 1)
                for (i in 0 until quotientSize) {
                    val coefficient = quotientCoefficients[i]
                    for (k in 0 until tSize) {
                        productCoefficients[i + k] = productCoefficients[i + k] xor quotientField.b(coefficient, tCoefficients[k])
                    }
                }
                product = Bj.m_2(quotientField, productCoefficients)
            } else {
                product = quotientField.c
            }
            val newT = product.q(tLast)
            // After the inner loop, rLast.x() must be below r.x(); otherwise the outer loop would
            // never shrink, so it stops with IllegalStateException instead.
            if (rLast.x() >= r.x()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
            val swap = rLast
            rLast = r
            r = swap
            tLast = t
            t = newT
        }
        // Both results are scaled by field.a of t.w(0), so a zero there cannot be used and Mg.b_2
        // is thrown.
        val sigmaTildeAtZero = t.w(0)
        if (sigmaTildeAtZero == 0) {
            throw Mg.b_2("sigmaTilde(0) was zero")
        }
        val inverse = field.a(sigmaTildeAtZero)
        val polynomials = arrayOf(t.A(inverse), r.A(inverse))
        val errorLocator = polynomials[0]
        val errorEvaluator = polynomials[1]
        val errorCount = errorLocator.x()
        val errorLocations: IntArray
        // With a single error, the location is read straight from coefficient w(1). Otherwise each
        // candidate from 1 up to, but not including, field.e is tried until errorCount roots are
        // found, and field.a of each root is recorded.
        if (errorCount == 1) {
            errorLocations = intArrayOf(errorLocator.w(1))
        } else {
            errorLocations = IntArray(errorCount)
            var found = 0
            var candidate = 1
            while (candidate < field.e && found < errorCount) {
                if (errorLocator.u(candidate) == 0) {
                    errorLocations[found] = field.a(candidate)
                    found++
                }
                candidate++
            }
            // Finding fewer roots than errorLocator.x() means the block cannot be corrected, and
            // Mg.b_2 is thrown.
            if (found != errorCount) {
                throw Mg.b_2("Error locator degree does not match number of roots")
            }
        }
        val locationCount = errorLocations.size
        val errorMagnitudes = IntArray(locationCount)
        for (i in 0 until locationCount) {
            val xiInverse = field.a(errorLocations[i])
            var denominator = 1
            for (k in 0 until locationCount) {
                if (i != k) {
                    val term = field.b(errorLocations[k], xiInverse)
                    // Each term has its lowest bit flipped before it joins the denominator, which
                    // is the same as term xor 1; for example, 6 becomes 7 and 5 becomes 4.
                    denominator = field.b(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.b(errorEvaluator.u(xiInverse), field.a(denominator))
            errorMagnitudes[i] = magnitude
            // When field.g is non-zero, each magnitude is combined once more with xiInverse
            // through field.b. When field.g is 0, the first value is kept.
            if (field.g != 0) {
                errorMagnitudes[i] = field.b(magnitude, xiInverse)
            }
        }
        for (i in errorLocations.indices) {
            val lastIndex = received.size - 1
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // The position counts back from the end of received using the table entry
            // field.b[location]. A negative result lies outside the block, so Mg.b_2 is thrown.
            val position = lastIndex - field.b[location]
            if (position < 0) {
                throw Mg.b_2("Bad error location")
            }
            // XOR applies the magnitude; for example, a received value of 12 with magnitude 5
            // becomes 9.
            received[position] = received[position] xor errorMagnitudes[i]
        }
    }

    /**
     * Returns a read-only view backed by the HashSet held as target, not a copy, so later
     * additions show through it. The lock is held only while the view is created.
     */
    fun snapshotSet(): Set<Any?> {
        synchronized(target as HashSet<*>) {
            return Collections.unmodifiableSet(target as HashSet<*>)
        }
    }

    override fun m(): Boolean {
        return (target as Eh.c).g
    }

    /**
     * Returns null when there is no config or the key is absent, and the stored boolean otherwise.
     * It returns false, with a log entry, when the value is not a boolean. org.json's getBoolean
     * also accepts the strings "true" and "false" in any letter case.
     */
    fun getUseTestInstance(): Boolean? {
        if (!hasKey(4)) {
            return null
        }
        return try {
            (target as JSONObject).getBoolean("useTestInstance")
        } catch (e: JSONException) {
            Log.e(
                "BranchJsonConfig",
                "Error parsing branch.json: " + e.message,
            )
            false
        }
    }

    /**
     * Maps codes 1 to 8 to key names and reports whether the loaded JSON has that key. With no
     * config, every code gives false, even an unknown one. With a config, any code outside 1..8
     * throws NullPointerException; for example, hasKey(9) does.
     */
    fun hasKey(i: Int): Boolean {
        val config = target as JSONObject?
        if (config != null) {
            val name: String
            if (i != 1) {
                if (i == 2) {
                    name = "testKey"
                } else if (i == 3) {
                    name = "liveKey"
                } else if (i == 4) {
                    name = "useTestInstance"
                } else if (i == 5) {
                    name = "enableLogging"
                } else if (i == 6) {
                    name = "deferInitForPluginRuntime"
                } else if (i == 7) {
                    name = "apiUrl"
                } else if (i == 8) {
                    name = "fbAppId"
                } else {
                    throw NullPointerException()
                }
            } else {
                name = "branchKey"
            }
            if (config.has(name)) {
                return true
            }
        }
        return false
    }

    /**
     * The success result is ignored. Type 13 calls g() on an e0.c target, and every other type
     * calls b() on a g_2 target.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            13 -> {
                (target as e0.c).g()
            }

            else -> {
                (target as g_2).b()
            }
        }
    }

    /**
     * Locks on the r_2 held as target, so two threads failing at once are handled one after the
     * other. The timestamp is taken before the task is built and is passed in with the throwable,
     * thread and settings provider. No exception from E_2.a escapes: a TimeoutException is logged
     * as a settings timeout, and anything else as a general failure.
     */
    fun handleUncaughtException(
        settingsProvider: t_2?,
        thread: Thread,
        e: Throwable,
    ) {
        val controller = target as r_2
        synchronized(controller) {
            val sb = StringBuilder()
            sb.append("Handling uncaught exception \"$e\" from thread ${thread.name}")
            val message = sb.toString()
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task = controller.e_2.p(Gf.m_2(controller, currentTimeMillis, e, thread, settingsProvider))
            try {
                E_2.a(task)
            } catch (timeout: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null,
                )
            } catch (failure: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
            }
        }
    }

    /**
     * The duplicate check and the add both happen under the lock on sdk.e; a listener equal to one
     * already stored only logs a warning. The wrapper is recorded before registration, so a later
     * call with the same listener is refused even if the registration below fails.
     */
    fun registerEventListener(listener: yf.c) {
        val sdk = target as com.google.android.gms.internal.measurement.g0
        val wrapper =
            synchronized(sdk.e) {
                for (index in 0 until sdk.e.size) {
                    if (listener == (sdk.e[index] as Pair<*, *>).first) {
                        Log.w(sdk.a, "OnEventListener already registered.")
                        // This return exits registerEventListener itself, because synchronized is
                        // an inline function.
                        return
                    }
                }
                val created = e0_2(listener)
                sdk.e.add(Pair(listener, created))
                created
            }
        // When sdk.i is present, registration is first tried on the calling thread. Any of the
        // listed exceptions falls through to the warning and the deferred path, and a null sdk.i
        // goes straight to sdk.f.
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
            } catch (e: BadParcelableException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalStateException) {
            } catch (e: NetworkOnMainThreadException) {
            } catch (e: NullPointerException) {
            } catch (e: SecurityException) {
            } catch (e: UnsupportedOperationException) {
            }
            Log.w(
                sdk.a,
                "Failed to register event listener on calling thread. Trying again on the dynamite thread.",
            )
        }
        // The r0_2 passed to sdk.f carries the same wrapper, so the stored pair and the later
        // registration refer to one object.
        sdk.f(r0_2(sdk, wrapper))
    }

    /**
     * Matches the base URI of the link to a destination data object and returns it wrapped by c.n,
     * or null for an unknown base. Each branch casts data.link to the class its base implies, so a
     * link whose base and class disagree throws ClassCastException. source goes into every result
     * but subSource only into some, and the video branches need a VideoRepository as target.
     */
    suspend fun resolveDeepLink(
        data: DeepLinkUrlResolutionData,
        source: String,
        subSource: String?,
    ): Any? {
        val tree = timber.log.Timber.Forest
        // The message string is built only when at least one Timber tree is planted, and it is
        // logged at priority 2.
        if (timber.log.Timber.treeCount > 0) {
            tree.log(2, null as Throwable?, "DeepLinkDataToIntentResolver ${data.link} source: $source subSource $subSource")
        }
        when (data.link.baseUri()) {
            "bhaskar://widget/series/" -> {
                val uri = data.link as WidgetSeriesUri
                val externalData = uri.data
                return c.n(
                    WidgetSeriesDeepLinkData(
                        externalData.seriesId,
                        externalData.displayName,
                        externalData.catEngName,
                        source,
                    ),
                )
            }
            "bhaskar://referral/" -> {
                data.link as ReferralRewardProcessInitUri
                return c.n(
                    ReferralRewardProcessInitDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://imagestory/bywidgetid/" -> {
                val uri = data.link as ImageStoryByWidgetIdUri
                val externalData = uri.data
                return c.n(ImageStoryByWidgetIdDeepLinkData(externalData.widgetId, source, externalData.storyId))
            }
            "bhaskar://profile/" -> {
                data.link as ProfileUri
                return c.n(
                    ProfileDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://videofeed/story/" -> {
                val uri = data.link as VideoFeedStoryUri
                val summary = toVideoSummaryDeepLinkData(uri.data, target as VideoRepository, source)
                return c.n(VideoNewsDetailControllerDeepLinkData(source, summary, subSource))
            }
            "bhaskar://video/detail/" -> {
                val uri = data.link as VideoDetailUri
                return c.n(toVideoDetailDeepLinkData(uri.data, target as VideoRepository, source, subSource))
            }
            "bhaskar://web/pdf/" -> {
                val uri = data.link as WebPdfUri
                return c.n(WebPdfDeeplinkData(source, uri.data.url))
            }
            "bhaskar://newsfeed/localnews/" -> {
                val uri = data.link as LocalNewsCategoryUri
                val externalData = uri.data
                // The result always uses the fixed values "16342" and "-3" alongside the link's
                // category fields.
                return c.n(LocalNewsCategoryDeepLinkData("16342", externalData.catId, externalData.catDisplayName, "-3", source))
            }
            "bhaskar://web/customtab/" -> {
                val uri = data.link as CustomTabUri
                return c.n(CustomTabDeepLinkData(uri.data.url, source))
            }
            "bhaskar://fontsize/dialog/" -> {
                data.link as FontSizeDialogUri
                return c.n(
                    FontSizeDialogDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://epaper/magazine/" -> {
                val uri = data.link as EpaperMagazineControllerUri
                val externalData = uri.data
                return c.n(EpaperMagazineControllerDeepLinkData(source, externalData.filter, externalData.title, 2))
            }
            "bhaskar://settings/phone/" -> {
                data.link as PhoneNotificationSettingsUri
                return c.n(
                    PhoneNotificationSettingsDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://notification/notificationcenter/" -> {
                data.link as NotificationCenterUri
                return c.n(
                    NotificationCenterDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://settings/autostart/" -> {
                data.link as NotificationAutostartDialogUri
                return c.n(
                    NotificationAutoStartDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://podcast/mini/" -> {
                val uri = data.link as PodcastMiniUri
                val externalData = uri.data
                val duration = externalData.duration
                // A missing duration stays null; only a present one is converted with Ci.q_2.t.
                val durationValue = if (duration != null) Ci.q_2.t(duration) else null
                return c.n(
                    PodcastMiniDeepLinkData(
                        3072,
                        externalData.storyId,
                        durationValue,
                        source,
                        externalData.shareUri,
                        externalData.catDisplayName,
                        externalData.title,
                        externalData.slug,
                        externalData.thumbUrl,
                        externalData.podcastUrl,
                        externalData.categoryColor,
                        null,
                    ),
                )
            }
            "bhaskar://ralmeto/native/" -> {
                val uri = data.link as RalmetoNativeUri
                val externalData = uri.data
                return c.n(RalmetoNativeDeepLinkData(externalData.displayName, externalData.detailUrl, externalData.catEngName, source))
            }
            "bhaskar://rewards/controller/" -> {
                val uri = data.link as RewardsLoginControllerUri
                val externalData = uri.data
                return c.n(
                    RewardLoginFlowDeeplinkData(
                        source,
                        externalData.loginMessage,
                        externalData.actionJson,
                        externalData.trackingEvent,
                        externalData.skipLogin,
                    ),
                )
            }
            "bhaskar://newsfeed/" -> {
                val uri = data.link as NewsFeedHomeUri
                return c.n(NewsFeedHomeDeepLinkData(source, uri.data?.landingCatId, 4))
            }
            "bhaskar://imagestory/bystoryid/" -> {
                val uri = data.link as ImageStoryByStoryIdUri
                return c.n(ImageStoryByStoryIdDeepLinkData(uri.data.storyId, source))
            }
            "bhaskar://location/cityselection/" -> {
                val uri = data.link as CitySelectionUri
                val externalData = uri.data
                // A missing data block makes every flag false, so a bare city-selection link still
                // resolves.
                return c.n(
                    CitySelectionDeepLinkData(
                        source,
                        externalData?.skippable ?: false,
                        externalData?.showGps ?: false,
                        externalData?.showRajyaSelection ?: false,
                        externalData?.fromLocalNews ?: false,
                        null,
                        externalData?.isOnboarding ?: false,
                        32,
                    ),
                )
            }
            "bhaskar://profile/feedback/" -> {
                data.link as FeedbackUri
                return c.n(
                    FeedbackDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://newsfeed/sub/category/" -> {
                val uri = data.link as NewsSubCategoryUri
                val externalData = uri.data
                return c.n(
                    NewsSubCategoryDeepLinkData(
                        externalData.catId,
                        externalData.catDisplayName,
                        externalData.catEngName,
                        externalData.position,
                        source,
                        subSource,
                    ),
                )
            }
            "bhaskar://web/partial/" -> {
                val uri = data.link as WebPartialScreenUri
                val externalData = uri.data
                // The target URL falls back from redirectUrl to url and then to a fixed https
                // address, so a link with neither still produces data.
                return c.n(
                    WebPartialDeepLinkData(
                        externalData.redirectUrl ?: (externalData.url ?: ("https://www." + "dailynews.example")),
                        source,
                        externalData.displayName,
                        externalData.metadata,
                        externalData.showActionBar.toBoolean(),
                    ),
                )
            }
            "bhaskar://location/controller/", "bhaskar://newsfeed/cityselection/" -> {
                // Two base URIs share this branch, and both must parse to LocationControllerUri.
                val uri = data.link as LocationControllerUri
                val externalData = uri.data
                return c.n(
                    LocationControllerDeepLinkData(
                        source,
                        externalData?.skippable ?: false,
                        null,
                        externalData?.showGps ?: false,
                        false,
                        externalData?.isOnboarding ?: false,
                        20,
                    ),
                )
            }
            "bhaskar://web/external/" -> {
                val uri = data.link as WebExternalUri
                return c.n(WebExternalDeeplinkData(source, uri.data.url))
            }
            "bhaskar://playcore/inappupdate/" -> {
                val uri = data.link as InAppUpdateUri
                return c.n(InAppUpdateDeeplinkData(source, uri.data.updateType))
            }
            "bhaskar://subscription/controller/offer/" -> {
                val uri = data.link as SubscriptionOfferControllerUri
                return c.n(OfferControllerDeepLinkData(source, 12, null, uri.data.showOffers))
            }
            "bhaskar://video/offering/" -> {
                val uri = data.link as MiraRixUri
                val externalData = uri.data
                return c.n(MiraRixDeepLinkData(externalData.videoUrl, externalData.loadingText, source))
            }
            "bhaskar://epaper/edition/" -> {
                val uri = data.link as EpaperEditionControllerUri
                val externalData = uri.data
                return c.n(
                    EpaperEditionControllerDeepLinkData(
                        externalData.name,
                        externalData.ecode,
                        externalData.date,
                        externalData.type,
                        source,
                        true,
                    ),
                )
            }
            "bhaskar://search/" -> {
                val uri = data.link as SearchUri
                return c.n(SearchDeepLinkData(source, uri.data?.query))
            }
            "bhaskar://epaper/city/" -> {
                data.link as EpaperCityUri
                return c.n(
                    EpaperCityDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://epaper/home/" -> {
                data.link as EpaperHomeUri
                return c.n(
                    EpaperHomeDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://permission/notification/" -> {
                data.link as NotificationPermissionUri
                return c.n(
                    NotificationPermissionDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://newsfeed/category/" -> {
                val uri = data.link as NewsCategoryUri
                val externalData = uri.data
                return c.n(
                    NewsCategoryDeepLinkData(
                        externalData.catId,
                        externalData.catDisplayName,
                        externalData.catEngName,
                        externalData.position,
                        source,
                        subSource,
                    ),
                )
            }
            "bhaskar://location/gpsselection/" -> {
                val uri = data.link as GpsSelectionUri
                return c.n(GpsSelectionDeepLinkData(2, source, uri.data?.isOnboarding ?: false))
            }
            "bhaskar://newsfeed/categorygrid/" -> {
                val uri = data.link as NewsCategoryGridUri
                val externalData = uri.data
                return c.n(NewsCategoryGridDeepLinkData(externalData.id, externalData.displayName, externalData.catEngName, source))
            }
            "bhaskar://bookmark/controller/" -> {
                val uri = data.link as BookmarkLoginControllerUri
                val externalData = uri.data
                return c.n(BookmarkLoginControllerDeeplinkData(source, externalData.loginMessage, externalData.skipLogin))
            }
            "bhaskar://login/" -> {
                val uri = data.link as LoginFlowControllerUri
                val externalData = uri.data
                val skippable = externalData?.skippable ?: false
                val loginMessage = externalData?.loginMessage
                return c.n(
                    com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData(
                        source,
                        24,
                        loginMessage,
                        skippable,
                    ),
                )
            }
            "bhaskar://video/summary/" -> {
                val uri = data.link as VideoSummaryUri
                return c.n(toVideoSummaryDeepLinkData(uri.data, target as VideoRepository, source))
            }
            "bhaskar://userprofile/" -> {
                val uri = data.link as UserProfileLoginControllerUri
                return c.n(UserProfileFlowControllerDeepLinkData(source, uri.data.skipLogin))
            }
            "bhaskar://settings/autostart/phone/" -> {
                data.link as AutoStartSettingsUri
                return c.n(
                    AutoStartSettingDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://localnews/cityselection/" -> {
                val uri = data.link as LocalCitySelectionNavigationUri
                val externalData = uri.data
                return c.n(
                    LocalCitySelectionNavigationDeepLinkData(
                        externalData.catId,
                        externalData.catDisplayName,
                        source,
                    ),
                )
            }
            "bhaskar://app/rating/" -> {
                data.link as AppRatingUri
                return c.n(
                    AppRatingDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://settings/notification/" -> {
                data.link as NotificationSettingsUri
                return c.n(
                    NotificationSettingsDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://news/detail/" -> {
                val uri = data.link as NewsFeedDetailsUri
                val newsFeedDetailsData = uri.data
                return c.n(
                    NewsDetailDeepLinkData(
                        newsFeedDetailsData.storyId,
                        newsFeedDetailsData.catId,
                        newsFeedDetailsData.catDisplayName,
                        newsFeedDetailsData.catEnName,
                        null,
                        newsFeedDetailsData.title,
                        newsFeedDetailsData.imageURL,
                        newsFeedDetailsData.sourceURL,
                        source,
                        null,
                        0,
                        null,
                        null,
                        subSource,
                        null,
                        null,
                        newsFeedDetailsData.scrollToLiveUpdate,
                        982288,
                    ),
                )
            }
            "bhaskar://location/rajyaselection/" -> {
                val uri = data.link as RajyaSelectionUri
                val externalData = uri.data
                return c.n(
                    RajyaSelectionDeepLinkData(
                        source,
                        externalData?.skippable ?: false,
                        null,
                        externalData?.isOnboarding ?: false,
                    ),
                )
            }
            "bhaskar://trendingtopic/" -> {
                val uri = data.link as NewsTrendingTopicUri
                val externalData = uri.data
                return c.n(
                    NewsTrendingTopicDeepLinkData(
                        externalData.topicId,
                        externalData.displayName,
                        externalData.enName,
                        source,
                        subSource,
                    ),
                )
            }
            "bhaskar://bookmark/" -> {
                data.link as BookmarkUri
                return c.n(
                    BookmarkDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://category/preference/" -> {
                val uri = data.link as CategoryPreferenceUri
                return c.n(CategoryPreferenceDeepLinkData(source, uri.data.fromOnboarding))
            }
            "bhaskar://web/full/" -> {
                val uri = data.link as WebFullScreenUri
                val externalData = uri.data
                // Uses the same URL fallback as the partial-screen branch.
                return c.n(
                    WebFullDeepLinkData(
                        externalData.redirectUrl ?: (externalData.url ?: ("https://www." + "dailynews.example")),
                        source,
                        externalData.displayName,
                        externalData.metadata,
                        externalData.showActionBar.toBoolean(),
                    ),
                )
            }
            "bhaskar://videofeed/" -> {
                data.link as VideoFeedUri
                return c.n(VideoFeedDeepLinkData(source, subSource, 2))
            }
            "bhaskar://permission/notification/prompt/" -> {
                val uri = data.link as NotificationPermissionPromptUri
                return c.n(NotificationPermissionPromptDeepLinkData(source, uri.data.forceShow))
            }
            "bhaskar://explore/" -> {
                data.link as ExploreHomeUri
                return c.n(
                    ExploreDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://rewards/qr/info/" -> {
                data.link as RewardsQrInfoUri
                return c.n(
                    QrInfoDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://fontsize/profile/" -> {
                data.link as FontSizeProfileUri
                return c.n(
                    FontSizeProfileDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://rewards/qr/scan/" -> {
                data.link as RewardsQrScannerUri
                return c.n(
                    QrScannerDeeplinkData(
                        source,
                    ),
                )
            }
            "bhaskar://login/actionable/controller/" -> {
                val uri = data.link as LoginActionableControllerUri
                val externalData = uri.data
                return c.n(
                    LoginActionableControllerDeeplinkData(
                        source,
                        externalData.loginMessage,
                        externalData.actionJson,
                        externalData.trackingEvent,
                        externalData.skipLogin,
                    ),
                )
            }
            "dbapp_uris" -> {
                // This key is matched as a plain string rather than a URI base, so it applies only
                // when baseUri() returns exactly this value.
                val uri = data.link as ImplicitPortUri
                return c.n(ImplicitUriDeepLinkData(uri.data.uri, source))
            }
            "bhaskar://settings/darkmode/dialog/" -> {
                data.link as DarkModeDialogUri
                return c.n(
                    DarkModeDialogDeepLinkData(
                        source,
                    ),
                )
            }
            "bhaskar://settings/profile/external/" -> {
                val uri = data.link as ProfileSettingsUri
                return c.n(ProfileSettingsDeepLinkData(uri.data.section, source))
            }
            else -> {
                // Unknown bases are logged at priority 2 and return null, meaning there is no
                // destination.
                if (timber.log.Timber.treeCount > 0) {
                    tree.log(2, null as Throwable?, "DeepLinkDataToIntentResolver else")
                }
                return null
            }
        }
    }

    /**
     * Makes exactly one completion call per result. It calls b() with a LocationSettingsResponse
     * when status.a() is true. Otherwise it calls a() with Wd.r_2 when status.c_2 is set, or with
     * Wd.h_2 when it is null.
     */
    override fun setResult(result: Any?) {
        val locationSettingsResult = result as LocationSettingsResult
        val status = locationSettingsResult.status
        val success = status.a()
        val completion = target as j
        if (success) {
            completion.b(LocationSettingsResponse(locationSettingsResult))
            return
        }
        if (status.c_2 != null) {
            completion.a(Wd.r_2(status))
            return
        }
        completion.a(Wd.h_2(status))
    }

    /**
     * A type-4 instance prints its String target in angle brackets, so target "abc" gives "<abc>";
     * a non-String target throws ClassCastException here. Other types use the default Object form.
     */
    override fun toString(): String {
        when (type) {
            4 -> {
                return "<${target as String}>"
            }

            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Reaches the context through two nested casts, F3.c and then Cd.j, and hands it to hf.d_2.
     */
    override fun zza_3(): Any {
        val context = ((target as F3.c).b as Cd.j).a
        return hf.d_2(context)
    }

    /**
     * Leaves target null; marker only sets this constructor apart from the single-Int one.
     */
    constructor(type: Int, marker: Boolean) : this(null, type)

    /**
     * Holds the log API as target with type 21.
     */
    constructor(deviceApplogApi: DeviceApplogApi) : this(deviceApplogApi, 21)

    /**
     * Type 8 gets a nested type-5 controller over Mg.a_2.o, and type 11 gets an Ec.h_2 built from
     * fixed flags. Any other code gets an empty HashSet, which is what snapshotSet casts to.
     */
    constructor(type: Int) : this(
        when (type) {
            8 -> PaymentOptionsController(Mg.a_2.o, 5)
            11 -> Ec.h_2(true, true, false, false, 56)
            else -> HashSet<Any?>()
        },
        type,
    )

    /**
     * The pool keeps no core threads and uses a SynchronousQueue, so each task goes straight to an
     * idle thread or starts a new one, with no practical upper limit. Idle threads end after 60
     * seconds.
     */
    constructor(threadFactory: Zi.h_2) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        12,
    )
}
