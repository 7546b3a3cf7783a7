/*
 * Plays a different role depending on the int kind, keeping all of its state in two untyped slots,
 * owner and payload, whose types are fixed by the constructor that built the instance. The roles
 * are: a polynomial whose coefficients live in a PrimeField, a registry of decoder entries grouped
 * by bucket name, a cross-process file lock, a URI skip and accept filter, resource string lookup,
 * a consent request builder, web page load callbacks, an identity repository, a property delegate,
 * task completion cleanup and a one-way location service call. Every method casts owner and
 * payload to the types its role expects. A method must therefore only be called on an instance
 * built by the matching constructor, or it fails with a ClassCastException or
 * NullPointerException.
 */
package app.dispatch3

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.base.AppInfo2
import barcode.PrimeField
import binding.ViewRefs
import callbacks.Action
import com.canhub.cropper.CropImageView
import com.valbeto.library.web.ui.CustomWebView
import com.valbeto.library.web.ui.WebViewFragment
import com.valbeto.notification.database.NotificationDatabase_Impl
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.C
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.SleepSegmentRequest
import com.google.android.gms.tasks.Task
import app.consent2.ConsentError
import consent.CutoutRect
import consent.DebugDevices
import consent.DebugFeature
import consent.InfoStore
import consentparams.RequestParameters
import consentrequest.ConsentRequestBody
import dbsupport.Converters
import delegates.ReadableValue
import deviceinfo.DeviceInfo
import dispatch.Dispatcher
import identity.IdentityKeys
import identity.IdentityLogger
import identity.IdentityUtils
import inject.InstanceSource
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import linklog.LinkLogger
import linkprefs.LinkPreferences
import localized.LocalizedContextProvider
import locationapi.LocationClientImpl
import locationapi.LocationServiceProxy
import locationapi.ParcelWriter
import login.IdentityRepo
import login.IdentitySet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import outcome.FailureResult
import pending.TaskTracker
import prefs.MigrationDbAppPreference
import prefs.MigrationTrackingPreference
import properties.WritableValue
import reflection.PropertyRef
import registry.DecoderEntry
import remote.ClientCall
import remote.StatusCallback
import sdkinfo.LibraryInfo
import taskapi.CompletionListener
import taskapi.CompletionSource
import webload.PageLoadListener

class StickyNotificationInfoDao : ViewBinding, PageLoadListener, ReadableValue, CompletionListener, IdentityRepo, C, ClientCall, WritableValue {
    /**
     * Selects the role. It is set by every constructor, and toString, getRoot and onComplete
     * branch on it: 11 is a polynomial, 12 a lock holder, 9 a URI filter, 14 a resource lookup, 4
     * a FrameLayout root.
     */
    @JvmField
    val kind : Int
    /**
     * First untyped slot. Depending on the constructor it holds, for example, a PrimeField,
     * FileChannel, Resources, the accept list, an Application or a WebViewFragment.
     */
    @JvmField
    var owner : Any? = null
    /**
     * Second untyped slot. Depending on the constructor it holds, for example, the coefficient
     * array, FileLock, resource package name, bucket map or saved Bundle.
     */
    @JvmField
    var payload : Any? = null

    /**
     * Leaves owner and payload null, so the caller must assign them before any role method reads
     * them.
     */
    constructor(kind : Int) {
        this.kind = kind
    }

    constructor(kind : Int, owner : Any?, payload : Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * The flag is ignored. Only the argument order differs from the three-argument constructor.
     */
    constructor(kind : Int, payload : Any?, owner : Any?, flag : Boolean) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    /**
     * The client is not stored. execute later reads owner as the PendingIntent and payload as the
     * SleepSegmentRequest.
     */
    constructor(client: ActivityRecognitionClient, pendingIntent: PendingIntent?, request: SleepSegmentRequest?) {
        this.kind = 22
        this.owner = pendingIntent
        this.payload = request
    }

    constructor(database: NotificationDatabase_Impl) {
        this.kind = 0
        this.owner = database
        this.payload = Converters(21)
    }

    /**
     * Kind 9 builds the URI filter, kind 14 the resource lookup, and any other kind just keeps the
     * context in owner.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // The built-in default stays in payload even when a stored configuration replaces
                // it in the shared uriSkipConfig.
                val defaultConfig = JSONObject()
                payload = defaultConfig
                try {
                    defaultConfig.putOpt("version", 0)
                    val jsonArray = JSONArray()
                    defaultConfig.putOpt("uri_skip_list", jsonArray)
                    jsonArray.put("^fb\\d+:((?!campaign_ids).)*$")
                    jsonArray.put("^li\\d+:")
                    jsonArray.put("^pdk\\d+:")
                    jsonArray.put("^twitterkit-.*:")
                    jsonArray.put("^com\\.googleusercontent\\.apps\\.\\d+-.*:\\/oauth")
                    jsonArray.put("^(?i)(?!(http|https):).*(:|:.*\\b)(password|o?auth|o?auth.?token|access|access.?token)\\b")
                    jsonArray.put("^(?i)((http|https):\\/\\/).*[\\/|?|#].*\\b(password|o?auth|o?auth.?token|access|access.?token)\\b")
                } catch (e: JSONException) {
                    LinkLogger.log(e.message)
                }
                val preferences = LinkPreferences.getInstance(context)
                var skipConfig = JSONObject()
                val storedConfig = preferences.getString("skip_url_format_key")
                // A stored value is used only if it is non-empty and not the "bnc_no_value"
                // sentinel. If it fails to parse, skipConfig stays an empty JSONObject, so
                // stripUri finds no uri_skip_list and skips nothing.
                if (!TextUtils.isEmpty(storedConfig) && "bnc_no_value" != storedConfig) {
                    try {
                        skipConfig = JSONObject(storedConfig)
                    } catch (e2: JSONException) {
                        LinkLogger.log(e2.message)
                    }
                } else {
                    skipConfig = payload as JSONObject
                }
                // uriSkipConfig is a companion field, so the most recently built kind 9 instance
                // sets the configuration for every instance.
                uriSkipConfig = skipConfig
                // The accept list starts empty, and while it stays empty stripUri accepts every
                // URI the skip list does not match.
                owner = ArrayList<String>()
            }
            14 -> {
                Preconditions.checkNotNull(context)
                val resources = context.resources
                owner = resources
                // getString later passes this package name as the package in which it looks up
                // string resources by name.
                payload = resources.getResourcePackageName(2132017280)
            }
            else -> {
                owner = context
                payload = null
            }
        }
    }

    constructor(context: Context, locale: Locale, dispatcher: Dispatcher) {
        this.kind = 5
        this.owner = dispatcher
        this.payload = com.bumptech.glide.d_2.p(LocalizedContextProvider(1, context, locale))
    }

    constructor(migrationTrackingPreference : InstanceSource, migrationDbAppPreference: InstanceSource) {
        this.kind = 18
        this.owner = migrationTrackingPreference
        this.payload = migrationDbAppPreference
    }

    /**
     * Registry role: owner keeps the bucket names in first-use order, and payload maps each bucket
     * name to its entry list.
     */
    constructor() {
        this.kind = 2
        owner = ArrayList<String>()
        payload = HashMap<String?, List<Any>?>()
    }

    /**
     * Starts with the default identity keys and logs that choice through the given logger, which
     * isIdentity also uses.
     */
    constructor(ipcr : IdentityLogger) {
        this.kind = 13
        payload = ipcr
        owner = IdentitySet(IdentityKeys.DEFAULTS)
        ipcr.log("ON_USER_LOGIN","LegacyIdentityRepo Setting the default IdentitySet["+(owner as IdentitySet)+"]")
    }

    /**
     * Polynomial role. Coefficients are stored highest degree first and leading zeros are
     * stripped: [0,0,3,5] becomes [3,5], an all-zero array becomes [0], and an empty array throws.
     * When there is no leading zero, the caller's array itself is kept, so later writes to it
     * change this polynomial.
     */
    constructor(pArrayList: PrimeField, coefficients: IntArray) {
        this.kind = 11
        val coefficients2 = coefficients
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        this.owner = pArrayList
        val coefficientsLength = coefficients2.size
        if (coefficientsLength > 1 && coefficients2[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < coefficientsLength && coefficients2[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == coefficientsLength) {
                this.payload = intArrayOf(0)
            } else {
                this.payload = IntArray(coefficientsLength - firstNonZero)
                System.arraycopy(
                    coefficients2, firstNonZero, this.payload, 0,
                    (payload as IntArray?)!!.size
                )
            }
        } else {
            this.payload = coefficients2
        }
    }

    /**
     * Returns the coefficient of x^i by counting from the end of the array: for [3,5], i=0 gives 5
     * and i=1 gives 3. An i above the degree throws ArrayIndexOutOfBoundsException.
     */
    fun getCoefficient(i : Int):Int{
        val coefficients = (payload as IntArray?)!!
        return coefficients[coefficients.size - 1 - i]
    }

    /**
     * A scalar of 0 returns the field's zero polynomial and 1 returns this same instance. Any
     * other scalar multiplies each coefficient in the field and builds a new polynomial.
     */
    fun multiply(scalar : Int) : StickyNotificationInfoDao{
        val field = (owner as PrimeField?)!!
        if (scalar == 0) {
            return field.zero
        }
        if (scalar == 1) {
            return this
        }
        val numCoefficients = (payload as IntArray?)!!.size
        val product = IntArray(numCoefficients)
        for (i in 0 until numCoefficients) {
            product[i] = field.multiply((payload as IntArray?)!![i], scalar)
        }
        return StickyNotificationInfoDao(field, product)
    }

    /**
     * Because the constructor strips leading zeros, this is the true degree, and the zero
     * polynomial [0] has degree 0.
     */
    val degree: Int
        get() = (payload as IntArray?)!!.size - 1

    /**
     * Both polynomials must share the same PrimeField (compared with equals). Each coefficient of
     * other is negated as (929 - c) % 929, so 0 stays 0 and 5 becomes 924, and the result is added
     * to this.
     */
    fun subtract(other: StickyNotificationInfoDao): StickyNotificationInfoDao {
        val field1 = (other.owner as PrimeField?)
        require((owner as PrimeField) == field1) { "ModulusPolys do not have same ModulusGF field" }
        if (other.isZero()) {
            return this
        }
        val field = (other.owner as PrimeField?)!!
        val negative = IntArray((other.payload as IntArray?)!!.size)
        var i = 0
        while (i < negative.size) {
            val existingCoeff = (other.payload as IntArray?)!![i]
            // negation modulo 929
            negative[i] = (929 - existingCoeff) % 929
            i++
        }
        return add(StickyNotificationInfoDao(field, negative))
    }

    /**
     * Schoolbook product: coefficient i of this times coefficient j of other is added into slot
     * i+j. For example [1,2] times [1,3] gives [1,5,6], with every sum and product done by the
     * field. If either factor is zero, the field's zero is returned.
     */
    fun multiply(other: StickyNotificationInfoDao): StickyNotificationInfoDao {
        val field1 = other.owner as PrimeField?
        require((owner as PrimeField) == field1) { "ModulusPolys do not have same ModulusGF field" }
        if (this.isZero() || other.isZero()) {
            return (this.owner as PrimeField?)!!.zero
        }
        val field = (owner as PrimeField?)!!
        val aCoefficients = (payload as IntArray?)!!
        val bCoefficients = (other.payload as IntArray?)!!
        val product = IntArray(aCoefficients.size + bCoefficients.size - 1)
        for (i in aCoefficients.indices) {
            val aCoeff = aCoefficients[i]
            for (j in bCoefficients.indices) {
                product[i + j] =
                    field.add(
                        product[i + j],
                        field.multiply(aCoeff, bCoefficients[j])
                    )
            }
        }
        return StickyNotificationInfoDao(field, product)
    }

    /**
     * Synchronized on this instance. Each bucket name is recorded once, in first-use order. A
     * missing bucket gets a new empty list stored in the map, so entries the caller adds to the
     * returned list are later seen by getResourceClasses.
     */
    @Synchronized
    fun getOrCreateBucket(createReflectionDetectorsClass: String): List<Any> {
        if (!(owner as ArrayList<String>).contains(createReflectionDetectorsClass)) {
            (owner as ArrayList<String>).add(createReflectionDetectorsClass)
        }
        val entries = (payload as HashMap<String, List<DecoderEntry>?>)[createReflectionDetectorsClass]
        return if (entries == null) {
            val arrayList = ArrayList<Any>()
            (payload as HashMap<String, List<Any>?>)[createReflectionDetectorsClass] = arrayList
            arrayList
        } else {
            entries
        }
    }

    /**
     * The parameter is the point at which the polynomial is evaluated, not a degree. At 0 it
     * returns the constant term, at 1 the field sum of all coefficients, and otherwise it applies
     * Horner's rule: [3,5] at 2 gives 3, then 2*3+5 = 11 in the field.
     */
    fun evaluateAt(degree: Int): Int {
        return if (degree == 0) {
            getCoefficient(0)
        } else (owner as PrimeField?)!!.let { field ->
            if (degree == 1) {
                var result = 0
                for (coefficient in (payload as IntArray?)!!) {
                    result = field.add(result, coefficient)
                }
                result
            } else (payload as IntArray?)!!.let { coefficients ->
                var result = coefficients[0]
                val size = coefficients.size
                for (i in 1 until size) {
                    result = field.add(
                        field.multiply(degree, result), coefficients[i]
                    )
                }
                result
            }
        }
    }

    /**
     * Walks the buckets in recorded order. For each entry whose dataClass is the given dataClass
     * or a supertype of it, it collects the entry's resourceClass when that is assignable to
     * resourceClass. Each resource class appears only once, in first-found order.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        for (bucket in (owner as ArrayList<String>)) {
            val entries = (payload as HashMap<String, List<DecoderEntry>?>)[bucket]
            if (entries != null) {
                for (entry in entries) {
                    if (entry.dataClass.isAssignableFrom(dataClass)) {
                        if (resourceClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                            arrayList.add(entry.resourceClass)
                        }
                    }
                }
            }
        }
        return arrayList
    }

    // true when both migration preferences still hold the "-100" default
    fun hasDefaultMigrationValues(): Boolean {
        val installReferrer = (payload as InstanceSource?)!!.get() as MigrationDbAppPreference
        if ("-100" == installReferrer.migrationValue) {
            val ref = (owner as InstanceSource?)!!
                    .get() as MigrationTrackingPreference
            if ("-100" == ref.migrationValue) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Only kind 11 is printed as a polynomial; every other kind uses the default Object text. Zero
     * terms are skipped and a coefficient of 1 is left out except on the constant term, so [3,0,1]
     * prints as "3x^2 + 1". The local degree shadows the property and counts down to 0.
     */
    override fun toString(): String {
        return if (kind != 11) super.toString() else {
            val result = StringBuilder(degree * 8)
            var degree = degree
            while (degree >= 0) {
                var coefficient = getCoefficient(degree)
                if (coefficient != 0) {
                    if (coefficient < 0) {
                        result.append(" - ")
                        coefficient = -coefficient
                    } else if (result.length > 0) {
                        result.append(" + ")
                    }
                    if (degree == 0 || coefficient != 1) {
                        result.append(coefficient)
                    }
                    if (degree != 0) {
                        if (degree == 1) {
                            result.append('x')
                        } else {
                            result.append("x^")
                            result.append(degree)
                        }
                    }
                }
                degree--
            }
            result.toString()
        }
    }

    /**
     * Both polynomials must share the same PrimeField. If either one is zero, the other instance
     * itself is returned. Otherwise the low-order ends are lined up: the extra leading
     * coefficients of the longer array are copied and the overlapping ones are added, so [1,2,3] +
     * [4,5] gives [1,6,8]. The constructor then strips any leading zeros left by cancellation.
     */
    fun add(other: StickyNotificationInfoDao): StickyNotificationInfoDao {
        val o = other.owner as PrimeField?
        val pArrayList = this.owner as PrimeField
        if (pArrayList != o) {
            throw java.lang.IllegalArgumentException("ModulusPolys do not have same ModulusGF field")
        }
        if (this.isZero()) {
            return other
        }
        if (other.isZero()) {
            return this
        }
        var smallerCoefficients = (payload as IntArray?)!!
        var largerCoefficients = (other.payload as IntArray?)!!
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiff = IntArray(largerCoefficients.size)
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff)
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiff[i] = pArrayList.add(smallerCoefficients[i - lengthDiff], largerCoefficients[i])
        }
        return StickyNotificationInfoDao(pArrayList, sumDiff)
    }

    /**
     * Checks only the leading coefficient. This relies on the constructor's normalisation, which
     * leaves [0] as the only array with a zero in front.
     */
    fun isZero(): Boolean {
        return (payload as IntArray?)!![0] == 0
    }

    /**
     * getIdentifier returns 0 when no string resource has that name in the payload package, and
     * that case becomes null.
     */
    fun getString(resourceName: String): String? {
        val id = (owner as Resources?)!!.getIdentifier(resourceName, "string", payload as String?)
        return if (id == 0) {
            null
        } else {
            (owner as Resources?)!!.getString(id)
        }
    }

    /**
     * owner is the marker's file name and payload's content is the directory. createNewFile simply
     * returns false if the marker already exists, and an IOException is logged rather than thrown.
     */
    fun createMarker() {
        val name = owner as String
        try {
            val store = payload as ViewRefs
            File(store.content as File, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, e)
        }
    }

    /**
     * The lock is released before its channel is closed. An IOException is logged and swallowed,
     * so the caller cannot tell whether the release succeeded.
     */
    fun releaseLock() {
        try {
            (payload as FileLock).release()
            (owner as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * owner must be the Application and payload the InfoStore that supplies storedInfo.
     * debugDeviceIds is empty here, so preview debug messages are switched on only when
     * DebugDevices reports an emulator.
     */
    fun createRequest(activity: FragmentActivity, params: RequestParameters): ConsentRequestBody {
        val debugDeviceIds = ArrayList<String>()
        val app = owner as Application
        val applicationContext = app.applicationContext
        val previewDebugMessages = DebugDevices.isEmulator() || debugDeviceIds.contains(DebugDevices.hashedDeviceId(applicationContext))
        val request = ConsentRequestBody(0)
        request.storedInfo = Collections.EMPTY_MAP
        request.debugFeatures = Collections.EMPTY_LIST
        val appId: String?
        if (!TextUtils.isEmpty(null)) {
            appId = null
        } else {
            var bundle: BaseBundle? = null
            try {
                // If the package lookup throws, bundle stays null, the app id is empty and the
                // ConsentError below is thrown.
                bundle = app.packageManager.getApplicationInfo(app.packageName, 128).metaData
            } catch (e: PackageManager.NameNotFoundException) {
            }
            appId = bundle?.getString("com.google.android.gms.ads.APPLICATION_ID")
            if (TextUtils.isEmpty(appId)) {
                // A missing or empty application id meta-data entry stops the build with
                // ConsentError code 3 before any device or screen info is gathered.
                throw ConsentError(3,
                        "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">")
            }
        }
        request.appId = appId
        val debugFeatures: List<*>
        if (!previewDebugMessages) {
            debugFeatures = Collections.EMPTY_LIST
        } else {
            val enabledFeatures = ArrayList<DebugFeature>()
            debugFeatures = enabledFeatures
            enabledFeatures.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES)
        }
        request.debugFeatures = debugFeatures
        request.storedInfo = (payload as InfoStore).storedValues()
        request.underAgeOfConsent = java.lang.Boolean.FALSE
        request.languageTag = Locale.getDefault().toLanguageTag()
        val deviceInfo = DeviceInfo(14, 0.toByte())
        deviceInfo.platform = 1
        val sdkInt = Build.VERSION.SDK_INT
        deviceInfo.sdkVersion = sdkInt
        deviceInfo.model = Build.MODEL
        deviceInfo.platform = 2
        request.deviceInfo = deviceInfo
        val configuration = app.resources.configuration
        app.resources.configuration
        val screenInfo = com.google.firebase.messaging.p_2(21, false)
        var cutoutRects: List<*> = Collections.EMPTY_LIST
        screenInfo.e = cutoutRects
        // Screen width and height are taken in dp from the current configuration, and density from
        // the display metrics.
        screenInfo.b = configuration.screenWidthDp
        screenInfo.c_2 = configuration.screenHeightDp
        screenInfo.d = app.resources.displayMetrics.density.toDouble()
        // Cutout rectangles are read only on API 28 and above, and only when the activity's window
        // has a display cutout. Null rectangles are skipped, and otherwise the list stays empty.
        if (sdkInt >= 28) {
            val window = activity.window
            val view = window?.decorView
            val insets = view?.rootWindowInsets
            val cutout = insets?.displayCutout
            if (cutout != null) {
                androidx.webkit.internal.c.u(cutout)
                val rects = ArrayList<CutoutRect>()
                cutoutRects = rects
                for (rect in cutout.boundingRects) {
                    if (rect != null) {
                        val cutoutRect = CutoutRect()
                        cutoutRect.left = rect.left
                        cutoutRect.right = rect.right
                        cutoutRect.top = rect.top
                        cutoutRect.bottom = rect.bottom
                        rects.add(cutoutRect)
                    }
                }
            }
        }
        screenInfo.e = cutoutRects
        request.screenInfo = screenInfo
        var info: PackageInfo? = null
        try {
            // If package info cannot be found, the exception is swallowed and appInfo is sent
            // without a version.
            info = app.packageManager.getPackageInfo(app.packageName, 0)
        } catch (e2: PackageManager.NameNotFoundException) {
        }
        val appInfo = AppInfo2(23, false)
        appInfo.packageName = app.packageName
        val applicationLabel = app.packageManager.getApplicationLabel(app.applicationInfo)
        appInfo.displayName = applicationLabel?.toString()
        if (info != null) {
            // On API 28 and above the full long version code is used, and below it the int
            // versionCode.
            appInfo.version = (if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()).toString()
        }
        request.appInfo = appInfo
        request.sdkInfo = LibraryInfo(26)
        return request
    }

    companion object {
        @JvmField
        var uriSkipConfig: JSONObject? = null

        @JvmField
        var instance: StickyNotificationInfoDao? = null

        @JvmStatic
        fun acquireLock(context: Context): StickyNotificationInfoDao? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                val openedChannel = RandomAccessFile(file, "rw").channel
                channel = openedChannel
                lock = openedChannel.lock()
                return StickyNotificationInfoDao(12, openedChannel, lock)
            } catch (e: Throwable) {
                // Only IOException, Error and OverlappingFileLockException (a lock already held on
                // this file within this JVM) are absorbed. Any other exception is rethrown without
                // closing the channel.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Whatever was acquired before the failure is released, and the caller receives
                // null instead of a holder.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }

    /**
     * Delegate read: returns payload, whatever kind it holds.
     */
    override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        return payload
    }

    /**
     * Delegate write: an equal value changes nothing and does not fire the action. A different
     * value is stored first, so the Action in owner sees the new value when it is invoked.
     */
    override fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        if (payload != value) {
            payload = value
            (owner as Action).invoke()
        }
    }

    /**
     * The result is logged together with the key on every call.
     */
    override fun isIdentity(s: String): Boolean {
        val isIdentity = IdentityUtils.containsKey((owner as IdentitySet).keys,s)
        (payload as IdentityLogger).log("ON_USER_LOGIN","isIdentity [Key: $s , Value: $isIdentity]")
        return isIdentity
    }

    override fun getIdentitySet(): IdentitySet { return owner as IdentitySet }

    /**
     * A non-null saved Bundle in payload means the switcher was hidden in onPageStarted, so it is
     * shown again here. binding!! throws if the fragment's view is gone.
     */
    override fun onContentVisible() {
        if (payload as Bundle? != null) {
            val binding = (owner as WebViewFragment).binding!!
            (binding.viewSwitcher as ViewSwitcher).visibility = View.VISIBLE
        }
    }

    /**
     * The error code is ignored. The error child is shown and the result callback receives a
     * FailureResult with a localised message. requireNotNull throws before the refresh indicator
     * is stopped if no callback is set.
     */
    override fun onLoadError(code: Int?) {
        val fragment = owner as WebViewFragment
        val binding = fragment.binding!!
        (binding.viewSwitcher as ViewSwitcher).displayedChild = 1
        val callback = requireNotNull(fragment.resultCallback)
        callback.onResult(FailureResult(Exception(fragment.requireContext().getString(2132017730))))
        val refreshBinding = fragment.binding!!
        (refreshBinding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * Shows the switcher again when a saved Bundle exists, enables horizontal scrolling on the web
     * view and stops the pull-to-refresh indicator.
     */
    override fun onPageFinished(view: WebView) {
        val fragment = owner as WebViewFragment
        if (payload as Bundle? != null) {
            val binding = fragment.binding!!
            (binding.viewSwitcher as ViewSwitcher).visibility = View.VISIBLE
        }
        val binding = fragment.binding!!
        (binding.content as CustomWebView).isHorizontalScrollBarEnabled = true
        val refreshBinding = fragment.binding!!
        (refreshBinding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * With a saved Bundle the switcher is hidden until onContentVisible or onPageFinished shows
     * it. In every case child 0 is selected, undoing the error child set by onLoadError.
     */
    override fun onPageStarted() {
        val savedState = payload as Bundle?
        val fragment = owner as WebViewFragment
        if (savedState != null) {
            val binding = fragment.binding!!
            val viewSwitcher: View = binding.viewSwitcher as ViewSwitcher
            viewSwitcher.visibility = View.GONE
        }
        val binding = fragment.binding!!
        (binding.viewSwitcher as ViewSwitcher).displayedChild = 0
    }

    // returns the matching skip pattern, the uri itself when accepted, or null when rejected by the accept list
    fun stripUri(transactionName: String?): String? {
        var skipRegex: String? = null
        try {
            val skipList = uriSkipConfig!!.optJSONArray("uri_skip_list")
            if (skipList != null) {
                for (i in 0 until skipList.length()) {
                    try {
                        val skipRegexCandidate = skipList.getString(i)
                        if (Pattern.compile(skipRegexCandidate).matcher(transactionName).find()) {
                            skipRegex = skipRegexCandidate
                            break
                        }
                    } catch (e: JSONException) {
                        LinkLogger.log(e.message)
                    }
                }
            }
            if (skipRegex != null) {
                return skipRegex
            }
        } catch (ignore: Exception) {
            return transactionName
        }
        val acceptList = owner as ArrayList<String>
        try {
            if (acceptList.size > 0) {
                for (regex in acceptList) {
                    if (transactionName!!.matches(regex)) {
                        return transactionName
                    }
                }
                return null
            }
        } catch (e2: Exception) {
            return transactionName
        }
        return transactionName
    }

    override fun getRoot(): View {
        // Kind 4 returns the FrameLayout in owner, and every other kind treats owner as a
        // CropImageView.
        return when(kind){ 4 -> owner as FrameLayout else -> owner as CropImageView}
    }

    override fun f(message: com.google.android.gms.internal.measurement.o_2): com.google.firebase.messaging.p_2? {
        // Calls t() on owner, then calls v on the result with payload as a String and the given
        // message, and returns that result.
        val copy = (owner as com.google.firebase.messaging.p_2?)!!.t()
        copy.v(payload as String?, message)
        return copy
    }

    override fun onComplete(task: Task<*>) {
        // Kind 10 removes the owner CompletionSource from the map reached through payload. Other
        // kinds remove the payload source from the tracker's pending set while holding the
        // tracker's lock. The task's outcome is not inspected in either case.
        when(kind){
            10-> ((payload as J1_2).c as MutableMap<Any?, Any?>).remove(
                owner as CompletionSource?
            )
            else -> {
                val tracker = owner as TaskTracker
                val source = payload as CompletionSource?
                synchronized(tracker.lock){ tracker.pendingSources.remove(source) }
            }
        }
    }

    override fun execute(client : Any?, source: Any?) {
        // Writes the PendingIntent from owner, the SleepSegmentRequest from payload and a
        // StatusCallback binder wrapping source, in that order. The order of writes fixes the
        // parcel layout, which is then sent as a one-way transaction with code 79.
        val gmsClient: com.google.android.gms.common.internal.f = client as LocationClientImpl
        val wrapped = StatusCallback(source as CompletionSource?)
        val service = gmsClient.service as LocationServiceProxy
        val data = service.obtainData()
        ParcelWriter.writeParcelable(data,owner as PendingIntent?)
        ParcelWriter.writeParcelable(data,payload as SleepSegmentRequest?)
        ParcelWriter.writeBinder(data,wrapped)
        service.transactOneway(79,data)
    }

}
