/*
 * Shows a list screen whose content comes from deep-link data stored in the fragment arguments.
 * onCreateView decodes those arguments, reads the action-bar flag and attaches an adapter wired to
 * the row and action click handlers. onViewCreated then builds a ScreenInfo from the decoded
 * source and category, injects dependencies through a Dagger component and shows the toolbar if
 * allowed. After that it observes the view model, whose states and content lists drive the
 * adapter. Injection has to finish before the view model is first read, because the view model is
 * built from the injected factory.
 */
package com.valbeto.features.ralmeto.ui

import app.constants.RalmetoAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import bundle.BundleDecoder
import com.valbeto.features.ralmeto.R
import com.valbeto.libraries.actions.data.RalmetoNativeDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.databinding3.ListScreenBinding
import javax.inject.Inject
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.lorsano.RalmetoViewModel
import resources.ResourceModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class RalmetoFragment : BaseFragment() {

    /**
     * Set only from onCreateView until onDestroyView, so each `binding!!` is valid only while the
     * view exists.
     */
    var binding: ListScreenBinding? = null
    var adapter: RalmetoAdapter? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ralmetoNativeDeepLinkData: RalmetoNativeDeepLinkData
    private var showActionBar = true
    /**
     * The viewModels delegate is lazy and reads viewModelFactory only on first access, which
     * happens at the observe call after injectFragment.
     */
    val viewModel: RalmetoViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ListScreenBinding.inflate(inflater, container, false)
        ralmetoNativeDeepLinkData =
            RalmetoNativeDeepLinkData.serializer()
                .deserialize(BundleDecoder(requireArguments()))
        // getBoolean returns false for a missing key, so arguments without the flag leave the
        // action bar shown.
        showActionBar = !requireArguments().getBoolean("hideActionBar")
        adapter =
            RalmetoAdapter(
                clickListener = ::onRalmetoRowClick,
                actionListener = ::onRalmetoActionClick,
            )
        binding!!.recyclerView.adapter = adapter
        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter is dropped here and the binding after super, so no list callback can reach a
        // cleared view.
        adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A null catEngName yields "Category: " with nothing after it.
        val section = "Category: ${ralmetoNativeDeepLinkData.catEngName.orEmpty()}"
        // For example, source "home" and catEngName "Astro" give "home Category: Astro".
        val subSection =
            buildString {
                append(ralmetoNativeDeepLinkData.source).append(" ").append(section)
            }

        val navSection = getSourceSection()
        val screenInfo =
            ScreenInfo(
                prev = ralmetoNativeDeepLinkData.source,
                current = subSection,
                section = navSection,
            )
        val coreComponent =
            (requireActivity().applicationContext as BaseApplication).coreComponent
        // Fills viewModelFactory and the other @Inject fields. ScreenInfo goes into
        // ArticleNavigationModule, so it must be built first.
        DaggerRalmetoComponent
            .builder()
            .coreComponent(coreComponent)
            .feedModule(FeedModule())
            .articleNavigationModule(ArticleNavigationModule(screenInfo))
            .ralmetoModule(RalmetoModule())
            .context(requireContext().applicationContext)
            .resourceModule(ResourceModule(requireContext()))
            .build()
            .injectFragment(this)

        // When hidden, appBar keeps the visibility set in the layout.
        if (showActionBar) {
            val materialToolbar = binding!!.toolbar
            binding!!.appBar.visibility = View.VISIBLE
            materialToolbar.title = ralmetoNativeDeepLinkData.displayName
            materialToolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            materialToolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Both streams feed the same adapter and are tied to the view lifecycle, so observation
        // stops when the view is destroyed.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            ::handleUiState,
        )
        viewModel.contentLiveData.observe(viewLifecycleOwner, ::showData)
    }

    /**
     * Maps each state to one adapter call. Success passes its contentList to the same path as
     * contentLiveData.
     */
    private fun handleUiState(uiState: UiState) {
        when (uiState) {
            is Loading -> showLoader()
            is Error -> showError(uiState)
            is Success -> showData(uiState.contentList)
        }
    }

    private fun onRalmetoRowClick(
        zodiac: ContentBlock.Column.Zodiac,
        view: View,
    ) {
        findNavController().showRalmeto(
            categoryId = zodiac.categoryId,
            zodiacId = zodiac.zodiacId,
            categoryName = zodiac.sourceName,
            displayName = zodiac.displayName,
            view = view,
        )
    }

    /**
     * A null list is passed to submitList unchanged.
     */
    private fun showData(items: List<BaseNewsFeed>?) {
        adapter!!.submitList(items)
    }

    private fun onRalmetoActionClick(
        daily: ContentBlock.Column.RalmetoAdapter,
        view: View,
    ) {
        // Opens feedback whichever item was tapped.
        findNavController().sendFeedback()
    }

    private fun showLoader() {
        adapter!!.showLoading()
    }

    /**
     * Retry shows the loader at once and asks the view model to reload. The outcome arrives later
     * through uiState.
     */
    private fun showError(error: Error) {
        adapter!!.showError(
            description = error.errorMessage,
            actionText = "पुन: प्रयास करें",
            action = {
                showLoader()
                viewModel.getRalmetoData()
            },
        )
    }

    companion object {
        /**
         * A page of the home pager: the deep-link data as Uri-encoded arguments (BundleDecoder
         * decodes them), and "hideActionBar" when the page shows no toolbar of its own.
         */
        fun newInstance(
            displayName: String,
            detailUrl: String,
            catEngName: String,
            source: String,
            showActionBar: Boolean,
        ): RalmetoFragment =
            RalmetoFragment().apply {
                arguments = Bundle().apply {
                    putString("displayName", Uri.encode(displayName))
                    putString("detailUrl", Uri.encode(detailUrl))
                    putString("catEngName", Uri.encode(catEngName))
                    putString("source", Uri.encode(source))
                    // The flag is stored inverted and read back negated in onCreateView. For
                    // example, showActionBar false stores true, which is read back as
                    // showActionBar false.
                    putBoolean("hideActionBar", !showActionBar)
                }
            }
    }
}
