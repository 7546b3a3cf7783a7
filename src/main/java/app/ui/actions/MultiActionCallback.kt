/*
 * Runs one of several unrelated actions chosen by kind, casting target and the three arguments to
 * the types that branch needs. Kind 0 updates the share highlight of a bound feed item. Kind 1
 * logs user config data and applies some feature flags. Kind 2 shows or updates an indefinite
 * update snackbar. Kinds 3 and 4 only run the target. Any other kind passes the three lists to the
 * target function. A target or arguments of the wrong type throw ClassCastException.
 */
package app.ui.actions

import actions.ActionRunner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.ListItemFormatter
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import configkeys.ConfigKeys
import app.home.HomeViewModel
import kotlinx.coroutines.launch
import logtext.LogChunker
import remoteconfig.RemoteConfigStore
import tracking.EventTracker
import tracking.TrackingTarget

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object the action works on.
 */
class MultiActionCallback(val target: Any, val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val isIconHighlighted = p2 as Boolean
                val isListViewShareAction = p3 as Boolean
                if (position != RecyclerView.NO_POSITION) {
                    // The item is taken from the binder and not looked up by position, so the flag
                    // is written to the item the binder holds.
                    val th = target as FeedItemBinder
                    val item = th.item
                    item.shareIconHighlighted = isIconHighlighted
                    th.adapter.onShareIconStateChanged(
                        position,
                        item,
                        isListViewShareAction,
                    )
                }
            }
            1 -> {
                val tweaks = p1 as List<*>
                val headers = p2 as List<*>
                val flags = p3 as List<Config.Flag>
                val vm = target as HomeViewModel
                val analytics = vm.analytics
                // Each list is joined with the default ", " separator, using the formatter for
                // that list. The joined text is then split into chunks for the event properties.
                val tweakChunks = LogChunker.chunk(tweaks.joinToString(transform = ListItemFormatter(7)))
                val headerChunks = LogChunker.chunk(headers.joinToString(transform = ListItemFormatter(8)))
                val flagChunks = LogChunker.chunk(flags.joinToString(transform = ListItemFormatter(9)))
                EventTracker.logEvent(
                    "Tech Log Resolution",
                    mapOf(
                        "Tech Event Name" to "userConfigData",
                        "Tech Property 1" to tweakChunks,
                        "Tech Property 2" to headerChunks,
                        "Tech Property 3" to flagChunks,
                    ),
                    analytics.trackingTarget as TrackingTarget,
                )
                // Only the three named flags take effect, and any other flag names are ignored.
                // Duplicate names run their action once for each occurrence.
                flags.forEach { flag ->
                    when (flag.name) {
                        "eventAPIEnabled" -> {
                            // The enabled value is read from the remote config store, not from the
                            // flag itself.
                            val enabled = RemoteConfigStore.get(ConfigKeys.EVENT_API_ENABLED) as Boolean
                            EventTracker.setEventApiEnabled(enabled)
                        }
                        "blockerScreenEnabled" -> {
                            // These two flags are applied in coroutines in the view model's scope.
                            // They run without blocking this loop and are cancelled if the view
                            // model is cleared.
                            vm.viewModelScope.launch {
                                vm.applyBlockerScreenFlag(flag)
                            }
                        }
                        "bugfenderEnabled" -> {
                            vm.viewModelScope.launch {
                                vm.applyBugfenderFlag(flag)
                            }
                        }
                    }
                }
            }
            2 -> {
                val text = p1 as String
                val label = p2 as String?
                val onBackStackChanged = p3 as () -> Unit
                val act = target as MainActivity
                // An existing update snackbar is reused, so repeated calls change its text and
                // action instead of stacking new snackbars.
                var snackbar = act.updateSnackbar
                if (snackbar == null) {
                    // The "Updating" text is replaced straight away by setText. LENGTH_INDEFINITE
                    // keeps the snackbar up until it is dismissed.
                    snackbar = Snackbar.make(
                        act.navHostFragment.requireView(),
                        "Updating",
                        Snackbar.LENGTH_INDEFINITE,
                    )
                    // Anchoring places the snackbar above the bottom navigation instead of over
                    // it.
                    snackbar.setAnchorView(act.binding.c as BottomNavigationView)
                }
                snackbar.setText(text)
                // With a null or empty label, Snackbar shows no action button.
                snackbar.setAction(label) { onBackStackChanged() }
                // Stored before the visibility check, so a snackbar held back now can be shown by
                // a later call.
                act.updateSnackbar = snackbar
                // only show it while no other snackbar is on screen
                val statusSnackbar = act.statusSnackbar
                if (statusSnackbar == null || !statusSnackbar.isShown) {
                    act.updateSnackbar?.show()
                }
            }
            3 -> {
                // The target is run with no arguments, and the invoke arguments are ignored.
                val onAutoHideDurationChanged = target as () -> Unit
                onAutoHideDurationChanged()
            }
            4 -> {
                val refreshStates = target as ActionRunner
                refreshStates.invoke()
            }
            else -> {
                // The lists are passed unchanged and the target's result is discarded.
                val tweaks = p1 as List<*>
                val headers = p2 as List<*>
                val flags = p3 as List<*>
                (target as (List<*>, List<*>, List<*>) -> Any?).invoke(tweaks, headers, flags)
            }
        }
    }

}
