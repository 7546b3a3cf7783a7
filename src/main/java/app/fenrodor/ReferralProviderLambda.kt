/*
 * Acts as one producer function whose behaviour kind selects. Most kinds return the captured
 * target cast to a specific fragment type. The kind right after each of those invokes another
 * ReferralProviderLambda and casts its result to ViewModelStoreOwner, so owner lookups can be
 * chained lazily. Kind 4 builds a Handler on a freshly started background thread, and kinds 25 and
 * 28 build results from the target through other helpers. A target whose real type does not match
 * the cast throws ClassCastException only when invoke runs.
 */
package app.fenrodor

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.ViewModelStoreOwner
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.features.locationselection.ui.LocationControllerFragment
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationAutoStartFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionHeadlessFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionPromptFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.features.fenrodor.ui.ReferralRewardProcessInitFragment
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.bookmarkcontroller.ui.BookmarkLoginFlowController
import com.valbeto.library.web.ui.WebViewFragment
import kotlinx.serialization.descriptors.SerialDescriptor

// Even kinds return the captured owner, odd kinds resolve another producer as a ViewModelStoreOwner.
class ReferralProviderLambda (private val target: Any, private val kind: Int) : Function0<Any>  {
  /**
   * Nothing is cached: every invoke repeats the cast or the construction, so kind 4 starts a new
   * thread on each call.
   */
  override fun invoke(): Any = when(kind) {
      0 -> { target as ReferralLoginFlowControllerFragment }
      // Example: a kind 1 lambda wrapping a kind 0 lambda around a
      // ReferralLoginFlowControllerFragment returns that same fragment, checked as a
      // ViewModelStoreOwner.
      1 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      2 -> { target as ReferralRewardProcessInitFragment }
      3 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      // The thread is started before its looper is read, because getLooper returns null for a
      // HandlerThread that is not yet alive.
      4 -> { Handler(HandlerThread("LibGlobalFetchLib").also { it.start() }.looper) }
      5 -> { target as BookmarkLoginFlowController }
      6 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      7 -> { target as CitySelectionFragment }
      8 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      9 -> { target as GpsSelectionFragment }
      10 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      11 -> { target as LocationControllerFragment }
      12 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      13 -> { target as RajyaSelectionFragment }
      14 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      15 -> { target as NotificationAutoStartFragment }
      16 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      17 -> { target as NotificationPermissionHeadlessFragment }
      18 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      19 -> { target as NotificationPermissionPromptFragment }
      20 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      21 -> { target as NotificationSettingsFragment }
      22 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      23 -> { target as VideoDetailFragment }
      24 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      // Builds a descriptor named kotlinx.serialization.Polymorphic with no type parameters from
      // the target cast to Pi.e, then passes it with that target's a field to Ri.b_2 and returns
      // the result.
      25 -> {
        val serialKind = Ri.c.b
        val typeParameters = arrayOf<SerialDescriptor>()
        val serializer = target as Pi.e
        val descriptor = ij.l_2.h("kotlinx.serialization.Polymorphic", serialKind, typeParameters, Ch.h_2(serializer, 5))
        Ri.b_2(descriptor, serializer.a)
      }
      26 -> { target as BottomSheetFragment }
      27 -> { (target as ReferralProviderLambda).invoke() as ViewModelStoreOwner }
      // Casts the target to Ri.g_2 and returns Ti.X_2.f applied to it together with its own k
      // field.
      28 -> {
        val descriptor = target as Ri.g_2
        Ti.X_2.f(descriptor, descriptor.k)
      }
      else -> { target as WebViewFragment }
    }
}
