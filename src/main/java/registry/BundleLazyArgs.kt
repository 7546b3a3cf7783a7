package registry

import androidx.fragment.app.Fragment
import app.model3.SessionBase
import app.registry3.BundleLazy

/**
 * The fragment's deep-link payload T, decoded from its arguments on first read.
 */
internal inline fun <reified T : SessionBase> Fragment.bundleLazyArgs(): Lazy<T> = BundleLazy(T::class) { requireArguments() }
