/*
 * Fragment-level shortcuts for passing values between back stack entries and opening links. Most
 * of them delegate to NavHelpers. setNavigationResult writes directly into the previous entry's
 * SavedStateHandle, where the screen below can read it when it is shown again.
 */
package navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult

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

/**
 * Leaves [result] under [key] for the screen below this one on the back stack (as the login flow
 * hands "isLoginFlowSuccess" to the screen that opened it).
 */
fun Fragment.setNavigationResult(key: String, result: Any?) {
    // With no previous entry, as on the start destination, the value is dropped without error;
    // findNavController throws if the fragment has no navigation host.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/** Opens [deepLink] in the app, as NavHelpers.openDeepLink does. */
fun navigateToDeeplink(deepLink: DeepLinkResult, context: Context) =
    NavHelpers.openDeepLink(deepLink, context)
