/*
 * Launches MainActivity under Robolectric the way a launcher would, and provides the polling and
 * reading helpers that the app-level tests share. launchMain writes preferences, ANDROID_ID and
 * the Facebook init provider before it builds the activity. It then blocks in waitFor until the
 * home view model has published its navigation graph event, so tests navigate only after the graph
 * reset. waitFor and resolveLink both poll against a wall-clock deadline, idling the main looper
 * and sleeping so background threads can finish. shownTexts is the screen readout used in
 * assertions and timeout messages, and openLink delivers an app link to the running activity.
 */
package com.valbeto

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.OnboardingPreferences
import app.prefs.listeners.AuthTokenPrefs
import com.facebook.internal.FacebookInitProvider
import com.valbeto.ui.AppDeepLinkActivity
import com.valbeto.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts MainActivity as the launcher does, for an installed user (onboarding done, a guest token held) unless [onboarded] is
 * false (a fresh install). A device always has an ANDROID_ID (the app sends it as its device id; Robolectric
 * sets none), and the platform creates the manifest's content providers when the process starts (Robolectric
 * only on request), so the Facebook SDK's init provider is started here.
 */
fun launchMain(onboarded: Boolean = true): ActivityController<MainActivity> {
    // RuntimeEnvironment.getApplication returns the Application that Robolectric built from the
    // manifest for this test, so the preferences written here are the ones the activity reads.
    val app = RuntimeEnvironment.getApplication()
    if (onboarded) {
        OnboardingPreferences(app).onBoardingDone = true
        // An installed user holds the guest token that its first start fetched (AccessTokenInterceptor fetches one
        // only while none is stored, blocking the start's calls meanwhile).
        AuthTokenPrefs(app).authToken = "guest-5f3c2a1b"
    }
    // The ANDROID_ID is stored in secure settings before the activity is built, so any read during
    // the start finds it.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
    // setClassName targets MainActivity directly, so no intent resolution is involved; the MAIN
    // action and LAUNCHER category are only what the activity sees in getIntent.
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.valbeto", MainActivity::class.java.name)
    // Settled once the start destination is set: setting it resets the graph, which drops what was opened before.
    return Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        .apply { waitFor("the start destination") { get().homeViewModel.navGraphEvent.value != null } }
}

/** Lets the started activity settle, then hands it the app's own [link] as its links reach it (INTERNAL_DEEP_LINK). */
fun ActivityController<MainActivity>.openLink(link: String) {
    // Idling first runs whatever the start left queued on the main looper, so the link reaches a
    // settled activity rather than interleaving with start work.
    ShadowLooper.idleMainLooper()
    // newIntent hands the intent to the already running activity through onNewIntent, without
    // building a second one; setPackage limits it to the app's own package.
    newIntent(Intent("com.valbeto.action.INTERNAL_DEEP_LINK", Uri.parse(link)).setPackage("com.valbeto"))
}

/** The non-blank texts of the shown TextViews under [view] (itself included), in layout order. */
fun shownTexts(view: View): List<String> = when {
    // isShown also checks every ancestor's visibility, so a hidden parent drops its whole subtree.
    !view.isShown -> emptyList()
    // Null and blank texts are dropped, so empty labels add nothing; Button and other TextView
    // subclasses are read here too.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    // Children are visited by index and their lists concatenated depth first, which gives the
    // layout order the assertions compare.
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Polls [done] until it holds, failing after [timeoutMs] with [what] and the screen's [shownTexts]. Between polls it
 * idles the main looper (step 0: runs what is due now; step > 0: also advances the looper's clock by [step] ms) and
 * sleeps 50 ms of real time for background work.
 */
fun ActivityController<MainActivity>.waitFor(what: String, timeoutMs: Long = 30_000, step: Long = 0, done: () -> Boolean) {
    // The deadline uses wall-clock time, not the looper's clock, so advancing the looper by step
    // does not use up the timeout; the 30 s default allows roughly 600 polls of 50 ms.
    val deadline = System.currentTimeMillis() + timeoutMs
    // done is tested before any idling, so a condition that already holds returns at once.
    while (!done()) {
        // check throws IllegalStateException; its lazy message reads the screen texts only when
        // the wait fails.
        check(System.currentTimeMillis() < deadline) {
            "timed out waiting for $what; screen: ${shownTexts(get().window.decorView)}"
        }
        // The looper clock does not follow real time, so with step 0 a delayed post only runs if
        // something else moves the clock; with step 50 a post delayed by 300 ms runs after about
        // six polls.
        if (step > 0) ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
}

/**
 * Runs the deep link screen (AppDeepLinkActivity) on [intent] until it closes, and returns the app's link that it
 * hands MainActivity.
 */
fun resolveLink(intent: Intent): Intent {
    // setup() runs create, start and resume, so the deep link screen begins its work before
    // polling starts.
    val deepLinkScreen = Robolectric.buildActivity(AppDeepLinkActivity::class.java, intent).setup().get()
    val deadline = System.currentTimeMillis() + 15_000
    // isFinishing turns true once the screen has called finish(); the loop fails after 15 s of
    // wall-clock time.
    while (!deepLinkScreen.isFinishing) {
        check(System.currentTimeMillis() < deadline) { "the deep link screen did not close" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(50)
    }
    // nextStartedActivity removes and returns the oldest intent that the screen started, which is
    // the link it passed on.
    return shadowOf(deepLinkScreen).nextStartedActivity
}
