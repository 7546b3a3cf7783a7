/*
 * Helpers for Jetpack Navigation screens and deep links, plus small utilities for reflection, HTTP
 * headers, analytics events, null-aware comparison and main-thread checks. Navigation results
 * travel through the SavedStateHandle of a back stack entry under the key "result":
 * setNavigationResult writes to the current entry and setPreviousNavigationResult to the previous
 * one. Deep links become Intents through DeepLinks.toIntent and are started by openDeepLink. The
 * reflection helpers return null whenever ReflectionGuard reports NavHelpers as shielded.
 */
package app.nav.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.crashshield.ReflectionGuard
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinkResult
import app.registry3.DeepLinks
import app.screen3.BaseFragment
import com.google.android.gms.common.internal.ClientSettings
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import tracking.TrackingUtils

abstract class NavHelpers {
    /**
     * Hands the arguments to buildClient, casting both listeners to the internal
     * ConnectionCallbacks and OnConnectionFailedListener types.
     */
    open fun createClient(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        callbacks: GoogleApiClient.ConnectionCallbacks?,
        failureListener: GoogleApiClient.OnConnectionFailedListener?
    ): Api.Client {
        return buildClient(
            context,
            looper,
            settings,
            options,
            callbacks as ConnectionCallbacks?,
            failureListener as OnConnectionFailedListener?
        )
    }

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        callbacks: ConnectionCallbacks?,
        failureListener: OnConnectionFailedListener?
    ): Api.Client {
        // Subclasses must override buildClient, or any call through createClient ends in this
        // exception.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object{

        /**
         * Lets the screen below on the back stack read this bundle under "result"; when there is
         * no previous entry nothing is stored.
         */
        @JvmStatic
        fun setPreviousNavigationResult(fragment: Fragment, result: Bundle) {
            fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("result", result)
        }

        /**
         * Returns the default value of the current destination's "source_section" argument as a
         * string, or null if the destination, the argument or its default is missing.
         */
        @JvmStatic
        fun getSourceSection(fragment: Fragment): String? {
            return try {
                fragment.findNavController().currentDestination?.arguments?.get("source_section")?.defaultValue?.toString()
            }
            catch (ex: IllegalStateException) {
                TrackingUtils.logException("core_exception", "findNavController : ${ex.message}", ex)
                null
            }
        }

        /** The same as getSourceSection(fragment), called on the fragment. */
        @JvmStatic
        @JvmName("sourceSectionOf")
        fun Fragment.getSourceSection(): String? = getSourceSection(this)

        /**
         * Reads from the current entry's SavedStateHandle, where a result set by a later screen's
         * setPreviousNavigationResult arrives; unlike getSourceSection, a missing NavController is
         * not caught here.
         */
        @JvmStatic
        fun getBackStackValue(fragment: Fragment, key: String): Any? {
            return fragment.findNavController().currentBackStackEntry?.savedStateHandle?.get<Any>(key)
        }

        /**
         * Only DeepLinkOpenable is matched, and its deepLink string is parsed as it stands.
         */
        @JvmStatic
        fun getDeepLinkUri(deepLink: DeepLinkResult): Uri {
            val encoder = DeepLinks.deepLinkEncoder
            return when (deepLink) {
                is DeepLinkOpenable -> Uri.parse(deepLink.deepLink)
            }
        }

        /**
         * Builds the Intent that openDeepLink would start, without its extras or flags.
         */
        @JvmStatic
        fun createDeepLinkIntent(
            context: Context,
            deepLink: DeepLinkResult
        ): Intent {
            val encoder = DeepLinks.deepLinkEncoder
            return DeepLinks.toIntent(
                context = context,
                openable = deepLink,
            )
        }

        /**
         * popUpId and singleTop always travel as the extras "popUpId" and "extraSingleTop", even
         * at their defaults, so the receiving screen can rely on both keys.
         */
        @JvmStatic
        fun openDeepLink(
            deepLink: DeepLinkResult,
            context: Context,
            popUpId: Int? = null,
            singleTop: Boolean = false,
            newTask: Boolean = false
        ) {
            val encoder = DeepLinks.deepLinkEncoder
            try {
                val intent = DeepLinks.toIntent(
                    context = context,
                    openable = deepLink,
                )
                intent.putExtra("popUpId", popUpId)
                intent.putExtra("extraSingleTop", singleTop)
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // Context that is not an Activity.
                if (newTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                TrackingUtils.logSeverityException(
                    "navigation_exception",
                    "high",
                    "deeplink : ${getDeepLinkUri(deepLink)}",
                    ex
                )
            }
        }

        /** The same as openDeepLink(deepLink, context, ...), called on the deep link. */
        @JvmStatic
        @JvmName("openDeepLinkWith")
        fun DeepLinkResult.openDeepLink(
            context: Context,
            popUpId: Int? = null,
            singleTop: Boolean = false,
            newTask: Boolean = false
        ) = openDeepLink(this, context, popUpId, singleTop, newTask)

        /**
         * Stores the bundle on the current entry, not the previous one, so it is readable through
         * getBackStackValue(fragment, "result") on this screen.
         */
        @JvmStatic
        fun setNavigationResult(fragment: BaseFragment, bundle: Bundle) {
            fragment.findNavController().currentBackStackEntry?.savedStateHandle?.set("result", bundle)
        }

        /**
         * False for the hop-by-hop headers of HTTP/1.1, matched without regard to case, so
         * "keep-alive" gives false; any other name, and null, gives true.
         */
        @JvmStatic
        fun isEndToEndHeader(header: String?) =
            !"Connection".equals(header, ignoreCase = true) &&
                    !"Keep-Alive".equals(header, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                    !"TE".equals(header, ignoreCase = true) &&
                    !"Trailers".equals(header, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                    !"Upgrade".equals(header, ignoreCase = true)

        // Initial capacity large enough to hold expectedSize entries without rehashing.
        @JvmStatic
        fun <K, V> newLinkedHashMap(expectedSize: Int): LinkedHashMap<K, V> =
            LinkedHashMap(
                if (expectedSize < 3) expectedSize + 1
                else if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt()
                else Int.MAX_VALUE
            )

        /**
         * Sends the event to the plugin method for its runtime type and returns whatever that
         * method returns.
         */
        @JvmStatic
        fun processEvent(processor: EventPlugin, event: BaseEvent): BaseEvent? =
            when (event) {
                is IdentifyEvent -> processor.identify(event)
                is TrackEvent -> processor.track(event)
                is GroupEvent -> processor.group(event)
                is ScreenEvent -> processor.screen(event)
                is AliasEvent -> processor.alias(event)
            }

        /**
         * Returns null when shielded or when the class is not found; any other Throwable goes to
         * ReflectionGuard.handleThrowable and the result is also null.
         */
        @JvmStatic
        fun loadClassSafely(className: String): Class<*>? =
            if (ReflectionGuard.isShielded(NavHelpers::class.java)) null
            else try {
                Class.forName(className)
            } catch (cnfe: ClassNotFoundException) {
                null
            } catch (t: Throwable) {
                ReflectionGuard.handleThrowable(NavHelpers::class.java, t)
                null
            }

        @JvmStatic
        fun invokeMethodSafely(
            clazz: Class<*>,
            target: Any?,
            method: Method,
            vararg args: Any?
        ): Any? {
            if (ReflectionGuard.isShielded(NavHelpers::class.java)) return null
            return try {
                // A non-null target that is not an instance of clazz makes cast throw
                // ClassCastException, which the outer catch hands to ReflectionGuard; a null
                // target is passed on for static methods.
                val casted = if (target != null) clazz.cast(target) else target
                try {
                    method.invoke(casted, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (t: Throwable) {
                ReflectionGuard.handleThrowable(NavHelpers::class.java, t)
                null
            }
        }

        /**
         * getDeclaredMethod finds methods of any visibility declared on ownerClass itself, but not
         * inherited ones; a missing method gives null.
         */
        @JvmStatic
        fun findDeclaredMethod(ownerClass: Class<*>, methodName: String, vararg args: Class<*>): Method? =
            if (ReflectionGuard.isShielded(NavHelpers::class.java)) null
            else try {
                ownerClass.getDeclaredMethod(methodName, *args)
            } catch (nsme: NoSuchMethodException) {
                null
            } catch (t: Throwable) {
                ReflectionGuard.handleThrowable(NavHelpers::class.java, t)
                null
            }

        /**
         * getMethod finds only public methods, including inherited ones, so a private method gives
         * null here while findDeclaredMethod would find it.
         */
        @JvmStatic
        fun findPublicMethod(
            ownerClass: Class<*>,
            methodName: String,
            vararg args: Class<*>
        ): Method? {
            if (ReflectionGuard.isShielded(NavHelpers::class.java)) return null
            return try {
                ownerClass.getMethod(methodName, *args)
            } catch (nsme: NoSuchMethodException) {
                null
            } catch (t: Throwable) {
                ReflectionGuard.handleThrowable(NavHelpers::class.java, t)
                null
            }
        }

        /**
         * Nulls sort first: (null, "a") gives -1, ("a", null) gives 1, and the same reference, two
         * nulls included, gives 0 before compareTo is ever called.
         */
        @JvmStatic
        fun compareNullable(
            leftValue: Comparable<Any>?,
            rightValue: Comparable<Any>?
        ): Int = when {
            leftValue === rightValue -> 0
            leftValue == null -> -1
            rightValue == null -> 1
            else -> leftValue.compareTo(rightValue)
        }

        @JvmStatic
        fun ensureMainThread() {
            check(Looper.getMainLooper() === Looper.myLooper()) {
                "Must be called from the main thread."
            }
        }
    }
}
