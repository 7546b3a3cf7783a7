/*
 * Each invoke switches on kind and casts target to the type that kind expects, so a mismatched
 * pair fails with ClassCastException when invoked, not when built. Most kinds come in pairs: one
 * returns its fragment as is, and the next invokes a wrapped ProviderLambda and casts the result
 * to ViewModelStoreOwner. The remaining kinds call an owner producer, build a Unit serial
 * descriptor, return or fetch a list, or load from a store. Nothing is cached, so every call
 * recomputes its result.
 */
package app.analytics

import androidx.lifecycle.ViewModelStoreOwner
import builders.UnitSerializerBuilder
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.epaper.epapermain.ui.EpaperMainFragment
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.features.onboard.ui.OnBoardFlowControllerFragment
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import com.valbeto.features.series.ui.SeriesWidgetFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import host.HostFragment
import host.HostOwnerProducer
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import producers.ParentOwnerProducer
import provider.ProviderHolder
import store.StoreHolder

/** Shared `() -> Any?` body; [kind] selects which owner, descriptor or list is produced from [target]. */
class ProviderLambda(private val target: Any?, private val kind: Int) : Lambda<Any?>(0), () -> Any? {

  /**
   * Wraps a list source as kind 18. listSource must itself be a Lambda, since it is cast on
   * construction, and it is called again on every invoke.
   */
  constructor(listSource: () -> Any?) : this(listSource as Lambda<*>, 18)

  @OptIn(InternalSerializationApi::class)
  override fun invoke(): Any? =
    when (kind) {
      0 -> (target as ParentOwnerProducer).invoke() as ViewModelStoreOwner
      1 -> target as EpaperFragment
      // Resolves through the wrapped lambda, e.g. a kind 2 lambda around a kind 1 lambda holding
      // an EpaperFragment returns that fragment as the owner.
      2 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      3 -> target as EpaperMainFragment
      4 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      // Describes Unit as an object with an empty type-parameter array, and the OptIn covers this
      // internal builder call.
      5 ->
        buildSerialDescriptor(
          "kotlin.Unit",
          StructureKind.OBJECT,
          arrayOf<SerialDescriptor>(),
          UnitSerializerBuilder(target as ObjectSerializer<*>, 7),
        )
      6 -> (target as HostOwnerProducer).invoke() as ViewModelStoreOwner
      7 -> target as HostFragment
      8 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      9 -> target as SearchFeedViewPagerHostFragment
      10 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      11 -> target as OnBoardFlowControllerFragment
      12 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      13 -> target as VideoFeedFragment
      14 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      15 -> target as LoginFlowControllerFragment
      16 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      17 -> target as List<*>
      18 ->
        // an unverified peer yields no list instead of failing
        try {
          (target as Function0<*>).invoke() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
          emptyList<Any?>()
        }
      19 -> ((target as ProviderHolder).store as StoreHolder).load()
      20 -> target as CategoryPreferenceFragment
      21 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      22 -> target as CountryCodeFragment
      23 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      24 -> target as LoginFragment
      25 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      26 -> target as SeriesWidgetFragment
      27 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
      // 28 returns its fragment, while 29 and any other unlisted kind, negatives included, fall to
      // the last branch and invoke a wrapped ProviderLambda.
      28 -> target as MiraRixFragment
      else -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
    }
}
