/*
 * Packs many unrelated roles into one class: the numeric kind and three untyped slots (first,
 * second and third) are set by a constructor, and each method casts those slots back to the types
 * its role expects. The roles include writing and clearing consent keys in SharedPreferences,
 * transcoding drawables, wiring a component with view-model providers, a bit-level field decoder,
 * a cache of weakly held download reports, an append-mode file writer, a tech-event tracker and
 * several providers. A method only works on an instance whose slots were filled for its role; on
 * any other instance its casts throw. The decoder methods share a ParsingState and StringBuilder
 * across calls, and the download-report methods share one lock object held in second.
 */
package app.di7

import analytics.EventOptions
import app.tracking.TrackingManager as EventTracker
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import api.ApiClient
import appmodule.ApplicationModule
import barcode.FormatException
import barcode.NotFoundException
import bindings.BindingFactory
import bitmap.BitmapResource
import bits.BitArray
import callbacks.ResultCallback
import checks.BuilderChecks
import combined.CombinedFactory
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.tonyodev.fetch2.database.DownloadInfo
import component.AppComponent
import component.ComponentDependencies
import consent.ActionHandler
import consent.ConsentClient
import consent.ConsentComponent
import consent.ConsentExecutor
import consent.ConsentProvider
import consent.ConsentStorage
import consent.StorageKeys
import consent.ValueProvider
import consentapp.ApplicationProvider
import converter.BodyConverter
import datafactories.DataFactory
import decoders.DecodedChar
import decoders.DecodedInformation
import decoders.DecodedNumeric
import decoders.FieldParser
import download.DownloadProgressState
import fetch.DownloadManagerImpl
import gif.GifDrawable
import gmsclient.ServiceConnection
import handler.HandlerSpec
import helpers.CommonFunctions
import holder.NavigatorHolder
import hooks.CloseThread
import inject.PairFactory
import inject.TripleFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import location.LocationClientImpl
import location.LocationRequestInternal
import location.LocationUpdateRequest
import logging.Logger
import modulefactories.ModuleFactory
import modules.ServiceModule
import modules.StorageModule
import navigation.NavigationRequest
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import options.LoadOptions
import org.json.JSONObject
import parsed.BlockResult
import parsing.ParsingState
import pending.PendingTaskRegistry
import pool.BitmapPool
import prefs.PreferenceLocation
import provider.InstanceProvider
import providers.CachedProvider
import providers.ProviderMap
import remote.ApiCall
import app.config.keys.RemoteConfigKeys
import resource.ImageResource
import resource.ResourceSource
import resource.ResourceStore
import routing.Navigator
import scheduling.EventStore
import scheduling.SchedulerComponent
import scheduling.SchedulerConfig
import screen.ScreenArgs
import app.screen3.ScreenInfo
import screens.DetailsViewModel
import screens.ListingViewModel
import serializer.StringFormatSerializer
import setup.TrackerSetup
import storage.StorageProvider
import store.DownloadDatabase
import taskcallbacks.TaskResultCallback
import aldatro.AldaTroModule
import tostring.ValueHolder
import transcode.BitmapBytesTranscoder
import transcode.GifBytesTranscoder
import transcode.ResourceTranscoder
import userconfig.UserConfigProvider
import userconfig.UserConfigStore
import util.MatchGroups
import util.RemoteConfigReader
import wiring.InstanceFactory
import wrappers.ProviderAdapters

/**
 * Multi-purpose holder: [kind] selects which role an instance plays, and
 * [first], [second] and [third] hold the state that role needs.
 */
class ActivityWebViewFallbackBinding : ViewBinding, ResultCallback, ResourceTranscoder, OnCompleteListener<Any>,
    BodyConverter, InstanceProvider, ActionHandler, ConsentProvider, ApiCall {

  /**
   * Fixed at construction. getRoot, toString and provide branch on it; the other methods ignore it
   * and depend only on what the slots hold.
   */
  val kind: Int
  /**
   * Untyped slot whose content depends on the constructor used. For example, the download-report
   * constructor stores the manager here, and the file constructor stores the directory.
   */
  var first: Any? = null
  /**
   * Often holds a lock, stream, cached list or state object that methods replace or read across
   * calls.
   */
  var second: Any? = null
  var third: Any? = null

  /**
   * Leaves all three slots null, so whatever method is used next needs them filled first.
   */
  constructor(kind: Int) {
    this.kind = kind
  }

  /**
   * Returns true for "write" and "clear" even when single keys fail, and returns false for any
   * other action name.
   */
  override fun handleAction(action: String, args: JSONObject): Boolean {
    // first must hold the Application. It serves as the Context for resolving keys and opening
    // preference files.
    val context: Context = first as Application
    when (action) {
      "write" -> {
        // Keeps one editor per preference file, so all keys that land in the same file are applied
        // together at the end.
        val editors = HashMap<String, SharedPreferences.Editor>()
        val iterator = args.keys()
        val storage = second as ConsentStorage
        while (iterator.hasNext()) {
          val key = iterator.next()
          // opt returns the raw JSON value, and its runtime type picks the put call below.
          val value = args.opt(key)
          Log.d("UserMessagingPlatform", "Writing to storage: [$key] $value")
          // A key that StorageKeys cannot resolve falls through to the failure log and is not
          // recorded as written.
          val location: PreferenceLocation? = StorageKeys.resolve(context, key)
          if (location != null) {
            val fileName = location.fileName
            if (!editors.containsKey(fileName)) {
              editors[fileName] = context.getSharedPreferences(fileName, 0).edit()
            }
            val editor = editors[fileName] as SharedPreferences.Editor
            val prefKey = location.key
            // Each supported type is stored under the resolved key, and the original JSON key is
            // added to writtenKeys. continue skips the failure log. JSON arrays, objects and null
            // match no branch and get logged instead.
            if (value is Int) {
              editor.putInt(prefKey, value)
              storage.writtenKeys.add(key)
              continue
            }
            if (value is Long) {
              editor.putLong(prefKey, value)
              storage.writtenKeys.add(key)
              continue
            }
            // Doubles are narrowed to float because SharedPreferences has no double setter, so for
            // example 0.1 is stored as the nearest float value.
            if (value is Double) {
              editor.putFloat(prefKey, value.toFloat())
              storage.writtenKeys.add(key)
              continue
            }
            if (value is Float) {
              editor.putFloat(prefKey, value)
              storage.writtenKeys.add(key)
              continue
            }
            if (value is Boolean) {
              editor.putBoolean(prefKey, value)
              storage.writtenKeys.add(key)
              continue
            }
            if (value is String) {
              editor.putString(prefKey, value)
              storage.writtenKeys.add(key)
              continue
            }
          }
          Log.d("UserMessagingPlatform", "Failed writing key: $key")
        }
        // Saves the set of written keys before the per-file editors are applied. Every write here
        // goes through apply, so it is asynchronous.
        storage.preferences.edit().putStringSet("written_values", storage.writtenKeys).apply()
        for (editor in editors.values) {
          editor.apply()
        }
        return true
      }
      "clear" -> {
        // A missing or empty keys array is only logged, and the action still reports as handled.
        val keys = args.optJSONArray("keys")
        if (keys == null || keys.length() == 0) {
          Log.d("UserMessagingPlatform", "Action[clear]: wrong args." + args.toString())
          return true
        }
        // The set drops duplicate keys, so each one is removed once. Blank entries are logged and
        // skipped.
        val keySet = HashSet<String>()
        val length = keys.length()
        for (index in 0 until length) {
          val key = keys.optString(index)
          if (TextUtils.isEmpty(key)) {
            Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: $index")
          } else {
            keySet.add(key)
          }
        }
        val editors = HashMap<String, SharedPreferences.Editor>()
        for (key in keySet) {
          val location: PreferenceLocation? = StorageKeys.resolve(context, key)
          if (location == null) {
            Log.d("UserMessagingPlatform", "clearKeys: unable to process key: $key")
            continue
          }
          val fileName = location.fileName
          if (!editors.containsKey(fileName)) {
            editors[fileName] = context.getSharedPreferences(fileName, 0).edit()
          }
          (editors[fileName] as SharedPreferences.Editor).remove(location.key)
        }
        // The removals take effect only when each file's editor is applied here.
        for (editor in editors.values) {
          editor.apply()
        }
        return true
      }
      else -> return false
    }
  }

  /**
   * A BitmapDrawable is wrapped with the pool from first and handed to the bitmap transcoder in
   * second. A GifDrawable goes to the transcoder in third. Any other drawable yields null.
   */
  override fun transcode(resource: ImageResource, options: LoadOptions): ImageResource? {
    val drawable = resource.get() as Drawable
    if (drawable is BitmapDrawable) {
      val bitmapResource = BitmapResource.obtain(drawable.bitmap, first as BitmapPool)
      return (second as BitmapBytesTranscoder).transcode(bitmapResource, options)
    }
    if (drawable is GifDrawable) {
      return (third as GifBytesTranscoder).transcode(resource, options)
    }
    return null
  }

  /**
   * Ignores result. It builds a navigation request from the ScreenArgs in first and navigates with
   * the navigator held by the NavigatorHolder in second.
   */
  override fun onResult(result: Any) {
    val args = first as ScreenArgs
    val request = NavigationRequest(args.destination, args.arguments)
    // Payload and origin are set on the request after construction, since it is built from
    // destination and arguments alone.
    request.payload = args.payload
    request.origin = args.origin
    // Navigation runs before the continuation in third is resumed with true. kotlinx.coroutines
    // throws if the same continuation is resumed twice, so each instance can serve one result.
    CommonFunctions.navigate((second as NavigatorHolder).navigator as Navigator, request, null, 6)
    (third as CancellableContinuation<Boolean>).resume(true)
  }

  /**
   * Encodes value with the strategy in second, using the format of the serializer in third, which
   * the cast requires to be Json. The string then becomes a request body with the media type in
   * first.
   */
  override fun convert(value: Any): Any {
    val serializer = third as StringFormatSerializer
    val contentType = first as MediaType
    val saver = second as SerializationStrategy<Any>
    val string = (serializer.format as Json).encodeToString(saver, value)
    return string.toRequestBody(contentType)
  }

  /**
   * Builds an AppComponent from the dependencies in first, the service module in second and the
   * storage provider in third. Each is passed to checkBuilderRequirement before any factory is
   * created.
   */
  fun buildComponent(): AppComponent {
    BuilderChecks.checkBuilderRequirement(ComponentDependencies::class.java, first as ComponentDependencies)
    BuilderChecks.checkBuilderRequirement(ServiceModule::class.java, second as ServiceModule)
    BuilderChecks.checkBuilderRequirement(StorageModule::class.java, third as StorageProvider)
    val dependencies = first as ComponentDependencies
    val serviceModule = second as ServiceModule
    val storageProvider = third as StorageProvider
    val component = AppComponent()
    // Only the instance factory and the two view-model providers are wrapped in CachedProvider.
    // The module, binding, data and pair factories are plain objects that the listing and details
    // paths share.
    val instanceProvider = CachedProvider.of(InstanceFactory(dependencies, 10))
    val moduleFactory = ModuleFactory(instanceProvider, 29)
    component.moduleFactory = moduleFactory
    val bindingFactory = BindingFactory(serviceModule, 25)
    val dataFactory = DataFactory(storageProvider, 2)
    component.dataFactory = dataFactory
    val pairFactory = PairFactory(bindingFactory, dataFactory, 17)
    component.pairFactory = pairFactory
    component.listingProvider = CachedProvider.of(PairFactory(moduleFactory, pairFactory, 20))
    // The details path gets its own binding and data factories, combined first and then paired
    // with the component's shared data factory.
    val secondBindingFactory = BindingFactory(serviceModule, 26)
    val secondDataFactory = DataFactory(storageProvider, 3)
    val combinedFactory = CombinedFactory(secondBindingFactory, secondDataFactory, 1)
    // Reading the factories back from component means the details provider reuses exactly the
    // instances stored above.
    val componentDataFactory = component.dataFactory
    val combinedPairFactory = PairFactory(combinedFactory, componentDataFactory, 18)
    val componentModuleFactory = component.moduleFactory
    val componentPairFactory = component.pairFactory
    component.detailsProvider =
        CachedProvider.of(TripleFactory(componentModuleFactory, combinedPairFactory, componentPairFactory, 16))
    // Maps each view-model class to its provider, checking both providers for null before
    // insertion. ProviderMap then backs the view-model factory.
    val map = CommonFunctions.newLinkedHashMap(2)
    val listingProvider = component.listingProvider
    BuilderChecks.checkNotNull(listingProvider, "provider")
    map.put(ListingViewModel::class.java, listingProvider)
    val detailsProvider = component.detailsProvider
    BuilderChecks.checkNotNull(detailsProvider, "provider")
    map.put(DetailsViewModel::class.java, detailsProvider)
    component.viewModelFactory = ProviderAdapters.adapt(ProviderMap(map))
    return component
  }

  /** Drops the entries whose reports have already been garbage collected. */
  fun removeClearedReports() {
    // Takes the lock in second, the same one getReport and the update methods take, so pruning
    // does not interleave with them.
    synchronized(second!!) {
      val iterator = (third as LinkedHashMap<Int, WeakReference<DownloadProgressState>>).entries.iterator()
      while (iterator.hasNext()) {
        // Removing through the iterator allows deletion while walking the map. An entry goes once
        // nothing else holds its report strongly.
        if (iterator.next().value.get() == null) {
          iterator.remove()
        }
      }
    }
  }

  /**
   * Drops every cached reference, so later getReport calls rebuild their reports from the
   * database.
   */
  fun clearReports() {
    synchronized(second!!) {
      (third as LinkedHashMap<Int, WeakReference<DownloadProgressState>>).clear()
    }
  }

  /**
   * Decodes one general-purpose field per round and appends whatever FieldParser makes of it. A
   * leftover value carries into the next round. A null parse result only skips the append.
   */
  @Throws(FormatException::class, NotFoundException::class)
  fun decodeAllCodes(buffer: StringBuilder, initialPosition: Int): String {
    var position = initialPosition
    var remaining: String? = null
    while (true) {
      val information = decodeGeneralPurposeField(position, remaining)
      val parsed = FieldParser.parseFieldsInGeneralPurpose(information.newString)
      if (parsed != null) {
        buffer.append(parsed)
      }
      // A leftover digit from the previous field is passed on as text, and the next decode places
      // it at the front of its buffer.
      remaining = if (information.isRemaining) information.remainingValue.toString() else null
      val newPosition = information.newPosition
      // Termination depends on progress. Once a round leaves the position unchanged, the
      // accumulated buffer is returned.
      if (position == newPosition) {
        return buffer.toString()
      }
      position = newPosition
    }
  }

  /**
   * Kinds 7 and 10 keep a CoordinatorLayout in first, and every other kind a ConstraintLayout. A
   * mismatched kind makes the cast throw.
   */
  override fun getRoot(): View {
    return when (kind) {
      1 -> first as ConstraintLayout
      7 -> first as CoordinatorLayout
      10 -> first as CoordinatorLayout
      else -> first as ConstraintLayout
    }
  }

  /**
   * Decodes blocks starting at [position] in the current encodation
   * (1 numeric, 2 alphanumeric, 3 ISO/IEC 646) until a block finishes or no progress is made.
   */
  @Throws(FormatException::class)
  fun decodeGeneralPurposeField(position: Int, remaining: String?): DecodedInformation {
    // The buffer in third is shared and reset on every call. Results take it through toString, so
    // clearing it does not alter earlier results.
    val buffer = third as StringBuilder
    buffer.setLength(0)
    if (remaining != null) {
      buffer.append(remaining)
    }
    // The state in second persists between calls. Only its position is set here, so the encoding
    // left by the previous field carries over.
    val state = second as ParsingState
    state.position = position
    var positionBefore: Int
    var finished: Boolean
    lateinit var result: BlockResult
    var positionAfter: Int
    // Each pass decodes in the current encoding until it reaches a terminator, a mode switch or
    // bits it cannot decode.
    do {
      positionBefore = state.position
      val encoding = state.encoding
      val bits = first as BitArray
      // Encoding 2 is the alphanumeric mode.
      if (encoding == 2) {
        while (true) {
          val start = state.position
          val size = bits.size
          var isAlphaChar = false
          // A value counts as alphanumeric when 5 bits read 5 to 15, or when 6 bits read 16 to 62,
          // as far as the bits exist.
          if (start + 5 <= size) {
            val fiveBits = extractNumericValue(start, 5, bits)
            if (fiveBits >= 5 && fiveBits < 16) {
              isAlphaChar = true
            } else if (start + 6 <= size) {
              val sixBits = extractNumericValue(start, 6, bits)
              isAlphaChar = sixBits >= 16 && sixBits < 63
            }
          }
          if (isAlphaChar) {
            var charPosition = state.position
            var fiveBits = extractNumericValue(charPosition, 5, bits)
            val decodedChar: DecodedChar
            // A five-bit 15 is turned into '$', which ends the block with the text collected so
            // far.
            if (fiveBits == 15) {
              charPosition += 5
              decodedChar = DecodedChar('$', charPosition)
            } else if (fiveBits >= 5 && fiveBits < 15) {
              charPosition += 5
              fiveBits += 43
              decodedChar = DecodedChar(fiveBits.toChar(), charPosition)
            } else {
              var sixBits = extractNumericValue(charPosition, 6, bits)
              // Six-bit values 32 to 57 are offset by 33, so 32 gives code 65. Values 58 to 62 use
              // a fixed table, and anything else throws IllegalStateException.
              if (sixBits >= 32 && sixBits < 58) {
                charPosition += 6
                sixBits += 33
                decodedChar = DecodedChar(sixBits.toChar(), charPosition)
              } else {
                val character = when (sixBits) {
                  58 -> 42
                  59 -> 44
                  60 -> 45
                  61 -> 46
                  62 -> 47
                  else -> throw IllegalStateException("Decoding invalid alphanumeric value: $sixBits")
                }
                charPosition += 6
                decodedChar = DecodedChar(character.toChar(), charPosition)
              }
            }
            state.position = decodedChar.newPosition
            val value = decodedChar.value
            if (value == '$') {
              result = BlockResult(DecodedInformation(state.position, buffer.toString()), true)
              break
            }
            buffer.append(value)
            continue
          }
          // Three zero bits at the position switch to numeric mode and are skipped.
          var index = state.position
          val end = index + 3
          var switchedToNumeric = false
          if (end <= bits.size) {
            while (true) {
              if (index >= end) {
                state.position += 3
                state.encoding = 1
                switchedToNumeric = true
                break
              }
              if (bits.get(index)) {
                break
              }
              index++
            }
          }
          // Otherwise a latch switches to encoding 3. It skips five bits, or clamps the position
          // to the end when fewer remain.
          if (!switchedToNumeric && isLatch(state.position)) {
            val latchPosition = state.position
            if (latchPosition + 5 < size) {
              state.position = latchPosition + 5
            } else {
              state.position = size
            }
            state.encoding = 3
          }
          // An unfinished block with nothing decoded lets the outer loop decide, from the
          // position, whether to keep going.
          result = BlockResult(null, false)
          break
        }
        finished = result.finished
      } else if (encoding == 3) {
        while (true) {
          val start = state.position
          val size = bits.size
          var isIsoChar = false
          if (start + 5 <= size) {
            val fiveBits = extractNumericValue(start, 5, bits)
            if (fiveBits >= 5 && fiveBits < 16) {
              isIsoChar = true
            } else if (start + 7 <= size) {
              val sevenBits = extractNumericValue(start, 7, bits)
              if (sevenBits >= 64 && sevenBits < 116) {
                isIsoChar = true
              } else if (start + 8 <= size) {
                val eightBits = extractNumericValue(start, 8, bits)
                isIsoChar = eightBits >= 232 && eightBits < 253
              }
            }
          }
          if (isIsoChar) {
            var charPosition = state.position
            var fiveBits = extractNumericValue(charPosition, 5, bits)
            val decodedChar: DecodedChar
            if (fiveBits == 15) {
              charPosition += 5
              decodedChar = DecodedChar('$', charPosition)
            } else if (fiveBits >= 5 && fiveBits < 15) {
              charPosition += 5
              fiveBits += 43
              decodedChar = DecodedChar(fiveBits.toChar(), charPosition)
            } else {
              var sevenBits = extractNumericValue(charPosition, 7, bits)
              // Seven-bit 64 to 89 add 1 (64 gives 65), and 90 to 115 add 7 (90 gives 97).
              if (sevenBits >= 64 && sevenBits < 90) {
                charPosition += 7
                sevenBits++
                decodedChar = DecodedChar(sevenBits.toChar(), charPosition)
              } else if (sevenBits >= 90 && sevenBits < 116) {
                charPosition += 7
                sevenBits += 7
                decodedChar = DecodedChar(sevenBits.toChar(), charPosition)
              } else {
                // The remaining eight-bit codes go through a fixed table. Values outside 232 to
                // 252 throw FormatException.
                val character = when (extractNumericValue(charPosition, 8, bits)) {
                  232 -> 33
                  233 -> 34
                  234 -> 37
                  235 -> 38
                  236 -> 39
                  237 -> 40
                  238 -> 41
                  239 -> 42
                  240 -> 43
                  241 -> 44
                  242 -> 45
                  243 -> 46
                  244 -> 47
                  245 -> 58
                  246 -> 59
                  247 -> 60
                  248 -> 61
                  249 -> 62
                  250 -> 63
                  251 -> 95
                  252 -> 32
                  else -> throw FormatException.formatInstance()
                }
                charPosition += 8
                decodedChar = DecodedChar(character.toChar(), charPosition)
              }
            }
            state.position = decodedChar.newPosition
            val value = decodedChar.value
            if (value == '$') {
              result = BlockResult(DecodedInformation(state.position, buffer.toString()), true)
              break
            }
            buffer.append(value)
            continue
          }
          var index = state.position
          val end = index + 3
          var switchedToNumeric = false
          if (end <= bits.size) {
            while (true) {
              if (index >= end) {
                state.position += 3
                state.encoding = 1
                switchedToNumeric = true
                break
              }
              if (bits.get(index)) {
                break
              }
              index++
            }
          }
          // In this mode a latch switches back to encoding 2.
          if (!switchedToNumeric && isLatch(state.position)) {
            val latchPosition = state.position
            if (latchPosition + 5 < size) {
              state.position = latchPosition + 5
            } else {
              state.position = size
            }
            state.encoding = 2
          }
          result = BlockResult(null, false)
          break
        }
        finished = result.finished
      } else {
        // Numeric mode, used for encoding 1 and any encoding other than 2 or 3.
        while (true) {
          val start = state.position
          val size = bits.size
          var isNumeric: Boolean
          // With 7 or more bits left, the first three bits are checked. Any set bit means numeric.
          // If all three are zero, the fourth bit decides. With fewer than 7 bits left, numeric
          // only needs 4 bits.
          if (start + 7 <= size) {
            var index = start
            isNumeric = true
            while (true) {
              val end = start + 3
              if (index >= end) {
                isNumeric = bits.get(end)
                break
              }
              if (bits.get(index)) {
                break
              }
              index++
            }
          } else {
            isNumeric = start + 4 <= size
          }
          if (isNumeric) {
            val numericStart = state.position
            val end = numericStart + 7
            val numeric: DecodedNumeric
            // Near the end only 4 bits are read. A value of 0 gives two 10s, and any other value v
            // gives v minus 1 followed by 10, so 0101 yields 4 and 10. The position jumps to size.
            if (end > size) {
              var value = extractNumericValue(numericStart, 4, bits)
              if (value == 0) {
                numeric = DecodedNumeric(size, 10, 10)
              } else {
                value--
                numeric = DecodedNumeric(size, value, 10)
              }
            } else {
              // A full 7-bit group minus 8 is split by 11. For example, 100 gives 92, which yields
              // digits 8 and 4.
              val value = extractNumericValue(numericStart, 7, bits) - 8
              numeric = DecodedNumeric(end, value / 11, value % 11)
            }
            val newPosition = numeric.newPosition
            state.position = newPosition
            val firstDigit = numeric.firstDigit
            val secondDigit = numeric.secondDigit
            // A first digit of 10 ends the block. A second digit other than 10 becomes the
            // remaining value handed to the next field.
            if (firstDigit == 10) {
              val information = if (secondDigit == 10) {
                DecodedInformation(newPosition, buffer.toString())
              } else {
                DecodedInformation(newPosition, secondDigit, buffer.toString())
              }
              result = BlockResult(information, true)
            } else {
              // Two ordinary digits are appended and decoding continues. A second digit of 10 ends
              // the block after the first digit.
              buffer.append(firstDigit)
              if (secondDigit != 10) {
                buffer.append(secondDigit)
                continue
              }
              result = BlockResult(DecodedInformation(state.position, buffer.toString()), true)
            }
          } else {
            // Up to four zero bits from here (fewer when the end comes first) switch to encoding 2
            // and skip four positions. A set bit among them leaves the mode unchanged.
            val latchStart = state.position
            if (latchStart + 1 <= size) {
              var offset = 0
              while (true) {
                if (offset < 4) {
                  val index = offset + latchStart
                  if (index < size) {
                    if (bits.get(index)) {
                      break
                    }
                    offset++
                    continue
                  }
                }
                state.encoding = 2
                state.position += 4
                break
              }
            }
            result = BlockResult(null, false)
          }
          break
        }
        finished = result.finished
      }
      positionAfter = state.position
    } while ((positionBefore != positionAfter || finished) && !finished)
    val information = result.decodedInformation
    // A remaining digit is returned next to the text so that decodeAllCodes can feed it into the
    // next field.
    if (information != null && information.isRemaining) {
      return DecodedInformation(positionAfter, information.remainingValue, buffer.toString())
    }
    return DecodedInformation(positionAfter, buffer.toString())
  }

  /** Returns the stored device id, creating and persisting a random one on first use. */
  fun getDeviceId(): String {
    // The preferences come from third. commit writes synchronously, so a newly generated id is
    // stored before it is returned.
    val preferences = third as SharedPreferences
    var deviceId = preferences.getString("bg_device_id", null)
    if (deviceId == null) {
      deviceId = UUID.randomUUID().toString()
      val editor = preferences.edit()
      editor.putString("bg_device_id", deviceId)
      editor.commit()
    }
    return deviceId
  }

  /**
   * A new report is built from the database rows for the group when none is cached or its weak
   * reference was cleared. Because the map holds only weak references, a report stays cached only
   * while something else references it.
   */
  fun getReport(group: Int, reason: Int): DownloadProgressState {
    return synchronized(second!!) {
      val reports = third as LinkedHashMap<Int, WeakReference<DownloadProgressState>>
      val reference = reports[group]
      var report = reference?.get()
      if (report == null) {
        report = DownloadProgressState()
        // The new report is seeded with reason and the group's stored downloads, with no single
        // download passed.
        report.update(reason, null, ((first as DownloadManagerImpl).database as DownloadDatabase).getByGroup(group))
        reports[group] = WeakReference(report)
      }
      report
    }
  }

  /**
   * Creates the report if needed, then refreshes it with the changed download and the manager's
   * downloads for the group. JVM monitors are reentrant, so taking the lock here and again in
   * getReport does not deadlock.
   */
  fun updateReport(group: Int, download: DownloadInfo, reason: Int) {
    synchronized(second!!) {
      getReport(group, reason).update(reason, download, (first as DownloadManagerImpl).downloadsForGroup(group, download))
    }
  }

  /** Checks for the 00100 latch pattern at [position]. */
  fun isLatch(position: Int): Boolean {
    val bits = first as BitArray
    // No bit at the position means no latch.
    if (position + 1 > bits.size) {
      return false
    }
    // Bits past the end are not checked, so a cut-off pattern still passes. For example, with size
    // 3 at position 0, the bits 0, 0, 1 return true.
    for (offset in 0 until 5) {
      val index = offset + position
      if (index >= bits.size) {
        break
      }
      if (offset == 2) {
        if (!bits.get(position + 2)) {
          return false
        }
      } else if (bits.get(index)) {
        return false
      }
    }
    return true
  }

  /**
   * Makes [file] inside the directory the current output file, closing the previous stream
   * when the current file's name does not start with [file]. Returns true if the file was created.
   */
  fun prepareFile(file: String): Boolean {
    // third holds the current file and second its open stream. first is the directory given to the
    // constructor.
    val current = third as File?
    var created = false
    if (current != null) {
      val name = current.name
      // A current file whose name starts with the requested name is kept along with its stream.
      // Otherwise the stream is closed and both slots are cleared.
      if (!name.startsWith(file)) {
        val stream = second as FileOutputStream?
        stream?.close()
        second = null
        third = null
      }
    }
    if (third as File? == null) {
      // The new file is placed inside the directory held in first.
      third = File(first as File, file)
    }
    val target = third as File?
    if (target != null) {
      if (!target.exists()) {
        target.createNewFile()
        created = true
      }
      // The stream opens in append mode and is reused across calls until the file changes.
      val stream = second as FileOutputStream?
      second = stream ?: FileOutputStream(target, true)
    }
    return created
  }

  /**
   * Unlike updateReport, this only refreshes a report that is still cached. If the report was
   * never requested or has been collected, nothing happens.
   */
  fun updateExistingReport(group: Int, download: DownloadInfo, reason: Int) {
    synchronized(second!!) {
      val reference = (third as LinkedHashMap<Int, WeakReference<DownloadProgressState>>)[group]
      val report = reference?.get()
      report?.update(reason, download, (first as DownloadManagerImpl).downloadsForGroup(group, download))
    }
  }

  /**
   * Removes the key from the registry while holding the lock on its pendingTasks map. It then
   * cancels the scheduled future without interrupting it if it is already running.
   */
  override fun onComplete(task: Task<Any>) {
    val registry = first as PendingTaskRegistry
    val key = third as String
    val future = second as ScheduledFuture<*>
    synchronized(registry.pendingTasks) {
      registry.pendingTasks.remove(key)
    }
    future.cancel(false)
  }

  /**
   * Drops events found on the remote-config disabled list. Users whose id text appears in the
   * remote id string send every remaining event. Otherwise sending depends on the sampling flag.
   */
  fun trackTechEvent(module: AldaTroModule, eventName: String, properties: Map<*, *>?) {
    val remoteDbIds = RemoteConfigReader.get(RemoteConfigKeys.REMOTE_DB_IDS) as String
    // A plain substring test on the id from third. A null id is checked as the text "null".
    val enabled = remoteDbIds.contains((third as String?).toString())
    val logger = Logger.dispatcher
    if (Logger.trees.size > 0) {
      val userId = third as String?
      logger.log(3, null,
          "Tracking_Mixpanel: AldaTroTracker: module:$module, userId:$userId, remoteDbIds:$remoteDbIds, enable:$enabled")
    }
    val event = module.eventName(eventName)
    // The disabled list is parsed once and cached in second. A missing config or a parse failure
    // leaves it null, so parsing is tried again on the next call.
    if (second as List<String>? == null) {
      // singleOrNull gives null both when the key is absent and when it appears more than once.
      val userConfig: UserConfigResponseDTO? = (first as UserConfigStore).userConfig
      val config: Config.ExtendedOpenConfig? =
          userConfig?.extendedOpenConfigs?.singleOrNull { it.key == "techEventsDisabled" }
      val verboseLogger = Logger.dispatcher
      if (Logger.trees.size > 0) {
        verboseLogger.log(2, null, "Tracking_Mixpanel: AldaTroTracker: eventArray:$config")
      }
      val list: List<String>?
      if (config != null) {
        list = try {
          // The config value must parse as a JSON array of primitives. Any other shape throws into
          // the catch, which logs the error and yields null.
          Json.parseToJsonElement(config.value).jsonArray.map { it.jsonPrimitive.content }
        } catch (e: Exception) {
          val errorLogger = Logger.dispatcher
          if (Logger.trees.size > 0) {
            val message = e.message
            errorLogger.log(6, e,
                "Tracking_Mixpanel: AldaTroTracker:Exception eventName:$config Exception :: $message")
          }
          null
        }
      } else {
        list = null
      }
      second = list
    }
    // Each entry is compared with module.eventName(eventName), not with the raw name.
    val disabledEvents = second as List<String>?
    if (disabledEvents != null && !disabledEvents.isEmpty()) {
      for (disabledEvent in disabledEvents) {
        if (disabledEvent == event) {
          val disabledLogger = Logger.dispatcher
          if (Logger.trees.size > 0) {
            disabledLogger.log(3, null, "Tracking_Mixpanel: isTechEventDisabled $event so return")
          }
          return
        }
      }
    }
    // The enabled path skips sampling entirely.
    if (enabled) {
      sendEvent(module.eventName(eventName), properties)
    } else if (RemoteConfigReader.get(RemoteConfigKeys.TECH_LOG_SAMPLING) as Boolean) {
      // With sampling on, generic events always send. Other events send only when the numeric user
      // id modulo the number of modules equals this module's ordinal, with a missing or
      // non-numeric id counting as 0.
      if (module == AldaTroModule.GENERIC) {
        sendEvent(module.eventName(eventName), properties)
      } else {
        val userId = third as String?
        val longValue = userId?.toLongOrNull() ?: 0L
        // Users are spread over the modules by their numeric id.
        val moduleReminder = longValue % AldaTroModule.entries.size
        val moduleLogger = Logger.dispatcher
        if (Logger.trees.size > 0) {
          moduleLogger.log(3, null,
              "Tracking_Mixpanel: AldaTroTracker: MODULE: modReminder:$moduleReminder, userId:${third as String?}")
        }
        // For example, with four modules, user id 10 gives 2, so only the module at ordinal 2
        // sends.
        if (moduleReminder == module.ordinal.toLong()) {
          sendEvent(event, properties)
        }
      }
    }
  }

  /**
   * Logs the name with the user id from third when a logging tree is present, then hands the name
   * and properties to the shared tracker instance.
   */
  fun sendEvent(eventName: String, properties: Map<*, *>?) {
    val logger = Logger.dispatcher
    if (Logger.trees.size > 0) {
      logger.log(3, null, "Tracking_Mixpanel: AldaTroTracker: event name: $eventName, userId:${third as String?}")
    }
    EventTracker.instance.track(eventName, properties, EventOptions(false, true, false, false, 58))
  }

  /**
   * Copies the client's attribution tag onto the request from second and checks that the
   * connection is up. It then asks the service for updates delivered to the PendingIntent in
   * third, with a callback built around completionSource.
   */
  override fun execute(client: Any, completionSource: Any) {
    val locationClient = client as LocationClientImpl
    val taskSource = completionSource as TaskCompletionSource<*>
    val apiClient: ApiClient = first as FusedLocationProviderClient
    val callback = TaskResultCallback(taskSource, 1)
    val request = second as LocationRequestInternal
    request.attributionTag = apiClient.attributionTag
    // The connection comes from the client's service helper, and its own client is checked before
    // the service call.
    val connection = locationClient.serviceHelper.connection as ServiceConnection
    (connection.client as LocationClientImpl).checkConnected()
    connection.getService().requestLocationUpdates(
        LocationUpdateRequest(1, request, null, third as PendingIntent, null, callback))
  }

  /**
   * Writes UTF-8 bytes to the stream opened by prepareFile and flushes at once. Without an open
   * stream the text is dropped.
   */
  fun write(content: String) {
    val stream = second as FileOutputStream?
    if (stream != null) {
      val bytes = content.toByteArray(Charsets.UTF_8)
      stream.write(bytes)
      stream.flush()
    }
  }

  /**
   * Kind 22 renders the class name from third, followed by the chained holder values in braces,
   * separated by commas. Every other kind uses the default.
   */
  override fun toString(): String {
    when (kind) {
      22 -> {
        val builder = StringBuilder(32)
        builder.append(third as String?)
        builder.append('{')
        // The head holder in first carries no value, so the walk starts at its next holder.
        var holder = (first as ValueHolder).next as ValueHolder?
        var separator = ""
        while (holder != null) {
          val value = holder.value
          builder.append(separator)
          // An array is wrapped in a one-element array so deepToString formats its contents, then
          // the outer brackets are cut. An int array of 1 and 2 therefore prints as [1, 2].
          if (value != null && value.javaClass.isArray) {
            val text = Arrays.deepToString(arrayOf<Any?>(value))
            builder.append(text, 1, text.length - 1)
          } else {
            builder.append(value)
          }
          holder = holder.next as ValueHolder?
          separator = ", "
        }
        return builder.append('}').toString()
      }
      else -> return super.toString()
    }
  }

  /**
   * third must hold the ConsentExecutor.
   */
  override fun executor(): Executor {
    return third as ConsentExecutor
  }

  /**
   * The slot order differs from the parameter order: the future goes to second and the key to
   * third, which is where onComplete reads them.
   */
  constructor(registry: PendingTaskRegistry, key: String, future: ScheduledFuture<*>) {
    kind = 13
    first = registry
    third = key
    second = future
  }

  /**
   * Kind 18 builds a SchedulerComponent from the store and config providers and the application
   * context. Any other kind builds a ConsentComponent from three providers.
   */
  override fun provide(): Any {
    when (kind) {
      18 -> {
        val store = (first as InstanceProvider).provide()
        val config = (second as InstanceProvider).provide() as SchedulerConfig
        val context = ((third as ComponentDependencies).module as ApplicationModule).context
        return SchedulerComponent(store as EventStore, config, context)
      }
      else -> {
        val storage = (first as ValueProvider).provide() as ConsentStorage
        val application = (second as ApplicationProvider).provide()
        val client = (third as ValueProvider).provide() as ConsentClient
        return ConsentComponent(storage, application, client)
      }
    }
  }

  /**
   * General constructor. kind sits between second and third in the parameter list.
   */
  constructor(first: Any?, second: Any?, kind: Int, third: Any?) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
  }

  /**
   * Sets up the report cache, with a plain lock object in second and the group-keyed map of weak
   * references in third.
   */
  constructor(downloadManager: DownloadManagerImpl) {
    kind = 8
    first = downloadManager
    second = Any()
    third = LinkedHashMap<Int, WeakReference<DownloadProgressState>>()
  }

  /**
   * Only the user id and the config provider are kept. trackerSetup is not stored, and second
   * stays null until trackTechEvent caches the disabled list.
   */
  constructor(userId: String?, trackerSetup: TrackerSetup?, userConfigProvider: UserConfigProvider) {
    kind = 9
    third = userId
    first = userConfigProvider
  }

  constructor(screenInfo: ScreenInfo, context: Context?, deepLinkData: CategoryPreferenceDeepLinkData?) {
    kind = 12
    second = screenInfo
    first = context
    third = deepLinkData
  }

  /**
   * second starts as an unset flag, and third is a scope on ioDispatcher.
   */
  constructor(ioDispatcher: CoroutineDispatcher) {
    kind = 25
    second = AtomicBoolean(false)
    third = CoroutineScope(ioDispatcher)
  }

  constructor(context: Context?, screenInfo: ScreenInfo, name: String?) {
    kind = 0
    first = context
    second = screenInfo
    third = name
  }

  /**
   * Decoding starts at bit 0 in encoding 1, with an empty buffer that every decode reuses.
   */
  constructor(bits: BitArray) {
    kind = 14
    val state = ParsingState(2)
    state.position = 0
    state.encoding = 1
    second = state
    third = StringBuilder()
    first = bits
  }

  /**
   * Fails only if the directory neither exists, nor could be made, nor exists as a directory after
   * the attempt. It also registers a shutdown hook built with this instance.
   */
  constructor(directory: File) {
    kind = 29
    first = directory
    if (!directory.exists() && !directory.mkdirs() && !directory.isDirectory) {
      throw IOException("Could not create directory at $directory")
    }
    Runtime.getRuntime().addShutdownHook(CloseThread(this, 1))
  }

  /**
   * first and second both start at the same empty head holder.
   */
  constructor(className: String?) {
    kind = 22
    val head = ValueHolder(20)
    first = head
    second = head
    third = className
  }

  /**
   * input is not stored. second wraps this instance.
   */
  constructor(matcher: Matcher, input: String) {
    kind = 4
    first = matcher
    second = MatchGroups(this)
  }

  /**
   * Stores the source in first, the handler spec in second and the store in third.
   */
  constructor(store: ResourceStore?, handlerSpec: HandlerSpec?, source: ResourceSource?) {
    kind = 27
    third = store
    second = handlerSpec
    first = source
  }

  companion object {
    /** Reads [length] bits starting at [start] as a big-endian unsigned number. */
    @JvmStatic
    fun extractNumericValue(start: Int, length: Int, bits: BitArray): Int {
      var value = 0
      for (offset in 0 until length) {
        if (bits.get(start + offset)) {
          // The bit at offset 0 is the most significant, so bits 1, 0, 1 with length 3 give 4 + 1
          // = 5.
          value = value or (1 shl (length - offset - 1))
        }
      }
      return value
    }
  }
}
