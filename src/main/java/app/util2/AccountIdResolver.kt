/*
 * Collects standalone helpers that run Room write transactions, count combinations, log with a
 * caller tag, list processes, build paragraph view holders, store events, and turn Java reflection
 * types and plain values into kotlinx serialization serializers and JSON. countCombinations relies
 * on binomial, and logError and logVerbose rely on getCallerTag reading a fixed stack depth.
 * storeEvent and storeEvents share crashShieldKey and, being @Synchronized top-level functions,
 * the same file class lock. buildSerializer walks a Type recursively and uses findSerializer at
 * each leaf class, while toJsonElement and mapToJsonObject call each other to convert nested maps.
 */
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.room.util.performSuspending
import app.crashshield.ReflectionGuard
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.feed.components.TextComponentViewHolder
import app.feed.components.TextItemViewBinding
import app.json2.JsonConversions
import app.mapper.RunningProcess
import app.migration.AppEventHandler
import cachedb.TransientCache
import com.clevertap.android.sdk.CleverTapInstanceConfig as AccountConfig
import feedback.FeedbackDataSource
import generated.GeneratedSerializerHelper
import generated.SerializerRegistry
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.modules.SerializersModule
import localstore.LocalStoreDao
import localstore.LocalStoreDaoImpl
import java.io.Serializable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

// The class of this file; both event store functions share it as their crash shield key.
private val crashShieldKey: Class<*> = object {}.javaClass.enclosingClass

/**
 * Each performSuspending call is its own transaction, so the deletion of entries for id is
 * committed before the insertion of the new entries starts.
 */
internal suspend fun persistBatch(cache: TransientCache, id: Long, entries: List<BatchPersistEntry>) {
    performSuspending(cache.database, isReadOnly = false, inTransaction = true) { conn ->
        cache.deleteEntries(conn, id)
    }
    performSuspending(cache.database, isReadOnly = false, inTransaction = true) { conn ->
        cache.insertEntries(conn, entries)
    }
}

/**
 * When needPrepare is true, clearing commits in one transaction and insertion runs in a second
 * one; when it is false, data is added to the existing rows.
 */
internal suspend fun flushBatch(source: FeedbackDataSource, data: List<ByteArray>, needPrepare: Boolean) {
    if (needPrepare) {
        performSuspending(source.database, isReadOnly = false, inTransaction = true) { conn ->
            source.clearAll(conn)
        }
    }
    performSuspending(source.database, isReadOnly = false, inTransaction = true) { conn ->
        source.insertAll(conn, data)
    }
}

/**
 * Computes C(n, k) by multiplying n down to max(k, n-k)+1 and dividing by 1..min(k, n-k) along the
 * way, which keeps each division exact. Example n=5, k=2: kk=3, nn=2; 5/1=5, then 5*4/2=10. When
 * k=0, no loop runs and the result is 1.
 */
internal fun binomial(n: Int, k: Int): Int {
    val kk = if (n - k > k) n - k else k
    val nn = if (n - k > k) k else n - k
    var result = 1
    var i = 1
    var m = n
    while (m > kk) {
        result *= m
        m--
        if (i <= nn) {
            result /= i
            i++
        }
    }
    // Finishes any divisors left over when there were fewer multiplications than divisors.
    while (i <= nn) {
        result /= i
        i++
    }
    return result
}

/**
 * Both casts require dao to be a LocalStoreDaoImpl; the primary and secondary clears commit as two
 * separate transactions, in that order.
 */
internal suspend fun performStoreWrites(dao: LocalStoreDao) {
    performSuspending((dao as LocalStoreDaoImpl).database, isReadOnly = false, inTransaction = true) { conn ->
        LocalStoreDaoImpl.clearPrimary(conn)
    }
    performSuspending((dao as LocalStoreDaoImpl).database, isReadOnly = false, inTransaction = true) { conn ->
        LocalStoreDaoImpl.clearSecondary(conn)
    }
}

internal fun logError(message: Serializable) {
    // The message is turned into a string through concatenation, and the same line is written
    // under both tags.
    Log.e("RootBeer", getCallerTag() + message)
    Log.e("QLog", getCallerTag() + message)
}

/**
 * Keeps only the processes that share this app's uid and marks as main the one whose name equals
 * the application's processName.
 */
internal fun getSameUidProcesses(context: Context): ArrayList<RunningProcess> {
    val myUid = context.applicationInfo.uid
    val myPkg = context.applicationInfo.processName
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // A missing ActivityManager or a null process list both give an empty result.
    val processes = ArrayList(am?.runningAppProcesses ?: emptyList())
    val sameUid = ArrayList<ActivityManager.RunningAppProcessInfo>()
    for (p in processes) {
        if (p.uid == myUid) sameUid.add(p)
    }
    val result = ArrayList<RunningProcess>(sameUid.size)
    for (p in sameUid) {
        val name = p.processName
        val pid = p.pid
        val importance = p.importance
        val isMain = p.processName == myPkg
        result.add(RunningProcess(pid, importance, name, isMain))
    }
    return result
}

/**
 * With a null config or a null productName, the result is the suffix alone.
 */
internal fun getProductConfigName(config: AccountConfig?): String {
    val name = config?.productName ?: ""
    return buildString {
        append(name)
        append("[Product Config]")
    }
}

/**
 * Sums a into acc, then for each position except the last and each value x below a[i], adds
 * binomial(acc-x-1, n-i-2), the number of ways to split the remaining acc-x into n-i-1 positive
 * parts, minus the ways in which a later part exceeds b. Example a=[2,1], with b at least 2 and
 * more=false: acc=3, x=1 adds binomial(1,0)=1, so the result is 1.
 */
internal fun countCombinations(a: IntArray, b: Int, more: Boolean): Int {
    var acc = 0
    for (v in a) acc += v
    var state = 0
    val n = a.size
    var x = 1
    var result = 0
    for (i in 0 until n - 1) {
        // state holds one bit per position, set on entering a position and cleared after each
        // candidate value, so the extra subtraction for more runs only when no bit is set.
        state = state or (1 shl i)
        x = 1
        while (x < a[i]) {
            var c = binomial(acc - x - 1, n - i - 2)
            if (more && state == 0 && acc - x - (n - i - 1) >= (n - i - 1)) {
                c -= binomial(acc - x - (n - i), n - i - 2)
            }
            // With two or more parts left, k counts splits where one part takes j > b, and it is
            // multiplied by the number of parts that could take that value.
            if (n - i - 1 > 1) {
                var k = 0
                var j = acc - x - (n - i - 2)
                while (j > b) {
                    k += binomial(acc - x - j - 1, n - i - 1 - 2)
                    j--
                }
                c -= (n - 1 - i) * k
            } else if (acc - x > b) {
                c -= 1
            }
            result += c
            x += 1
            state = state and (1 shl i).inv()
        }
        // After the loop, x equals a[i] when a[i] is at least 1 (otherwise it stays 1), and this
        // removes that amount from what later positions share.
        acc -= x
    }
    return result
}

internal fun getCallerTag(): String {
    // Index 0 is this function and index 1 is the logging helper that called it, so index 2 is the
    // code that called the helper; calling this from a different depth tags the wrong frame.
    val stack = Throwable().stackTrace
    val method = stack[2].methodName
    val cls = stack[2].className
    val line = stack[2].lineNumber
    val clazz = cls.substring(cls.lastIndexOf('.') + 1)
    return "$clazz: $method() [$line] - "
}

internal fun createLinkMovementMethod(
    view: View,
    text: TextView,
    linkClickHandler: LinkClickListener,
    movementMethodState: MovementState
): ParagraphViewHolder {
    // Wraps the given root and text view in a binding so the holder can be created without
    // inflating a layout.
    val binding = TextItemViewBinding(root = view, textView = text)
    return ParagraphViewHolder.createParagraphHolder(binding, movementMethodState, linkClickHandler)
}

/**
 * Takes the text view first, unlike createLinkMovementMethod, and supplies the default movement
 * state.
 */
internal fun createLinkMovementMethodForView(
    text: TextView,
    view: View,
    linkClickHandler: LinkClickListener
): ParagraphViewHolder =
    createLinkMovementMethod(
        view,
        text,
        linkClickHandler,
        TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE
    )

@Synchronized
internal fun storeEvent(eventType: AdapterEventListener, eventPayload: EventPayload) {
    // Once the crash shield is active for this file's key, events are dropped without any attempt
    // to store them.
    if (ReflectionGuard.isShielded(crashShieldKey)) return
    try {
        val batch: EventBatch = BaseRecyclerViewHolder.createBatch()
        batch.add(eventType, eventPayload.toParams())
        BaseRecyclerViewHolder.sendBatch(batch)
    } catch (t: Throwable) {
        ReflectionGuard.recordCrash(crashShieldKey, t)
    }
}

@Synchronized
internal fun storeEvents(eventsToPersist: AppEventHandler) {
    if (ReflectionGuard.isShielded(crashShieldKey)) return
    try {
        val batch: EventBatch = BaseRecyclerViewHolder.createBatch()
        for (state in eventsToPersist.getStateKeys()) {
            val payload: EventPayload = eventsToPersist.getSessionFor(state)
                ?: throw IllegalStateException("Required value was null.")
            batch.add(state, payload.toParams())
        }
        BaseRecyclerViewHolder.sendBatch(batch)
    } catch (t: Throwable) {
        ReflectionGuard.recordCrash(crashShieldKey, t)
    }
}

/**
 * Reduces a type to its erased class: List<String>[] goes through its component List<String> to
 * List, and a wildcard uses its first upper bound.
 */
internal fun getRawClass(type: Type): Class<*> {
    return when (type) {
        is Class<*> -> type
        is ParameterizedType -> getRawClass(type.rawType)
        is WildcardType -> getRawClass(type.upperBounds.first())
        is GenericArrayType -> getRawClass(type.genericComponentType)
        else -> throw IllegalArgumentException(
            "type should be an instance of Class<?>, GenericArrayType, " +
                "ParametrizedType or WildcardType, but actual argument $type " +
                "has type ${type.javaClass.kotlin}"
        )
    }
}

/**
 * Lookups run in a fixed order and the first non-null serializer wins, so a generated serializer
 * takes precedence over both the built-in table and contextual module entries.
 */
@Suppress("UNCHECKED_CAST")
internal fun findSerializer(
    module: SerializersModule,
    targetClass: Class<*>,
    typeArgumentsSerializers: List<KSerializer<Any?>>
): KSerializer<Any?>? {
    // 1. Try to construct the serializer from the class itself
    GeneratedSerializerHelper.constructSerializer(targetClass, *typeArgumentsSerializers.toTypedArray())?.let { return it as KSerializer<Any?> }

    // 2. Check list of built in serializers
    SerializerRegistry.builtinSerializers[targetClass.kotlin]?.let { return it as KSerializer<Any?> }

    // 3. Check if there is a contextual serializer registered in module for targetClass
    return module.getContextual(targetClass.kotlin, typeArgumentsSerializers) as KSerializer<Any?>?
}

@Suppress("UNCHECKED_CAST")
internal fun buildSerializer(module: SerializersModule, type: Type, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
    // For a generic array, a wildcard component is replaced by its first upper bound before the
    // element serializer is built.
    if (type is GenericArrayType) {
        val kType = type.genericComponentType.let {
            if (it is WildcardType) it.upperBounds.first() else it
        }
        val element = if (failOnMissingTypeArgSerializer) {
            BaseRecyclerViewHolder.serializerFor(module, kType)
        } else {
            // Because map is inline, the return null inside this and the later lambdas leaves
            // buildSerializer itself, so one missing type argument makes the whole result null.
            buildSerializer(module, kType, false) ?: return null
        }
        val kClass = when (kType) {
            is ParameterizedType -> (kType.rawType as Class<*>).kotlin
            is KClass<*> -> kType
            else -> throw IllegalStateException("unsupported type in GenericArray: ${kType::class}")
        }

        return ArraySerializer(kClass as KClass<Any>, element) as KSerializer<Any?>
    }
    if (type is Class<*>) {
        // Arrays of primitives are not built element by element here; they fall through to
        // findSerializer like any other class.
        return if (type.isArray && !type.componentType.isPrimitive) {
            val kClass = type.componentType
            val element = if (failOnMissingTypeArgSerializer) {
                BaseRecyclerViewHolder.serializerFor(module, type.componentType)
            } else {
                buildSerializer(module, type.componentType, false) ?: return null
            }
            ArraySerializer(kClass.kotlin as KClass<Any>, element) as KSerializer<Any?>
        } else {
            findSerializer(module, type, emptyList())
        }
    }
    if (type is ParameterizedType) {
        val rawTypeClass = type.rawType as Class<*>
        val typeArgs = type.actualTypeArguments.map {
            if (failOnMissingTypeArgSerializer) {
                BaseRecyclerViewHolder.serializerFor(module, it)
            } else {
                buildSerializer(module, it, false) ?: return null
            }
        }
        return when {
            // Set is checked before List and Collection because a Set is also a Collection and
            // would otherwise get a list serializer.
            Set::class.java.isAssignableFrom(rawTypeClass) -> SetSerializer(typeArgs[0]) as KSerializer<Any?>
            List::class.java.isAssignableFrom(rawTypeClass) || Collection::class.java.isAssignableFrom(rawTypeClass) -> ListSerializer(typeArgs[0]) as KSerializer<Any?>
            Map::class.java.isAssignableFrom(rawTypeClass) -> MapSerializer(typeArgs[0], typeArgs[1]) as KSerializer<Any?>
            Map.Entry::class.java.isAssignableFrom(rawTypeClass) -> MapEntrySerializer(typeArgs[0], typeArgs[1]) as KSerializer<Any?>
            Pair::class.java.isAssignableFrom(rawTypeClass) -> PairSerializer(typeArgs[0], typeArgs[1]) as KSerializer<Any?>
            Triple::class.java.isAssignableFrom(rawTypeClass) -> TripleSerializer(typeArgs[0], typeArgs[1], typeArgs[2]) as KSerializer<Any?>
            else -> {
                val args = typeArgs.map { it as KSerializer<Any?> }
                return findSerializer(module, rawTypeClass, args)
            }
        }

    } else if (type is WildcardType) {
        // A wildcard always builds its bound with failOnMissingTypeArgSerializer set to true,
        // whatever the caller passed.
        return buildSerializer(module, type.upperBounds.first(), true)
    } else {
        throw IllegalArgumentException(
            "type should be an instance of Class<?>, GenericArrayType, " +
                "ParametrizedType or WildcardType, but actual argument $type " +
                "has type ${type.javaClass.kotlin}"
        )
    }
}

/**
 * Converts a value into a JsonElement. Maps, arrays, collections, pairs, triples and map entries
 * are converted element by element; any other value is encoded with the serializer registered
 * for its class, or becomes JsonNull when there is none.
 */
@Suppress("UNCHECKED_CAST")
internal fun toJsonElement(value: Any?): JsonElement {
    // Array and collection elements that are already JsonElement are kept unchanged, and all other
    // elements are converted recursively.
    return when (value) {
        null -> JsonNull

        is Map<*, *> -> (value as Map<String, Any?>).mapToJsonObject()
        is Array<*> -> JsonArray(value.map { if (it is JsonElement) it else toJsonElement(it) })
        is Collection<*> -> JsonArray(value.map { if (it is JsonElement) it else toJsonElement(it) })

        is Pair<*, *> -> JsonObject(
            mapOf(Pair("first", toJsonElement(value.first)), Pair("second", toJsonElement(value.second)))
        )
        is Triple<*, *, *> -> JsonObject(
            linkedMapOf(
                Pair("first", toJsonElement(value.first)),
                Pair("second", toJsonElement(value.second)),
                Pair("third", toJsonElement(value.third)),
            )
        )
        is Map.Entry<*, *> -> JsonObject(
            linkedMapOf(
                Pair("key", toJsonElement(value.key)),
                Pair("value", toJsonElement(value.value)),
            )
        )

        else -> {
            // Attempt to find the serializer
            val ser = JsonConversions.serializersByClass[value::class]

            // The lookup uses the value's exact runtime class, so a subclass of a registered class
            // gets no serializer and becomes JsonNull.
            if (ser != null) {
                Json.Default.encodeToJsonElement(ser as SerializationStrategy<Any?>, value)
            } else {
                JsonNull
            }
        }
    }
}

/**
 * mapValues keeps insertion order, so the JSON keys follow the map's order; values already
 * JsonElement are kept unchanged.
 */
internal fun Map<String, Any?>.mapToJsonObject(): JsonObject {
    return JsonObject(mapValues { (_, v) ->
        when (v) {
            is JsonElement -> v
            else -> toJsonElement(v)
        }
    })
}

/**
 * Logs only under the first of the two tags that logError uses.
 */
internal fun logVerbose(message: String) {
    Log.v("RootBeer", getCallerTag() + message)
}
