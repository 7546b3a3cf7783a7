/*
 * Holds one integer kind and five untyped slots, and their meaning depends on how the object was
 * filled. On the view path, bind looks up five child views, stores the root and four results with
 * kind 6, and getRoot casts root back according to the kind. The no-argument constructor fills the
 * slots with a coroutine scope and executor-backed dispatchers. The two build methods instead
 * expect module and component objects in the slots. Each checks and casts them, then wires chains
 * of providers into a new component whose view-model map is keyed by view-model class.
 */
package app.payment.ui

import A2.DependencyFactory
import A2.ProviderFactory
import A4.BindingFactory
import B.MultiTypeHolder
import B4.QrInfoViewModel
import B4.RewardsQrViewModel
import B4.ServiceFactory
import B7.BottomSheetServiceFactory
import Ba.QrSupportModule
import Bf.ProviderUtils
import Dj.DispatcherState
import E2.CoroutinesProvider
import Ei.ContextElementKey
import Ei.CoroutineLauncher
import Ei.ExecutorDispatcher
import F7.FeatureFactory
import H6.PairFactory
import Q5.SourceFactory
import Qh.CachedProviders
import Qh.InstanceFactory
import Qh.MapProvider
import S0.ComposedFactory
import Ta.CombinedFactory
import Vc.MapUtils
import W3.MeasurementProvider
import W6.MeasurementComponent
import W8.ContextHandler
import Xf.DefaultCoroutinesComponent
import Yc.Preconditions
import Z3.CoreProvider
import Za.SubscriptionModule
import app.subscription4.PairProvider
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.sources2.IndexedFactory
import cb.Provider as CbProvider
import com.bumptech.glide.d_2
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.button.MaterialButton
import app.providers.WrapperFactory
import epaper.subscription.intro.TripleFactory
import h5.PaymentComponent
import h5.PaymentModule
import h5.PaymentModuleProvider
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import subscription2.SubscriptionDetailsViewModel
import subscription2.SubscriptionViewModel
import app.di10.BoundFactory
import app.di11.CoreComponent
import app.di11.CoroutinesComponent
import app.subscription.ui.PlanDetailsViewModel
import app.subscription.ui.PlanViewModel
import app.offer.OfferViewModel
import app.usersync.api.SourceWrapper
import app.di12.MeasurementFactory
import app.common2.OrdersViewModel
import app.subscription.payment.PaymentStatusViewModel
import app.di13.CoreFactory
import app.providers2.ModuleBinding
import app.di15.QrComponent
import app.di15.QrModule
import app.di15.QrModuleProvider
import app.util.MapBuilder
import app.rewards.qr.LinkedFactory

public class PaymentBinding : ViewBinding {
    /**
     * Chooses the cast in getRoot. The no-argument constructor sets 4, bind sets 6, and the other
     * constructors take it from the caller.
     */
    @JvmField
    public val rootKind: Int

    /**
     * This and the next four slots are public and mutable, so callers may fill them after
     * construction. The build methods read them as modules or components, while bind stores views
     * in them.
     */
    @JvmField
    public var root: Any? = null

    @JvmField
    public var title: Any? = null

    @JvmField
    public var progress: Any? = null

    @JvmField
    public var button: Any? = null

    @JvmField
    public var shimmer: Any? = null

    /**
     * Leaves all five slots null. They must be assigned before either build method is called,
     * because each slot is first passed to Preconditions.checkRequirement and then cast to a
     * non-null type.
     */
    public constructor(rootKind: Int) {
        this.rootKind = rootKind
    }

    /**
     * Stores the arguments as given with no checks. Only root is typed, and bind passes the
     * inflated ConstraintLayout here.
     */
    public constructor(root: ViewGroup?, title: Any?, progress: Any?, button: Any?, shimmer: Any?,
            rootKind: Int) {
        this.rootKind = rootKind
        this.root = root
        this.title = title
        this.progress = progress
        this.button = button
        this.shimmer = shimmer
    }

    /**
     * Holds a coroutine scope and three executor-backed dispatchers: cached, single-threaded and
     * a fixed pool of two threads.
     */
    public constructor() {
        this.rootKind = 4
        this.root = DispatcherState()
        // The scope gets a fresh job from createJob together with a handler built on
        // ContextElementKey.DEFAULT. The job and handler are combined by d_2.r before createScope
        // wraps them.
        val key = ContextElementKey.DEFAULT
        val handler = ContextHandler(key, 1)
        this.title = CoroutineLauncher.createScope(d_2.r(CoroutineLauncher.createJob(), handler))
        // The cached pool creates threads on demand and reuses idle ones, so this dispatcher has
        // no fixed thread limit.
        val service: ExecutorService = Executors.newCachedThreadPool()
        this.progress = ExecutorDispatcher(service)
        // A single worker thread runs submitted tasks one at a time in submission order.
        val singleService: ExecutorService = Executors.newSingleThreadExecutor()
        this.button = ExecutorDispatcher(singleService)
        // At most two tasks run at once on this dispatcher, and further tasks wait in the pool's
        // queue.
        val fixedService: ExecutorService = Executors.newFixedThreadPool(2)
        this.shimmer = ExecutorDispatcher(fixedService)
    }

    /**
     * Builds the payment component from the held module and component instances.
     */
    public fun buildPaymentComponent(): PaymentComponent {
        // The five slots must hold the payment-side types checked here. A non-null slot of another
        // type makes the nullable cast throw ClassCastException before the checks can run. The
        // coroutines slot is checked against CoroutinesComponent but cast to
        // DefaultCoroutinesComponent.
        Preconditions.checkRequirement(PaymentModule::class.java, root as PaymentModule?)
        Preconditions.checkRequirement(SubscriptionModule::class.java, title as SubscriptionModule?)
        Preconditions.checkRequirement(CoreComponent::class.java, progress as CoreComponent?)
        Preconditions.checkRequirement(CoroutinesComponent::class.java, button as DefaultCoroutinesComponent?)
        Preconditions.checkRequirement(MeasurementComponent::class.java, shimmer as J1_2?)
        val module = root as PaymentModule
        val subscriptionModule = title as SubscriptionModule
        val core = progress as CoreComponent
        val coroutines = button as DefaultCoroutinesComponent
        val measurement = shimmer as J1_2
        // The order of assignments matters because later providers read earlier component fields.
        // For example, combinedProvider is set at step 191 and then read for pairProvider and for
        // the later payment and subscription factories.
        val component = PaymentComponent()
        component.coreProvider = CoreProvider(core, 24)
        val subscriptionFactory = CombinedFactory(subscriptionModule, component.coreProvider, 8)
        val subscriptionSource = SourceFactory(subscriptionFactory, 19)
        val measurementSource = MeasurementProvider(measurement, 21)
        val measurementTarget = MeasurementProvider(measurement, 20)
        val coreTarget = CoreProvider(core, 25)
        component.serviceFactory = BottomSheetServiceFactory(measurementSource, measurementTarget, coreTarget, 5)
        component.combinedProvider = CombinedFactory(subscriptionSource, component.serviceFactory, 6)
        component.coroutinesProvider = CoroutinesProvider(coroutines, 9)
        component.pairProvider = PairFactory(component.combinedProvider, component.coroutinesProvider, 11)
        component.moduleValueProvider = PaymentModuleProvider(module, 5)
        component.moduleStateProvider = PaymentModuleProvider(module, 4)
        // This cachedValue instance is shared, directly or through cachedValueProvider, by the
        // offer, payment, subscription-details, payment-status, plan and plan-details providers.
        val cachedModule = CachedProviders.cached(PaymentModuleProvider(module, 3))
        val cachedValue = CbProvider(cachedModule, 0)
        component.cachedValueProvider = cachedValue
        component.offerViewModelProvider = ServiceFactory(
            component.pairProvider, component.moduleValueProvider, component.moduleStateProvider,
            cachedValue, 17)
        val combined = component.combinedProvider
        val coroutinesProvider = component.coroutinesProvider
        val paymentFactory = BottomSheetServiceFactory(combined, cachedValue, coroutinesProvider, 6)
        component.paymentViewModelProvider = CombinedFactory(paymentFactory, cachedValue, 15)
        val coreSource = CoreProvider(core, 23)
        val wrappedSource = SourceWrapper(coreSource, 5)
        val sourceWrapper = WrapperFactory(wrappedSource, 25)
        val composed = ComposedFactory(sourceWrapper, coroutinesProvider, 1)
        // Both pair providers take the same inputs and differ only in their trailing integer. The
        // second one is kept on the component and reused by the subscription and
        // subscription-details providers.
        val firstPair = PairProvider(combined, coroutinesProvider, 3)
        component.sharedPairProvider = PairProvider(combined, coroutinesProvider, 0)
        component.subscriptionViewModelProvider = TripleFactory(composed, firstPair, component.sharedPairProvider, 2)
        component.detailsProvider = CombinedFactory(combined, coroutinesProvider, 13)
        val cachedDetails = CachedProviders.cached(PaymentModuleProvider(module, 0))
        component.subscriptionDetailsViewModelProvider = B9.DependencyFactory(
            component.sharedPairProvider, component.detailsProvider, component.moduleValueProvider,
            component.moduleStateProvider, component.cachedValueProvider, cachedDetails)
        val cachedCore = CachedProviders.cached(CombinedFactory(module, component.coreProvider, 25))
        component.cachedModuleProvider = CachedProviders.cached(CbProvider(cachedCore, 2))
        component.coreSourceProvider = CoreProvider(core, 22)
        component.coreTargetProvider = CoreProvider(core, 21)
        val cachedModuleValue = CachedProviders.cached(PaymentModuleProvider(module, 1))
        val coreFactory = ProviderFactory(
            component.coreSourceProvider, component.coreTargetProvider, cachedModuleValue, 25)
        // This single orderFactory feeds five IndexedFactory wrappers with indices 2, 0, 4, 3 and
        // 1. Those wrappers back the orders, payment-status, plan and plan-details providers.
        val orderFactory = ProviderFactory(component.cachedModuleProvider, component.serviceFactory, coreFactory, 28)
        val orderCoroutines = component.coroutinesProvider
        val ordersSource = IndexedFactory(orderFactory, orderCoroutines, 2)
        component.ordersViewModelProvider = WrapperFactory(ordersSource, 20)
        val statusFirst = IndexedFactory(orderFactory, orderCoroutines, 0)
        val statusSecond = IndexedFactory(orderFactory, orderCoroutines, 4)
        val statusValue = component.cachedValueProvider
        component.paymentStatusViewModelProvider = TripleFactory(statusFirst, statusSecond, statusValue, 4)
        val planSource = IndexedFactory(orderFactory, orderCoroutines, 3)
        component.planViewModelProvider = BoundFactory(planSource, statusValue, 4)
        val planDetailsSource = IndexedFactory(orderFactory, orderCoroutines, 1)
        component.planDetailsViewModelProvider = BoundFactory(planDetailsSource, statusValue, 5)
        // The capacity of 8 matches the eight entries put below, one for each view-model class.
        val mapBuilder = MapBuilder(8)
        mapBuilder.put(OfferViewModel::class.java, component.offerViewModelProvider)
        mapBuilder.put(PaymentViewModel::class.java, component.paymentViewModelProvider)
        mapBuilder.put(SubscriptionViewModel::class.java, component.subscriptionViewModelProvider)
        mapBuilder.put(SubscriptionDetailsViewModel::class.java, component.subscriptionDetailsViewModelProvider)
        mapBuilder.put(OrdersViewModel::class.java, component.ordersViewModelProvider)
        mapBuilder.put(PaymentStatusViewModel::class.java, component.paymentStatusViewModelProvider)
        mapBuilder.put(PlanViewModel::class.java, component.planViewModelProvider)
        mapBuilder.put(PlanDetailsViewModel::class.java, component.planDetailsViewModelProvider)
        // The cast requires the builder's map to be a LinkedHashMap, and it throws
        // ClassCastException otherwise. A LinkedHashMap iterates in the order of the puts above.
        val viewModelMap = mapBuilder.map as LinkedHashMap<*, *>
        component.viewModelFactoryProvider = ProviderUtils.asProvider(MapProvider(viewModelMap))
        // This provider is created last and is not read by any other provider built in this
        // method.
        component.moduleDependencyProvider = CachedProviders.cached(PaymentModuleProvider(module, 2))
        return component
    }

    /**
     * Builds the QR component from the held module and component instances.
     */
    public fun buildQrComponent(): QrComponent {
        // This method reads the same five slots but expects QR-side types in root and title. A
        // holder filled for buildPaymentComponent passes these casts only if its objects also
        // implement QrModule and QrSupportModule.
        Preconditions.checkRequirement(QrModule::class.java, root as QrModule?)
        Preconditions.checkRequirement(QrSupportModule::class.java, title as QrSupportModule?)
        Preconditions.checkRequirement(CoreComponent::class.java, progress as CoreComponent?)
        Preconditions.checkRequirement(CoroutinesComponent::class.java, button as DefaultCoroutinesComponent?)
        Preconditions.checkRequirement(MeasurementComponent::class.java, shimmer as J1_2?)
        val module = root as QrModule
        val supportModule = title as QrSupportModule
        val core = progress as CoreComponent
        val coroutines = button as DefaultCoroutinesComponent
        val measurement = shimmer as J1_2
        val component = QrComponent()
        component.moduleProvider = CachedProviders.cached(ModuleBinding(module, 7))
        val measurementSource = MeasurementFactory(measurement, 22)
        component.coreProvider = CoreFactory(core, 18)
        val coreSource = CoreFactory(core, 19)
        component.coreConfigProvider = CoreFactory(core, 23)
        component.serviceFactory = ServiceFactory(
            measurementSource, component.coreProvider, coreSource, component.coreConfigProvider, 22)
        component.coreStateProvider = CoreFactory(core, 21)
        // Two cached providers are built over the same module and core state and differ only in
        // their trailing integer. They are paired in statePair and feed the shared tripleFactory.
        component.cachedStateProvider = CachedProviders.cached(QrModuleProvider(module, component.coreStateProvider, 1))
        val cachedState = CachedProviders.cached(QrModuleProvider(module, component.coreStateProvider, 0))
        val statePair = PairFactory(component.cachedStateProvider, cachedState, 17)
        val measurementFirst = MeasurementFactory(measurement, 18)
        val measurementSecond = MeasurementFactory(measurement, 20)
        val measurementThird = MeasurementFactory(measurement, 19)
        val coreFeature = CoreFactory(core, 22)
        val featureFactory = FeatureFactory(measurementFirst, measurementSecond, measurementThird, coreFeature, 0)
        // This tripleFactory is shared by pairFactory and by both linked factories behind the QR
        // info provider.
        component.tripleFactory = TripleFactory(component.serviceFactory, statePair, featureFactory, 12)
        component.coroutinesProvider = CoroutinesProvider(coroutines, 12)
        component.pairFactory = LinkedFactory(component.tripleFactory, component.coroutinesProvider, 2)
        val cachedSupport = CachedProviders.cached(DependencyFactory(supportModule, component.coreStateProvider, 2))
        val supportBinding = BindingFactory(cachedSupport, 9)
        val measurementFourth = MeasurementFactory(measurement, 21)
        val bottomSheetFactory = BottomSheetServiceFactory(
            measurementFourth, component.coreProvider, component.coreConfigProvider, 1)
        val coreExtra = CoreFactory(core, 20)
        val coroutinesExtra = CoroutinesProvider(coroutines, 13)
        val extraPair = PairFactory(coreExtra, coroutinesExtra, 1)
        val providerFactory = ProviderFactory(supportBinding, bottomSheetFactory, extraPair, 4)
        val coroutinesProvider = component.coroutinesProvider
        val dependencyFactory = DependencyFactory(providerFactory, coroutinesProvider, 6)
        val moduleProvider = component.moduleProvider
        // moduleProvider and this moduleBinding are passed to both view-model providers, so the
        // rewards and QR info paths share one module instance chain.
        val moduleBinding = BindingFactory(moduleProvider, 0)
        component.rewardsQrViewModelProvider = ServiceFactory(
            moduleProvider, component.pairFactory, dependencyFactory, moduleBinding, 1)
        val tripleFactory = component.tripleFactory
        val firstLinked = LinkedFactory(tripleFactory, coroutinesProvider, 1)
        val secondLinked = LinkedFactory(tripleFactory, coroutinesProvider, 0)
        component.qrInfoViewModelProvider = ServiceFactory(moduleProvider, firstLinked, secondLinked, moduleBinding, 0)
        // Both providers are checked with Preconditions.checkNotNull under the label "provider"
        // before insertion. Unlike the payment path, the map provider is wrapped in
        // WrapperFactory, InstanceFactory.create and CachedProviders.cached.
        val map = MapUtils.newLinkedHashMap(2)
        val rewardsProvider = component.rewardsQrViewModelProvider
        Preconditions.checkNotNull(rewardsProvider, "provider")
        map.put(RewardsQrViewModel::class.java, rewardsProvider)
        val qrInfoProvider = component.qrInfoViewModelProvider
        Preconditions.checkNotNull(qrInfoProvider, "provider")
        map.put(QrInfoViewModel::class.java, qrInfoProvider)
        val mapProvider = MapProvider(map)
        component.viewModelFactoryProvider = CachedProviders.cached(InstanceFactory.create(WrapperFactory(mapProvider, 17)))
        return component
    }

    /**
     * Kind 0 casts root to FrameLayout and kind 3 to LinearLayout. Every other value, including
     * the unlisted 4, falls to ConstraintLayout. For example, a holder from bind has kind 6 and
     * returns its root as a ConstraintLayout. A root of another type, or a null root, fails the
     * cast.
     */
    public override fun getRoot(): View {
        when (this.rootKind) {
            0 -> {
                return this.root as FrameLayout
            }
            3 -> {
                return this.root as LinearLayout
            }
            5 -> {
                return this.root as ConstraintLayout
            }
            6 -> {
                return this.root as ConstraintLayout
            }
            8 -> {
                return this.root as ConstraintLayout
            }
            1 -> {
                return this.root as ConstraintLayout
            }
            else -> {
                return this.root as ConstraintLayout
            }
        }
    }

    public companion object {
        @JvmStatic
        public fun bind(view0: View): PaymentBinding {
            // Holds the ID of the first child that was not found. It is read only when building
            // the exception message.
            var i1: Int = 0
            // The five lookups run in a fixed order, and the first missing view stops the chain.
            // The Barrier is only checked for presence and is not stored.
            val rvButtons: Barrier? = ViewBindings.findChildViewById<Barrier>(view0, 2131361957)
            if (rvButtons == null) {
                i1 = 2131361957
            } else {
                val guidelineEnd: TextView? = ViewBindings.findChildViewById<TextView>(view0, 2131362260)
                if (guidelineEnd == null) {
                    i1 = 2131362260
                } else {
                    val appBarLayout: ProgressBar? = ViewBindings.findChildViewById<ProgressBar>(view0, 2131363020)
                    if (appBarLayout == null) {
                        i1 = 2131363020
                    } else {
                        val backArrow: MaterialButton? = ViewBindings.findChildViewById<MaterialButton>(view0, 2131363053)
                        if (backArrow == null) {
                            i1 = 2131363053
                        } else {
                            val logo: ShimmerLayout? = ViewBindings.findChildViewById<ShimmerLayout>(view0, 2131363129)
                            if (logo == null) {
                                i1 = 2131363129
                            } else {
                                // The found ShimmerLayout is passed twice into the holder, and
                                // that holder, not the layout itself, fills the shimmer slot.
                                val rvOrder: MultiTypeHolder = MultiTypeHolder(21, logo, logo)
                                // view0 is cast to ConstraintLayout and paired with kind 6, so
                                // getRoot later returns it through the ConstraintLayout branch.
                                return PaymentBinding(
                                    view0 as ConstraintLayout, guidelineEnd, appBarLayout,
                                    backArrow, rvOrder, 6)
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed. For example, if the Barrier exists but the
            // TextView does not, i1 holds the TextView's ID and the message names that resource.
            throw NullPointerException("Missing required view with ID: ".plus(view0.getResources().getResourceName(i1)))
        }
    }
}
