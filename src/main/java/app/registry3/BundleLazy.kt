/*
 * Provides a Lazy that turns a Bundle into a SessionBase payload on first access and keeps the
 * result. The bundle is fetched from bundleSupplier only at that point. The serializer for each
 * class is resolved once and shared through the file-level map across all instances.
 */
package app.registry3

import android.os.Bundle
import bundle.BundleDecoder
import app.model3.SessionBase
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** The serializer of each payload class, looked up once. */
private val serializersModuleOf = HashMap<KClass<*>, KSerializer<*>>()

@OptIn(InternalSerializationApi::class)
internal class BundleLazy<T : SessionBase>(
    private val kClass: KClass<T>,
    private val bundleSupplier: () -> Bundle
) : Lazy<T> {

    private var cached: T? = null

    override val value: T
        @Suppress("UNCHECKED_CAST")
        get() {
            // If deserialization throws, cached stays null and the next access tries again;
            // isInitialized reports true only after a success.
            if (cached == null) {
                val deserializer = serializersModuleOf.getOrPut(kClass) {
                    kClass.serializer()
                } as DeserializationStrategy<T>
                val bundle = bundleSupplier()
                cached = deserializer.deserialize(BundleDecoder(bundle))
            }
            return cached as T
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
