/*
 * Acts as a one-argument function whose behaviour is chosen by target. Depending on the variant,
 * it configures a JsonBuilder, tests or formats a value, empties one database table, or supplies a
 * serializer. The argument is cast to the type each branch needs, so passing the wrong kind of
 * value for a variant throws ClassCastException. Builder and delete variants return Unit, and the
 * rest return the computed value.
 */
package app.blocker

import androidx.sqlite.SQLiteConnection
import app.serialization.AnyValueSerializer
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.libraries.core.userConfig.data.Config
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

class JsonConfigLambda(val target: Int) : Function1<Any?, Any?> {

    override fun invoke(param0: Any?): Any? {
        val param = param0
        // Ids 0 through 28 each have a listed branch; negative ids and ids from 29 upward fall to
        // the Long-formatting else branch.
        when (this.target) {
            0, 1, 5, 6, 10, 11, 12, 13, 14, 16, 17, 20, 21, 23, 27, 28 -> {
                param as JsonBuilder
                param.isLenient = true
                param.ignoreUnknownKeys = true
                return Unit
            }
            // Variants 2 and 15 set the same three flags in a different order, so they produce
            // identical configurations; coerceInputValues also lets null or unknown enum inputs
            // fall back to property defaults.
            2 -> {
                param as JsonBuilder
                param.coerceInputValues = true
                param.isLenient = true
                param.ignoreUnknownKeys = true
                return Unit
            }
            15 -> {
                param as JsonBuilder
                param.isLenient = true
                param.ignoreUnknownKeys = true
                param.coerceInputValues = true
                return Unit
            }
            // Returns a Boolean; null is not an instance, so it gives false.
            3 -> return (param is DataItem.FeedDataComponent)
            4 -> return (param == null)
            7 -> {
                param as Config.TweakDTO
                // String concatenation turns a null name or value into "null"; for example, name
                // "x" with default 5 gives "x : 5".
                return "" + param.name + " : " + param.defaultValue
            }
            8 -> {
                param as Config.Header
                return "" + param.name + " : " + param.value
            }
            9 -> {
                param as Config.Flag
                return "" + param.name + " : " + param.value
            }
            18 -> {
                param as JsonBuilder
                // Variant 19 supplies the serializer for contextual Any values
                @Suppress("UNCHECKED_CAST")
                val provider = JsonConfigLambda(19) as (List<KSerializer<*>>) -> KSerializer<*>
                // The provider lambda receives the type-argument serializers, which variant 19
                // ignores.
                param.serializersModule = SerializersModule {
                    contextual(Any::class, provider)
                }
                return Unit
            }
            19 -> {
                // The cast only checks that the argument is a List; its elements are never read.
                param as List<*>
                return AnyValueSerializer
            }
            // For example, abc becomes 'abc'; the argument must be a non-null String, or the cast
            // throws.
            22 -> return "'" + (param as String) + "'"
            24 -> {
                val _connection = param as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM banners")
                try {
                    // step() runs the DELETE once; finally closes the statement even if step()
                    // throws, and it runs after the return value is set.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            25 -> {
                val _connection = param as SQLiteConnection
                val _stmt =
                    _connection.prepare("DELETE FROM bannerCategoryMapping")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            26 -> {
                val _connection = param as SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM dismissedBanners")
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Every unlisted id expects a Long; for example, 42L gives "42", and any other
                // argument type throws ClassCastException.
                return (param as Long).toString()
            }
        }
    }
}
