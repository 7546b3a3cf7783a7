/*
 * Shows a grid of categories for choosing preferences, opened with deep-link arguments. The view
 * is inflated in onCreateView, but the view model factory is built only in onViewCreated, from the
 * application's core component plus per-screen modules. The lazily created view model must
 * therefore not be touched before that point. Observers on the view model's categories and
 * navigation events drive the screen, and both back press and the icon finish the selection.
 */
package com.valbeto.features.categorypreference.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import bundle.decodeTo
import cysatra.CategoryPreferenceObserver
import cysatra.CategoryPreferenceAdapter
import cysatra.CategoryPreferenceViewModel
import cysatra.CategorySpanSizeLookup
import cysatra.ViewModelProviderLambda
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.ui.binding2.CategoryListBinding
import di.UiModule
import logging.Logger
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class CategoryPreferenceFragment : BaseFragment() {
    lateinit var binding: CategoryListBinding
    /**
     * Set in onViewCreated from the deep link's source section and the current navigation section;
     * reading it earlier throws.
     */
    lateinit var screenInfo: ScreenInfo
    lateinit var cysaTraAdapter: CategoryPreferenceAdapter

    /**
     * The viewModels delegate reads this only when viewModel is first accessed, so that access
     * must come after the assignment in onViewCreated.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<CategoryPreferenceViewModel> {
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CategoryListBinding.inflate(inflater, container, false)

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.finishSelection()
                }
            }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments.
        val navInfo = requireArguments().decodeTo<CategoryPreferenceDeepLinkData>()
        val currentSectionId = NavHelpers.getSourceSection(this)
        val sourceSectionId = navInfo.sourceSectionId
        screenInfo = ScreenInfo(sourceSectionId, "Category Preference", currentSectionId)
        Logger.v { "screen info-> $screenInfo" }
        // Builds this screen's dependency graph on top of the app's core component
        val coreDataComponent =
            (requireContext().applicationContext as BaseApplication).coreComponent()
        viewModelFactory = DaggerFragmentBindingComponent.builder()
            .coreDataComponent(coreDataComponent)
            .networkModule(NetworkModule(requireContext().applicationContext))
            .uiModule(UiModule(screenInfo, requireContext().applicationContext, navInfo))
            .build()
            .baseViewModelFactoryProvider.get()

        // First access to viewModel, which creates it with the factory assigned just above.
        viewModel.categories.observe(viewLifecycleOwner, CategoryPreferenceObserver(this, 0))

        // Event 1 hands the completion result back and leaves the screen.
        viewModel.navigationEvents.observe(viewLifecycleOwner, CategoryPreferenceObserver(this, 1))

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // The footer's retry reloads the categories.
        val onRetryClick = ViewModelProviderLambda(this, 0)
        cysaTraAdapter = CategoryPreferenceAdapter(
            this,
            onRetryClick
        )
        // With SPAN_COUNT 3, an item of span size 1 takes a third of a row and one of span 3 fills
        // the row.
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        layoutManager.spanSizeLookup = CategorySpanSizeLookup(this)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = cysaTraAdapter
        }
        // The icon ends the selection the same way as a back press.
        binding.iconView.setOnClickListener {
            viewModel.finishSelection()
        }
    }

    companion object {
        const val SPAN_COUNT = 3
    }
}
