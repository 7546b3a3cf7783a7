package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.nav.util.NavHelpers

/**
 * Leaves [result] under "result" for the screen below this one on the back stack.
 */
fun Fragment.setPreviousNavigationResult(result: Bundle) =
    NavHelpers.setPreviousNavigationResult(this, result)

/**
 * The value a popped screen left under [key] for this screen, or null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.getBackStackValue(key: String): T? = NavHelpers.getBackStackValue(this, key) as T?

/**
 * The source section declared on this screen's destination ("source_section"), or null.
 */
fun Fragment.screenSource(): String? = NavHelpers.getSourceSection(this)
