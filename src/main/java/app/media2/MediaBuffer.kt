/*
 * MediaBuffer is one class whose behaviour is chosen by a kind tag: each constructor puts a
 * different object into data and reuses size as a used length, a quality, a count or an id. Every
 * method casts data to the type it expects, so a call on a buffer built for another kind throws
 * ClassCastException. The char-array methods treat data and size as an array plus its used length,
 * growing it on append, rendering it for kind 5 and handing it to a shared pool on release. The
 * long-array methods follow the same rule. Other methods read variable-length integers, compress
 * bitmaps, step a stories progress view, build rolling shingle hashes and cache the device's codec
 * list.
 */
package app.media2

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Base64
import android.util.Base64OutputStream
import app.animation.Closeable2
import app.animation.LoaderView
import app.collections.DownloadQueue
import app.elements.Element
import app.imagestory.BaseImageStoryFragment
import app.media.ResourceWrapper
import app.options.CitySyncContext
import app.pool.CharBufferPoolLimits
import app.pool.CharBufferPools
import app.resource.RecyclableResource
import app.tasks.Logger2
import com.valbeto.features.imagestory.storyprogress.StoriesProgressView
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.ads.A2_2
import com.google.android.gms.internal.ads.Jk
import com.google.android.gms.internal.ads.K_2
import com.google.android.gms.internal.ads.Kl
import com.google.android.gms.internal.ads.LI
import com.google.android.gms.internal.ads.Oq
import com.google.android.gms.internal.ads.Rv
import com.google.android.gms.internal.ads.Z3_2
import com.google.android.gms.internal.ads.jt
import com.google.android.gms.internal.ads.lz
import com.google.android.gms.internal.ads.o6_2
import com.google.android.gms.internal.ads.p4_2
import com.google.android.gms.internal.ads.p6_2
import com.google.android.gms.internal.ads.s4_2
import com.google.android.gms.internal.ads.t1_2
import com.google.android.gms.internal.ads.yh_2
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.PriorityQueue
import java.util.regex.Pattern
import kotlin.math.max

/**
 * Holds a [kind] tag, a [data] object and an integer [size]; which members apply depends on [kind].
 */
class MediaBuffer private constructor(val kind: Int) : AdapterEventListener, lz, Logger2, LI, Closeable2 {

    /**
     * The name argument is not used; only the feature named by mime is checked.
     */
    override fun a(
        mime: String,
        name: String,
        caps: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return caps.isFeatureSupported(mime)
    }

    /**
     * Encodes with data as the format and size as the quality (JPEG and 100 from the byte-marker
     * constructor); consistentId is not used.
     */
    override fun compressBitmap(
        b: RecyclableResource,
        consistentId: CitySyncContext
    ): RecyclableResource {
        val result = ByteArrayOutputStream()
        val bitmap = b.get() as Bitmap
        bitmap.compress(data as Bitmap.CompressFormat, size, result)
        // Recycling happens only after compress has filled result, so the caller must not use b
        // afterwards.
        b.recycle()
        return ResourceWrapper(result.toByteArray())
    }


    override fun c(
        mime: String,
        caps: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return caps.isFeatureRequired(mime)
    }


    /**
     * Starts null unless a constructor fills it; zza and zzb fill it lazily when it is still null.
     */
    var data: Any? = null
    var size = 0


    /**
     * Grows even when the required length exactly equals the array length, so one spare slot
     * always remains. Example: an array of 10, current 8, adding 2 gives required 10, and 10 <= 10
     * grows the array to max(10, 16) = 16.
     */
    public fun ensureCapacity(currentLength: Int, additionalLength: Int) {
        val requiredLength: Int = currentLength + additionalLength
        if ((data as CharArray).size <= requiredLength) {

            // Increase the capacity to the maximum of [requiredLength] and twice the current size,
            // to avoid repeatedly resizing the array when appending many times.
            val newLength = max(requiredLength, 2 * currentLength)
            data = (data as CharArray).copyOf(newLength)
        }
    }

    /**
     * The paused flag picks the direction here: when set, the view and the fragment step back one
     * story; otherwise they step forward. The flag is cleared on every path.
     */
    fun advance() {
        val progressView = data as StoriesProgressView
        val isPause = progressView.isPaused
        val progressBars = progressView.progressBars
        if (isPause) {
            progressView.storiesListener?.also {
                val fragment = it as BaseImageStoryFragment
                val previousPosition = fragment.currentPosition - 1
                // At position 0 the fragment only gets onReachedStart and its position stays
                // unchanged.
                if (previousPosition < 0) {
                    fragment.onReachedStart()
                } else {
                    fragment.currentPosition = previousPosition
                    (fragment.binding!!.storiesProgress as StoriesProgressView).selectStory(fragment.currentPosition)
                    fragment.storyViewModel().storyState.value?.images?.get(fragment.currentPosition)?.imageUrl?.let { url ->
                        fragment.loadStory(url)
                    }
                }
                // updateViews runs after both the start-reached branch and the moved branch.
                fragment.updateViews()
            }
            // the next condition is for not calling reverse progress
            // on first story when it is already started.
            val currentIndex = progressView.currentStoryIndex
            // Example with 5 bars at index 2: bar 1 is hidden, index 2 is not last, the index
            // becomes 1 and bar 1 restarts. At index 4 both bars 3 and 4 are hidden before moving
            // to 3. At index 0 bar 0 simply restarts.
            if (currentIndex > 0) {
                (progressBars[currentIndex - 1] as LoaderView).hide()
                if (progressView.currentStoryIndex == progressBars.size - 1) (progressBars[progressView.currentStoryIndex] as LoaderView).hide()
                progressView.currentStoryIndex -= 1
                (progressBars[progressView.currentStoryIndex] as LoaderView).start()
            }
            else {
                (progressBars[currentIndex] as LoaderView).start()
            }
            // Cleared so the next call moves forward again.
            progressView.isPaused = false
            return
        }
        val nextIndex = progressView.currentStoryIndex + 1
        // The bars and the fragment are checked separately. Example: with 5 stories and the
        // fragment at position 4, onReachedEnd fires even though another bar still starts.
        if (nextIndex <= progressBars.size - 1) {
            progressView.storiesListener?.also {
                val fragment = it as BaseImageStoryFragment
                if (fragment.currentPosition + 1 > fragment.storyViewModel().storyCount() - 1) {
                    fragment.onReachedEnd()
                } else {
                    fragment.currentPosition++
                    (fragment.binding!!.storiesProgress as StoriesProgressView).selectStory(fragment.currentPosition)
                    fragment.storyViewModel().storyState.value?.images?.get(fragment.currentPosition)?.imageUrl?.let { url ->
                        fragment.loadStory(url)
                    }
                }
                fragment.updateViews()
            }
            (progressBars[nextIndex] as LoaderView).start()
        }
        else {
            // it also have to complete currently playing story view
            progressView.setComplete(true)
            progressView.storiesListener?.also {
                (it as BaseImageStoryFragment).onReachedEnd()
            }
        }
        progressView.isPaused = false
    }


    /**
     * Returns the internal array to the shared char array pool if the pool has room for it.
     */
    fun release() {
        // Put the array into the shared char array pool.
        val pool = CharBufferPools.shared
        val localCharArray = data as CharArray
        // The lock keeps the read of totalChars, its update and the queue insert together across
        // threads. An array that would bring the total to maxChars or more is simply not pooled.
        synchronized(pool) {
            val totalChars = pool.totalChars
            if (localCharArray.size + totalChars < CharBufferPoolLimits.maxChars) {
                pool.totalChars = totalChars + localCharArray.size
                (pool.arrays as DownloadQueue).returnObject(localCharArray)
            }
        }
    }

    /**
     * Example: with size 3, appending "ab" copies the chars into slots 3 and 4 and leaves size at
     * 5. An empty string leaves data untouched.
     */
    fun appendText(text: String) {
        val len: Int = text.length
        if (len == 0) {
            return
        }
        ensureCapacity(this.size, len)
        text.toCharArray(
            (data as CharArray), this.size, 0, text.length
        )
        this.size += len
    }

    /**
     * Each input string is lower-cased, joined with newlines and split back into lines. Each
     * non-empty token list then yields rolling hashes over windows of NUM_SHINGLES elements, or
     * one hash over all elements when the list is shorter. The queued entries are then passed
     * through data's P0, written to a URL-safe Base64 stream without line wraps and returned as a
     * string.
     */
    fun computeHashes(shingles: ArrayList<String>): String {
        var hashedContentBase64 = ""
        val sortedShingleBuilder = StringBuilder()
        for (j in shingles.indices) {

            // Lower-case each line so the hashes do not depend on letter case.
            val normalizedShingle = shingles[j].lowercase(Locale.US)
            sortedShingleBuilder.append(normalizedShingle).append('\n')
        }
        val sortedShingles = Pattern.compile("\n").split(sortedShingleBuilder.toString())
        if (sortedShingles.size == 0) {
            return ""
        }
        val byteStream = ByteArrayOutputStream(BUFFER_SIZE)
        val base64EncodingStream = Base64OutputStream(byteStream, Base64.NO_WRAP or Base64.URL_SAFE)
        // size is the initial capacity here, so it must be at least 1 or PriorityQueue throws
        // IllegalArgumentException.
        val queuedHashes = PriorityQueue<p6_2>(
            size, A2_2(3)
        )
        for (j in sortedShingles.indices) {
            val hashElements = yh_2.k(sortedShingles[j], false)
            if (hashElements.size == 0) {
                continue
            }
            if (hashElements.size < NUM_SHINGLES) {
                val preFill = Jk.J(hashElements.size, hashElements)
                val hash = Jk.r(
                    hashElements, 0, hashElements.size
                )
                Jk.F(this.size, preFill, hash, hashElements.size, queuedHashes)
            } else {
                var h = Jk.J(NUM_SHINGLES, hashElements)
                val hash = Jk.r(hashElements, 0, NUM_SHINGLES)
                Jk.F(this.size, h, hash, NUM_SHINGLES, queuedHashes)
                // Windows start at 1 through length - NUM_SHINGLES, so the last one ends on the
                // final element. Example: 8 elements give windows starting at 1 and 2, plus the
                // first window at 0, making 3 = 8 - 6 + 1.
                for (startIdx in 1 until hashElements.size - (NUM_SHINGLES - 1)) {
                    val currentStartElement = yh_2.a(hashElements[startIdx - 1])
                    val nextEndElement =
                        yh_2.a(hashElements[startIdx + NUM_SHINGLES - 1])
                    val shingleArray = Jk.r(hashElements, startIdx, NUM_SHINGLES)
                    val highPower = Jk.c(NUM_SHINGLES - 1, B)
                    // Roll the hash: drop the first element of the window and append the next one.
                    h = (mod64Bit(nextEndElement) +
                            (h + RABIN_P - mod64Bit(currentStartElement) * highPower % RABIN_P) % RABIN_P * B % RABIN_P) % RABIN_P
                    Jk.F(this.size, h, shingleArray, hashElements.size, queuedHashes)
                }
            }
        }
        for (queuedHash in queuedHashes) {
            try {
                base64EncodingStream.write((data as o6_2).P0(queuedHash.b))
            } catch (e: IOException) {
                zzo.zzh("Error while writing hash to byteStream", e)
                // After the first write failure, the remaining hashes are skipped.
                break
            }
        }
        try {
            // The Base64 stream is closed before the bytes are read, because closing flushes the
            // final encoded characters.
            base64EncodingStream.close()
        } catch (e: IOException) {
            zzo.zzh("HashManager: Unable to convert to Base64.", e)
        }
        try {
            byteStream.close()
            hashedContentBase64 = byteStream.toString()
        } catch (e: IOException) {
            zzo.zzh("HashManager: Unable to convert to Base64.", e)
        }
        return hashedContentBase64
    }

    fun getLong(index: Int): Long {
        // The check uses size, not the array length, so spare capacity past the used length is
        // rejected.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return (data as LongArray)[index]
    }

    /**
     * Reads a variable-length integer whose byte count is given by the position of the highest set
     * bit of its first byte, and advances [size] by the number of bytes read.
     *
     * @return The read integer, or [Long.MIN_VALUE] if the first byte is zero.
     */
    fun readVarint(input: K_2): Long {
        val localBuffer = data as Oq
        input.i(localBuffer.a, 0, 1, false)
        // Example: a first byte of 0x81 has its top bit set, giving 0 extra bytes and value 1. For
        // bytes 0x41 0x23, the mask stops at 0x40, giving 1 extra byte and value 1, then 0x23 + (1
        // shl 8) = 291, and size grows by 2.
        val firstByte = localBuffer.a[0].toInt() and 0xff
        if (firstByte != 0) {
            var mask = 0x80
            var extraBytes = 0
            // The first byte is non-zero here, so the loop ends within 8 shifts and at most 7
            // extra bytes are read.
            while (firstByte and mask == 0) {
                mask = mask shr 1
                extraBytes++
            }
            val length = extraBytes + 1
            var value = (firstByte and mask.inv()).toLong()
            input.i(localBuffer.a, 1, extraBytes, false)
            for (index in 1..extraBytes) {
                value = (localBuffer.a[index].toInt() and 0xff) + (value shl 8)
            }
            this.size += length
            return value.toLong()
        }
        return Long.MIN_VALUE
    }

    /**
     * Appends [value] to the buffer as a `long`.
     */
    fun addLong(value: Long) {
        // Doubles when full. Example: capacity 4 and size 4 grow to 8 before value is stored at
        // index 4.
        if (this.size == (data as LongArray).size) {
            data = (data as LongArray).copyOf(size * 2)
        }
        (data as LongArray)[size++] = value
    }

    override fun onTaskComplete(task: Task<*>): Any? {
         // Returns true only after the request is built with size as its b field and e() is
         // called. Otherwise it returns false and touches neither data nor size.
         if (task.l()) {
             val rv = task.j() as Rv
             val bs = ((data as p4_2).b() as s4_2).d()
             val request = t1_2(rv, bs)
             request.b = this.size
             request.e()
             return true
         }
        return false
    }

    fun addAllLongs(values: LongArray) {
        val requiredCapacity = (size + values.size)
        // Example: capacity 4 and size 3, adding 5 values: required 8 > 4, so the array grows to
        // max(8, 8) = 8 before the copy.
        if (requiredCapacity > (data as LongArray).size) {
            data = (data as LongArray).copyOf(
                Math.max(
                    (data as LongArray).size * 2,
                    requiredCapacity
                )
            )
        }
        System.arraycopy(values, 0, (data as LongArray), size, values.size)
        size += values.size
    }

    override fun toString(): String {
        return when(kind) {
            // Only kind 5 renders its chars, and only up to size, not the whole array.
            5 -> String(data as CharArray, 0, size)
            else -> super.toString()
        }
    }

    override fun zza(): Int {
        if ((data == null)) {
            // size selects the MediaCodecList kind. The list is loaded once and cached in data,
            // shared with zzb, so later changes to size do not reload it.
            data = MediaCodecList(size).codecInfos
        }
        return (data as kotlin.Array<*>).size
    }

    override fun zzb(index: Int): MediaCodecInfo {
        if ((data == null)) {
            data = MediaCodecList(size).codecInfos
        }
        return (data as Array<MediaCodecInfo>)[index]
    }

    override fun zze(): Boolean {
        return true
    }

    override fun zza(th: Throwable?) {
        zzv.zzp()
            .i("BufferingUrlPinger.attributionReportingManager", th)
    }

    override fun zzb(result: Any?) {
        val txt = result as String
        val provider = data as jt
        // When provider.a.i0 is false, the text goes straight to provider.c and no timed report is
        // made.
        if (!provider.a.i0) {
            provider.c.a(
                txt, provider.a.x0,
                provider.e, null
            )
            return
        }
        val adUnit = provider.b.b
        val reporter = provider.d
        val currentTimeMillis = System.currentTimeMillis()
        // The report carries size, the current wall-clock time, the ad unit and the text, and is
        // handed to the executor wrapped in Kl.
        val report = Z3_2(this.size, currentTimeMillis, adUnit, txt)
        val executor = reporter.a
        executor.d(Kl(10, executor, report))
    }

    /**
     * The marker is ignored; data stays null and size stays 0.
     */
    constructor(marker: Char, kind: Int) : this(kind)

    constructor(size: Int, kind: Int, data: Any?) : this(kind) {
        this.data = data
        this.size = size
    }

    constructor(bufferSize: Int, kind: Int) : this(kind) {
        when (kind) {
            // Kind 9 gets an empty long list with capacity bufferSize and size 0. Other kinds keep
            // bufferSize in size, which computeHashes uses as the queue capacity.
            9 -> {
                data = LongArray(bufferSize)
            }
            else -> {
                data = o6_2(2)
                size = bufferSize
            }
        }

    }

    constructor(b: Boolean, b1: Boolean, b2: Boolean): this(13) {
        // size becomes 0 only when all three flags are false, and 1 otherwise.
        size = when {
            (!b && !b1 && !b2) -> 0
            else -> 1
        }
    }

    constructor(kind: Int, marker: Byte): this(kind) {
        when (kind) {
            // Kind 7 gets the byte buffer that readVarint fills. Every other kind is set up for
            // compressBitmap as JPEG at quality 100.
            7 ->{
                data = Oq(8)
            }
            else -> {
                data = Bitmap.CompressFormat.JPEG
                size = 100
            }
        }
    }


    constructor(lines: Int, shingleBundles: Array<Element>): this(6)  {
        // size holds the line count alongside the stored element array.
        size = lines
        data = shingleBundles
    }

    constructor(lines: Int, shingleBundles: Element): this(3) {
        size = lines
        data = arrayOf(shingleBundles)
    }

    constructor(template: Element, shingleBundle: Element): this(3) {
        // The two elements are stored in this order, with a fixed size of 62.
        size = 62
        data = arrayOf(
            template, shingleBundle
        )
    }

    companion object {
        /**
         * The number of elements in one shingle window.
         */
        private const val NUM_SHINGLES = 6

        /**
         * The initial capacity of the output stream
         */
        private const val BUFFER_SIZE: Int = 4096


        /**
         * The mod parameter of the Rabin's Fingerprinting algorithm
         */
        private const val RABIN_P: Long = 1073807359L

        /**
         * The base parameter of the Rabin's Fingerprinting algorithm
         */
        private const val B: Long = 16785407L
        /**
         * Shifts an Int by 2147483647 so it is non-negative before the modulo. Example:
         * -2147483647 maps to 0, and 0 maps to 2147483647 - 1073807359 = 1073676288.
         */
        private fun mod64Bit(currentStartElement: Int): Long {
            return (currentStartElement + 2147483647L) % RABIN_P
        }
    }
}
