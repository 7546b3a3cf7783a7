/*
 * Shows a list of orders. onCreate builds a dependency component from the deeplink arguments and
 * the application context, and takes the view model factory from it. onCreateView inflates the
 * layout, checks that the required child views exist, and attaches an OrderAdapter whose retry
 * item asks the view model to fetch orders again. onViewCreated wires toolbar navigation and
 * passes the view model's orders state to OrdersStateObserver. onCreate must set viewModelFactory
 * before viewModel is first read, and binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.valbeto.features.subscription.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.FragmentOrdersBinding as ComponentContainer
import com.valbeto.features.subscription.R
import com.valbeto.libraries.actions.data.SubscriptionOrdersDeeplinkData
import app.dbcomponent.DatabaseComponentImpl
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.context.ContextModule
import com.valbeto.libraries.core.basecomponent.BaseApplication
import subscription.PaymentStatusComponentBuilder as ComponentBuilder
import articles.ArticleFetcher
import app.nav.util.NavHelpers
import app.registry3.BundleLazy as ArgumentsLazy
import app.di15.ScreenModule
import network.NetworkModule
import app.common2.OrderAdapter
import app.common2.OrdersViewModel
import app.common2.OrderDiffCallback
import app.common2.OrdersStateObserver
import app.adapter.DividerItemDecoration2 as DividerDecoration
import app.adapter.RetryStateItem
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class OrdersFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView; the non-null assertions in the view
     * callbacks rely on that window.
     */
    var binding: ComponentContainer? = null

    var adapter: OrderAdapter? = null

    /**
     * Assigned in onCreate; the viewModels lambda reads it when viewModel is first accessed, so
     * any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: OrdersViewModel by viewModels { viewModelFactory }
    /**
     * Read from the bundle given by requireArguments, which throws IllegalStateException if the
     * fragment was created without arguments.
     */
    val deeplinkData: SubscriptionOrdersDeeplinkData by ArgumentsLazy(SubscriptionOrdersDeeplinkData::class) {
        requireArguments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The deeplink's source fills both name fields of the screen info.
        val screenInfo =
            ScreenInfo(
                deeplinkData.source,
                deeplinkData.source,
                NavHelpers.getSourceSection(this),
            )
        // Builds the screen's component and takes the view model factory from it.
        val builder = ComponentBuilder()
        val applicationContext = requireContext().applicationContext
        builder.screenModule = ScreenModule(applicationContext, screenInfo)
        builder.contextModule = ContextModule(applicationContext)
        // The application object must be a BaseApplication, or this cast throws
        // ClassCastException.
        builder.coreComponent = (requireContext().applicationContext as BaseApplication).getCoreComponent()
        builder.articleFetcher = ArticleFetcher(24)
        builder.dataModule = DatabaseComponentImpl(NetworkModule(requireContext()), ArticleFetcher(13))
        // The provider's result is cast to ViewModelProvider.Factory; a component giving any other
        // type fails here in onCreate.
        viewModelFactory = builder.build().viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558542, container, false)
        // Lookups whose result is discarded only check that the view exists; a missing one throws
        // through missingView.
        ViewBindings.findChildViewById<AppBarLayout>(view, 2131361925) ?: missingView(view, 2131361925)
        ViewBindings.findChildViewById<ImageView>(view, 2131362523) ?: missingView(view, 2131362523)
        val emptyLayout =
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131362685) ?: missingView(view, 2131362685)
        val toolbar =
            ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362777) ?: missingView(view, 2131362777)
        val progressBar =
            ViewBindings.findChildViewById<ProgressBar>(view, 2131363020) ?: missingView(view, 2131363020)
        val recyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, 2131363044) ?: missingView(view, 2131363044)
        ViewBindings.findChildViewById<TextView>(view, 2131363286) ?: missingView(view, 2131363286)
        // The root must be a CoordinatorLayout; the binding keeps only the root, the empty layout,
        // toolbar, progress bar and list.
        binding = ComponentContainer(view as CoordinatorLayout, emptyLayout, toolbar, progressBar, recyclerView)

        // A new adapter is made for each view; the lambda given to RetryStateItem routes a retry
        // back to viewModel.fetchOrders().
        adapter =
            OrderAdapter(
                OrderDiffCallback(),
                RetryStateItem { viewModel.fetchOrders() },
            )

        (binding!!.recyclerView as RecyclerView).adapter = adapter

        // getDrawable can return null, and in that case no divider decoration is added.
        AppCompatResources.getDrawable(requireContext(), R.drawable.recycler_divider)?.let { drawable ->
            binding?.let { (it.recyclerView as RecyclerView).addItemDecoration(DividerDecoration(drawable)) }
        }

        return binding!!.root as CoordinatorLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding a destroyed view hierarchy while it
        // stays on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.toolbar as MaterialToolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Observing with viewLifecycleOwner ends delivery at onDestroyView, so the observer never
        // runs while binding is null.
        viewModel.ordersState.observe(viewLifecycleOwner, OrdersStateObserver(this))
    }
}

/**
 * Returns Nothing, so it can sit on the right of an elvis operator; getResourceName itself throws
 * Resources.NotFoundException for an unknown ID.
 */
private fun missingView(root: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
