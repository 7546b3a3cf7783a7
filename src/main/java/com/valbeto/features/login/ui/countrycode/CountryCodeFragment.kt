/*
 * Displays a list of country codes with a search field. onCreateView inflates the layout and looks
 * up each required child view, building a CountryCodeBinding or throwing with the resource name of
 * the first missing view. onViewCreated builds the login dependency graph from the deep link
 * arguments and injects the view model factory. It then wires the toolbar, search field, close
 * button and recycler view to listeners and observes the view model's countryCodes and
 * loadingState. The binding is set in onCreateView, read in onViewCreated and cleared in
 * onDestroyView, so this code relies on that lifecycle order.
 */
package com.valbeto.features.login.ui.countrycode

import app.registry3.BundleLazy
import binding.CountryCodeBinding
import di.CountryCodeAdapter
import di.CountryCodeClickListener
import di.CountryCodeFragmentAction
import di.CountryCodeListObserver
import di.CountryCodeNoResultObserver
import di.CountryCodeSearchActionListener
import di.CountryCodeSearchTextWatcher
import di.CountryCodeViewModel
import di.DaggerLoginComponent
import app.di.factory3.LoginScreenInfo
import app.nav.util.NavHelpers
import network.NetworkModule
import app.bookmark.FunctionObserver
import app.adapter.addDivider
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valbeto.libraries.actions.data.CountryCodeDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.material.appbar.MaterialToolbar
import module.LoginModule

class CountryCodeFragment : BaseFragment() {

    /**
     * Assigned only by inject(this) in onViewCreated. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda runs when viewModel is first read, so the first read must come after
     * injection has set viewModelFactory.
     */
    val viewModel: CountryCodeViewModel by viewModels { viewModelFactory }

    /**
     * Holds a value only between onCreateView and onDestroyView. The !! reads in onViewCreated
     * depend on that window.
     */
    var binding: CountryCodeBinding? = null

    /**
     * The delegate is given a lambda that calls requireArguments, which throws if the fragment has
     * no arguments Bundle.
     */
    private val deepLinkArgs: CountryCodeDeepLinkData by BundleLazy(CountryCodeDeepLinkData::class) { requireArguments() }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558500, container, false)
        // Id of the view that is reported when a required child is missing
        var missingId = 2131362239
        // Each lookup updates missingId before it runs, so the first null stops the chain with
        // that view's id. For example, if the search field is found but the frame layout is not,
        // missingId still holds the frame layout's id when the exception is built.
        val searchEditText = ViewBindings.findChildViewById<EditText>(view, 2131362239)
        if (searchEditText != null) {
            missingId = 2131362373
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362373)
            if (frameLayout != null) {
                missingId = 2131362514
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362514)
                if (closeButton != null) {
                    missingId = 2131362747
                    // This view is only checked for presence and is not passed into the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362747) != null) {
                        missingId = 2131363046
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363046)
                        if (recyclerView != null) {
                            missingId = 2131363350
                            val textView = ViewBindings.findChildViewById<TextView>(view, 2131363350)
                            if (textView != null) {
                                missingId = 2131363399
                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363399)
                                if (toolbar != null) {
                                    // The layout root must be a CoordinatorLayout, or this cast
                                    // throws ClassCastException.
                                    val root = view as CoordinatorLayout
                                    binding = CountryCodeBinding(root, searchEditText, frameLayout, closeButton,
                                                                 recyclerView, textView, toolbar)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the first missing id into its resource name so the exception message identifies
        // that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, since the fragment instance can
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same deep link source fills both ScreenInfo and loginSource, and the section comes
        // from the fragment's navigation context.
        val loginScreenInfo = LoginScreenInfo(screenInfo = ScreenInfo(deepLinkArgs.source,
                                                                      "Login Screen",
                                                                      NavHelpers.getSourceSection(this)),
                                              loginSource = deepLinkArgs.source)

        // Builds the screen's dependency graph (the login screens' graph, which serves both the
        // login and country code view models) and injects the view model factory. This must come
        // before the observers at the end of onViewCreated, since those are the first reads of
        // viewModel and trigger its creation through this factory.
        DaggerLoginComponent
            .builder()
            .loginModule(LoginModule(requireActivity().applicationContext, loginScreenInfo))
            .coreComponent((requireActivity().applicationContext as BaseApplication).getCoreComponent())
            .networkModule(NetworkModule(requireActivity().applicationContext))
            .build()
            .inject(this)

        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar as MaterialToolbar)
        (binding!!.toolbar as MaterialToolbar).setNavigationOnClickListener(CountryCodeClickListener(this, 2))

        // The adapter is seeded with the code and name from the deep link arguments, and the same
        // instance is handed to the list observer below so results reach the list it shows.
        val countryCodeController =
            CountryCodeAdapter(selectedCountryCode = deepLinkArgs.countryCode,
                               selectedCountryName = deepLinkArgs.countryName,
                               fragment = this,
                               action = CountryCodeFragmentAction(this, 1))

        (binding!!.recyclerView as RecyclerView).apply {
            // The list is vertical and linear.
            layoutManager = LinearLayoutManager(context)
            adapter = countryCodeController
            // Adds a divider between rows.
            addDivider()
        }
        (binding!!.searchEditText as EditText).addTextChangedListener(CountryCodeSearchTextWatcher(this))
        (binding!!.searchEditText as EditText).setOnEditorActionListener(CountryCodeSearchActionListener(this))
        (binding!!.searchEditText as EditText).setOnClickListener(CountryCodeClickListener(this, 0))
        (binding!!.closeButton as ImageView).setOnClickListener(CountryCodeClickListener(this, 1))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // list updates stop before the binding is cleared. This is also the first read of
        // viewModel.
        viewModel.countryCodes.observe(viewLifecycleOwner,
                                       FunctionObserver(CountryCodeListObserver(countryCodeController, this)))
        // Uses the same view lifecycle owner as the list observer, so loading-state updates stop
        // when the view goes away.
        viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(CountryCodeNoResultObserver(this)))
    }
}
