/*
 * Dagger factory chosen by kind. 0 returns the module's JSON converter. Any other value forces the
 * lazy json value and passes it, with an application/json media type, to dh.a_2.
 */
package app.di11

import converter.JsonConverter
import networkmodule.AppSetIdStore

class JsonConverterProvider(
    val networkModule: AppSetIdStore,
    val kind: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> networkModule.jsonConverter as JsonConverter
            else -> dh.a_2(
                Zi.d_2.a("application/json"),
                q1.a_2((networkModule.json as Lazy<*>).value as Ui.b_2, 13),
            )
        }
    }
}
