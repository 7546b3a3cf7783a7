/*
 * Bundles static helpers for three jobs: database writes and reads run through Room's
 * DBUtil.performSuspending, building drawables with AppCompat and then framework fallbacks, and
 * turning a streaming JSON parser's tokens into plain Java values. The JSON pair works by mutual
 * recursion: readAny dispatches on the current token and calls readMap for objects, and readMap
 * calls readAny for each value. Both leave the parser on the closing token of whatever they
 * consumed. The drawable helpers share the volatile useAppCompatResources flag, which one failure
 * can switch off for every later call. Each database helper runs its steps as separate
 * performSuspending calls in a fixed order.
 */
package R

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import articles.ArticleRowsAction
import articles.ArticleStore
import com.valbeto.libraries.velsavex.model.cardaction.ActionLinkData
import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import app.database.CategoryPreferenceDao
import app.database.DatabaseHolder
import app.database.InsertRowsAction
import app.database.adapters.StatementAction
import categorytasks.CategoryTask
import com.valbeto.DBApplication
import com.valbeto.libraries.velsavex.model.cardaction.DefaultCardAction
import com.valbeto.libraries.velsavex.model.cardaction.JsonActionLinkData
import com.valbeto.libraries.velsavex.model.cardaction.UriActionLinkData
import com.valbeto.notification.model.NotificationInfo
import configs.ConfigHolder
import configs.ConfigWriteAction
import configtasks.ConfigTask
import jsonbuffers.ObjectBuffer
import app.analytics.bridge.NewsFeedTransientDataSource2
import jsonelements.BooleanValue
import config.features.JsonParseException
import config.features.OptionFeature
import jsonmaps.MapBuilder
import app.json.JsonParser
import jsonreader.JsonMapReader
import app.json.JsonCodec
import app.registry3.DeepLinks
import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import logging.AppLogger
import navigation.Navigator
import app.dispatch3.NotificationDao
import app.dispatch3.TrimOldNotifications
import app.dispatch3.UnsyncedNotificationsCallable
import tasks.KeyedTask
import tasks.PairTask
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Collections

abstract class BaseOption {
    companion object {
        @JvmField
        var lifecycleRegistered: Boolean = false

        @JvmField
        @Volatile
        var useAppCompatResources: Boolean = true

        /**
         * Builds a readable label for error messages. The numbers here are enum ordinals, whereas
         * readAny switches on the token's id, and the two numberings differ: a string token is
         * ordinal 7 here but id 6 in readAny. A null current token yields "NULL", and ordinals not
         * listed fall back to the token's toString().
         */
        @JvmStatic
        fun describeCurrentToken(parser: JsonParser): String {
            val token: JsonCodec = parser.currentToken ?: return "NULL"
            // Matched against the token's position in its enum
            return when (token.ordinal) {
                1 -> "JSON Object"
                3 -> "JSON Array"
                5 -> "JSON Field name '" + parser.currentName() + "'"
                6 -> "EMBEDDED_OBJECT `null`"
                7 -> "JSON String"
                8, 9 -> "JSON Number"
                10 -> "`true`"
                11 -> "`false`"
                12 -> "'null'"
                else -> token.toString()
            }
        }

        /**
         * Throws ClassCastException if the dao is not also a DatabaseHolder. It runs
         * CategoryTask(6) and then an InsertRowsAction over the list, with each call in its own
         * write transaction (isReadOnly false, inTransaction true).
         */
        @JvmStatic
        suspend fun replaceCategoryPreferences(dao: CategoryPreferenceDao, list: List<*>) {
            val holder = dao as DatabaseHolder
            DBUtil.performSuspending(holder.database, false, true, CategoryTask(6))
            DBUtil.performSuspending(holder.database, false, true, InsertRowsAction(holder, list, 2))
        }

        /**
         * Same two-step shape as replaceCategoryPreferences, on the store's own database: one
         * task, then an ArticleRowsAction carrying the list, each in its own write transaction.
         */
        @JvmStatic
        suspend fun replaceArticles(store: ArticleStore, list: List<*>) {
            DBUtil.performSuspending(store.database, false, true, androidx.room.f(22))
            DBUtil.performSuspending(store.database, false, true, ArticleRowsAction(store, list, 1))
        }

        /**
         * The ConfigTask step runs only when clearFirst is true; with false, the ConfigWriteAction
         * is applied on top of the existing rows.
         */
        @JvmStatic
        suspend fun replaceConfigs(holder: ConfigHolder, list: List<*>, clearFirst: Boolean) {
            if (clearFirst) {
                DBUtil.performSuspending(holder.database, false, true, ConfigTask(7))
            }
            DBUtil.performSuspending(holder.database, false, true, ConfigWriteAction(holder, list, 1))
        }

        /**
         * Resolves a drawable from context2. The first context is only compared by package name
         * when choosing a fallback. If useAppCompatResources is already false, the try block does
         * nothing and control falls to ResourcesCompat at the end.
         */
        @JvmStatic
        fun getCompatDrawable(context: Context, context2: Context, i: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (useAppCompatResources) {
                    return getThemedDrawable(context2, i, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // The flag is static, so one missing class disables the AppCompat path for the
                // rest of the process, and this call then falls through to ResourcesCompat.
                useAppCompatResources = false
            } catch (e2: IllegalStateException) {
                // When both contexts belong to the same package, the error cannot come from
                // loading another package's resources, so it is rethrown instead of hidden.
                if (context.packageName == context2.packageName) throw e2

                // The Context wasn't the same, so we're loading resources from another
                // package. Try falling back to the old method.
                return ContextCompat.getDrawable(context2, i)
            } catch (e3: Resources.NotFoundException) {
                // Falls through to the ResourcesCompat lookup below
            }
            // An explicit theme wins; otherwise context2's own theme is used. For example,
            // getCompatDrawable(a, b, id, null) ends in ResourcesCompat.getDrawable(b.resources,
            // id, b.theme).
            val theme2: Resources.Theme? = theme ?: context2.theme
            return ResourcesCompat.getDrawable(context2.resources, i, theme2)
        }

        /**
         * Reads in a read-only call without a transaction (true, false), then runs the second
         * KeyedTask as a separate write transaction. It returns the value read before the write,
         * which may be null.
         */
        @JvmStatic
        suspend fun readCountAndClear(dao: NotificationDao, key: String): Int? {
            val count = DBUtil.performSuspending(dao.database, true, false, KeyedTask(key, 9)) as Int?
            DBUtil.performSuspending(dao.database, false, true, KeyedTask(key, 10))
            return count
        }

        /**
         * The rows are loaded read-only, and their ids are then passed to updateStatus with 3. The
         * method returns the list as it was loaded, so status fields on the returned objects come
         * from before that update.
         */
        @JvmStatic
        suspend fun loadAndMarkNotifications(dao: NotificationDao, limit: Int): List<NotificationInfo> {
            @Suppress("UNCHECKED_CAST")
            val list = DBUtil.performSuspending(dao.database, true, false, UnsyncedNotificationsCallable(dao, limit, 1)) as List<NotificationInfo>
            val ids = list.map { it.id }
            // An empty list gives an empty id list, which is still passed to updateStatus.
            dao.updateStatus(ids, 3)
            return list
        }

        /**
         * Only DefaultCardAction is handled; any other action type throws IllegalArgumentException
         * before its data is read. A URI action opens a Hyperlink through Navigator, using the
         * target picked by ordinal. An actionTarget whose ordinal is above 5 throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun openVelsaVexAction(context: Context, source: String, velsaVexAction: GenericCardAction) {
            if (velsaVexAction !is DefaultCardAction) throw IllegalArgumentException("action type $velsaVexAction is not implemented yet")
            val d: ActionLinkData = velsaVexAction.actionData

            when (d) {
                is UriActionLinkData -> {
                    // Action targets map onto hyperlink targets by position
                    val target = when (d.actionTarget.ordinal) {
                        0 -> HyperlinkTarget.UNKNOWN
                        1 -> HyperlinkTarget.APP_NATIVE
                        2 -> HyperlinkTarget.APP_WEB
                        3 -> HyperlinkTarget.PDF
                        4 -> HyperlinkTarget.EXTERNAL_WEB
                        5 -> HyperlinkTarget.APP_INTERNAL_WEB_VIEW
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val hyperlink = Hyperlink(d.actionUrl, target)

                    Navigator.openHyperlink(context, hyperlink, source)
                }
                is JsonActionLinkData -> {
                    // The JSON payload and source go into an intent from
                    // DeepLinks.internalNavIntent, which is started directly on the given context
                    // rather than through Navigator.
                    context.startActivity(DeepLinks.internalNavIntent(60, d.actionJson, source, null))
                }
                else -> {
                    throw IllegalArgumentException("action link type $d is not implemented yet")
                }
            }
        }

        /**
         * Two separate write transactions: the PairTask carrying the dao and notification runs
         * first, then TrimOldNotifications with maxRetries as its first argument. If the first
         * call throws, the second never runs.
         */
        @JvmStatic
        suspend fun insertNotificationAndMark(notificationDao: NotificationDao, infoNotif: NotificationInfo, maxRetries: Int) {
            DBUtil.performSuspending(notificationDao.database, false, true, PairTask(29, notificationDao, infoNotif))
            DBUtil.performSuspending(notificationDao.database, false, true, TrimOldNotifications(maxRetries, 0))
        }

        /**
         * With a null theme, the context is used unchanged. Otherwise the drawable is resolved
         * through a wrapper carrying both the theme and that theme's resource configuration.
         */
        @JvmStatic
        fun getThemedDrawable(context: Context, i: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            if (theme != null) {
                val wrapper = ContextThemeWrapper(context, theme)
                // The override must be applied while the wrapper is new, before its resources are
                // read. Copying the theme's configuration makes qualifiers such as density or
                // night mode match the theme rather than the base context.
                wrapper.applyOverrideConfiguration(theme.resources.configuration)
                themedContext = wrapper
            }
            return AppCompatResources.getDrawable(themedContext, i)
        }

        /**
         * A null bool is passed straight into BooleanValue together with the false and null
         * arguments, so the key is still added.
         */
        @JvmStatic
        fun addBooleanEntry(e: NewsFeedTransientDataSource2, str: String, bool: Boolean?) {
            e.putElement(str, BooleanValue(bool, false, null))
        }

        /**
         * Expects the parser to be positioned on a value token and returns its Java form. Objects
         * become maps, arrays become lists or Object[], strings become String, numbers become Int,
         * Long, BigInteger, Float, Double or BigDecimal, and the rest become true, false or null.
         * A null token is treated as id 0 and ends in the "Unexpected value token" error.
         */
        @JvmStatic
        fun readAny(reader: JsonMapReader, parser: JsonParser): Any? {
            val token: JsonCodec? = parser.currentToken
            val id = token?.id ?: 0
            // Dispatch on the token's numeric id
            when (id) {
                // Both the map builder and the collection builder come from the reader and are
                // cast on each call, so a reader holding other types fails with
                // ClassCastException.
                1 -> return readMap(reader, parser, reader.mapBuilder as MapBuilder)
                3 -> {
                    // A zero result means the mask bit is not set in reader.features, so the array
                    // becomes a List; a nonzero result takes the Object[] path further down.
                    val asJavaArrays = OptionFeature.READ_JSON_ARRAYS_AS_JAVA_ARRAYS.mask and reader.features
                    val collectionBuilder = reader.collectionBuilder as ObjectBuffer
                    if (asJavaArrays == 0) {
                        val endArray = JsonCodec.END_ARRAY
                        // The nextToken call moves onto the first element. If it is END_ARRAY, the
                        // array is empty: with READ_ONLY set, the shared immutable empty list is
                        // returned; otherwise a new ArrayList with capacity 0.
                        if (parser.nextToken() == endArray) {
                            if (OptionFeature.READ_ONLY.isEnabled(collectionBuilder.features)) {
                                return Collections.EMPTY_LIST
                            }
                            return ArrayList<Any?>(0)
                        }
                        // Reads the first element, then peeks at the next token to choose the
                        // one-element shortcut or the loop.
                        val first = readAny(reader, parser)
                        if (parser.nextToken() == endArray) {
                            // Setting builder.items to null after taking the list detaches it, so
                            // the builder's next start() cannot add to a list already handed to
                            // the caller.
                            val builder = collectionBuilder.start()
                            builder.items.add(first)
                            val items = builder.items
                            builder.items = null
                            return items
                        }
                        // Each pass reads the element under the cursor, then advances. For
                        // [1,2,3]: 1 was read above, 2 is read on the first pass, 3 on the second,
                        // and END_ARRAY stops the loop. IllegalArgumentException from the builder
                        // is rethrown as JsonParseException tied to the parser position.
                        try {
                            val builder = collectionBuilder.start()
                            builder.items.add(first)
                            do {
                                val next = readAny(reader, parser)
                                builder.items.add(next)
                            } while (parser.nextToken() != JsonCodec.END_ARRAY)
                            val items = builder.items
                            builder.items = null
                            return items
                        } catch (e: IllegalArgumentException) {
                            throw JsonParseException.from(parser, e.message)
                        }
                    }
                    // In the Object[] path, an empty array returns the shared
                    // ObjectBuffer.EMPTY_ARRAY and a single element returns a fresh one-slot
                    // array, so no builder is used for either case.
                    val endArray = JsonCodec.END_ARRAY
                    if (parser.nextToken() == endArray) {
                        return ObjectBuffer.EMPTY_ARRAY
                    }
                    val first = readAny(reader, parser)
                    if (parser.nextToken() == endArray) {
                        return arrayOf(first)
                    }
                    try {
                        val builder = collectionBuilder.start()
                        builder.items.add(first)
                        do {
                            val next = readAny(reader, parser)
                            builder.items.add(next)
                        } while (parser.nextToken() != JsonCodec.END_ARRAY)
                        val items = builder.items
                        builder.items = null
                        // Copies the collected list into a new array of exactly items.size; the
                        // list itself is detached from the builder and not returned.
                        val array = arrayOfNulls<Any>(items.size)
                        items.toArray(array)
                        return array
                    } catch (e: IllegalArgumentException) {
                        throw JsonParseException.from(parser, e.message)
                    }
                }
                // Id 6 returns the token text as a String.
                6 -> return parser.text()
                7 -> {
                    val numberType = parser.numberType()
                    // numTypesValid flags: 1 int, 2 long, 4 BigInteger, 8 double, 16 BigDecimal
                    if (numberType == 1) {
                        val flags = parser.numTypesValid
                        val value: Int
                        if ((flags and 1) == 0) {
                            if (flags == 0) {
                                if (parser.closed) {
                                    parser.reportError("Internal error: _parseNumericValue called when parser instance closed")
                                }
                                // A token with at most 9 digits always fits in an Int (999,999,999
                                // is below 2,147,483,647), so it is parsed straight from the text
                                // and cached by setting numTypesValid to 1.
                                if (parser.currentToken == JsonCodec.VALUE_NUMBER_INT && parser.intLength <= 9) {
                                    value = parser.numberParser.parseIntDigits(parser.textOffset)
                                    parser.intValue = value
                                    parser.numTypesValid = 1
                                } else {
                                    parser.parseNumericValue(1)
                                    if ((parser.numTypesValid and 1) == 0) {
                                        parser.parseSlowInt()
                                    }
                                    value = parser.intValue
                                }
                            } else {
                                parser.parseSlowInt()
                                value = parser.intValue
                            }
                        } else {
                            value = parser.intValue
                        }
                        return value
                    }
                    // The long form is derived from whichever form is cached, checked in this
                    // order: int, BigInteger, double, BigDecimal. If none of these bits is set, it
                    // fails with an internal error.
                    if (numberType == 2) {
                        val flags = parser.numTypesValid
                        if ((flags and 2) == 0) {
                            if (flags == 0) {
                                parser.parseNumericValue(2)
                            }
                            val s = parser.numTypesValid
                            if ((s and 2) == 0) {
                                if ((1 and s) != 0) {
                                    parser.longValue = parser.intValue.toLong()
                                } else if ((4 and s) != 0) {
                                    // Narrowing is range-checked first. For example, a cached
                                    // BigInteger of 9223372036854775808 exceeds MAX_LONG_BIG and
                                    // goes to reportOverflow instead of wrapping.
                                    if (JsonParser.MIN_LONG_BIG.compareTo(parser.bigIntegerValue) > 0 ||
                                        JsonParser.MAX_LONG_BIG.compareTo(parser.bigIntegerValue) < 0
                                    ) {
                                        parser.reportOverflow(parser.text())
                                    }
                                    parser.longValue = parser.bigIntegerValue.toLong()
                                } else if ((s and 8) != 0) {
                                    val d = parser.doubleValue
                                    // These bounds are about ±2^63, the range of Long, so doubles
                                    // outside them are reported as overflow before the conversion.
                                    if (d < -9.223372036854776E18 || d > 9.223372036854776E18) {
                                        parser.reportOverflow(parser.text())
                                    }
                                    parser.longValue = d.toLong()
                                } else {
                                    if ((s and 0x10) == 0) {
                                        throw RuntimeException("Internal error: this code path should never get executed")
                                    }
                                    if (JsonParser.MIN_LONG_DECIMAL.compareTo(parser.bigDecimalValue) > 0 ||
                                        JsonParser.MAX_LONG_DECIMAL.compareTo(parser.bigDecimalValue) < 0
                                    ) {
                                        parser.reportOverflow(parser.text())
                                    }
                                    parser.longValue = parser.bigDecimalValue.toLong()
                                }
                                // Setting bit 2 caches the long form, so the next read returns
                                // parser.longValue at once.
                                parser.numTypesValid = parser.numTypesValid or 2
                            }
                        }
                        return parser.longValue
                    }
                    // Any other number type gets a BigInteger derived from the cached form,
                    // checked in this order: BigDecimal (fraction dropped), long, int, double. Bit
                    // 4 is then set to cache the result.
                    val flags = parser.numTypesValid
                    if ((flags and 4) == 0) {
                        if (flags == 0) {
                            parser.parseNumericValue(4)
                        }
                        val s = parser.numTypesValid
                        if ((s and 4) == 0) {
                            if ((0x10 and s) != 0) {
                                parser.bigIntegerValue = parser.bigDecimalValue.toBigInteger()
                            } else if ((s and 2) != 0) {
                                parser.bigIntegerValue = BigInteger.valueOf(parser.longValue)
                            } else if ((s and 1) != 0) {
                                parser.bigIntegerValue = BigInteger.valueOf(parser.intValue.toLong())
                            } else {
                                if ((s and 8) == 0) {
                                    throw RuntimeException("Internal error: this code path should never get executed")
                                }
                                parser.bigIntegerValue = BigDecimal.valueOf(parser.doubleValue).toBigInteger()
                            }
                            parser.numTypesValid = parser.numTypesValid or 4
                        }
                    }
                    return parser.bigIntegerValue
                }
                8 -> {
                    // Unless USE_BIG_DECIMAL_FOR_FLOATS is on, number type 4 returns a Float
                    // narrowed from readDouble and type 5 a Double. Any other type falls through
                    // to BigDecimal.
                    if (!OptionFeature.USE_BIG_DECIMAL_FOR_FLOATS.isEnabled(reader.features)) {
                        val numberType = parser.numberType()
                        if (numberType == 4) {
                            return parser.readDouble().toFloat()
                        }
                        if (numberType == 5) {
                            return parser.readDouble()
                        }
                    }
                    val flags = parser.numTypesValid
                    if ((flags and 0x10) == 0) {
                        if (flags == 0) {
                            parser.parseNumericValue(16)
                        }
                        val s = parser.numTypesValid
                        if ((s and 0x10) == 0) {
                            // When only a double is cached, the BigDecimal is built from the token
                            // text rather than the binary double. For "0.1" this gives exactly
                            // 0.1, not the double's nearest binary value.
                            if ((s and 8) != 0) {
                                val text = parser.text()
                                parser.bigDecimalValue = NewsFeedTransientDataSource2.parseBigDecimal(text.toCharArray())
                            } else if ((4 and s) != 0) {
                                parser.bigDecimalValue = BigDecimal(parser.bigIntegerValue)
                            } else if ((2 and s) != 0) {
                                parser.bigDecimalValue = BigDecimal.valueOf(parser.longValue)
                            } else {
                                if ((s and 1) == 0) {
                                    throw RuntimeException("Internal error: this code path should never get executed")
                                }
                                parser.bigDecimalValue = BigDecimal.valueOf(parser.intValue.toLong())
                            }
                            // Bit 0x10 caches the BigDecimal, as bits 2 and 4 do for the long and
                            // BigInteger forms.
                            parser.numTypesValid = parser.numTypesValid or 0x10
                        }
                    }
                    return parser.bigDecimalValue
                }
                9 -> return true
                10 -> return false
                // Ids 11 and 12 both map to null; any id not listed throws JsonParseException with
                // the label from describeCurrentToken.
                11, 12 -> return null
                else -> throw JsonParseException.from(parser, "Unexpected value token: " + describeCurrentToken(parser))
            }
        }

        /**
         * Call it with the parser on the object's start token; it returns with the parser on
         * END_OBJECT. Values are stored with put(value, key), which takes the value first. For {}
         * it returns the shared empty map when READ_ONLY is set, and otherwise
         * mapBuilder.newMap(4).
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun readMap(reader: JsonMapReader, parser: JsonParser, mapBuilder: MapBuilder): Map<*, *> {
            val token = parser.nextToken()
            val fieldName = JsonCodec.FIELD_NAME
            // Steps past a FIELD_NAME token so the cursor is on the value. currentName() then
            // still reports that field's name, which is why the key is read after advancing.
            val first = if (token == fieldName) parser.nextToken() else token
            val endObject = JsonCodec.END_OBJECT
            if (first == endObject) {
                if (OptionFeature.READ_ONLY.isEnabled(mapBuilder.features)) {
                    return Collections.EMPTY_MAP
                }
                return mapBuilder.newMap(4)
            }
            val key = parser.currentName()
            val value = readAny(reader, parser)
            val next = parser.nextToken()
            if ((if (next == fieldName) parser.nextToken() else next) == endObject) {
                val builder = mapBuilder.start()
                // A one-entry object skips the loop; its map is detached from the builder in the
                // same way as the single-element list in readAny.
                builder.put(value, key)
                val map = builder.map as Map<*, *>
                builder.map = null
                return map
            }
            val builder: MapBuilder
            try {
                builder = mapBuilder.start()
                builder.put(value, key)
                var current: JsonCodec?
                do {
                    val name = parser.currentName()
                    builder.put(readAny(reader, parser), name)
                    current = parser.nextToken()
                    if (current == JsonCodec.FIELD_NAME) {
                        current = parser.nextToken()
                    }
                } while (current != JsonCodec.END_OBJECT)
            } catch (e: IllegalArgumentException) {
                throw JsonParseException.from(parser, e.message)
            }
            val map = builder.map as Map<*, *>
            builder.map = null
            return map
        }

        @JvmStatic
        @Synchronized
        fun registerLifecycleCallbacks(dBApplication: DBApplication) {
            if (lifecycleRegistered) {
                AppLogger.warn("Lifecycle callbacks have already been registered")
            } else {
                lifecycleRegistered = true

                dBApplication.registerActivityLifecycleCallbacks(AdapterEventListener(0))

                AppLogger.info("Activity Lifecycle Callback successfully registered")
            }
        }

        /**
         * Marks the listed ids as selected, then clears the flag on every other row. The
         * statements run as two separate write transactions. Each SQL string has one placeholder
         * per list item, and the list is passed along with the SQL to StatementAction.
         */
        @JvmStatic
        suspend fun selectCategories(dao: CategoryPreferenceDao, list: List<*>) {
            val holder = dao as DatabaseHolder
            val selectBuilder = StringBuilder()
            selectBuilder.append("UPDATE categories_preference SET selected = 1  WHERE id in (")
            // For a list of two ids, this builds "... WHERE id in (?,?)". With an empty list,
            // SQLite accepts "IN ()" as always false, so the first update changes nothing and the
            // second clears selected on every row.
            StringUtil.appendPlaceholders(selectBuilder, list.size)
            val selectSql = selectBuilder.append(")").toString()
            DBUtil.performSuspending(holder.database, false, true, StatementAction(selectSql, 1, list))

            val deselectBuilder = StringBuilder()
            // The two WHERE clauses cover disjoint sets of rows, so the end state is the same
            // whichever update runs first.
            deselectBuilder.append("UPDATE categories_preference SET selected = 0  WHERE id NOT IN (")
            StringUtil.appendPlaceholders(deselectBuilder, list.size)
            val deselectSql = deselectBuilder.append(")").toString()
            DBUtil.performSuspending(holder.database, false, true, StatementAction(deselectSql, 2, list))
        }
    }
}
