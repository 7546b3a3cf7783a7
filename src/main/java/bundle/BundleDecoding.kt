package bundle

import android.os.Bundle
import kotlinx.serialization.serializer

/**
 * Reads the deep-link payload T back from the arguments its link was opened with.
 */
internal inline fun <reified T> Bundle.decodeTo(): T = serializer<T>().deserialize(BundleDecoder(this))
